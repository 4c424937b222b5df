/*
 * Holds the input for tagging a resource: the target ARN and a map of tag keys to values, both
 * nullable. Values are set on a mutable builder and moved once into read-only properties when
 * build() runs. copy reverses that path, loading the properties back into a builder before
 * applying changes. Equality, hashing and toString all use both fields.
 */
package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.SdkDsl

public class TagResourceRequest private constructor(builder: Builder) {
    /**
     * Amazon Resource Name of the requested resource.
     */
    public val arn: kotlin.String? = builder.arn

    /**
     * Tags to be associated with the resource.
     */
    public val tags: kotlin.collections.Map<kotlin.String, kotlin.String>? = builder.tags

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): TagResourceRequest = Builder().apply(block).build()
    }

    public override fun toString(): kotlin.String = buildString {
        append("TagResourceRequest(")
        append("arn=$arn,")
        append("tags=$tags")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // A null arn or null tags hashes to 0. With both null the result is 31 * 0 + 0 = 0, so
        // empty requests share one hash.
        var result = arn.hashCode()
        result = 31 * result + (tags.hashCode())
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TagResourceRequest

        if (arn != other.arn) return false
        // Map equality compares entries, so two tag maps holding the same pairs in a different
        // order still count as equal.
        if (tags != other.tags) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): TagResourceRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * Amazon Resource Name of the requested resource.
         */
        public var arn: kotlin.String? = null

        /**
         * Tags to be associated with the resource.
         */
        public var tags: kotlin.collections.Map<kotlin.String, kotlin.String>? = null

        @kotlin.PublishedApi
        internal constructor()

        @kotlin.PublishedApi
        internal constructor(x: TagResourceRequest) : this() {
            // Assigns the same map reference rather than building a new map, so the copy and the
            // source point to one tags object.
            this.arn = x.arn
            this.tags = x.tags
        }

        @kotlin.PublishedApi
        internal fun build(): TagResourceRequest = TagResourceRequest(this)

        // Applies no changes, since neither field has a default to correct.
        internal fun correctErrors(): Builder = apply {
        }
    }
}
