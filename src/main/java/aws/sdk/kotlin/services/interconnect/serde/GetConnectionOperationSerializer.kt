/*
 * Builds the HTTP request for GetConnection: a POST to a fixed operation path with a CBOR body
 * written from the request. The class sets method, path, body and content type on a fresh builder,
 * and the body helper encodes the single identifier field.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.GetConnectionRequest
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

class GetConnectionOperationSerializer : HttpSerializer.NonStreaming<GetConnectionRequest> {
    override fun serialize(context: ExecutionContext, input: GetConnectionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/service/Interconnect/operation/GetConnection"
        builder.body = serializeGetConnectionOperationBody(context, input)
        // setMissing leaves an existing Content-Type in place. On this fresh builder there is
        // none, so application/cbor is set.
        builder.headers.setMissing("Content-Type", "application/cbor")
        return builder
    }
}

internal fun serializeGetConnectionOperationBody(context: ExecutionContext, input: GetConnectionRequest): HttpBody {
    val serializer = CborSerializer()
    val IDENTIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("identifier"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("GetConnectionRequest"))
        field(IDENTIFIER_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null identifier writes no key, so the body becomes an empty CBOR map rather than one
        // holding a null value.
        input.identifier?.let { field(IDENTIFIER_DESCRIPTOR, it) }
    }
    return serializer.toHttpBody()
}
