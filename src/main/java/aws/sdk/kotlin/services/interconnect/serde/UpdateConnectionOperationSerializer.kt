package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.UpdateConnectionRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Serializer for UpdateConnection operation
 */
public class UpdateConnectionOperationSerializer : HttpSerializer.NonStreaming<UpdateConnectionRequest> {
    /**
     * Every UpdateConnection call is a POST to one fixed path. All request fields go in the CBOR
     * body.
     */
    override fun serialize(context: ExecutionContext, input: UpdateConnectionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST

        builder.url.path.encoded = "/service/Interconnect/operation/UpdateConnection"
        builder.body = serializeUpdateConnectionOperationBody(context, input)
        // setMissing leaves a Content-Type that is already set unchanged.
        builder.headers.setMissing("Content-Type", "application/cbor")
        return builder
    }
}
