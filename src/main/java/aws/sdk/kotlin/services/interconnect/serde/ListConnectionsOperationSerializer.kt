/*
 * Builds the HTTP request for the ListConnections call. The serializer class sets a POST method, a
 * fixed operation path and a CBOR body that the helper function produces. It sets the Content-Type
 * header only if it is not already present. The helper writes one CBOR struct whose keys come from
 * the field descriptors, and any request member that is null is left out of that struct.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.ListConnectionsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.cbor.CborSerializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.serializeStruct

class ListConnectionsOperationSerializer : HttpSerializer.NonStreaming<ListConnectionsRequest> {
    /**
     * The context is passed through to the body helper, and the URL never depends on the input, so
     * only the body varies between requests.
     */
    override fun serialize(context: ExecutionContext, input: ListConnectionsRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            path.encoded = "/service/Interconnect/operation/ListConnections"
        }
        body = serializeListConnectionsOperationBody(context, input)
        // setMissing keeps a Content-Type that something earlier already placed on the builder, so
        // application/cbor is only a default.
        headers.setMissing("Content-Type", "application/cbor")
    }
}

internal fun serializeListConnectionsOperationBody(context: ExecutionContext, input: ListConnectionsRequest): HttpBody {
    val serializer = CborSerializer()
    // The descriptors are rebuilt on every call, and each CborSerialName is the exact key written
    // into the CBOR map, so renaming one changes the wire format.
    val ATTACHPOINT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("attachPoint"))
    val ENVIRONMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("environmentId"))
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, CborSerialName("maxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("nextToken"))
    val PROVIDER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("provider"))
    val STATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("state"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("ListConnectionsRequest"))
        field(ATTACHPOINT_DESCRIPTOR)
        field(ENVIRONMENTID_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(PROVIDER_DESCRIPTOR)
        field(STATE_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null member produces no key at all rather than a CBOR null, and nested structures are
        // written by their own document serializer functions.
        input.attachPoint?.let { field(ATTACHPOINT_DESCRIPTOR, it, ::serializeAttachPointDocument) }
        input.environmentId?.let { field(ENVIRONMENTID_DESCRIPTOR, it) }
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
        input.provider?.let { field(PROVIDER_DESCRIPTOR, it, ::serializeProviderDocument) }
        // The enum's value property is what gets written, so the wire text comes from that
        // property rather than from the Kotlin object.
        input.state?.let { field(STATE_DESCRIPTOR, it.value) }
    }
    // The body is taken only after serializeStruct returns, so the struct is complete when it is
    // read.
    return serializer.toHttpBody()
}
