/*
 * Turns one CBOR-encoded Connection structure into a Connection model by matching each incoming
 * field against a table of descriptors and filling a builder. The nested attachPoint and provider
 * structures go to their own deserializers, which read on from the same deserializer. The tags map
 * is gathered entry by entry, and fields that match no descriptor are skipped. Once the field loop
 * ends, the builder gets correctErrors and then build, in that order.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.Connection
import aws.sdk.kotlin.services.interconnect.model.ConnectionState
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct

/**
 * Fields missing from the input are never assigned, so they keep whatever the builder holds before
 * build.
 */
public fun deserializeConnectionDocument(deserializer: CborDeserializer): Connection {
    val builder = Connection.Builder()
    // These descriptors are made anew on each call, and the when branches below compare against
    // their index, which comes from registering them with field in OBJ_DESCRIPTOR.
    val ACTIVATIONKEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("activationKey"))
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
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, CborSerialName("tags"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("Connection"))
        field(ACTIVATIONKEY_DESCRIPTOR)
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
        field(TAGS_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }
    // Each pass reads one field and dispatches on its descriptor index. A null index ends the
    // loop, and any other unmatched index has its value skipped so the reader stays aligned on the
    // next field.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ACTIVATIONKEY_DESCRIPTOR.index -> builder.activationKey = deserializeString()
                ARN_DESCRIPTOR.index -> builder.arn = deserializeString()
                // The outer deserializer is passed on, so the nested struct is read from the
                // current stream position before this loop continues.
                ATTACHPOINT_DESCRIPTOR.index -> builder.attachPoint = deserializeAttachPointDocument(deserializer)
                BANDWIDTH_DESCRIPTOR.index -> builder.bandwidth = deserializeString()
                BILLINGTIER_DESCRIPTOR.index -> builder.billingTier = deserializeInt()
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                ENVIRONMENTID_DESCRIPTOR.index -> builder.environmentId = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                LOCATION_DESCRIPTOR.index -> builder.location = deserializeString()
                OWNERACCOUNT_DESCRIPTOR.index -> builder.ownerAccount = deserializeString()
                PROVIDER_DESCRIPTOR.index -> builder.provider = deserializeProviderDocument(deserializer)
                SHAREDID_DESCRIPTOR.index -> builder.sharedId = deserializeString()
                // The wire value is read as a string and mapped through ConnectionState.fromValue,
                // even though the descriptor kind is Enum.
                STATE_DESCRIPTOR.index -> builder.state = ConnectionState.fromValue(deserializeString())
                // A fresh map is built for each tags field, so an empty CBOR map yields an empty
                // map rather than null. If a key repeats, the later value overwrites the earlier
                // one, as with k0 mapped to v0 below.
                TAGS_DESCRIPTOR.index -> builder.tags = deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                    val col0 = mutableMapOf<String, String>()
                    while (hasNextEntry()) {
                        val k0 = key()
                        // A key whose value is absent aborts the whole deserialization instead of
                        // being stored or dropped.
                        if (!nextHasValue()) { throw DeserializationException("Invalid server response, missing required field from 'tags'.") }
                        val v0 = deserializeString()
                        col0[k0] = v0
                    }
                    col0
                }
                TYPE_DESCRIPTOR.index -> builder.type = deserializeString()
                // A null index means the structure has no further fields.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // This runs only after every field has been read, so it sees the final state of the builder
    // just before build.
    builder.correctErrors()
    return builder.build()
}
