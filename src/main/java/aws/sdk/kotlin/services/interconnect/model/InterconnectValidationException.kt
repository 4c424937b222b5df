/*
 * Models a request the service rejected because it failed validation, as an exception whose only
 * data is a message. Instances come from the companion invoke or from copy; both fill a Builder
 * and pass it to the private constructor. The init block then tags the error metadata as a client
 * error. Equality and hashing look only at the message.
 */
package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract

/**
 * The request failed one or more validations.
 */
public class InterconnectValidationException private constructor(builder: Builder) : InterconnectException(builder.message) {
    /**
     * This runs on every construction, so each instance carries the Client error type in its
     * metadata, whichever path built it.
     */
    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        @OptIn(ExperimentalContracts::class)
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): InterconnectValidationException {
            // The exactly-once contract lets callers assign outer vals inside the block.
            contract { callsInPlace(block, InvocationKind.EXACTLY_ONCE) }
            return Builder().apply(block).build()
        }
    }

    override fun toString(): String = buildString {
        append("InterconnectValidationException(")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime class check keeps instances of a subclass from ever comparing equal to this
        // class.
        if (other == null || this::class != other::class) return false

        other as InterconnectValidationException

        if (message != other.message) return false

        return true
    }

    /**
     * Copies the message into a fresh Builder, applies the block, and returns a new exception
     * without touching this one.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): InterconnectValidationException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: InterconnectValidationException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): InterconnectValidationException = InterconnectValidationException(this)

        internal fun correctErrors(): Builder {
            // A null message becomes an empty string, which changes how the result compares with
            // other instances.
            if (message == null) message = ""
            return this
        }
    }
}
