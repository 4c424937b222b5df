package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.GetEnvironmentRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetEnvironmentOperationSerializer : HttpSerializer.NonStreaming<GetEnvironmentRequest> {
    override fun serialize(
        context: ExecutionContext,
        input: GetEnvironmentRequest,
    ): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // This protocol always uses POST, with the service and operation named in the path rather
        // than in the body.
        return builder.apply {
            method = HttpMethod.POST
            url.path.encoded = "/service/Interconnect/operation/GetEnvironment"
            body = serializeGetEnvironmentOperationBody(context, input)
            // setMissing keeps any Content-Type already set on the builder.
            headers.setMissing("Content-Type", "application/cbor")
        }
    }
}
