package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.TagResourceResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class TagResourceOperationDeserializer : HttpDeserializer.NonStreaming<TagResourceResponse> {
	override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): TagResourceResponse {
		// Any non-success status throws here, because throwTagResourceError returns Nothing.
		if (!call.response.status.isSuccess()) {
			throwTagResourceError(context, call, payload)
		}

		// On success the payload is never read, and the response carries no members.
		val builder = TagResourceResponse.Builder()
		builder.correctErrors()
		return builder.build()
	}
}
