/*
 * A request model for creating a connection, holding seven optional members that are set through
 * the nested Builder and are read-only once built. None is required, so build() never throws and
 * correctErrors has nothing to fill. equals and hashCode cover all seven members, and copy
 * rebuilds the request from them with overrides applied.
 */
package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.SdkDsl

class CreateConnectionRequest private constructor(builder: Builder) {

    val attachPoint: AttachPoint? = builder.attachPoint

    val bandwidth: String? = builder.bandwidth

    val clientToken: String? = builder.clientToken

    val description: String? = builder.description

    val environmentId: String? = builder.environmentId

    val remoteAccount: RemoteAccountIdentifier? = builder.remoteAccount

    /**
     * build stores the builder's map reference as given.
     */
    val tags: Map<String, String>? = builder.tags

    override fun toString(): String = buildString {
        append("CreateConnectionRequest(")
        append("attachPoint=$attachPoint,")
        append("bandwidth=$bandwidth,")
        append("clientToken=$clientToken,")
        append("description=$description,")
        append("environmentId=$environmentId,")
        append("remoteAccount=$remoteAccount,")
        append("tags=$tags")
        append(")")
    }

    /**
     * A request with every member null hashes to 0, because each step is 31 * 0 + 0.
     */
    override fun hashCode(): Int {
        var result = attachPoint.hashCode()
        result = 31 * result + (bandwidth.hashCode())
        result = 31 * result + (clientToken.hashCode())
        result = 31 * result + (description.hashCode())
        result = 31 * result + (environmentId.hashCode())
        result = 31 * result + (remoteAccount.hashCode())
        result = 31 * result + (tags.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as CreateConnectionRequest

        if (attachPoint != other.attachPoint) return false
        if (bandwidth != other.bandwidth) return false
        if (clientToken != other.clientToken) return false
        if (description != other.description) return false
        if (environmentId != other.environmentId) return false
        if (remoteAccount != other.remoteAccount) return false
        if (tags != other.tags) return false

        return true
    }

    /**
     * Copies all seven members into a new Builder before block runs, so members the block leaves
     * alone keep their values.
     */
    inline fun copy(block: Builder.() -> Unit = {}): CreateConnectionRequest = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        var attachPoint: AttachPoint? = null

        var bandwidth: String? = null

        var clientToken: String? = null

        var description: String? = null

        var environmentId: String? = null

        var remoteAccount: RemoteAccountIdentifier? = null

        var tags: Map<String, String>? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: CreateConnectionRequest) : this() {
            this.attachPoint = x.attachPoint
            this.bandwidth = x.bandwidth
            this.clientToken = x.clientToken
            this.description = x.description
            this.environmentId = x.environmentId
            this.remoteAccount = x.remoteAccount
            this.tags = x.tags
        }

        @PublishedApi
        internal fun build(): CreateConnectionRequest = CreateConnectionRequest(this)

        // Returns the builder unchanged, since there are no required members to fill.
        internal fun correctErrors(): Builder {
            return this
        }
    }

    companion object {
        /**
         * Never throws for missing members, because all of them are nullable.
         */
        inline operator fun invoke(block: Builder.() -> Unit): CreateConnectionRequest = Builder().apply(block).build()
    }
}
