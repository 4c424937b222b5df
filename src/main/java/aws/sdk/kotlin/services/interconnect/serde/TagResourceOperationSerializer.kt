/*
 * Builds the TagResource HTTP request: a POST to a fixed operation path with a CBOR body holding
 * the request's arn and tags. serialize sets the method and path, then delegates the body to
 * serializeTagResourceOperationBody. That function encodes the struct with a CborSerializer and
 * wraps the bytes as an HttpBody.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.TagResourceRequest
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
import aws.smithy.kotlin.runtime.serde.serializeStruct

class TagResourceOperationSerializer : HttpSerializer.NonStreaming<TagResourceRequest> {
	override fun serialize(context: ExecutionContext, input: TagResourceRequest) =
		 HttpRequestBuilder().apply {
			method = HttpMethod.POST
			url {
				path.encoded = "/service/Interconnect/operation/TagResource"
			}
			body = serializeTagResourceOperationBody(context, input)
			// setMissing adds application/cbor only when no Content-Type header is already set,
			// and leaves an existing one untouched.
			headers.setMissing("Content-Type", "application/cbor")
		}
}

internal fun serializeTagResourceOperationBody(context: ExecutionContext, input: TagResourceRequest): HttpBody {
    val serializer = CborSerializer()
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("arn"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, CborSerialName("tags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("TagResourceRequest"))
        field(ARN_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null arn or null tags is omitted rather than written as null. For example, a request
        // with arn set and tags null yields a struct holding only "arn".
        input.arn?.let { field(ARN_DESCRIPTOR, it) }
        input.tags?.let { tags ->
            mapField(TAGS_DESCRIPTOR) {
                // Entries are written in the map's iteration order, and an empty non-null map
                // still produces an empty "tags" map.
                tags.forEach { (key, value) -> entry(key, value) }
            }
        }
    }
    // The body is taken only after serializeStruct has finished writing and closing the struct.
    return serializer.toHttpBody()
}
