package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.ListEnvironmentsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListEnvironmentsOperationDeserializer : HttpDeserializer.NonStreaming<ListEnvironmentsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListEnvironmentsResponse {
        // Any non-success status throws here, so the builder below only ever sees success bodies.
        if (!call.response.status.isSuccess()) {
            throwListEnvironmentsError(context, call, payload)
        }
        val builder = ListEnvironmentsResponse.Builder()
        // A success with no payload still yields a response, with every member left unset.
        if (payload != null) {
            deserializeListEnvironmentsOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
