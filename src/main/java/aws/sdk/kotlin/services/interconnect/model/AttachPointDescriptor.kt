/*
 * Immutable description of an attach point with three required fields, created only through the
 * nested Builder. The companion invoke and copy each run a DSL block on a Builder and then call
 * build. The private constructor throws IllegalArgumentException if any field is still null.
 * correctErrors fills missing fields with defaults, so a build after it always succeeds. equals,
 * hashCode and toString each cover all three fields.
 */
package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * An uplink interface between AWS and your AWS Interconnect connection.
 */
public class AttachPointDescriptor private constructor(builder: Builder) {
    /**
     * Unique identifier for the attach point.
     */
    public val identifier: kotlin.String = requireNotNull(builder.identifier) { "A non-null value must be provided for identifier" }

    /**
     * Name of the attach point.
     */
    public val name: kotlin.String = requireNotNull(builder.name) { "A non-null value must be provided for name" }

    /**
     * Type of the attach point.
     */
    public val type: aws.sdk.kotlin.services.interconnect.model.AttachPointType = requireNotNull(builder.type) { "A non-null value must be provided for type" }

    public companion object {
        /**
         * The block runs on an empty Builder, so any field it leaves unset stays null and build
         * throws.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.interconnect.model.AttachPointDescriptor = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("AttachPointDescriptor(")
        append("identifier=$identifier,")
        append("name=$name,")
        append("type=$type")
        append(")")
    }

    /**
     * Fields are folded in declaration order with multiplier 31, using the same fields equals
     * compares, so equal descriptors get equal hashes.
     */
    override fun hashCode(): kotlin.Int {
        var result = identifier.hashCode()
        result = 31 * result + (name.hashCode())
        result = 31 * result + (type.hashCode())
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Exact class comparison means an instance of any other class is never equal, even if it
        // has the same field values.
        if (other == null || this::class != other::class) return false

        other as AttachPointDescriptor

        if (identifier != other.identifier) return false
        if (name != other.name) return false
        if (type != other.type) return false

        return true
    }

    /**
     * The Builder starts from this instance's values, so the block only sets the fields that
     * change; the default empty block yields an equal but distinct instance.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.interconnect.model.AttachPointDescriptor = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * Unique identifier for the attach point.
         */
        public var identifier: kotlin.String? = null

        /**
         * Name of the attach point.
         */
        public var name: kotlin.String? = null

        /**
         * Type of the attach point.
         */
        public var type: aws.sdk.kotlin.services.interconnect.model.AttachPointType? = null

        @PublishedApi
        internal constructor()

        // Marked PublishedApi so the public inline copy can call this internal constructor from
        // caller code.
        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.interconnect.model.AttachPointDescriptor) : this() {
            this.identifier = x.identifier
            this.name = x.name
            this.type = x.type
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.interconnect.model.AttachPointDescriptor = AttachPointDescriptor(this)

        // Replaces each null field with a placeholder: an empty string for identifier and name,
        // and SdkUnknown for type. This lets a later build pass its non-null checks instead of
        // throwing.
        internal fun correctErrors(): Builder {
            if (identifier == null) identifier = ""
            if (name == null) name = ""
            if (type == null) type = aws.sdk.kotlin.services.interconnect.model.AttachPointType.SdkUnknown("no value provided")
            return this
        }
    }
}
