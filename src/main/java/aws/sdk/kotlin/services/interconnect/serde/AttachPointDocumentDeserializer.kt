/*
 * Reads the AttachPoint union from a nested CBOR map. A recognised key produces the matching
 * variant, wrapping the string value, and an unrecognised key produces SdkUnknown. If no member
 * was seen, the read throws. The ConnectionSummary reader calls it on its shared deserializer.
 */
package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.AttachPoint
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

/**
 * Reads exactly one union value; the last member seen in the struct decides the result.
 */
internal fun deserializeAttachPointDocument(deserializer: CborDeserializer): AttachPoint {
    // This stays null until some key is read. It is the only signal that the map was empty.
    var result: AttachPoint? = null
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("arn"))
    val DIRECTCONNECTGATEWAY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("directConnectGateway"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(CborSerialName("AttachPoint"))
        field(ARN_DESCRIPTOR)
        field(DIRECTCONNECTGATEWAY_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Each branch overwrites result. Trace: {"arn":"a","extra":1} first sets Arn("a").
                // The unknown key then replaces it with SdkUnknown.
                ARN_DESCRIPTOR.index -> result = AttachPoint.Arn(deserializeString())
                DIRECTCONNECTGATEWAY_DESCRIPTOR.index -> result = AttachPoint.DirectConnectGateway(deserializeString())
                null -> break@loop
                else -> {
                    // Unrecognised members become SdkUnknown instead of failing.
                    skipValue()
                    // skipValue must consume the unknown value before the next findNextFieldIndex
                    // call. Without it, the value would be read as the next key and the rest of
                    // the map would be misread.
                    result = AttachPoint.SdkUnknown
                }
            }
        }
    }

    // An empty struct sets no member, which is rejected here.
    return result ?: throw DeserializationException("Deserialized union value unexpectedly null: AttachPoint")
}
