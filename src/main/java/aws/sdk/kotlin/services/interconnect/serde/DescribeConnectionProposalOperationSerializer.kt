/*
 * Builds the HTTP request for DescribeConnectionProposal. The serializer sets POST, a fixed
 * operation path and the CBOR content type. Its body comes from
 * serializeDescribeConnectionProposalOperationBody, which writes a CBOR map whose only possible
 * key is activationKey.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.DescribeConnectionProposalRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.cbor.CborSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Serializer for DescribeConnectionProposal operation.
 */
class DescribeConnectionProposalOperationSerializer : HttpSerializer.NonStreaming<DescribeConnectionProposalRequest> {
    override fun serialize(context: ExecutionContext, input: DescribeConnectionProposalRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/service/Interconnect/operation/DescribeConnectionProposal"
        builder.body = serializeDescribeConnectionProposalOperationBody(context, input)
        // setMissing adds the header only when it is absent, and on this new builder it always is.
        builder.headers.setMissing("Content-Type", "application/cbor")
        return builder
    }
}

/**
 * A new serializer and descriptor set are created on each call, so calls share no state.
 */
internal fun serializeDescribeConnectionProposalOperationBody(context: ExecutionContext, input: DescribeConnectionProposalRequest): HttpBody {
    val serializer = CborSerializer()
    val ACTIVATIONKEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String,  CborSerialName("activationKey"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("DescribeConnectionProposalRequest"))
        field(ACTIVATIONKEY_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null activationKey produces an empty CBOR map rather than a map holding a null value.
        input.activationKey?.let { activationKey ->
            field(ACTIVATIONKEY_DESCRIPTOR, activationKey)
        }
        
    }
    return serializer.toHttpBody()
}
