/*
 * Holds the input for accepting a connection proposal as an immutable value. Callers fill a
 * Builder inside the lambda passed to the companion invoke, and build copies its five fields into
 * read-only properties. copy seeds a Builder from an existing instance, so the lambda only
 * overrides chosen fields and the original stays unchanged.
 */
package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.SdkDsl

class AcceptConnectionProposalRequest private constructor(builder: Builder) {

    val activationKey: String? = builder.activationKey

    val attachPoint: AttachPoint? = builder.attachPoint

    val clientToken: String? = builder.clientToken

    val description: String? = builder.description

    val tags: Map<String, String>? = builder.tags

    /**
     * The activation key is always printed as a fixed mask, never its value, so logging a request
     * does not show it.
     */
    override fun toString(): String = buildString {
        append("AcceptConnectionProposalRequest(")
        append("activationKey=*** Sensitive Data Redacted ***,")
        append("attachPoint=$attachPoint,")
        append("clientToken=$clientToken,")
        append("description=$description,")
        append("tags=$tags")
        append(")")
    }

    /**
     * Null fields hash as 0 through Kotlin's nullable hashCode, so a request with every field null
     * hashes to 0 (31*0+0 at each step).
     */
    override fun hashCode(): Int {
        var result = activationKey.hashCode()
        result = 31 * result + (attachPoint.hashCode())
        result = 31 * result + (clientToken.hashCode())
        result = 31 * result + (description.hashCode())
        result = 31 * result + (tags.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact runtime classes, not an is-check, means only another
        // AcceptConnectionProposalRequest can be equal; the five fields are then compared in turn.
        if (other == null || this::class != other::class) return false

        other as AcceptConnectionProposalRequest

        if (activationKey != other.activationKey) return false
        if (attachPoint != other.attachPoint) return false
        if (clientToken != other.clientToken) return false
        if (description != other.description) return false
        if (tags != other.tags) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): AcceptConnectionProposalRequest = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        var activationKey: String? = null

        var attachPoint: AttachPoint? = null

        var clientToken: String? = null

        var description: String? = null

        var tags: Map<String, String>? = null

        // Constructors and build are internal but published, so the public inline invoke and copy
        // can call them once inlined into caller code.
        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: AcceptConnectionProposalRequest) : this() {
            this.activationKey = x.activationKey
            this.attachPoint = x.attachPoint
            this.clientToken = x.clientToken
            this.description = x.description
            this.tags = x.tags
        }

        @PublishedApi
        internal fun build(): AcceptConnectionProposalRequest = AcceptConnectionProposalRequest(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): AcceptConnectionProposalRequest = Builder().apply(block).build()
    }
}
