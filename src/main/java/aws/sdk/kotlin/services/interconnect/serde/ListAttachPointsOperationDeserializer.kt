/*
 * Turns the HTTP reply of the ListAttachPoints call into either a ListAttachPointsResponse or a
 * thrown InterconnectException. The deserializer class checks the status first. Failures go to
 * throwListAttachPointsError, which reads the rpcv2Cbor error code and hands the payload to a
 * per-code error deserializer. Successful bodies go to deserializeListAttachPointsOperationBody,
 * which fills a shared builder key by key from a CBOR map. The builder is then passed through
 * correctErrors and built.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.AttachPointDescriptor
import aws.sdk.kotlin.services.interconnect.model.InterconnectException
import aws.sdk.kotlin.services.interconnect.model.ListAttachPointsResponse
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
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct

class ListAttachPointsOperationDeserializer : HttpDeserializer.NonStreaming<ListAttachPointsResponse> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?,
    ): ListAttachPointsResponse {
        val response = call.response
        // A non-success status never reaches the body parser, because the error function returns
        // Nothing and so always throws.
        if (!response.status.isSuccess()) throwListAttachPointsError(context, call, payload)

        val builder = ListAttachPointsResponse.Builder()
        // A null payload skips parsing, so the response holds only what correctErrors puts on an
        // empty builder.
        if (payload != null) {
            deserializeListAttachPointsOperationBody(builder, payload)
        }
        // This runs on both the parsed path and the null-payload path, always before build.
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwListAttachPointsError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?,
): Nothing {
    // The payload is reattached to the response and the call, so the per-code deserializers and
    // setAseErrorMetadata read the same bytes that were passed in.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the body can't be read as an rpcv2Cbor error, a generic InterconnectException wrapping
    // the cause is thrown instead, with metadata from the response but no error details.
    val errorDetails = try {
        RpcV2CborErrorDeserializer.deserialize(payload)
    } catch (ex: Exception) {
        val err = InterconnectException("Failed to parse response as 'rpcv2Cbor' error", ex)
        setAseErrorMetadata(err, wrappedCall.response, null)
        throw err
    }

    // The error code picks a typed deserializer; any code not listed here, for example
    // "OtherException", becomes a plain InterconnectException that carries only the parsed
    // message.
    val err: InterconnectException = when (errorDetails.code) {
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InterconnectClientException" -> InterconnectClientExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InterconnectServerException" -> InterconnectServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InterconnectValidationException" -> InterconnectValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ServiceQuotaExceededException" -> ServiceQuotaExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> InterconnectException(errorDetails.message)
    }
    // Metadata is added after the exception is built, so every error thrown from this branch
    // carries the parsed details.
    setAseErrorMetadata(err, wrappedResponse, errorDetails)
    throw err
}

internal fun deserializeListAttachPointsOperationBody(builder: ListAttachPointsResponse.Builder, payload: ByteArray) {
    val deserializer = CborDeserializer(payload)

    // Descriptors are rebuilt on each call, and their indexes are what findNextFieldIndex returns
    // for the keys "attachPoints" and "nextToken".
    val ATTACHPOINTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, CborSerialName("attachPoints"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("nextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("ListAttachPointsResponse"))
        field(ATTACHPOINTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Keys are read until findNextFieldIndex returns null at the end of the map; keys it
        // doesn't know go to skipValue rather than failing the parse.
        loop@while (true) {
            when (findNextFieldIndex()) {
                ATTACHPOINTS_DESCRIPTOR.index -> builder.attachPoints =
                    deserializer.deserializeList(ATTACHPOINTS_DESCRIPTOR) {
                        val col0 = ArrayList<AttachPointDescriptor>()
                        while (hasNextElement()) {
                            // A null element in the list fails the whole response with
                            // DeserializationException, so a built list never holds nulls.
                            val el0 = if (nextHasValue()) {
                                deserializeAttachPointDescriptorDocument(deserializer)
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'attachPoints'.")
                            }
                            col0.add(el0)
                        }
                        col0
                    }

                // If the key is absent, builder.nextToken is left as it was.
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
