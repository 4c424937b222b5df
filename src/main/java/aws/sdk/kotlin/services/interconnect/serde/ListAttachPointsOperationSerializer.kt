package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.ListAttachPointsRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListAttachPointsOperationSerializer : HttpSerializer.NonStreaming<ListAttachPointsRequest> {
    override fun serialize(
        context: ExecutionContext,
        input: ListAttachPointsRequest,
    ): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // Every call posts to this fixed path, which names the service and operation, and none of
        // the input goes into the URL.
        builder.url.path.encoded = "/service/Interconnect/operation/ListAttachPoints"
        builder.body = serializeListAttachPointsOperationBody(context, input)
        // Sets Content-Type only if no header of that name exists yet.
        builder.headers.setMissing("Content-Type", "application/cbor")
        return builder
    }
}
