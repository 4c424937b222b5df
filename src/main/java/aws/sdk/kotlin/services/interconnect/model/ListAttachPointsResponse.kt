/*
 * Holds one page of attach point results plus an optional token for the next page. A Builder,
 * filled through the companion invoke or copy, feeds the private constructor, which requires the
 * attachPoints list. correctErrors can supply an empty list first, so build succeeds when the list
 * was never set.
 */
package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract

/**
 * Construction throws IllegalArgumentException if the builder's attachPoints is null; nextToken
 * may stay null.
 */
public class ListAttachPointsResponse private constructor(builder: Builder) {
    /**
     * The list of attach points.
     */
    public val attachPoints: List<AttachPointDescriptor> = builder.attachPoints ?: throw kotlin.IllegalArgumentException("A non-null value must be provided for attachPoints")

    /**
     * The token for the next set of results.
     */
    public val nextToken: kotlin.String? = builder.nextToken

    public companion object {
        @OptIn(ExperimentalContracts::class)
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): ListAttachPointsResponse {
            contract { callsInPlace(block, InvocationKind.EXACTLY_ONCE) }
            return Builder().apply(block).build()
        }
    }

    override fun toString(): String = buildString {
        append("ListAttachPointsResponse(")
        append("attachPoints=$attachPoints,")
        append("nextToken=$nextToken")
        append(")")
    }

    override fun hashCode(): Int {
        // The list hash depends on every element and its order, and a null nextToken contributes
        // 0.
        var result = attachPoints.hashCode()
        result = 31 * result + (nextToken.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ListAttachPointsResponse

        // List equality compares the elements pairwise in order.
        if (attachPoints != other.attachPoints) return false
        if (nextToken != other.nextToken) return false

        return true
    }

    /**
     * Because attachPoints is always present on an instance, a copy with an empty block builds
     * without throwing.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): ListAttachPointsResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var attachPoints: List<AttachPointDescriptor>? = null

        public var nextToken: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ListAttachPointsResponse) : this() {
            this.attachPoints = x.attachPoints
            this.nextToken = x.nextToken
        }

        // This throws when attachPoints was not set, unless correctErrors ran first.
        @PublishedApi
        internal fun build(): ListAttachPointsResponse = ListAttachPointsResponse(this)

        internal fun correctErrors(): Builder {
            // Filling in an empty list means a response that lacked the list still builds, and it
            // then reports no attach points.
            if (attachPoints == null) attachPoints = emptyList()
            return this
        }
    }
}
