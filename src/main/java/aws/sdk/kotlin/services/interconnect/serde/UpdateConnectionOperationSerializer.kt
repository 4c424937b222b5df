/*
 * Builds the HTTP request for UpdateConnection as a POST to a fixed path with a CBOR body. The
 * body function writes each input field that is present. It also makes sure clientToken is always
 * sent, generating one when the caller left it null.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.UpdateConnectionRequest
import aws.smithy.kotlin.runtime.client.idempotencyTokenProvider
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

/**
 * Serializer for UpdateConnection operation
 */
public class UpdateConnectionOperationSerializer : HttpSerializer.NonStreaming<UpdateConnectionRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateConnectionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST

        // The path is constant, and no input field goes into the URL, so every value travels in
        // the body.
        builder.url.path.encoded = "/service/Interconnect/operation/UpdateConnection"
        builder.body = serializeUpdateConnectionOperationBody(context, input)
        // setMissing keeps any Content-Type that is already set on the builder.
        builder.headers.setMissing("Content-Type", "application/cbor")
        return builder
    }
}

/**
 * The descriptors are rebuilt on each call. The order of the field calls below sets the key order
 * written into the CBOR map.
 */
internal fun serializeUpdateConnectionOperationBody(context: ExecutionContext, input: UpdateConnectionRequest): HttpBody {
    val serializer = CborSerializer()

    val BANDWIDTH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("bandwidth"))
    val CLIENTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("clientToken"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("description"))
    val IDENTIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("identifier"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("UpdateConnectionRequest"))
        field(BANDWIDTH_DESCRIPTOR)
        field(CLIENTTOKEN_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(IDENTIFIER_DESCRIPTOR)
    }
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        val input0 = input
        // Null fields are left out of the map rather than written as null.
        input0.bandwidth?.let { field(BANDWIDTH_DESCRIPTOR, it) }
        // The let returns Unit when the token is present, so the elvis branch runs only when
        // clientToken is null. It then sends a token from the context's idempotencyTokenProvider.
        input0.clientToken?.let { field(CLIENTTOKEN_DESCRIPTOR, it) }
        ?: field(CLIENTTOKEN_DESCRIPTOR, context.idempotencyTokenProvider.generateToken())
        input0.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        input0.identifier?.let { field(IDENTIFIER_DESCRIPTOR, it) }
        endStruct()
    }

    // Everything written between beginStruct and endStruct becomes the request body.
    return serializer.toHttpBody()
}
