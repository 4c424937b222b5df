package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.GetConnectionResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetConnectionOperationDeserializer : HttpDeserializer.NonStreaming<GetConnectionResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetConnectionResponse {
        if (!call.response.status.isSuccess()) {
            throwGetConnectionError(context, call, payload)
        }
        val builder = GetConnectionResponse.Builder()
        if (payload != null) {
            deserializeGetConnectionOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
