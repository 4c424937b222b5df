/*
 * Maps the UntagResource HTTP response to a result or an exception. A success status yields an
 * UntagResourceResponse without reading the payload. A failure goes to throwUntagResourceError,
 * which decodes the rpcv2Cbor error envelope and chooses a modeled exception by its error code. It
 * falls back to InterconnectException for other codes, attaches metadata and throws.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.InterconnectException
import aws.sdk.kotlin.services.interconnect.model.UntagResourceResponse
import aws.smithy.kotlin.runtime.awsprotocol.rpcv2.cbor.RpcV2CborErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UntagResourceOperationDeserializer : HttpDeserializer.NonStreaming<UntagResourceResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UntagResourceResponse {
        // Since the error path returns Nothing, code after this check runs only for a success
        // status.
        if (!call.response.status.isSuccess()) {
            throwUntagResourceError(context, call, payload)
        }
        // The response carries no members, so the payload is not read.
        val builder = UntagResourceResponse.Builder()
        // Runs on a builder with nothing set, just before build.
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Always throws, either a modeled error or InterconnectException.
 */
internal fun throwUntagResourceError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload has already been read, so it is attached again for the error deserializers and
    // the metadata to see.
    val wrappedResponse = call.response.withPayload(payload)
    // The modeled deserializers get this copy, so they read the body through the response as well
    // as through the payload argument.
    val wrappedCall = call.copy(response = wrappedResponse)
    // A null or malformed payload makes this throw, and that failure is wrapped as the cause of a
    // generic InterconnectException.
    val errorDetails = try {
        RpcV2CborErrorDeserializer.deserialize(payload)
    } catch (ex: Exception) {
        // The error details are null here, since parsing produced none; only the response is
        // attached.
        throw InterconnectException("Failed to parse response as 'rpcv2Cbor' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // Any code not listed falls back to InterconnectException carrying the server's message.
    val ex: InterconnectException = when (errorDetails.code) {
        "ServiceQuotaExceededException" -> ServiceQuotaExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InterconnectValidationException" -> InterconnectValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InterconnectClientException" -> InterconnectClientExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InterconnectServerException" -> InterconnectServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> InterconnectException(errorDetails.message)
    }
    // This is called once after the when, so the modeled exceptions and the fallback all carry the
    // response and parsed details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    // ex is always an InterconnectException here, either a modeled subtype or the fallback.
    throw ex
}
