/*
 * Builds an InterconnectClientException from an error response with a CBOR body. deserialize
 * creates a builder, fills it from the payload when there is one, and then calls correctErrors
 * before build. The reading loop keeps only the message key and passes over every other key.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.InterconnectClientException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal class InterconnectClientExceptionDeserializer : HttpDeserializer.NonStreaming<InterconnectClientException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InterconnectClientException {
        val response = call.response
        val builder = InterconnectClientException.Builder()
        // With a null payload the builder is never filled, so message stays unset.
        if (payload != null) builder.deserializeInterconnectClientExceptionError(payload)
        builder.correctErrors()
        return builder.build()
    }
}

internal fun InterconnectClientException.Builder.deserializeInterconnectClientExceptionError(payload: ByteArray) {
    val deserializer = CborDeserializer(payload)
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex returns the index of the next known key and null once the map
            // ends. Unknown keys go to skipValue, so extra fields do not stop the parse.
            when (findNextFieldIndex()) {
                // If message appears more than once, the last value read wins.
                MESSAGE_DESCRIPTOR.index -> message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

private val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("message"))
private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    trait(CborSerialName("InterconnectClientException"))
    field(MESSAGE_DESCRIPTOR)
}
