/*
 * Builds the HTTP request for the ListTagsForResource operation: a POST to a fixed path whose body
 * is the request encoded as a CBOR map. serialize creates the builder and sets the method and
 * path. It hands body encoding to serializeListTagsForResourceOperationBody, then adds the content
 * type.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.ListTagsForResourceRequest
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

class ListTagsForResourceOperationSerializer : HttpSerializer.NonStreaming<ListTagsForResourceRequest> {
    override fun serialize(context: ExecutionContext, input: ListTagsForResourceRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/service/Interconnect/operation/ListTagsForResource"
        builder.body = context.serializeListTagsForResourceOperationBody(input)

        // setMissing adds the CBOR content type only when no Content-Type header has been set yet,
        // so a value placed there earlier is left as it is.
        builder.headers.setMissing("Content-Type", "application/cbor")
        return builder
    }
}

internal fun ExecutionContext.serializeListTagsForResourceOperationBody(input: ListTagsForResourceRequest): HttpBody {
    val serializer = CborSerializer()
    // The descriptors are rebuilt on every call, and they map the arn property to the wire key
    // "arn".
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("arn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("ListTagsForResourceRequest"))
        field(ARN_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The arn is written only when it is non-null, so a request with a null arn encodes as an
        // empty map.
        input.arn?.let { field(ARN_DESCRIPTOR, it) }
    }

    return serializer.toHttpBody()
}
