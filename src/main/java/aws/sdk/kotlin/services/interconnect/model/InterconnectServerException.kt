/*
 * Models the service's failure for an unknown server-side error as an exception whose only data is
 * a message. Instances come from the companion invoke or from copy; both fill a Builder and pass
 * it to the private constructor. The init block then tags the error metadata as a server error.
 * Equality and hashing look only at the message.
 */
package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract

/**
 * The request processing has failed because of an unknown error, exception or failure.
 */
public class InterconnectServerException private constructor(builder: Builder) : InterconnectException(builder.message) {
    /**
     * This runs on every construction, whether from invoke or copy, so each instance carries the
     * Server error type in its metadata.
     */
    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Server
    }

    public companion object {
        @OptIn(ExperimentalContracts::class)
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): InterconnectServerException {
            // The contract tells the compiler the block runs exactly once, so callers may assign
            // outer vals inside it.
            contract { callsInPlace(block, InvocationKind.EXACTLY_ONCE) }
            return Builder().apply(block).build()
        }
    }

    override fun toString(): String = buildString {
        append("InterconnectServerException(")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance never equals an instance of a subclass, even
        // with the same message.
        if (other == null || this::class != other::class) return false

        other as InterconnectServerException

        if (message != other.message) return false

        return true
    }

    /**
     * Seeds a new Builder from this instance, lets the block override the message, and builds a
     * new exception; the receiver stays unchanged.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): InterconnectServerException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: InterconnectServerException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): InterconnectServerException = InterconnectServerException(this)

        internal fun correctErrors(): Builder {
            // Replaces a missing message with an empty string; null and empty messages compare
            // unequal, so running this changes equality.
            if (message == null) message = ""
            return this
        }
    }
}
