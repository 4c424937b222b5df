/*
 * Turns a ListEnvironments HTTP response into a ListEnvironmentsResponse or throws a service
 * exception. For a non-success status, the error path reads the CBOR error body and picks an
 * exception type from its code. It then attaches error metadata and throws. For a success status,
 * the body helper fills a builder with the environments list and nextToken, and it skips fields it
 * does not know. The builder then passes through correctErrors before build.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.Environment
import aws.sdk.kotlin.services.interconnect.model.InterconnectException
import aws.sdk.kotlin.services.interconnect.model.ListEnvironmentsResponse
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

class ListEnvironmentsOperationDeserializer : HttpDeserializer.NonStreaming<ListEnvironmentsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListEnvironmentsResponse {
        // The status is checked first because error bodies use a different shape than the success
        // struct.
        if (!call.response.status.isSuccess()) {
            throwListEnvironmentsError(context, call, payload)
        }
        val builder = ListEnvironmentsResponse.Builder()
        // With no payload, no fields are read, yet the builder still goes through correctErrors
        // and build.
        if (payload != null) {
            deserializeListEnvironmentsOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * The return type is Nothing because every path ends in a throw: a parse failure, a mapped
 * exception or the generic fallback.
 */
internal fun throwListEnvironmentsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload has already been read, so it is attached again for the error deserializers and
    // the metadata to see.
    val wrappedResponse = call.response.withPayload(payload)
    // A copied call is used so that the caller's HttpCall keeps its original response object.
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RpcV2CborErrorDeserializer.deserialize(payload)
    } catch (ex: Exception) {
        // When the error body itself can't be decoded, metadata is still set from the response,
        // but with null error details.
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
    // The metadata is applied after the subtype is chosen, so every mapped exception and the
    // fallback receive the same response information.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeListEnvironmentsOperationBody(builder: ListEnvironmentsResponse.Builder, payload: ByteArray) {
    val deserializer = CborDeserializer(payload)
    val ENVIRONMENTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, CborSerialName("environments"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("nextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("ListEnvironmentsResponse"))
        field(ENVIRONMENTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop reads one field per pass until findNextFieldIndex returns null at the end of
        // the struct. Unknown keys are skipped, so fields added by the server do not break
        // parsing.
        loop@while (true) {
            when (findNextFieldIndex()) {
                // A repeated environments key builds a new list and replaces the earlier one, so
                // the last occurrence wins.
                ENVIRONMENTS_DESCRIPTOR.index -> builder.environments =
                    deserializer.deserializeList(ENVIRONMENTS_DESCRIPTOR) {
                        val col0 = ArrayList<Environment>()
                        while (hasNextElement()) {
                            // A null element fails the whole response instead of being dropped.
                            if (!nextHasValue()) {
                                throw DeserializationException("Invalid server response, missing required field from 'environments'.")
                            }
                            // Each element is read with the same outer deserializer, which keeps
                            // the position in the shared CBOR stream.
                            col0.add(deserializeEnvironmentDocument(deserializer))
                        }
                        col0
                    }
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
