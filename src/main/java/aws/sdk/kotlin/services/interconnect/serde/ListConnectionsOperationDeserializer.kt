/*
 * Turns the HTTP reply of the ListConnections call into a ListConnectionsResponse or a thrown
 * InterconnectException. The deserializer class sends non-success statuses to
 * throwListConnectionsError and success bodies to deserializeListConnectionsOperationBody. The
 * error function parses the rpcv2Cbor error code, picks a typed exception deserializer and adds
 * error metadata before throwing. The body function walks a CBOR map, filling the connections list
 * and nextToken on a shared builder, which is then corrected and built.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.ConnectionSummary
import aws.sdk.kotlin.services.interconnect.model.InterconnectException
import aws.sdk.kotlin.services.interconnect.model.ListConnectionsResponse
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

class ListConnectionsOperationDeserializer : HttpDeserializer.NonStreaming<ListConnectionsResponse> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?,
    ): ListConnectionsResponse {
        val response = call.response
        // throwListConnectionsError returns Nothing, so nothing below this line runs for an error
        // status.
        if (!response.status.isSuccess()) throwListConnectionsError(context, call, payload)

        val builder = ListConnectionsResponse.Builder()
        // With no payload, the builder stays empty and only correctErrors shapes the result.
        if (payload != null) {
            deserializeListConnectionsOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwListConnectionsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    // The copied call carries the payload-backed response, so the typed deserializers below can
    // read the error body.
    val wrappedCall = call.copy(response = wrappedResponse)
    // A body that isn't a readable rpcv2Cbor error becomes a generic InterconnectException that
    // keeps the parse failure as its cause; metadata is set on it without error details.
    val errorDetails = try {
        RpcV2CborErrorDeserializer.deserialize(payload)
    } catch (ex: Exception) {
        throw InterconnectException("Failed to parse response as 'rpcv2Cbor' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // The order of the branches doesn't matter because the codes are distinct strings; an unlisted
    // code falls back to a plain InterconnectException with only the message.
    val err: InterconnectException = when (errorDetails.code) {
        "ServiceQuotaExceededException" -> ServiceQuotaExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InterconnectValidationException" -> InterconnectValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InterconnectClientException" -> InterconnectClientExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InterconnectServerException" -> InterconnectServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> InterconnectException(errorDetails.message)
    }
    // The parsed code and message are attached here, after whichever exception was chosen.
    setAseErrorMetadata(err, wrappedResponse, errorDetails)
    throw err
}

internal fun deserializeListConnectionsOperationBody(builder: ListConnectionsResponse.Builder, payload: ByteArray) {
    val deserializer = CborDeserializer(payload)
    // The index of each descriptor is what findNextFieldIndex matches against the "connections"
    // and "nextToken" keys.
    val CONNECTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, CborSerialName("connections"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("nextToken"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("ListConnectionsResponse"))
        field(CONNECTIONS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop ends only when findNextFieldIndex returns null; unrecognised keys are passed
        // over with skipValue.
        loop@while (true) {
            when (findNextFieldIndex()) {
                CONNECTIONS_DESCRIPTOR.index -> builder.connections =
                    deserializer.deserializeList(CONNECTIONS_DESCRIPTOR) {
                        val col0 = mutableListOf<ConnectionSummary>()
                        while (hasNextElement()) {
                            // A null list entry is rejected before any element is read, so for a
                            // list with three entries where the second is null, the whole parse
                            // fails at that entry.
                            if (!nextHasValue()) {
                                throw DeserializationException("Invalid server response, missing required field from 'connections'.")
                            }
                            val el0 = deserializeConnectionSummaryDocument(deserializer)
                            col0.add(el0)
                        }
                        col0
                    }
                // nextToken is set only when its key is present in the map.
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
