/*
 * Wraps one optional identifier string for a get-connection call as an immutable value. The
 * companion invoke and copy both finish in build. correctErrors changes nothing, since no member
 * is required.
 */
package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.SdkDsl

class GetConnectionRequest private constructor(builder: Builder) {

    val identifier: String? = builder.identifier

    override fun toString(): String = buildString {
        append("GetConnectionRequest(")
        append("identifier=$identifier")
        append(")")
    }

    override fun hashCode(): Int {
        // The hash is the identifier's hash, or 0 when it is null. All requests without an
        // identifier are therefore equal and share a hash.
        var result = identifier.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as GetConnectionRequest

        if (identifier != other.identifier) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): GetConnectionRequest = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        var identifier: String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: GetConnectionRequest) : this() {
            // copy starts from this value, and its block may then overwrite identifier.
            this.identifier = x.identifier
        }

        @PublishedApi
        internal fun build(): GetConnectionRequest = GetConnectionRequest(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): GetConnectionRequest = Builder().apply(block).build()
    }
}
