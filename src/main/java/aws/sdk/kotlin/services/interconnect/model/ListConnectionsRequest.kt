package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Immutable request; every field is nullable and stays null unless set through the Builder.
 */
public class ListConnectionsRequest private constructor(builder: Builder) {
    /**
     * The attaching point of a connection.
     */
    public val attachPoint: AttachPoint? = builder.attachPoint

    /**
     * The unique identifier of an environment.
     */
    public val environmentId: kotlin.String? = builder.environmentId

    /**
     * Used to return a maximum number of results per page.
     */
    public val maxResults: kotlin.Int? = builder.maxResults

    /**
     * Used to request a specific page of results.
     */
    public val nextToken: kotlin.String? = builder.nextToken

    /**
     * Providers.
     */
    public val provider: Provider? = builder.provider

    /**
     * The state of the connection.
     */
    public val state: ConnectionState? = builder.state

    public companion object {
        /**
         * Builds through the DSL, e.g. ListConnectionsRequest { maxResults = 10 } yields a request
         * with only maxResults set.
         */
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): ListConnectionsRequest = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("ListConnectionsRequest(")
        append("attachPoint=$attachPoint,")
        append("environmentId=$environmentId,")
        append("maxResults=$maxResults,")
        append("nextToken=$nextToken,")
        append("provider=$provider,")
        append("state=$state")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        var result = attachPoint?.hashCode() ?: 0
        result = 31 * result + (environmentId?.hashCode() ?: 0)
        // maxResults adds its value directly, so null and 0 hash the same; equals still tells them
        // apart.
        result = 31 * result + (maxResults ?: 0)
        result = 31 * result + (nextToken?.hashCode() ?: 0)
        result = 31 * result + (provider?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, not just an assignable one.
        if (other == null || this::class != other::class) return false

        other as ListConnectionsRequest

        if (attachPoint != other.attachPoint) return false
        if (environmentId != other.environmentId) return false
        if (maxResults != other.maxResults) return false
        if (nextToken != other.nextToken) return false
        if (provider != other.provider) return false
        if (state != other.state) return false

        return true
    }

    /**
     * Starts from this request's values, then applies the block; this instance is left unchanged.
     */
    public fun copy(block: Builder.() -> kotlin.Unit = {}): ListConnectionsRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The attaching point of a connection.
         */
        public var attachPoint: AttachPoint? = null

        /**
         * The unique identifier of an environment.
         */
        public var environmentId: kotlin.String? = null

        /**
         * Used to return a maximum number of results per page.
         */
        public var maxResults: kotlin.Int? = null

        /**
         * Used to request a specific page of results.
         */
        public var nextToken: kotlin.String? = null

        /**
         * Providers.
         */
        public var provider: Provider? = null

        /**
         * The state of the connection.
         */
        public var state: ConnectionState? = null

        // PublishedApi lets the public inline invoke and copy call these internal members from
        // caller code.
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ListConnectionsRequest) : this() {
            this.attachPoint = x.attachPoint
            this.environmentId = x.environmentId
            this.maxResults = x.maxResults
            this.nextToken = x.nextToken
            this.provider = x.provider
            this.state = x.state
        }

        @PublishedApi
        internal fun build(): ListConnectionsRequest = ListConnectionsRequest(this)

        // No fields are required, so nothing is adjusted and the builder is returned as is.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
