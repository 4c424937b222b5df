/*
 * Holds the single optional activationKey for a describe-connection-proposal call as an immutable
 * value. Callers write DescribeConnectionProposalRequest { activationKey = ... }, and the
 * companion invoke turns that into Builder().apply(block).build(). copy does the same, but starts
 * from a Builder seeded with an existing instance.
 */
package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.SdkDsl

class DescribeConnectionProposalRequest private constructor(builder: Builder) {

    val activationKey: String? = builder.activationKey

    override fun toString(): String = buildString {
        append("DescribeConnectionProposalRequest(")
        // The key never shows up in toString output, but hashCode and equals still compare it.
        append("activationKey=*** Sensitive Data Redacted ***")
        append(")")
    }

    override fun hashCode(): Int {
        // A null key hashes to 0 through Kotlin's nullable hashCode extension.
        var result = activationKey.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DescribeConnectionProposalRequest

        if (activationKey != other.activationKey) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): DescribeConnectionProposalRequest = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        var activationKey: String? = null

        // The constructors are @PublishedApi so that the public inline copy and invoke functions
        // can call them.
        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: DescribeConnectionProposalRequest) : this() {
            this.activationKey = x.activationKey
        }

        @PublishedApi
        internal fun build(): DescribeConnectionProposalRequest = DescribeConnectionProposalRequest(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): DescribeConnectionProposalRequest = Builder().apply(block).build()
    }
}
