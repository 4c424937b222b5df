/*
 * Immutable holder of two optional string lists, created through the nested Builder by invoke or
 * copy, which apply a DSL block and then call build. Both fields are nullable, so build never
 * throws and correctErrors has nothing to fill in. Equality and hashing compare the lists by
 * content in order, through List equality.
 */
package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Information about available and supported Bandwidths
 */
public class Bandwidths private constructor(builder: Builder) {
    /**
     * The available bandwidths
     */
    public val available: List<kotlin.String>? = builder.available

    /**
     * The supported bandwidths
     */
    public val supported: List<kotlin.String>? = builder.supported

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.interconnect.model.Bandwidths = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("Bandwidths(")
        append("available=$available,")
        append("supported=$supported")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // A null list hashes as 0. equals still tells a null list apart from an empty one, because
        // null != emptyList().
        var result = available?.hashCode() ?: 0
        result = 31 * result + (supported?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as Bandwidths

        if (available != other.available) return false
        if (supported != other.supported) return false

        return true
    }

    /**
     * Starts from the current lists, so the block can replace one list and keep the other;
     * assigning null clears a field.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.interconnect.model.Bandwidths = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The available bandwidths
         */
        public var available: List<kotlin.String>? = null

        /**
         * The supported bandwidths
         */
        public var supported: List<kotlin.String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.interconnect.model.Bandwidths) : this() {
            this.available = x.available
            this.supported = x.supported
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.interconnect.model.Bandwidths = Bandwidths(this)

        // Returns the Builder unchanged, since no field here needs a default for build to succeed.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
