package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.UntagResourceResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UntagResourceOperationDeserializer : HttpDeserializer.NonStreaming<UntagResourceResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UntagResourceResponse {
        if (!call.response.status.isSuccess()) {
            throwUntagResourceError(context, call, payload)
        }
        // The response carries no members, so the payload is not read.
        val builder = UntagResourceResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
