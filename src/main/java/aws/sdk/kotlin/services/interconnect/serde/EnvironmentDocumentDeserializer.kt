/*
 * Reads an Environment from a nested CBOR map. It loops over the keys, storing strings directly
 * and handing nested values to their own readers. Bandwidths is read by a private helper, and its
 * two lists go through deserializeStringList. Each struct reader calls correctErrors before build,
 * and unknown keys are skipped at every level.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.Bandwidths
import aws.sdk.kotlin.services.interconnect.model.Environment
import aws.sdk.kotlin.services.interconnect.model.RemoteAccountIdentifierType
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal fun deserializeEnvironmentDocument(deserializer: CborDeserializer): Environment {
    val builder = Environment.Builder()
    val BANDWIDTHS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("bandwidths"))
    val ENVIRONMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("environmentId"))
    val LOCATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("location"))
    val PROVIDER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("provider"))
    val REMOTEIDENTIFIERTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("remoteIdentifierType"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("Environment"))
        field(BANDWIDTHS_DESCRIPTOR)
        field(ENVIRONMENTID_DESCRIPTOR)
        field(LOCATION_DESCRIPTOR)
        field(PROVIDER_DESCRIPTOR)
        field(REMOTEIDENTIFIERTYPE_DESCRIPTOR)
    }
    // Keys are matched by descriptor index in any order. An unknown key's value is skipped whole.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The nested bandwidths map is read on the same deserializer. The outer loop
                // continues after that map ends.
                BANDWIDTHS_DESCRIPTOR.index -> builder.bandwidths = deserializeBandwidthsDocument(deserializer)
                ENVIRONMENTID_DESCRIPTOR.index -> builder.environmentId = deserializeString()
                LOCATION_DESCRIPTOR.index -> builder.location = deserializeString()
                PROVIDER_DESCRIPTOR.index -> builder.provider = deserializeProviderDocument(deserializer)
                // The value is read as text and mapped with RemoteAccountIdentifierType.fromValue.
                REMOTEIDENTIFIERTYPE_DESCRIPTOR.index -> builder.remoteIdentifierType = RemoteAccountIdentifierType.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}

/**
 * Private to this document and reached only from deserializeEnvironmentDocument. It reads the
 * available and supported lists.
 */
private fun deserializeBandwidthsDocument(deserializer: CborDeserializer): Bandwidths {
    val builder = Bandwidths.Builder()
    val AVAILABLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, CborSerialName("available"))
    val SUPPORTED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, CborSerialName("supported"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("Bandwidths"))
        field(AVAILABLE_DESCRIPTOR)
        field(SUPPORTED_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The key name is passed along only so a failure message can name the list that
                // held the null element.
                AVAILABLE_DESCRIPTOR.index -> builder.available = deserializeStringList(deserializer, AVAILABLE_DESCRIPTOR, "available")
                SUPPORTED_DESCRIPTOR.index -> builder.supported = deserializeStringList(deserializer, SUPPORTED_DESCRIPTOR, "supported")
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}

/**
 * Collects the elements of one CBOR array into a new ArrayList. An empty array gives an empty
 * list, not null.
 */
private fun deserializeStringList(deserializer: CborDeserializer, descriptor: SdkFieldDescriptor, name: String): List<String> =
    deserializer.deserializeList(descriptor) {
        val col0 = ArrayList<String>()
        // The loop runs until hasNextElement reports no more elements. The elements keep their
        // wire order.
        while (hasNextElement()) {
            // A null element fails the whole response instead of being dropped.
            if (!nextHasValue()) {
                throw DeserializationException("Invalid server response, missing required field from '$name'.")
            }
            col0.add(deserializeString())
        }
        // The filled list is the block's result, which deserializeList returns.
        col0
    }
