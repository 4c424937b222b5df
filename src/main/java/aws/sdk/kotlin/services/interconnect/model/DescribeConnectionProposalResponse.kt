/*
 * Carries four optional values for a connection proposal: bandwidth, environment id, location and
 * a Provider. Instances are immutable and come only from Builder.build, which is reached through
 * the companion invoke or copy. Any field left unset stays null. equals and hashCode both cover
 * all four fields, so two responses with the same values are equal and hash alike.
 */
package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.SdkDsl

class DescribeConnectionProposalResponse private constructor(builder: Builder) {

    val bandwidth: String? = builder.bandwidth

    val environmentId: String? = builder.environmentId

    val location: String? = builder.location

    val provider: Provider? = builder.provider

    override fun toString(): String = buildString {
        append("DescribeConnectionProposalResponse(")
        append("bandwidth=$bandwidth,")
        append("environmentId=$environmentId,")
        append("location=$location,")
        append("provider=$provider")
        append(")")
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, with null counting as 0. With
        // only provider set to hash p, the result is p. With only bandwidth set to b, it is
        // 31*31*31*b, wrapping on Int overflow.
        var result = bandwidth.hashCode()
        result = 31 * result + (environmentId.hashCode())
        result = 31 * result + (location.hashCode())
        result = 31 * result + (provider.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DescribeConnectionProposalResponse

        if (bandwidth != other.bandwidth) return false
        if (environmentId != other.environmentId) return false
        if (location != other.location) return false
        // Provider's wrapping variants are data classes, so two CloudServiceProvider values with
        // the same string are equal. SdkUnknown is an object and equals only itself.
        if (provider != other.provider) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): DescribeConnectionProposalResponse = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        var bandwidth: String? = null

        var environmentId: String? = null

        var location: String? = null

        var provider: Provider? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: DescribeConnectionProposalResponse) : this() {
            this.bandwidth = x.bandwidth
            this.environmentId = x.environmentId
            this.location = x.location
            this.provider = x.provider
        }

        @PublishedApi
        internal fun build(): DescribeConnectionProposalResponse = DescribeConnectionProposalResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): DescribeConnectionProposalResponse = Builder().apply(block).build()
    }
}
