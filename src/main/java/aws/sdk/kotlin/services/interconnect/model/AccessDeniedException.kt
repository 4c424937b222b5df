/*
 * Represents an access-denied service error as an exception built through the same Builder DSL,
 * passing the builder's message to InterconnectException. Each instance tags its error metadata as
 * a client error when constructed. Equality and hashing use only the message, so two instances
 * with the same text compare equal.
 */
package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

class AccessDeniedException private constructor(builder: Builder) : InterconnectException(builder.message) {

    override fun toString(): String = buildString {
        append("AccessDeniedException(")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as AccessDeniedException

        if (message != other.message) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): AccessDeniedException = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        var message: String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: AccessDeniedException) : this() {
            // message is read from the built exception, so copy carries its text forward.
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): AccessDeniedException = AccessDeniedException(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): AccessDeniedException = Builder().apply(block).build()
    }

    /**
     * Runs after the superclass constructor, so sdkErrorMetadata already exists; every instance
     * records its ErrorType attribute as Client.
     */
    init {
            sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

}
