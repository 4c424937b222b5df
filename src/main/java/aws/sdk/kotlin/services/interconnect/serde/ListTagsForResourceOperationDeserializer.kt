/*
 * Turns a ListTagsForResource HTTP call into a ListTagsForResourceResponse or throws the matching
 * service exception. Error statuses go to throwListTagsForResourceError, which reads the rpcv2Cbor
 * error code from the body, picks a per-error deserializer by that code and attaches error
 * metadata before throwing. Success bodies are read by
 * deserializeListTagsForResourceOperationBody, which fills the builder's tags from a CBOR map of
 * strings to strings.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.InterconnectException
import aws.sdk.kotlin.services.interconnect.model.ListTagsForResourceResponse
import aws.smithy.kotlin.runtime.awsprotocol.AwsErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.rpcv2.cbor.RpcV2CborErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct

class ListTagsForResourceOperationDeserializer : HttpDeserializer.NonStreaming<ListTagsForResourceResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListTagsForResourceResponse {
        // The error check must come first: throwListTagsForResourceError never returns, so an
        // error body is never read as tags.
        if (!call.response.status.isSuccess()) {
            throwListTagsForResourceError(context, call, payload)
        }
        val builder = ListTagsForResourceResponse.Builder()
        if (payload != null) {
            deserializeListTagsForResourceOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwListTagsForResourceError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // Parsing fails on an empty, null or non-map body; that failure is wrapped in an
    // InterconnectException whose metadata has the response but no error details.
    val payloadParser = try {
        RpcV2CborErrorDeserializer.deserialize(payload)
    } catch (ex: Exception) {
        throw InterconnectException("Failed to parse response as 'rpcv2Cbor' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }

    val errorDetails: ErrorDetails = payloadParser
    val errorCode = errorDetails.code
    // Dispatch is on the code after its namespace, so "ns#AccessDeniedException" becomes
    // "AccessDeniedException". A null or unlisted code falls to a plain InterconnectException
    // carrying the parsed message.
    val errorException = when (errorCode) {
        "ServiceQuotaExceededException" -> ServiceQuotaExceededExceptionDeserializer().deserialize(context, wrappedCall, payload) as InterconnectException
        "InterconnectValidationException" -> InterconnectValidationExceptionDeserializer().deserialize(context, wrappedCall, payload) as InterconnectException
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload) as InterconnectException
        "InterconnectClientException" -> InterconnectClientExceptionDeserializer().deserialize(context, wrappedCall, payload) as InterconnectException
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload) as InterconnectException
        "InterconnectServerException" -> InterconnectServerExceptionDeserializer().deserialize(context, wrappedCall, payload) as InterconnectException
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload) as InterconnectException
        else -> InterconnectException(errorDetails.message)
    }
    setAseErrorMetadata(errorException, wrappedResponse, errorDetails as AwsErrorDetails)
    throw errorException
}

internal fun deserializeListTagsForResourceOperationBody(builder: ListTagsForResourceResponse.Builder, payload: ByteArray) {
    val deserializer = CborDeserializer(payload)
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, CborSerialName("tags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("ListTagsForResourceResponse"))
        field(TAGS_DESCRIPTOR)
    }

    // A "tags" key whose value is CBOR null is skipped by findNextFieldIndex, so builder.tags
    // stays unset, the same as when the key is absent.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Entries are read in body order; an empty map gives an empty tags map rather than
                // leaving tags unset.
                TAGS_DESCRIPTOR.index -> builder.tags = deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                    val tagsMap = mutableMapOf<kotlin.String, kotlin.String>()
                    // hasNextEntry peeks at the next key and unreads it, so key() reads the same
                    // token again.
                    while (hasNextEntry()) {
                        val _key = key()
                        // map values are required; a null entry is a malformed response
                        val _value = if (nextHasValue()) { deserializeString() } else { throw DeserializationException("Invalid server response, missing required field from 'tags'.") }

                        // A repeated key keeps the value seen last: {"a": "1", "a": "2"} gives a
                        // -> "2". A null value such as {"a": null} has already thrown before this
                        // point.
                        tagsMap[_key] = _value
                    }
                    tagsMap
                }

                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
