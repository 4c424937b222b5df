/*
 * Either an Identifier wrapping a string or SdkUnknown. asIdentifier throws ClassCastException for
 * SdkUnknown, while asIdentifierOrNull returns null.
 */
package aws.sdk.kotlin.services.interconnect.model

sealed class RemoteAccountIdentifier {
    data class Identifier(val value: kotlin.String) : RemoteAccountIdentifier()

    object SdkUnknown : RemoteAccountIdentifier()

    fun asIdentifier(): kotlin.String = (this as RemoteAccountIdentifier.Identifier).value

    fun asIdentifierOrNull(): kotlin.String? = (this as? Identifier)?.value
}
