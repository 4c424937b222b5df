/*
 * Reads one ConnectionSummary from a nested CBOR map. It walks the keys in a loop and dispatches
 * each recognised key to a typed read. Scalar values go straight onto the builder. attachPoint and
 * provider are handed to their own document readers, which share the same deserializer. Unknown
 * keys are skipped, and correctErrors runs before build.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.ConnectionState
import aws.sdk.kotlin.services.interconnect.model.ConnectionSummary
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal fun deserializeConnectionSummaryDocument(deserializer: CborDeserializer): ConnectionSummary {
    val builder = ConnectionSummary.Builder()
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("arn"))
    val ATTACHPOINT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("attachPoint"))
    val BANDWIDTH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("bandwidth"))
    val BILLINGTIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, CborSerialName("billingTier"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("description"))
    val ENVIRONMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("environmentId"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("id"))
    val LOCATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("location"))
    val OWNERACCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("ownerAccount"))
    val PROVIDER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, CborSerialName("provider"))
    val SHAREDID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("sharedId"))
    val STATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, CborSerialName("state"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("ConnectionSummary"))
        field(ARN_DESCRIPTOR)
        field(ATTACHPOINT_DESCRIPTOR)
        field(BANDWIDTH_DESCRIPTOR)
        field(BILLINGTIER_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(ENVIRONMENTID_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(LOCATION_DESCRIPTOR)
        field(OWNERACCOUNT_DESCRIPTOR)
        field(PROVIDER_DESCRIPTOR)
        field(SHAREDID_DESCRIPTOR)
        field(STATE_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }
    // Keys may arrive in any order. Each is matched by descriptor index, not by position, and a
    // repeated key keeps its last value.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ARN_DESCRIPTOR.index -> builder.arn = deserializeString()
                // The union reader consumes the whole nested map. That leaves the reader at the
                // next key of this struct.
                ATTACHPOINT_DESCRIPTOR.index -> builder.attachPoint = deserializeAttachPointDocument(deserializer)
                BANDWIDTH_DESCRIPTOR.index -> builder.bandwidth = deserializeString()
                // billingTier is the only member read as a CBOR integer. The others are read as
                // strings or as nested maps.
                BILLINGTIER_DESCRIPTOR.index -> builder.billingTier = deserializeInt()
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                ENVIRONMENTID_DESCRIPTOR.index -> builder.environmentId = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                LOCATION_DESCRIPTOR.index -> builder.location = deserializeString()
                OWNERACCOUNT_DESCRIPTOR.index -> builder.ownerAccount = deserializeString()
                // provider is a nested map read through deserializeProviderDocument on the shared
                // deserializer, just as attachPoint is.
                PROVIDER_DESCRIPTOR.index -> builder.provider = deserializeProviderDocument(deserializer)
                SHAREDID_DESCRIPTOR.index -> builder.sharedId = deserializeString()
                // state is read as text and mapped with ConnectionState.fromValue.
                STATE_DESCRIPTOR.index -> builder.state = ConnectionState.fromValue(deserializeString())
                // type is kept as a plain string here. It is not converted to an enum as the type
                // member of AttachPointDescriptor is.
                TYPE_DESCRIPTOR.index -> builder.type = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // This runs after the loop, so it sees every member the payload set and only has to deal with
    // the ones left out.
    builder.correctErrors()
    return builder.build()
}
