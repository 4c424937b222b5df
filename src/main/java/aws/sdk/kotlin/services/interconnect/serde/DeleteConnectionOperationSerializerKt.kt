package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.DeleteConnectionRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

// The body function, serializeDeleteConnectionOperationBody, is in DeleteConnectionOperationSerializer.kt.
class DeleteConnectionOperationSerializer : HttpSerializer.NonStreaming<DeleteConnectionRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteConnectionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/service/Interconnect/operation/DeleteConnection"
        builder.body = serializeDeleteConnectionOperationBody(context, input)
        builder.headers.setMissing("Content-Type", "application/cbor")
        return builder
    }
}
