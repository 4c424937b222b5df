/*
 * Holds the Connection returned by a get-connection call, if any, as an immutable value. The
 * companion invoke builds it from a block. copy rebuilds it after applying changes to a Builder
 * seeded from the existing instance.
 */
package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.SdkDsl

class GetConnectionResponse private constructor(builder: Builder) {

    val connection: Connection? = builder.connection

    override fun toString(): String = buildString {
        append("GetConnectionResponse(")
        append("connection=$connection")
        append(")")
    }

    override fun hashCode(): Int {
        // A missing connection hashes to 0; otherwise the result is whatever Connection.hashCode
        // returns.
        var result = connection.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as GetConnectionResponse

        // Equality delegates to Connection.equals, so two responses match when their connections
        // do.
        if (connection != other.connection) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): GetConnectionResponse = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        var connection: Connection? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: GetConnectionResponse) : this() {
            this.connection = x.connection
        }

        @PublishedApi
        internal fun build(): GetConnectionResponse = GetConnectionResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): GetConnectionResponse = Builder().apply(block).build()
    }
}
