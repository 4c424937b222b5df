/*
 * Reads a CBOR-encoded Provider union by walking the keys of one map. Each recognised key replaces
 * the result with the matching variant, and an unrecognised key yields SdkUnknown. If the map has
 * no keys, nothing is produced and the call throws.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.Provider
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

fun deserializeProviderDocument(deserializer: CborDeserializer): Provider {
    var result: Provider? = null
    val CLOUDSERVICEPROVIDER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("cloudServiceProvider"))
    val LASTMILEPROVIDER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("lastMileProvider"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("Provider"))
        field(CLOUDSERVICEPROVIDER_DESCRIPTOR)
        field(LASTMILEPROVIDER_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop ends when findNextFieldIndex returns null at the end of the map. Because every
        // key overwrites result, the last key wins. For example, {cloudServiceProvider:"a",
        // lastMileProvider:"b"} gives LastMileProvider("b").
        loop@while (true) {
            when (findNextFieldIndex()) {
                CLOUDSERVICEPROVIDER_DESCRIPTOR.index -> result = Provider.CloudServiceProvider(deserializeString())
                LASTMILEPROVIDER_DESCRIPTOR.index -> result = Provider.LastMileProvider(deserializeString())
                null -> break@loop
                else -> {
                    // The unknown value must be consumed so that the next findNextFieldIndex
                    // starts at the following key.
                    skipValue()
                    result = Provider.SdkUnknown
                }
            }
        }
    }

    // An empty map leaves result null, which is reported as an error rather than returned.
    return result ?: throw DeserializationException("Deserialized union value unexpectedly null: Provider")
}
