/*
 * Turns an HTTP call for DescribeConnectionProposal into either a response object or a thrown
 * exception. deserialize checks the status first. On a non-success status it hands off to
 * throwDescribeConnectionProposalError, which never returns. On success it decodes the optional
 * CBOR payload into a response builder and builds the result. The error path reads the rpcv2Cbor
 * error code from the payload and picks a matching exception deserializer. It then attaches error
 * metadata to the chosen exception and throws it.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.DescribeConnectionProposalResponse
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

/**
 * Deserializer for DescribeConnectionProposal operation.
 */
class DescribeConnectionProposalOperationDeserializer : HttpDeserializer.NonStreaming<DescribeConnectionProposalResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DescribeConnectionProposalResponse {
        val response = call.response
        // throwDescribeConnectionProposalError returns Nothing, so the builder code below runs
        // only for success statuses.
        if (!response.status.isSuccess()) {
            throwDescribeConnectionProposalError(context, call, payload)
        }

        val builder = DescribeConnectionProposalResponse.Builder()
        // With a null payload no field is read, and the builder is built with none of its fields
        // set by this code.
        if (payload != null) {
            deserializeDescribeConnectionProposalOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwDescribeConnectionProposalError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload bytes are attached to a copy of the response and the call. The per-code
    // deserializers and the metadata then receive that copy together with the payload.
    val payloadResponse = call.response.withPayload(payload)
    val payloadCall = call.copy(response = payloadResponse)
    // If the payload cannot be read as an rpcv2Cbor error, a generic InterconnectException
    // wrapping the cause is thrown instead. Its metadata is set with null error details.
    val errorDetails = try {
        RpcV2CborErrorDeserializer.deserialize(payload)
    } catch (ex: Exception) {
        throw InterconnectException("Failed to parse response as 'rpcv2Cbor' error", ex).also {
            setAseErrorMetadata(it, payloadCall.response, null)
        }
    }
    // The code string must match a case exactly. For example, "ThrottlingException" is routed to
    // ThrottlingExceptionDeserializer. Any other code falls back to a plain InterconnectException
    // carrying the parsed message.
    val exception = when (errorDetails.code) {
        "ServiceQuotaExceededException" -> ServiceQuotaExceededExceptionDeserializer().deserialize(context, payloadCall, payload) as aws.sdk.kotlin.services.interconnect.model.InterconnectException
        "InterconnectValidationException" -> InterconnectValidationExceptionDeserializer().deserialize(context, payloadCall, payload) as aws.sdk.kotlin.services.interconnect.model.InterconnectException
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, payloadCall, payload) as aws.sdk.kotlin.services.interconnect.model.InterconnectException
        "InterconnectClientException" -> InterconnectClientExceptionDeserializer().deserialize(context, payloadCall, payload) as aws.sdk.kotlin.services.interconnect.model.InterconnectException
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, payloadCall, payload) as aws.sdk.kotlin.services.interconnect.model.InterconnectException
        "InterconnectServerException" -> InterconnectServerExceptionDeserializer().deserialize(context, payloadCall, payload) as aws.sdk.kotlin.services.interconnect.model.InterconnectException
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, payloadCall, payload) as aws.sdk.kotlin.services.interconnect.model.InterconnectException
        else -> InterconnectException(errorDetails.message)
    }
    // Metadata is set on whichever exception was chosen, the fallback included, using the
    // payload-carrying response.
    setAseErrorMetadata(exception, payloadResponse, errorDetails)
    throw exception
}

internal fun deserializeDescribeConnectionProposalOperationBody(builder: DescribeConnectionProposalResponse.Builder, payload: ByteArray) {
    val deserializer = CborDeserializer(payload)
    val BANDWIDTH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String,  CborSerialName("bandwidth"))
    val ENVIRONMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String,  CborSerialName("environmentId"))
    val LOCATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String,  CborSerialName("location"))
    val PROVIDER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct,  CborSerialName("provider"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("DescribeConnectionProposalResponse"))
        field(BANDWIDTH_DESCRIPTOR)
        field(ENVIRONMENTID_DESCRIPTOR)
        field(LOCATION_DESCRIPTOR)
        field(PROVIDER_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop reads field indexes until findNextFieldIndex returns null at the end of the
        // map. Keys that are not among the four descriptors are skipped with skipValue rather than
        // causing a failure. Keys missing from the payload leave their builder properties
        // untouched.
        loop@while (true) {
            when (findNextFieldIndex()) {
                BANDWIDTH_DESCRIPTOR.index -> builder.bandwidth = deserializeString()
                ENVIRONMENTID_DESCRIPTOR.index -> builder.environmentId = deserializeString()
                LOCATION_DESCRIPTOR.index -> builder.location = deserializeString()
                // provider is a nested struct. It is read by deserializeProviderDocument from the
                // same deserializer, so it continues at the current position in the map.
                PROVIDER_DESCRIPTOR.index -> builder.provider = deserializeProviderDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }

    }
}
