/*
 * ConnectionState is a closed set of connection states, each a singleton object paired with the
 * lowercase string it is known by. SdkUnknown keeps any string outside that set rather than
 * rejecting it. fromValue turns a string into a state, and value turns a state back into its
 * string. values lists only the eight named states, never SdkUnknown.
 */
package aws.sdk.kotlin.services.interconnect.model

/**
 * value is the string form of the state, and fromValue(value) gives back the same state object.
 * For SdkUnknown, value is whatever text it was created with.
 */
public sealed class ConnectionState {
    public abstract val value: kotlin.String

    public object Available : aws.sdk.kotlin.services.interconnect.model.ConnectionState() {
        override val value: kotlin.String = "available"

        override fun toString(): kotlin.String = "Available"
    }

    public object Deleted : aws.sdk.kotlin.services.interconnect.model.ConnectionState() {
        override val value: kotlin.String = "deleted"

        override fun toString(): kotlin.String = "Deleted"
    }

    public object Deleting : aws.sdk.kotlin.services.interconnect.model.ConnectionState() {
        override val value: kotlin.String = "deleting"

        override fun toString(): kotlin.String = "Deleting"
    }

    public object Down : aws.sdk.kotlin.services.interconnect.model.ConnectionState() {
        override val value: kotlin.String = "down"

        override fun toString(): kotlin.String = "Down"
    }

    public object Failed : aws.sdk.kotlin.services.interconnect.model.ConnectionState() {
        override val value: kotlin.String = "failed"

        override fun toString(): kotlin.String = "Failed"
    }

    public object Pending : aws.sdk.kotlin.services.interconnect.model.ConnectionState() {
        override val value: kotlin.String = "pending"

        override fun toString(): kotlin.String = "Pending"
    }

    public object Requested : aws.sdk.kotlin.services.interconnect.model.ConnectionState() {
        override val value: kotlin.String = "requested"

        override fun toString(): kotlin.String = "Requested"
    }

    public object Updating : aws.sdk.kotlin.services.interconnect.model.ConnectionState() {
        override val value: kotlin.String = "updating"

        override fun toString(): kotlin.String = "Updating"
    }

    /**
     * As a data class, two SdkUnknown instances with the same text are equal, so comparisons on
     * unrecognised states still work by content.
     */
    public data class SdkUnknown(override val value: kotlin.String) : aws.sdk.kotlin.services.interconnect.model.ConnectionState() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Matching is exact and case-sensitive: "down" yields Down, while "DOWN" or " down" yields
         * SdkUnknown with that text unchanged. The order of the branches has no effect because
         * every string is distinct.
         */
        public fun fromValue(value: kotlin.String): aws.sdk.kotlin.services.interconnect.model.ConnectionState = when (value) {
            "failed" -> Failed
            "available" -> Available
            "pending" -> Pending
            "down" -> Down
            "requested" -> Requested
            "deleting" -> Deleting
            "updating" -> Updating
            "deleted" -> Deleted
            else -> SdkUnknown(value)
        }

        /**
         * Callers receive the same cached list on every call. Any SdkUnknown is left out, so the
         * list holds eight entries.
         */
        public fun values(): kotlin.collections.List<aws.sdk.kotlin.services.interconnect.model.ConnectionState> = values

        /**
         * The list is built on first access through lazy, and each later call returns that same
         * instance.
         */
        private val values: kotlin.collections.List<aws.sdk.kotlin.services.interconnect.model.ConnectionState> by lazy { listOf(Available, Deleted, Deleting, Down, Failed, Pending, Requested, Updating) }
    }
}
