/*
 * Turns the CBOR body of a ResourceNotFoundException error response into that exception.
 * deserialize creates a builder and passes it, along with any payload, to the internal function,
 * which fills in the message. deserialize then calls correctErrors and builds the result.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.ResourceNotFoundException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

class ResourceNotFoundExceptionDeserializer : HttpDeserializer.NonStreaming<ResourceNotFoundException> {

    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ResourceNotFoundException {
        val builder = ResourceNotFoundException.Builder()
        // With a null payload nothing is parsed, so the exception is built without a message.
        if (payload != null) {
            deserializeResourceNotFoundExceptionError(builder, payload)
        }
        // correctErrors always runs before build, whether or not a payload was parsed.
        builder.correctErrors()
        return builder.build()
    }
}

internal fun deserializeResourceNotFoundExceptionError(builder: ResourceNotFoundException.Builder, payload: ByteArray) {
        val deserializer: Deserializer = CborDeserializer(payload)
        val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("message"))
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            trait(CborSerialName("ResourceNotFoundException"))
            field(MESSAGE_DESCRIPTOR)
        }
        deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
            // findNextFieldIndex returns the descriptor index of the next recognised field and
            // null once the struct has no more fields. For a body like {"message":"x","extra":1},
            // message becomes "x" and extra goes to skipValue.
            loop@ while (true) {
                when (findNextFieldIndex()) {
                    MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                    null -> break@loop
                    else -> skipValue()
                }
            }
        }
    }
