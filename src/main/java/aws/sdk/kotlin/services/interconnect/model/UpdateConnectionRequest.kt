/*
 * Collects four optional values for an update-connection call (bandwidth, clientToken, description
 * and identifier) as an immutable value built through Builder. The companion invoke builds from an
 * empty builder, and copy builds from one seeded with the current values; both end in build.
 * correctErrors changes nothing, so any member may stay null.
 */
package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.SdkDsl

class UpdateConnectionRequest private constructor(builder: Builder) {

    val bandwidth: String? = builder.bandwidth

    val clientToken: String? = builder.clientToken

    val description: String? = builder.description

    val identifier: String? = builder.identifier

    override fun toString(): String = buildString {
        append("UpdateConnectionRequest(")
        append("bandwidth=$bandwidth,")
        // All four members, clientToken included, appear unredacted in toString.
        append("clientToken=$clientToken,")
        append("description=$description,")
        append("identifier=$identifier")
        append(")")
    }

    override fun hashCode(): Int {
        // Members fold in declaration order with factor 31, with null counting as 0. With only
        // identifier set to hash i, the result is i. With only description set to d, it is 31*d.
        var result = bandwidth.hashCode()
        result = 31 * result + (clientToken.hashCode())
        result = 31 * result + (description.hashCode())
        result = 31 * result + (identifier.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as UpdateConnectionRequest

        if (bandwidth != other.bandwidth) return false
        // clientToken counts toward equality, so two requests that differ only in token are
        // unequal.
        if (clientToken != other.clientToken) return false
        if (description != other.description) return false
        if (identifier != other.identifier) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): UpdateConnectionRequest = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        var bandwidth: String? = null

        var clientToken: String? = null

        var description: String? = null

        var identifier: String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: UpdateConnectionRequest) : this() {
            this.bandwidth = x.bandwidth
            this.clientToken = x.clientToken
            this.description = x.description
            this.identifier = x.identifier
        }

        @PublishedApi
        internal fun build(): UpdateConnectionRequest = UpdateConnectionRequest(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): UpdateConnectionRequest = Builder().apply(block).build()
    }
}
