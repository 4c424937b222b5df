/*
 * Holds the optional tag map returned by a list-tags call as an immutable value. Builder, the
 * companion invoke and copy follow the same build path as the other model classes.
 */
package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.SdkDsl

class ListTagsForResourceResponse private constructor(builder: Builder) {

    val tags: Map<String, String>? = builder.tags

    override fun toString(): String = buildString {
        append("ListTagsForResourceResponse(")
        append("tags=$tags")
        append(")")
    }

    override fun hashCode(): Int {
        // A map's hash is the sum of its entry hashes, so it does not depend on iteration order. A
        // null map gives 0.
        var result = tags.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ListTagsForResourceResponse

        // Map equality compares key-value pairs regardless of order, so {a=1, b=2} equals {b=2,
        // a=1}.
        if (tags != other.tags) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): ListTagsForResourceResponse = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        var tags: Map<String, String>? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: ListTagsForResourceResponse) : this() {
            this.tags = x.tags
        }

        @PublishedApi
        internal fun build(): ListTagsForResourceResponse = ListTagsForResourceResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): ListTagsForResourceResponse = Builder().apply(block).build()
    }
}
