/*
 * Writes a RemoteAccountIdentifier union value as a struct on a serializer that the caller
 * supplies, using CBOR field names. Only the Identifier variant writes a field, and the unknown
 * variant is rejected with an exception.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.RemoteAccountIdentifier
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.SerializationException
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName

internal fun serializeRemoteAccountIdentifierDocument(serializer: Serializer, input: RemoteAccountIdentifier) {
    val IDENTIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("identifier"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("RemoteAccountIdentifier"))
        field(IDENTIFIER_DESCRIPTOR)
    }
    // beginStruct opens the struct here, but endStruct is called only inside the Identifier
    // branch, after its field has been written.
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        when (input) {
            is RemoteAccountIdentifier.Identifier -> {
                field(IDENTIFIER_DESCRIPTOR, input.value)
                endStruct()
            }
            is RemoteAccountIdentifier.SdkUnknown -> throw SerializationException("Cannot serialize SdkUnknown")
        }
    }
}
