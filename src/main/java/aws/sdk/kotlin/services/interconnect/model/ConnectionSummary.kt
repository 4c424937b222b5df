/*
 * A model of one connection that is read-only once built and made only through its nested Builder,
 * by way of the companion invoke or copy. The constructor takes each builder field and requires
 * the ten required members to be non-null, throwing IllegalArgumentException otherwise.
 * correctErrors can be run on a builder first to fill in the missing ones. equals, hashCode and
 * toString cover all thirteen members, so two summaries holding the same values compare equal.
 */
package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The members of Connection but activationKey and tags; attachPoint, billingTier and provider may be null.
 */
class ConnectionSummary private constructor(builder: Builder) {

    /**
     * requireNotNull throws IllegalArgumentException with this message when the builder left arn
     * null. Each required member below does the same in declaration order, so the first failure
     * reported is the earliest-declared missing member.
     */
    val arn: String = requireNotNull(builder.arn) { "A non-null value must be provided for arn" }

    val attachPoint: AttachPoint? = builder.attachPoint

    val bandwidth: String = requireNotNull(builder.bandwidth) { "A non-null value must be provided for bandwidth" }

    /**
     * Nullable, so a summary without a billing tier still builds.
     */
    val billingTier: Int? = builder.billingTier

    val description: String = requireNotNull(builder.description) { "A non-null value must be provided for description" }

    val environmentId: String = requireNotNull(builder.environmentId) { "A non-null value must be provided for environmentId" }

    val id: String = requireNotNull(builder.id) { "A non-null value must be provided for id" }

    val location: String = requireNotNull(builder.location) { "A non-null value must be provided for location" }

    val ownerAccount: String = requireNotNull(builder.ownerAccount) { "A non-null value must be provided for ownerAccount" }

    val provider: Provider? = builder.provider

    val sharedId: String = requireNotNull(builder.sharedId) { "A non-null value must be provided for sharedId" }

    /**
     * Required like the strings. correctErrors fills it with ConnectionState.SdkUnknown.
     */
    val state: ConnectionState = requireNotNull(builder.state) { "A non-null value must be provided for state" }

    val type: String = requireNotNull(builder.type) { "A non-null value must be provided for type" }

    /**
     * Prints every member, writing null members as the text null.
     */
    override fun toString(): String = buildString {
        append("ConnectionSummary(")
        append("arn=$arn,")
        append("attachPoint=$attachPoint,")
        append("bandwidth=$bandwidth,")
        append("billingTier=$billingTier,")
        append("description=$description,")
        append("environmentId=$environmentId,")
        append("id=$id,")
        append("location=$location,")
        append("ownerAccount=$ownerAccount,")
        append("provider=$provider,")
        append("sharedId=$sharedId,")
        append("state=$state,")
        append("type=$type")
        append(")")
    }

    /**
     * A 31-multiplier fold over all members in declaration order. A null member adds 0 through
     * Kotlin's nullable hashCode; for example, billingTier = null makes that step result = 31 *
     * result + 0.
     */
    override fun hashCode(): Int {
        var result = arn.hashCode()
        result = 31 * result + (attachPoint.hashCode())
        result = 31 * result + (bandwidth.hashCode())
        result = 31 * result + (billingTier.hashCode())
        result = 31 * result + (description.hashCode())
        result = 31 * result + (environmentId.hashCode())
        result = 31 * result + (id.hashCode())
        result = 31 * result + (location.hashCode())
        result = 31 * result + (ownerAccount.hashCode())
        result = 31 * result + (provider.hashCode())
        result = 31 * result + (sharedId.hashCode())
        result = 31 * result + (state.hashCode())
        result = 31 * result + (type.hashCode())
        return result
    }

    /**
     * Requires the exact same class, then compares each member with ==, returning false at the
     * first difference. The member set matches hashCode's, so equal summaries hash equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ConnectionSummary

        if (arn != other.arn) return false
        if (attachPoint != other.attachPoint) return false
        if (bandwidth != other.bandwidth) return false
        if (billingTier != other.billingTier) return false
        if (description != other.description) return false
        if (environmentId != other.environmentId) return false
        if (id != other.id) return false
        if (location != other.location) return false
        if (ownerAccount != other.ownerAccount) return false
        if (provider != other.provider) return false
        if (sharedId != other.sharedId) return false
        if (state != other.state) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Starts a Builder from every current member, lets block override some of them, then builds
     * again, so the required-member checks also run on the copy. With the default empty block, the
     * result equals this summary.
     */
    inline fun copy(block: Builder.() -> Unit = {}): ConnectionSummary = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        var arn: String? = null

        var attachPoint: AttachPoint? = null

        var bandwidth: String? = null

        var billingTier: Int? = null

        var description: String? = null

        var environmentId: String? = null

        var id: String? = null

        var location: String? = null

        var ownerAccount: String? = null

        var provider: Provider? = null

        var sharedId: String? = null

        var state: ConnectionState? = null

        var type: String? = null

        // @PublishedApi lets the public inline invoke and copy call these internal constructors
        // and build, because inlined code is compiled into the caller.
        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: ConnectionSummary) : this() {
            this.arn = x.arn
            this.attachPoint = x.attachPoint
            this.bandwidth = x.bandwidth
            this.billingTier = x.billingTier
            this.description = x.description
            this.environmentId = x.environmentId
            this.id = x.id
            this.location = x.location
            this.ownerAccount = x.ownerAccount
            this.provider = x.provider
            this.sharedId = x.sharedId
            this.state = x.state
            this.type = x.type
        }

        @PublishedApi
        internal fun build(): ConnectionSummary = ConnectionSummary(this)

        // Sets each required member that is still null to an empty string, and state to
        // ConnectionState.SdkUnknown("no value provided"), so that a following build() cannot
        // fail. Members already set and the three optional members are left unchanged.
        internal fun correctErrors(): Builder {
            if (arn == null) arn = ""
            if (bandwidth == null) bandwidth = ""
            if (description == null) description = ""
            if (environmentId == null) environmentId = ""
            if (id == null) id = ""
            if (location == null) location = ""
            if (ownerAccount == null) ownerAccount = ""
            if (sharedId == null) sharedId = ""
            if (state == null) state = ConnectionState.SdkUnknown("no value provided")
            if (type == null) type = ""
            return this
        }
    }

    companion object {
        /**
         * Creates an empty Builder, applies block, then builds; this throws
         * IllegalArgumentException if block leaves a required member null.
         */
        inline operator fun invoke(block: Builder.() -> Unit): ConnectionSummary = Builder().apply(block).build()
    }
}
