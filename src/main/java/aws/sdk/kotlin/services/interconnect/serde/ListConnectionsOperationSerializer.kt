package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.ListConnectionsRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListConnectionsOperationSerializer : HttpSerializer.NonStreaming<ListConnectionsRequest> {
    /**
     * Every input member travels in the CBOR body. Nothing goes in the path or query.
     */
    override fun serialize(context: ExecutionContext, input: ListConnectionsRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            path.encoded = "/service/Interconnect/operation/ListConnections"
        }
        body = serializeListConnectionsOperationBody(context, input)
        // setMissing leaves any Content-Type already on the builder in place.
        headers.setMissing("Content-Type", "application/cbor")
    }
}
