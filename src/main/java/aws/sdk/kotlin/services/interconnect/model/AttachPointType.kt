/*
 * Maps wire strings to attach point types. fromValue returns the DirectConnectGateway singleton
 * only for that exact, case-sensitive string. Any other string is wrapped in SdkUnknown, which
 * keeps the raw text in value.
 */
package aws.sdk.kotlin.services.interconnect.model

/**
 * Type definition for different directly connected AWS attach points.
 */
public sealed class AttachPointType {
    public abstract val value: kotlin.String

    public object DirectConnectGateway : AttachPointType() {
        override val value: kotlin.String = "DirectConnectGateway"

        override fun toString(): kotlin.String = value
    }

    /**
     * As a data class, two SdkUnknown instances holding the same string are equal.
     */
    public data class SdkUnknown(override val value: kotlin.String) : AttachPointType() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }

    public companion object {
        public fun fromValue(value: kotlin.String): AttachPointType = when (value) {
            "DirectConnectGateway" -> DirectConnectGateway
            else -> SdkUnknown(value)
        }

        /**
         * Lists only the known members, so values() never contains an SdkUnknown.
         */
        private val values: List<AttachPointType> by lazy { listOf(DirectConnectGateway) }

        public fun values(): List<AttachPointType> = values
    }
}
