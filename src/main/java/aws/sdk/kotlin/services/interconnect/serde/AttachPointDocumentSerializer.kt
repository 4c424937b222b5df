/*
 * Writes an AttachPoint union as a CBOR map with a single key, chosen by the variant. The two
 * request serializers pass it as the callback for their attachPoint field.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.AttachPoint
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.SerializationException
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Member names must match those in deserializeAttachPointDocument for round trips to work.
 */
internal fun serializeAttachPointDocument(serializer: Serializer, input: AttachPoint) {
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("arn"))
    val DIRECTCONNECTGATEWAY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("directConnectGateway"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("AttachPoint"))
        field(ARN_DESCRIPTOR)
        field(DIRECTCONNECTGATEWAY_DESCRIPTOR)
    }

    // Only the one key for the variant is written, which keeps the map in the single-member shape
    // that deserializeAttachPointDocument accepts.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // SdkUnknown holds no value to send. It is rejected here instead of being written as an
        // empty map, which the reading side would reject with a DeserializationException.
        when (input) {
            is AttachPoint.Arn -> field(ARN_DESCRIPTOR, input.value)
            is AttachPoint.DirectConnectGateway -> field(DIRECTCONNECTGATEWAY_DESCRIPTOR, input.value)
            is AttachPoint.SdkUnknown -> throw SerializationException("Cannot serialize SdkUnknown")
        }
    }
}
