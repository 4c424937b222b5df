/*
 * Holds the optional arn for a list-tags call as an immutable value. Builder makes it, through
 * either the companion invoke or copy, and its correctErrors returns the builder untouched.
 */
package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.SdkDsl

class ListTagsForResourceRequest private constructor(builder: Builder) {

    val arn: String? = builder.arn

    override fun toString(): String = buildString {
        append("ListTagsForResourceRequest(")
        append("arn=$arn")
        append(")")
    }

    override fun hashCode(): Int {
        // The hash is the arn's hash, or 0 when arn is null. equals compares arn by string
        // content.
        var result = arn.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ListTagsForResourceRequest

        if (arn != other.arn) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): ListTagsForResourceRequest = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        var arn: String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: ListTagsForResourceRequest) : this() {
            // Only arn is carried into the builder, which copy then lets the block change before
            // build.
            this.arn = x.arn
        }

        @PublishedApi
        internal fun build(): ListTagsForResourceRequest = ListTagsForResourceRequest(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): ListTagsForResourceRequest = Builder().apply(block).build()
    }
}
