/*
 * A sealed set of provider kinds: two variants that each wrap a string, plus SdkUnknown.
 */
package aws.sdk.kotlin.services.interconnect.model

sealed class Provider {
    data class CloudServiceProvider(val value: kotlin.String) : Provider()

    data class LastMileProvider(val value: kotlin.String) : Provider()

    object SdkUnknown : Provider()

    /**
     * The as accessors throw ClassCastException on any other variant; the OrNull forms return null
     * instead.
     */
    fun asCloudServiceProvider(): kotlin.String = (this as Provider.CloudServiceProvider).value

    fun asCloudServiceProviderOrNull(): kotlin.String? = (this as? CloudServiceProvider)?.value

    fun asLastMileProvider(): kotlin.String = (this as Provider.LastMileProvider).value

    fun asLastMileProviderOrNull(): kotlin.String? = (this as? LastMileProvider)?.value
}
