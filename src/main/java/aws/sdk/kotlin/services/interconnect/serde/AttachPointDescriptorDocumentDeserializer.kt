/*
 * Reads one AttachPointDescriptor from a CBOR map at the reader's current position. Keys are
 * matched to descriptor indexes in a loop. Unknown keys are skipped, and a repeated key keeps its
 * last value. The loop ends when findNextFieldIndex returns null. After that, correctErrors runs
 * and the built value is returned.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.AttachPointDescriptor
import aws.sdk.kotlin.services.interconnect.model.AttachPointType
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal fun deserializeAttachPointDescriptorDocument(deserializer: CborDeserializer): AttachPointDescriptor {
    val builder = AttachPointDescriptor.Builder()
    val IDENTIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("identifier"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("name"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("AttachPointDescriptor"))
        field(IDENTIFIER_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }
    // The caller passes in the deserializer it is already reading from. This nested read therefore
    // advances the shared position past the whole map, and the caller's loop resumes at its next
    // key.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                IDENTIFIER_DESCRIPTOR.index -> builder.identifier = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                // The enum arrives as CBOR text and is converted with AttachPointType.fromValue.
                // By contrast, name and identifier are stored as the raw strings.
                TYPE_DESCRIPTOR.index -> builder.type = AttachPointType.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Fills the required members the payload left out, so build does not fail.
    builder.correctErrors()
    return builder.build()
}
