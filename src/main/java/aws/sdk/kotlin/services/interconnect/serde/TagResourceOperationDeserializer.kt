/*
 * Handles the TagResource response. A success status yields an empty TagResourceResponse, and any
 * other status ends in a thrown exception. throwTagResourceError parses the rpcv2 CBOR error
 * envelope and maps its code to one of the typed exception deserializers in this package. An
 * unmatched code falls back to a generic InterconnectException. Error metadata is attached before
 * throwing.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.InterconnectException
import aws.sdk.kotlin.services.interconnect.model.TagResourceResponse
import aws.smithy.kotlin.runtime.awsprotocol.rpcv2.cbor.RpcV2CborErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class TagResourceOperationDeserializer : HttpDeserializer.NonStreaming<TagResourceResponse> {
	override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): TagResourceResponse {
		// throwTagResourceError returns Nothing, so a non-success response never reaches the
		// builder below.
		if (!call.response.status.isSuccess()) {
			throwTagResourceError(context, call, payload)
		}

		// No fields are read from a success payload; the response is built empty after
		// correctErrors.
		val builder = TagResourceResponse.Builder()
		builder.correctErrors()
		return builder.build()
	}
}

internal fun throwTagResourceError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The copied call carries a response whose body holds the payload bytes already read, and that
    // copy is what the typed deserializers and setAseErrorMetadata receive.
    val errorCall = call.copy(response = call.response.withPayload(payload))
    val errorDetails = try{
        RpcV2CborErrorDeserializer.deserialize(payload)
    } catch(ex: Exception) {
        val e = InterconnectException("Failed to parse response as 'rpcv2Cbor' error", ex)
        setAseErrorMetadata(e, errorCall.response, null)
        throw e
    }

    // The code string picks the deserializer. For example, "ThrottlingException" builds that
    // exception from the same payload, while an unrecognised code gives a plain
    // InterconnectException with the envelope's message.
    val ex = when (errorDetails.code) {
        "ServiceQuotaExceededException" -> ServiceQuotaExceededExceptionDeserializer().deserialize(context, errorCall, payload)
        "InterconnectValidationException" -> InterconnectValidationExceptionDeserializer().deserialize(context, errorCall, payload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, errorCall, payload)
        "InterconnectClientException" -> InterconnectClientExceptionDeserializer().deserialize(context, errorCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, errorCall, payload)
        "InterconnectServerException" -> InterconnectServerExceptionDeserializer().deserialize(context, errorCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, errorCall, payload)
        else -> InterconnectException(errorDetails.message)
    }
    // Metadata from the parsed details is attached to whichever exception was chosen, including
    // the fallback.
    setAseErrorMetadata(ex, errorCall.response, errorDetails)
    throw ex
}
