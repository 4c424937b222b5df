/*
 * Turns a GetEnvironmentRequest into a POST request with a CBOR body. The serializer class sets
 * the method, the operation path and the content type, and hands the body to
 * serializeGetEnvironmentOperationBody. That function writes the request against the file-private
 * descriptors, where OBJ_DESCRIPTOR names the struct and lists its single id field.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.GetEnvironmentRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.cbor.CborSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class GetEnvironmentOperationSerializer : HttpSerializer.NonStreaming<GetEnvironmentRequest> {
    override fun serialize(
        context: ExecutionContext,
        input: GetEnvironmentRequest,
    ): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        return builder.apply {
            method = HttpMethod.POST
            url.path.encoded = "/service/Interconnect/operation/GetEnvironment"
            body = serializeGetEnvironmentOperationBody(context, input)
            // setMissing keeps any Content-Type already on the builder and only otherwise adds the
            // CBOR media type.
            headers.setMissing("Content-Type", "application/cbor")
        }
    }
}

internal fun serializeGetEnvironmentOperationBody(context: ExecutionContext, input: GetEnvironmentRequest): HttpBody {
    val serializer = CborSerializer()
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null id writes no key at all, so a request without an id is sent as an empty CBOR map.
        input.id?.let { field(ID_DESCRIPTOR, it) }
    }
    return serializer.toHttpBody()
}

private val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("id"))
/**
 * Top-level properties are initialized in file order, so ID_DESCRIPTOR has to stay above this
 * block or field() would be handed it before it is set.
 */
private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    trait(CborSerialName("GetEnvironmentRequest"))
    field(ID_DESCRIPTOR)
}
