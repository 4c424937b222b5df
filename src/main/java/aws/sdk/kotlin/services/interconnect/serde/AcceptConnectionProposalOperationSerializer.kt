/*
 * Builds the HTTP request for the AcceptConnectionProposal call. The serializer class sets a POST
 * to a fixed operation path and the CBOR content type, then hands the body to
 * serializeAcceptConnectionProposalOperationBody. That function writes the request as one CBOR
 * map, keyed by each descriptor's CborSerialName. It writes an optional member only when it is
 * non-null, and always writes clientToken. The nested attachPoint union is written by
 * serializeAttachPointDocument.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.AcceptConnectionProposalRequest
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

class AcceptConnectionProposalOperationSerializer : HttpSerializer.NonStreaming<AcceptConnectionProposalRequest> {
    override fun serialize(context: ExecutionContext, input: AcceptConnectionProposalRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/service/Interconnect/operation/AcceptConnectionProposal"
        builder.body = serializeAcceptConnectionProposalOperationBody(context, input)
        // setMissing leaves a Content-Type that is already on the builder in place and adds
        // "application/cbor" only when none is set.
        builder.headers.setMissing("Content-Type", "application/cbor")
        return builder
    }
}

internal fun serializeAcceptConnectionProposalOperationBody(context: ExecutionContext, input: AcceptConnectionProposalRequest): HttpBody {
    val serializer = CborSerializer()
    // The descriptors are rebuilt on every call. The string in each CborSerialName is the exact
    // key written into the CBOR map, so changing one changes what the service receives.
    val ACTIVATIONKEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("activationKey"))
    val ATTACHPOINT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("attachPoint"))
    val CLIENTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("clientToken"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("description"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, CborSerialName("tags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("AcceptConnectionProposalRequest"))
        field(ACTIVATIONKEY_DESCRIPTOR)
        field(ATTACHPOINT_DESCRIPTOR)
        field(CLIENTTOKEN_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.activationKey?.let { field(ACTIVATIONKEY_DESCRIPTOR, it) }
        // attachPoint is written as a nested map by serializeAttachPointDocument. An SdkUnknown
        // value makes that function throw SerializationException, so the request fails while it is
        // being built.
        input.attachPoint?.let { field(ATTACHPOINT_DESCRIPTOR, it, ::serializeAttachPointDocument) }
        // An unset clientToken is filled from the configured idempotency token provider.
        field(CLIENTTOKEN_DESCRIPTOR, input.clientToken ?: context.idempotencyTokenProvider.generateToken())
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        // Only a null tags map leaves the key out. An empty map still writes "tags" as a map with
        // zero entries.
        input.tags?.let { tags ->
            mapField(TAGS_DESCRIPTOR) {
                tags.forEach { (key, value) -> entry(key, value) }
            }
        }
    }
    // By this point serializeStruct has closed the map, so the body holds the complete encoded
    // struct.
    return serializer.toHttpBody()
}
