/*
 * Holds the optional id for a get-environment call as an immutable value made through Builder.
 * Both the companion invoke and copy end in build, and correctErrors leaves the builder unchanged.
 */
package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.SdkDsl

class GetEnvironmentRequest private constructor(builder: Builder) {

    val id: String? = builder.id

    override fun toString(): String = buildString {
        append("GetEnvironmentRequest(")
        append("id=$id")
        append(")")
    }

    override fun hashCode(): Int {
        // With id null the hash is 0, and any two requests with null ids are equal.
        var result = id.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as GetEnvironmentRequest

        if (id != other.id) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): GetEnvironmentRequest = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        var id: String? = null

        @PublishedApi
        internal constructor()
        // Seeds a builder with the current id, so copy { } with an empty block yields an equal but
        // separate instance.
        @PublishedApi
        internal constructor(x: GetEnvironmentRequest) : this() {
            this.id = x.id
        }

        @PublishedApi
        internal fun build(): GetEnvironmentRequest = GetEnvironmentRequest(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): GetEnvironmentRequest = Builder().apply(block).build()
    }
}
