package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.UpdateConnectionResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

// The functions this class calls are in UpdateConnectionOperationDeserializer.kt.
class UpdateConnectionOperationDeserializer : HttpDeserializer.NonStreaming<UpdateConnectionResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateConnectionResponse {
        if (!call.response.status.isSuccess()) {
            throwUpdateConnectionError(context, call, payload)
        }
        val builder = UpdateConnectionResponse.Builder()
        if (payload != null) {
            deserializeUpdateConnectionOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
