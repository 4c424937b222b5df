/*
 * Turns the CreateConnection HTTP response into a CreateConnectionResponse or throws. A
 * non-success status goes to throwCreateConnectionError, which returns Nothing. That function
 * parses the rpcv2Cbor error body, picks a modeled exception by its code, and attaches error
 * metadata. On success, the optional "connection" map is read into the builder, and correctErrors
 * runs before build.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.CreateConnectionResponse
import aws.sdk.kotlin.services.interconnect.model.InterconnectException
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

class CreateConnectionOperationDeserializer : HttpDeserializer.NonStreaming<CreateConnectionResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateConnectionResponse {
        // Because throwCreateConnectionError returns Nothing, the code below it runs only for
        // successful statuses.
        if (!call.response.status.isSuccess()) {
            throwCreateConnectionError(context, call, payload)
        }
        val builder = CreateConnectionResponse.Builder()
        // A null payload leaves the builder empty. correctErrors and build still run.
        if (payload != null) {
            deserializeCreateConnectionOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwCreateConnectionError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload has already been read, so it is attached again for the error deserializers and
    // the metadata to see.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // This extracts the error code and message from the body. Any exception here means the body is
    // not a readable rpcv2Cbor error.
    val errorDetails = try {
        RpcV2CborErrorDeserializer.deserialize(payload)
    } catch (ex: Exception) {
        // The parse failure is kept as the cause. The metadata gets the response but null error
        // details, because nothing was parsed.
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
    // Metadata is set on whichever exception was chosen, including the generic fallback, before it
    // propagates.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * Reads only the top-level "connection" key, through deserializeConnectionDocument, and skips
 * every other key. It does not call correctErrors itself; the response deserializer does that
 * afterwards.
 */
internal fun deserializeCreateConnectionOperationBody(builder: CreateConnectionResponse.Builder, payload: ByteArray) {
    val deserializer = CborDeserializer(payload)
    val CONNECTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("connection"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("CreateConnectionResponse"))
        field(CONNECTION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                CONNECTION_DESCRIPTOR.index -> builder.connection = deserializeConnectionDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
