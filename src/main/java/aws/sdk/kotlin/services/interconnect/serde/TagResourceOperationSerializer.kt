package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.TagResourceRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class TagResourceOperationSerializer : HttpSerializer.NonStreaming<TagResourceRequest> {
	override fun serialize(context: ExecutionContext, input: TagResourceRequest) =
		 HttpRequestBuilder().apply {
			method = HttpMethod.POST
			url {
				// Every operation shares POST with a fixed path that names the service and
				// operation, with no path parameters.
				path.encoded = "/service/Interconnect/operation/TagResource"
			}
			body = serializeTagResourceOperationBody(context, input)
			// setMissing keeps any Content-Type that is already present and only adds CBOR when it
			// is absent.
			headers.setMissing("Content-Type", "application/cbor")
		}
}
