/*
 * Turns an UpdateConnection HTTP response into an UpdateConnectionResponse or a thrown exception.
 * The class checks the status first. On failure, throwUpdateConnectionError reads the rpcv2Cbor
 * error code from the payload and picks the matching per-code deserializer, falling back to a base
 * InterconnectException. On success, the CBOR body is read into a builder that keeps only the
 * connection field, then correctErrors runs before build.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.InterconnectException
import aws.sdk.kotlin.services.interconnect.model.UpdateConnectionResponse
import aws.smithy.kotlin.runtime.awsprotocol.rpcv2.cbor.RpcV2CborErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

/**
 * Every path ends in a throw. The response is rewrapped with the already-read payload, so the
 * per-code deserializers and the error metadata all see the same bytes.
 */
internal fun throwUpdateConnectionError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the payload can't be parsed as an rpcv2Cbor error, a generic InterconnectException is
    // thrown instead. It wraps the parse failure as its cause and gets metadata from the response
    // but no error details.
    val errorDetails = try {
        RpcV2CborErrorDeserializer.deserialize(payload)
    } catch (ex: Exception) {
        val e = InterconnectException("Failed to parse response as 'rpcv2Cbor' error", ex)
        setAseErrorMetadata(e, wrappedCall.response, null)
        throw e
    }

    // A code not listed here falls back to a base exception that carries only the parsed message.
    val ex = when (errorDetails.code) {
        "ServiceQuotaExceededException" -> ServiceQuotaExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InterconnectValidationException" -> InterconnectValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InterconnectClientException" -> InterconnectClientExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InterconnectServerException" -> InterconnectServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> InterconnectException(errorDetails.message)
    }

    // The metadata comes from the same wrapped response given to the per-code deserializers, plus
    // the parsed error details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * Fields are matched by descriptor index, so the loop only needs to recognise the one field it
 * maps.
 */
internal fun deserializeUpdateConnectionOperationBody(builder: UpdateConnectionResponse.Builder, payload: ByteArray) {
    val deserializer = CborDeserializer(payload)

    val CONNECTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("connection"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("UpdateConnectionResponse"))
        field(CONNECTION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex returns null once the struct ends, which stops the loop. Any key
            // other than connection is skipped, so extra keys don't break parsing.
            when (findNextFieldIndex()) {
                CONNECTION_DESCRIPTOR.index -> builder.connection = deserializeConnectionDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

// The functions this class calls are in UpdateConnectionOperationDeserializer.kt.
class UpdateConnectionOperationDeserializer : HttpDeserializer.NonStreaming<UpdateConnectionResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateConnectionResponse {
        // A non-success status never reaches the builder, because throwUpdateConnectionError
        // returns Nothing.
        if (!call.response.status.isSuccess()) {
            throwUpdateConnectionError(context, call, payload)
        }
        val builder = UpdateConnectionResponse.Builder()
        // With a null payload the response is still built, with connection left unset.
        if (payload != null) {
            deserializeUpdateConnectionOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
