/*
 * Decodes a CBOR error body into an InterconnectValidationException. It follows the same order as
 * the other error deserializers: a new builder, the payload read only when non-null, then
 * correctErrors and build. Here the reader takes the builder as a parameter and builds its
 * descriptors as locals.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.InterconnectValidationException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal class InterconnectValidationExceptionDeserializer : HttpDeserializer.NonStreaming<InterconnectValidationException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InterconnectValidationException {
        val response = call.response
        val builder = InterconnectValidationException.Builder()
        if (payload != null) deserializeInterconnectValidationExceptionError(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

internal fun deserializeInterconnectValidationExceptionError(builder: InterconnectValidationException.Builder, payload: ByteArray) {
    val deserializer = CborDeserializer(payload)

    // These descriptors are created anew on each call and are visible only inside this function.
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("InterconnectValidationException"))
        field(MESSAGE_DESCRIPTOR)
    }

    // Inside this block the receiver is the struct's field iterator, not the builder, so message
    // is set through the builder parameter.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // The loop runs until findNextFieldIndex returns null at the end of the map. Unknown
            // keys are skipped, and a repeated message key overwrites the earlier one.
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
