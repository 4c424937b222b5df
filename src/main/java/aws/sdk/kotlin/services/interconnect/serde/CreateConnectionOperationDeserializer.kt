package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.CreateConnectionResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CreateConnectionOperationDeserializer : HttpDeserializer.NonStreaming<CreateConnectionResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateConnectionResponse {
        if (!call.response.status.isSuccess()) {
            throwCreateConnectionError(context, call, payload)
        }
        val builder = CreateConnectionResponse.Builder()
        if (payload != null) {
            deserializeCreateConnectionOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
