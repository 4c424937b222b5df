package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.GetEnvironmentRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.cbor.CborSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Writes a CBOR map holding only the request members that are set.
 */
internal fun serializeGetEnvironmentOperationBody(context: ExecutionContext, input: GetEnvironmentRequest): HttpBody {
    val serializer = CborSerializer()
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null id is left out of the map entirely rather than written as a CBOR null.
        input.id?.let { field(ID_DESCRIPTOR, it) }
    }
    return serializer.toHttpBody()
}

/**
 * The serial name is the wire key the service reads.
 */
private val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("id"))
private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    trait(CborSerialName("GetEnvironmentRequest"))
    field(ID_DESCRIPTOR)
}
