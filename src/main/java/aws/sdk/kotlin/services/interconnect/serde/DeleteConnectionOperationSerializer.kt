/*
 * Builds the HTTP request for deleting an Interconnect connection. The serializer sets POST, a
 * fixed operation path and a CBOR body, and adds the CBOR content type. The body function writes
 * the request as a CBOR map with two string fields, clientToken and identifier. The field
 * descriptors are created on every call and then handed to serializeStruct, which uses them to
 * name each map key.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.DeleteConnectionRequest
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
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeDeleteConnectionOperationBody(context: ExecutionContext, input: DeleteConnectionRequest): HttpBody {
    val serializer = CborSerializer()
    val CLIENTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String,  CborSerialName("clientToken"))
    val IDENTIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String,  CborSerialName("identifier"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("DeleteConnectionRequest"))
        field(CLIENTTOKEN_DESCRIPTOR)
        field(IDENTIFIER_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The clientToken key is written on every call, with either the caller's value or a newly
        // generated one. Two requests that both leave clientToken null therefore send different
        // tokens.
        input.clientToken.let { clientToken ->
            if (clientToken != null) {
                field(CLIENTTOKEN_DESCRIPTOR, clientToken)
            } else {
                // no token supplied: generate one from the configured provider
                field(CLIENTTOKEN_DESCRIPTOR, context.idempotencyTokenProvider.generateToken())
            }
        }
        // A null identifier leaves the key out of the map entirely rather than writing a null
        // value.
        input.identifier?.let { identifier ->
            field(IDENTIFIER_DESCRIPTOR, identifier)
        }
        
    }
    // toHttpBody is called only after serializeStruct returns, so the body holds the finished map.
    return serializer.toHttpBody()
}

// The body function, serializeDeleteConnectionOperationBody, is in DeleteConnectionOperationSerializer.kt.
class DeleteConnectionOperationSerializer : HttpSerializer.NonStreaming<DeleteConnectionRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteConnectionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/service/Interconnect/operation/DeleteConnection"
        builder.body = serializeDeleteConnectionOperationBody(context, input)
        // setMissing adds the header only when it is absent. This builder is new, so the header is
        // always added here.
        builder.headers.setMissing("Content-Type", "application/cbor")
        return builder
    }
}
