/*
 * Maps the text values of a remote account identifier kind to fixed singleton objects. Any other
 * string is kept in SdkUnknown, so it survives unchanged.
 */
package aws.sdk.kotlin.services.interconnect.model

/**
 * Identifier of AWS Account.
 */
sealed class RemoteAccountIdentifierType {
    abstract val value: String

    object Account : RemoteAccountIdentifierType() {
        override val value: String = "account"
        override fun toString(): String = "Account"
    }

    object Email : RemoteAccountIdentifierType() {
        override val value: String = "email"
        override fun toString(): String = "Email"
    }

    data class SdkUnknown(override val value: String) : RemoteAccountIdentifierType() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    companion object {
        /**
         * Matching is exact and case-sensitive: "email" gives Email, while "Email" or "phone"
         * becomes SdkUnknown holding that string.
         */
        fun fromValue(value: String): RemoteAccountIdentifierType = when (value) {
            "account" -> Account
            "email" -> Email
            else -> SdkUnknown(value)
        }

        fun values(): List<RemoteAccountIdentifierType> = values

        /**
         * The list holds only the two known kinds and never an SdkUnknown. It is built on first
         * use and then reused.
         */
        private val values: List<RemoteAccountIdentifierType> by lazy {
            listOf(
                Account,
                Email
            )
        }
    }
}
