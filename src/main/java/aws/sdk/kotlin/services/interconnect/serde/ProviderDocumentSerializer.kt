/*
 * Writes a Provider union as a CBOR struct holding exactly one field, chosen by the variant. It
 * uses the same wire names that deserializeProviderDocument reads, so a known variant survives a
 * round trip.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.Provider
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.SerializationException
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeProviderDocument(serializer: Serializer, input: Provider) {
    val CLOUDSERVICEPROVIDER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("cloudServiceProvider"))
    val LASTMILEPROVIDER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("lastMileProvider"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("Provider"))
        field(CLOUDSERVICEPROVIDER_DESCRIPTOR)
        field(LASTMILEPROVIDER_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each known variant writes only its own key with its string value. SdkUnknown carries no
        // key or value to write, so it raises a SerializationException instead of emitting an
        // empty struct.
        when (input) {
            is Provider.CloudServiceProvider -> {
                field(CLOUDSERVICEPROVIDER_DESCRIPTOR, input.value)
            }
            is Provider.LastMileProvider -> {
                field(LASTMILEPROVIDER_DESCRIPTOR, input.value)
            }
            is Provider.SdkUnknown -> throw SerializationException("Cannot serialize SdkUnknown")
        }
    }
}
