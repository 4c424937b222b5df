/*
 * Builds the HTTP request for the ListAttachPoints call: a POST to a fixed operation path with a
 * CBOR body. serialize sets the method, path, body and Content-Type on a new builder. The body
 * comes from serializeListAttachPointsOperationBody, which writes the request's non-null fields
 * into one CBOR map.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.ListAttachPointsRequest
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

class ListAttachPointsOperationSerializer : HttpSerializer.NonStreaming<ListAttachPointsRequest> {
    override fun serialize(
        context: ExecutionContext,
        input: ListAttachPointsRequest,
    ): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // The path only names the service and the operation; all input travels in the body.
        builder.url.path.encoded = "/service/Interconnect/operation/ListAttachPoints"
        builder.body = serializeListAttachPointsOperationBody(context, input)
        // setMissing keeps a Content-Type that is already set; on this new builder it adds the
        // CBOR type.
        builder.headers.setMissing("Content-Type", "application/cbor")
        return builder
    }
}

internal fun serializeListAttachPointsOperationBody(context: ExecutionContext, input: ListAttachPointsRequest): HttpBody {
    val serializer = CborSerializer()

    val ENVIRONMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("environmentId"))
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, CborSerialName("maxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("nextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("ListAttachPointsRequest"))
        field(ENVIRONMENTID_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each field is written only when it is non-null, so an input with all three fields null
        // becomes an empty map, and one with only maxResults = 10 becomes a map with the single
        // key "maxResults".
        input.environmentId?.let { field(ENVIRONMENTID_DESCRIPTOR, it) }
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
    }

    // This reads the serializer's output, so it has to come after serializeStruct has closed the
    // map.
    return serializer.toHttpBody()
}
