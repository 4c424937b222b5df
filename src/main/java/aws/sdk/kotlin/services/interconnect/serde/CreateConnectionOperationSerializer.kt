/*
 * Builds the HTTP request for the CreateConnection call. The serializer class sets a POST to the
 * operation path and the CBOR content type, and takes its body from
 * serializeCreateConnectionOperationBody. That function writes one CBOR map. It includes each
 * optional member only when it is non-null, and always includes clientToken. attachPoint and
 * remoteAccount are written as nested maps by their own document serializers.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.CreateConnectionRequest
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
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.serializeStruct

class CreateConnectionOperationSerializer : HttpSerializer.NonStreaming<CreateConnectionRequest> {
    override fun serialize(context: ExecutionContext, input: CreateConnectionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // The operation is selected by this path alone. The body carries only the request members.
        builder.url.path.encoded = "/service/Interconnect/operation/CreateConnection"
        builder.body = serializeCreateConnectionOperationBody(context, input)
        // An existing Content-Type on the builder is left unchanged.
        builder.headers.setMissing("Content-Type", "application/cbor")
        return builder
    }
}

internal fun serializeCreateConnectionOperationBody(context: ExecutionContext, input: CreateConnectionRequest): HttpBody {
    val serializer = CborSerializer()
    // Each CborSerialName string is the literal key written on the wire. The two Struct-kind
    // descriptors mark members written through nested serializer callbacks.
    val ATTACHPOINT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("attachPoint"))
    val BANDWIDTH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("bandwidth"))
    val CLIENTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("clientToken"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("description"))
    val ENVIRONMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("environmentId"))
    val REMOTEACCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("remoteAccount"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, CborSerialName("tags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("CreateConnectionRequest"))
        field(ATTACHPOINT_DESCRIPTOR)
        field(BANDWIDTH_DESCRIPTOR)
        field(CLIENTTOKEN_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(ENVIRONMENTID_DESCRIPTOR)
        field(REMOTEACCOUNT_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // An SdkUnknown attachPoint makes serializeAttachPointDocument throw, so the request is
        // never built.
        input.attachPoint?.let { field(ATTACHPOINT_DESCRIPTOR, it, ::serializeAttachPointDocument) }
        input.bandwidth?.let { field(BANDWIDTH_DESCRIPTOR, it) }
        // An unset clientToken is filled from the configured idempotency token provider.
        field(CLIENTTOKEN_DESCRIPTOR, input.clientToken ?: context.idempotencyTokenProvider.generateToken())
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        input.environmentId?.let { field(ENVIRONMENTID_DESCRIPTOR, it) }
        // remoteAccount is written as a nested map by serializeRemoteAccountIdentifierDocument,
        // passed in as a function reference in the same way as attachPoint.
        input.remoteAccount?.let { field(REMOTEACCOUNT_DESCRIPTOR, it, ::serializeRemoteAccountIdentifierDocument) }
        // A null map omits "tags". An empty map writes a "tags" key with no entries. The entries
        // follow the iteration order of the input map.
        input.tags?.let { tags ->
            mapField(TAGS_DESCRIPTOR) {
                tags.forEach { (key, value) -> entry(key, value) }
            }
        }
    }
    // The encoded map becomes the request body that the serializer class attaches.
    return serializer.toHttpBody()
}
