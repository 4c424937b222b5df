package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.AcceptConnectionProposalRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class AcceptConnectionProposalOperationSerializer : HttpSerializer.NonStreaming<AcceptConnectionProposalRequest> {
    override fun serialize(context: ExecutionContext, input: AcceptConnectionProposalRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/service/Interconnect/operation/AcceptConnectionProposal"
        builder.body = serializeAcceptConnectionProposalOperationBody(context, input)
        builder.headers.setMissing("Content-Type", "application/cbor")
        return builder
    }
}
