/*
 * An error raised when a service quota is exceeded, classed as a client fault. Instances are
 * created only through the builder, either from scratch via invoke or from an existing one via
 * copy. Only the message takes part in toString, equals and hashCode.
 */
package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * A service quota was exceeded.
 */
public class ServiceQuotaExceededException private constructor(builder: Builder) : InterconnectException(builder.message) {
    init {
        // Sets the error type at construction, so every instance reports Client in its metadata
        // without the caller doing anything.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ServiceQuotaExceededException = Builder().apply(block).build()
    }

    public override fun toString(): String = buildString {
        append("ServiceQuotaExceededException(")
        append("message=$message")
        append(")")
    }

    /**
     * Uses only the message to hash, so the hash agrees with equals; a null message yields 0.
     */
    override fun hashCode(): Int = message.hashCode()

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        // Requires the same runtime class, so a ResourceNotFoundException with identical text
        // still differs.
        if (javaClass != other?.javaClass) return false

        other as ServiceQuotaExceededException

        if (message != other.message) return false

        return true
    }

    /**
     * The copy starts from this message. For example, copy { } gives an equal but separate
     * exception, while copy { message = "x" } replaces the text.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): ServiceQuotaExceededException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ServiceQuotaExceededException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): ServiceQuotaExceededException = ServiceQuotaExceededException(this)

        // Has nothing to correct, so it returns the builder unchanged.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
