/*
 * Builds the ListEnvironments request as a POST to a fixed operation path with a CBOR map body.
 * The body helper describes four optional request members with descriptors, then writes only those
 * that are set. The provider member is a nested struct, and its own serializer encodes it inside
 * the same CBOR stream.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.ListEnvironmentsRequest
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
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.serializeStruct

class ListEnvironmentsOperationSerializer : HttpSerializer.NonStreaming<ListEnvironmentsRequest> {
    override fun serialize(context: ExecutionContext, input: ListEnvironmentsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/service/Interconnect/operation/ListEnvironments"
        builder.body = serializeListEnvironmentsOperationBody(context, input)
        // The body is always CBOR, so the content type is added only if it is not already present.
        builder.headers.setMissing("Content-Type", "application/cbor")
        return builder
    }
}

internal fun serializeListEnvironmentsOperationBody(context: ExecutionContext, input: ListEnvironmentsRequest): HttpBody {
    val serializer = CborSerializer()
    val LOCATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("location"))
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, CborSerialName("maxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("nextToken"))
    val PROVIDER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("provider"))
    // Each descriptor's CborSerialName is the exact key written to the wire, so renaming one
    // changes what the server receives.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("ListEnvironmentsRequest"))
        field(LOCATION_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(PROVIDER_DESCRIPTOR)
    }

    // Null members are omitted, not written as null. A request with only maxResults = 10 produces
    // a map with the single key "maxResults" holding the integer 10.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.location?.let { field(LOCATION_DESCRIPTOR, it) }
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
        // serializeProviderDocument writes the provider's fields as a nested map under the
        // "provider" key.
        input.provider?.let { field(PROVIDER_DESCRIPTOR, it, ::serializeProviderDocument) }
    }
    return serializer.toHttpBody()
}
