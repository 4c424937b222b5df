/*
 * Represents a throttling error with just a message, built via Builder and passed up to
 * InterconnectException. The init block sets the ErrorType attribute in the error metadata to
 * Client, the same value InterconnectClientException gets.
 */
package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

class ThrottlingException private constructor(builder: Builder) : InterconnectException(builder.message) {

    override fun toString(): String = buildString {
        append("ThrottlingException(")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): Int {
        // A null message hashes to 0. equals compares message text only, so two throttling errors
        // with the same message are equal whatever their cause or metadata.
        var result = message.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ThrottlingException

        if (message != other.message) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): ThrottlingException = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        var message: String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: ThrottlingException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): ThrottlingException = ThrottlingException(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): ThrottlingException = Builder().apply(block).build()
    }

    init {
        // init runs after the base constructor has finished, so sdkErrorMetadata already belongs
        // to the exception when the attribute is written.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }
}
