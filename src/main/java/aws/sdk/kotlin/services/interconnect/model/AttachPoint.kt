/*
 * Models an attach point as a sealed choice of an ARN string or a Direct Connect gateway string,
 * with the SdkUnknown object as a third case.
 */
package aws.sdk.kotlin.services.interconnect.model

sealed class AttachPoint {
    data class Arn(val value: kotlin.String) : AttachPoint()

    data class DirectConnectGateway(val value: kotlin.String) : AttachPoint()

    object SdkUnknown : AttachPoint()

    /**
     * Throws ClassCastException for any other variant; asArnOrNull returns null instead.
     */
    fun asArn(): kotlin.String = (this as AttachPoint.Arn).value

    fun asArnOrNull(): kotlin.String? = (this as? Arn)?.value

    fun asDirectConnectGateway(): kotlin.String = (this as AttachPoint.DirectConnectGateway).value

    fun asDirectConnectGatewayOrNull(): kotlin.String? = (this as? DirectConnectGateway)?.value
}
