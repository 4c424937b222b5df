/*
 * Maps a GetEnvironment HTTP call to either a GetEnvironmentResponse or a thrown service
 * exception. A non-success status goes to throwGetEnvironmentError, which parses the rpcv2Cbor
 * error code and dispatches to the matching error deserializer. A success reads the body's
 * environment member through file-private descriptors, and correctErrors runs before build even
 * when the payload is null.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.GetEnvironmentResponse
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

class GetEnvironmentOperationDeserializer : HttpDeserializer.NonStreaming<GetEnvironmentResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetEnvironmentResponse {
        // throwGetEnvironmentError returns Nothing, so no builder is made for an error status.
        if (!call.response.status.isSuccess()) {
            throwGetEnvironmentError(context, call, payload)
        }
        val builder = GetEnvironmentResponse.Builder()
        if (payload != null) {
            builder.deserializeGetEnvironmentOperationBody(payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwGetEnvironmentError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is rebuilt around the already-read payload bytes, and a copy of the call
    // carries it, so the error deserializers and the metadata both see the body.
    val responseWithBody = call.response.withPayload(payload)
    val callWithBody = call.copy(response = responseWithBody)
    // An unreadable body throws here, including a null or empty one, which is not a map; it
    // becomes a generic InterconnectException with no error details.
    val errorDetails = try {
        RpcV2CborErrorDeserializer.deserialize(payload)
    } catch (ex: Exception) {
        val exception = InterconnectException("Failed to parse response as 'rpcv2Cbor' error", ex)
        setAseErrorMetadata(exception, callWithBody.response, null)
        throw exception
    }

    // Codes are matched with the namespace already stripped: __type "ns#ThrottlingException" gives
    // "ThrottlingException" and goes to ThrottlingExceptionDeserializer. A missing __type leaves
    // the code null and, like any unlisted code, yields a plain InterconnectException with the
    // body's message.
    val exception = when (errorDetails.code) {
        "ServiceQuotaExceededException" -> ServiceQuotaExceededExceptionDeserializer().deserialize(context, callWithBody, payload)
        "InterconnectValidationException" -> InterconnectValidationExceptionDeserializer().deserialize(context, callWithBody, payload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, callWithBody, payload)
        "InterconnectClientException" -> InterconnectClientExceptionDeserializer().deserialize(context, callWithBody, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, callWithBody, payload)
        "InterconnectServerException" -> InterconnectServerExceptionDeserializer().deserialize(context, callWithBody, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, callWithBody, payload)
        else -> InterconnectException(errorDetails.message)
    }
    setAseErrorMetadata(exception, responseWithBody, errorDetails)
    throw exception
}

internal fun GetEnvironmentResponse.Builder.deserializeGetEnvironmentOperationBody(payload: ByteArray) {
    val deserializer = CborDeserializer(payload)
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The nested struct is read by this same deserializer, because nested values
                // continue on the one token stream.
                ENVIRONMENT_DESCRIPTOR.index -> environment = deserializeEnvironmentDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

private val ENVIRONMENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("environment"))
private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    trait(CborSerialName("GetEnvironmentResponse"))
    field(ENVIRONMENT_DESCRIPTOR)
}
