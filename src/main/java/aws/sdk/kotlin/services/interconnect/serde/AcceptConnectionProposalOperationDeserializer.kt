package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.AcceptConnectionProposalResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class AcceptConnectionProposalOperationDeserializer : HttpDeserializer.NonStreaming<AcceptConnectionProposalResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): AcceptConnectionProposalResponse {
        if (!call.response.status.isSuccess()) {
            throwAcceptConnectionProposalError(context, call, payload)
        }
        val builder = AcceptConnectionProposalResponse.Builder()
        if (payload != null) {
            deserializeAcceptConnectionProposalOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
