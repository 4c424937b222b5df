/*
 * A client-side error meaning a requested resource is missing. It is made through a DSL builder
 * whose only field is the message. Equality and hashing depend on that message alone, so two
 * instances with the same text compare equal.
 */
package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * The resource could not be found.
 */
public class ResourceNotFoundException private constructor(builder: Builder) : InterconnectException(builder.message) {
    init {
        // Marks the error metadata as a client fault at construction, so any code that reads the
        // error type sees Client.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        /**
         * Lets callers write ResourceNotFoundException { message = "..." }. The block fills a
         * fresh builder, then build() produces the exception.
         */
        public operator fun invoke(block: Builder.() -> Unit): ResourceNotFoundException = Builder().apply(block).build()
    }

    public override fun toString(): String = buildString {
        append("ResourceNotFoundException(")
        append("message=$message")
        append(")")
    }

    /**
     * A null message hashes to 0, which matches equals treating two null messages as equal.
     */
    override fun hashCode(): Int = message.hashCode()

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so an instance of any other class, even a subclass, is
        // never equal.
        if (javaClass != other?.javaClass) return false

        other as ResourceNotFoundException

        if (message != other.message) return false

        return true
    }

    /**
     * Seeds the builder with this exception's message, so fields the block leaves alone keep their
     * current values.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): ResourceNotFoundException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ResourceNotFoundException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): ResourceNotFoundException = ResourceNotFoundException(this)

        // Returns the builder untouched, because no field needs a default filled in.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
