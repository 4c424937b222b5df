/*
 * A request model for deleting a connection, holding two optional strings: identifier and
 * clientToken. Both are nullable and unchecked, so build() always succeeds. Equality, hashing and
 * printing all use both members.
 */
package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.SdkDsl

class DeleteConnectionRequest private constructor(builder: Builder) {

    val clientToken: String? = builder.clientToken

    val identifier: String? = builder.identifier

    override fun toString(): String = buildString {
        append("DeleteConnectionRequest(")
        append("clientToken=$clientToken,")
        append("identifier=$identifier")
        append(")")
    }

    override fun hashCode(): Int {
        // With both members null the hash is 31 * 0 + 0 = 0. With only identifier set, it is 31 *
        // 0 + identifier.hashCode().
        var result = clientToken.hashCode()
        result = 31 * result + (identifier.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DeleteConnectionRequest

        if (clientToken != other.clientToken) return false
        if (identifier != other.identifier) return false

        return true
    }

    /**
     * The copy keeps identifier and clientToken unless block reassigns them, and nothing is
     * validated on rebuild.
     */
    inline fun copy(block: Builder.() -> Unit = {}): DeleteConnectionRequest = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        var clientToken: String? = null

        var identifier: String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: DeleteConnectionRequest) : this() {
            this.clientToken = x.clientToken
            this.identifier = x.identifier
        }

        @PublishedApi
        internal fun build(): DeleteConnectionRequest = DeleteConnectionRequest(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): DeleteConnectionRequest = Builder().apply(block).build()
    }
}
