/*
 * Represents the result of removing tags, which has no members. It is made through a DSL builder
 * whose correctErrors step has nothing to repair, and its equality, hash and text depend only on
 * its class.
 */
package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UntagResourceResponse private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): UntagResourceResponse = Builder().apply(block).build()
    }

    public override fun toString(): kotlin.String = buildString {
        append("UntagResourceResponse(")
        append(")")
    }

    override fun hashCode(): kotlin.Int = this::class.hashCode()

    /**
     * With no members, any two instances of this class are equal; hashCode uses the class hash so
     * that it agrees with this.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        return true
    }

    @SdkDsl
    public class Builder {
        @kotlin.PublishedApi
        internal constructor()

        @kotlin.PublishedApi
        internal constructor(@Suppress("UNUSED_PARAMETER") x: UntagResourceResponse) : this()

        @kotlin.PublishedApi
        internal fun build(): UntagResourceResponse = UntagResourceResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
