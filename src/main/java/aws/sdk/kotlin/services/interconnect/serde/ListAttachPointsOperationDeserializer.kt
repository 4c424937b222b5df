package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.ListAttachPointsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListAttachPointsOperationDeserializer : HttpDeserializer.NonStreaming<ListAttachPointsResponse> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?,
    ): ListAttachPointsResponse {
        val response = call.response
        // A non-2xx status never returns here, because the error path always throws, so the body
        // is parsed only on success.
        if (!response.status.isSuccess()) throwListAttachPointsError(context, call, payload)

        val builder = ListAttachPointsResponse.Builder()
        if (payload != null) {
            deserializeListAttachPointsOperationBody(builder, payload)
        }
        // Runs even when payload is null, so a bodiless success still goes through it before
        // build().
        builder.correctErrors()
        return builder.build()
    }
}
