/*
 * Holds the parameters for listing attach points: an environment ID, a page size and a paging
 * token, all optional. Callers fill a Builder through the companion invoke or copy, and build
 * passes it to the private constructor, which reads each field once. Instances are immutable, and
 * equality and hashing cover all three fields.
 */
package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract

/**
 * Retrieves a list of attach points for an environment.
 */
public class ListAttachPointsRequest private constructor(builder: Builder) {
    /**
     * The environment ID from which to list attach points.
     */
    public val environmentId: kotlin.String? = builder.environmentId

    /**
     * The maximum number of results to return.
     */
    public val maxResults: kotlin.Int? = builder.maxResults

    /**
     * The token for the next set of results.
     */
    public val nextToken: kotlin.String? = builder.nextToken

    public companion object {
        @OptIn(ExperimentalContracts::class)
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): ListAttachPointsRequest {
            // Because the block runs exactly once, vals declared outside it may be assigned
            // inside.
            contract { callsInPlace(block, InvocationKind.EXACTLY_ONCE) }
            return Builder().apply(block).build()
        }
    }

    override fun toString(): String = buildString {
        append("ListAttachPointsRequest(")
        append("environmentId=$environmentId,")
        append("maxResults=$maxResults,")
        append("nextToken=$nextToken")
        append(")")
    }

    override fun hashCode(): Int {
        var result = environmentId.hashCode()
        // A null maxResults hashes like 0, so null and 0 share a hash yet still differ in equals.
        // Example with environmentId and nextToken null and maxResults 10: the hash starts at 0,
        // becomes 31*0+10 = 10, then 31*10+0 = 310.
        result = 31 * result + (maxResults ?: 0)
        result = 31 * result + (nextToken.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Instances of a subclass never compare equal to this class.
        if (other == null || this::class != other::class) return false

        other as ListAttachPointsRequest

        if (environmentId != other.environmentId) return false
        if (maxResults != other.maxResults) return false
        if (nextToken != other.nextToken) return false

        return true
    }

    /**
     * A paging loop can call copy with only nextToken changed, keeping environmentId and
     * maxResults from the earlier request.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): ListAttachPointsRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var environmentId: kotlin.String? = null

        public var maxResults: kotlin.Int? = null

        public var nextToken: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ListAttachPointsRequest) : this() {
            // Carries all three fields over, so a copy with an empty block equals the original.
            this.environmentId = x.environmentId
            this.maxResults = x.maxResults
            this.nextToken = x.nextToken
        }

        @PublishedApi
        internal fun build(): ListAttachPointsRequest = ListAttachPointsRequest(this)

        internal fun correctErrors(): Builder {
            // No field is required, so there is nothing to fill and the builder is returned as is.
            return this
        }
    }
}
