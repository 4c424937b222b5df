package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.GetEnvironmentResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetEnvironmentOperationDeserializer : HttpDeserializer.NonStreaming<GetEnvironmentResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetEnvironmentResponse {
        if (!call.response.status.isSuccess()) {
            throwGetEnvironmentError(context, call, payload)
        }
        val builder = GetEnvironmentResponse.Builder()
        if (payload != null) {
            builder.deserializeGetEnvironmentOperationBody(payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
