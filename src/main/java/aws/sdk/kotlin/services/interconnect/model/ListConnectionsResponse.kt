/*
 * Holds one page of a connection listing: the connection summaries and the token for the next
 * page. A response is made by running a configuration block on a Builder. The companion invoke
 * starts that Builder empty, while copy seeds it from an existing response. build then hands the
 * Builder to the private constructor, which reads each field once.
 */
package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListConnectionsResponse private constructor(builder: Builder) {
    /**
     * Information about a list of connections.
     */
    public val connections: List<ConnectionSummary>? = builder.connections

    /**
     * Used to request a specific page of results.
     */
    public val nextToken: kotlin.String? = builder.nextToken

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): ListConnectionsResponse = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("ListConnectionsResponse(")
        append("connections=$connections,")
        append("nextToken=$nextToken")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // Each field's hash is combined as 31 * running result + field hash, with null counting as
        // 0. For example, if connections is null and nextToken hashes to 5, the result is 31 * 0 +
        // 5 = 5.
        var result = connections?.hashCode() ?: 0
        result = 31 * result + (nextToken?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ListConnectionsResponse

        // List equality compares element by element, so two distinct lists that hold equal
        // summaries in the same order match.
        if (connections != other.connections) return false
        if (nextToken != other.nextToken) return false

        return true
    }

    /**
     * With the default empty block, copy returns a new response equal to this one.
     */
    public fun copy(block: Builder.() -> kotlin.Unit = {}): ListConnectionsResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * Information about a list of connections.
         */
        public var connections: List<ConnectionSummary>? = null

        /**
         * Used to request a specific page of results.
         */
        public var nextToken: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ListConnectionsResponse) : this() {
            this.connections = x.connections
            this.nextToken = x.nextToken
        }

        @PublishedApi
        internal fun build(): ListConnectionsResponse = ListConnectionsResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
