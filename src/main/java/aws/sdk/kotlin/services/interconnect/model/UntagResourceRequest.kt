/*
 * Pairs an optional arn with an optional list of tag keys for an untag call, as an immutable value
 * built through Builder. equals and hashCode cover both members.
 */
package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.SdkDsl

class UntagResourceRequest private constructor(builder: Builder) {

    val arn: String? = builder.arn

    val tagKeys: List<String>? = builder.tagKeys

    override fun toString(): String = buildString {
        append("UntagResourceRequest(")
        append("arn=$arn,")
        append("tagKeys=$tagKeys")
        append(")")
    }

    override fun hashCode(): Int {
        var result = arn.hashCode()
        // With arn hash a and tagKeys null, this gives 31*a. With arn null, it is just the list
        // hash.
        result = 31 * result + (tagKeys.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as UntagResourceRequest

        if (arn != other.arn) return false
        // List comparison depends on order: keys [x, y] and [y, x] make unequal requests. A null
        // list also differs from an empty one.
        if (tagKeys != other.tagKeys) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): UntagResourceRequest = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        var arn: String? = null

        var tagKeys: List<String>? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: UntagResourceRequest) : this() {
            this.arn = x.arn
            this.tagKeys = x.tagKeys
        }

        @PublishedApi
        internal fun build(): UntagResourceRequest = UntagResourceRequest(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): UntagResourceRequest = Builder().apply(block).build()
    }
}
