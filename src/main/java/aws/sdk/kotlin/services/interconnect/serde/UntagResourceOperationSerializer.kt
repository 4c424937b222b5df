/*
 * Builds the UntagResource request: a POST to a fixed operation path with a CBOR body holding the
 * resource arn and a list of tag keys. Each member is written only when set. The tag keys go out
 * as a CBOR array of strings in list order.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.UntagResourceRequest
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

class UntagResourceOperationSerializer : HttpSerializer.NonStreaming<UntagResourceRequest> {
    override fun serialize(context: ExecutionContext, input: UntagResourceRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/service/Interconnect/operation/UntagResource"
        builder.body = serializeUntagResourceOperationBody(context, input)
        builder.headers.setMissing("Content-Type", "application/cbor")
        return builder
    }
}

internal fun serializeUntagResourceOperationBody(context: ExecutionContext, input: UntagResourceRequest): HttpBody {
    val serializer = CborSerializer()
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("arn"))
    // SerialKind.List makes the field a CBOR array and not a single value.
    val TAGKEYS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, CborSerialName("tagKeys"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("UntagResourceRequest"))
        field(ARN_DESCRIPTOR)
        field(TAGKEYS_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.arn?.let { field(ARN_DESCRIPTOR, it) }
        // A null tagKeys omits the key, but an empty list still writes "tagKeys" as an empty
        // array.
        input.tagKeys?.let { tagKeys ->
            listField(TAGKEYS_DESCRIPTOR) {
                for (el0 in tagKeys) {
                    // Each key becomes one string element in list order, so ["env", "team"] is
                    // written as a two-element array with "env" first.
                    serializeString(el0)
                }
            }
        }
    }
    return serializer.toHttpBody()
}
