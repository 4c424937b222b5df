package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.ListTagsForResourceRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListTagsForResourceOperationSerializer : HttpSerializer.NonStreaming<ListTagsForResourceRequest> {
    override fun serialize(context: ExecutionContext, input: ListTagsForResourceRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // The rpcv2Cbor protocol uses POST to a fixed per-operation path, never query parameters.
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/service/Interconnect/operation/ListTagsForResource"
        builder.body = context.serializeListTagsForResourceOperationBody(input)

        // setMissing keeps any Content-Type a caller or interceptor already set.
        builder.headers.setMissing("Content-Type", "application/cbor")
        return builder
    }
}
