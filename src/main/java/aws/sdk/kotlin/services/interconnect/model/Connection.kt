/*
 * Connection is an immutable record of one connection, built only through its nested Builder.
 * Callers fill a Builder in a lambda, either through the companion invoke or through copy, and
 * build hands the Builder to the private constructor. The constructor enforces eleven required
 * fields and leaves attachPoint, billingTier, provider and tags optional. correctErrors can run
 * before build to put placeholder values into unset required fields so that construction does not
 * fail. toString, hashCode and equals each cover all fifteen properties, and toString masks
 * activationKey.
 */
package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Every property is read from the builder once, at construction, so changing a builder afterwards
 * never alters a Connection already built from it. A null required field makes requireNotNull
 * throw IllegalArgumentException with a message naming that field.
 */
public class Connection private constructor(builder: Builder) {
    /**
     * Returns the value of the activation_key property.
     */
    public val activationKey: kotlin.String = requireNotNull(builder.activationKey) { "A non-null value must be provided for activationKey" }
    /**
     * Returns the value of the arn property.
     */
    public val arn: kotlin.String = requireNotNull(builder.arn) { "A non-null value must be provided for arn" }
    /**
     * Returns the value of the attach_point property.
     */
    public val attachPoint: AttachPoint? = builder.attachPoint
    /**
     * Returns the value of the bandwidth property.
     */
    public val bandwidth: kotlin.String = requireNotNull(builder.bandwidth) { "A non-null value must be provided for bandwidth" }
    /**
     * Returns the value of the billing_tier property.
     */
    public val billingTier: kotlin.Int? = builder.billingTier
    /**
     * Returns the value of the description property.
     */
    public val description: kotlin.String = requireNotNull(builder.description) { "A non-null value must be provided for description" }
    /**
     * Returns the value of the environment_id property.
     */
    public val environmentId: kotlin.String = requireNotNull(builder.environmentId) { "A non-null value must be provided for environmentId" }
    /**
     * Returns the value of the id property.
     */
    public val id: kotlin.String = requireNotNull(builder.id) { "A non-null value must be provided for id" }
    /**
     * Returns the value of the location property.
     */
    public val location: kotlin.String = requireNotNull(builder.location) { "A non-null value must be provided for location" }
    /**
     * Returns the value of the owner_account property.
     */
    public val ownerAccount: kotlin.String = requireNotNull(builder.ownerAccount) { "A non-null value must be provided for ownerAccount" }
    /**
     * Returns the value of the provider property.
     */
    public val provider: Provider? = builder.provider
    /**
     * Returns the value of the shared_id property.
     */
    public val sharedId: kotlin.String = requireNotNull(builder.sharedId) { "A non-null value must be provided for sharedId" }
    /**
     * Returns the value of the state property.
     */
    public val state: ConnectionState = requireNotNull(builder.state) { "A non-null value must be provided for state" }
    /**
     * Returns the value of the tags property.
     */
    public val tags: kotlin.collections.Map<kotlin.String, kotlin.String>? = builder.tags
    /**
     * Returns the value of the type property.
     */
    public val type: kotlin.String = requireNotNull(builder.type) { "A non-null value must be provided for type" }

    public companion object {
        /**
         * This lets callers write Connection { arn = ...; state = ... }: a fresh Builder is
         * configured by the block and then validated by build.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.interconnect.model.Connection = Builder().apply(block).build()
    }

    /**
     * Fields appear in declaration order as name=value pairs separated by commas, and null
     * optionals print as null.
     */
    override fun toString(): kotlin.String = buildString {
        append("Connection(")
        // The activation key never appears in the output; this line stands in its place regardless
        // of its value.
        append("activationKey=*** Sensitive Data Redacted ***,")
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
        append("tags=$tags,")
        append("type=$type)")
    }

    /**
     * Uses the usual 31-multiplier fold over the same fields equals compares, so equal objects
     * hash alike. For example, if activationKey hashes to 1 and arn to 2, the result after two
     * steps is 31 * 1 + 2 = 33.
     */
    override fun hashCode(): kotlin.Int {
        var result = activationKey.hashCode()
        result = 31 * result + (arn.hashCode())
        // Null optional fields contribute 0, so the fold stays defined when they are absent.
        result = 31 * result + (attachPoint?.hashCode() ?: 0)
        result = 31 * result + (bandwidth.hashCode())
        // billingTier is an Int and is added directly as its own hash. Null and 0 therefore
        // contribute the same amount, although equals still tells them apart.
        result = 31 * result + (billingTier ?: 0)
        result = 31 * result + (description.hashCode())
        result = 31 * result + (environmentId.hashCode())
        result = 31 * result + (id.hashCode())
        result = 31 * result + (location.hashCode())
        result = 31 * result + (ownerAccount.hashCode())
        result = 31 * result + (provider?.hashCode() ?: 0)
        result = 31 * result + (sharedId.hashCode())
        result = 31 * result + (state.hashCode())
        // Map hashCode depends on entries, not insertion order, so two maps with the same pairs
        // hash the same here.
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (type.hashCode())
        return result
    }

    /**
     * Two objects are equal when every one of the fifteen properties matches, with nullable fields
     * compared null-aware through !=.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // This check rejects null and any object of another class before the cast below, so the
        // cast cannot fail.
        if (javaClass != other?.javaClass) return false

        other as aws.sdk.kotlin.services.interconnect.model.Connection

        if (activationKey != other.activationKey) return false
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
        if (tags != other.tags) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Builder(this) seeds a builder with every current value, the block overrides only what it
     * sets, and build validates again. A block that sets a required field to null therefore makes
     * copy throw.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.interconnect.model.Connection = Builder(this).apply(block).build()

    /**
     * All builder fields start as null, so any required one left unset makes build fail unless
     * correctErrors runs first.
     */
    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        /**
         * Builder for [activationKey]
         */
        public var activationKey: kotlin.String? = null
        /**
         * Builder for [arn]
         */
        public var arn: kotlin.String? = null
        /**
         * Builder for [attachPoint]
         */
        public var attachPoint: AttachPoint? = null
        /**
         * Builder for [bandwidth]
         */
        public var bandwidth: kotlin.String? = null
        /**
         * Builder for [billingTier]
         */
        public var billingTier: kotlin.Int? = null
        /**
         * Builder for [description]
         */
        public var description: kotlin.String? = null
        /**
         * Builder for [environmentId]
         */
        public var environmentId: kotlin.String? = null
        /**
         * Builder for [id]
         */
        public var id: kotlin.String? = null
        /**
         * Builder for [location]
         */
        public var location: kotlin.String? = null
        /**
         * Builder for [ownerAccount]
         */
        public var ownerAccount: kotlin.String? = null
        /**
         * Builder for [provider]
         */
        public var provider: Provider? = null
        /**
         * Builder for [sharedId]
         */
        public var sharedId: kotlin.String? = null
        /**
         * Builder for [state]
         */
        public var state: ConnectionState? = null
        /**
         * Builder for [tags]
         */
        public var tags: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
        /**
         * Builder for [type]
         */
        public var type: kotlin.String? = null

        // Used by copy: it carries over all fifteen properties, so an empty copy block yields an
        // object equal to the source.
        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.interconnect.model.Connection) : this() {
            this.activationKey = x.activationKey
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
            this.tags = x.tags
            this.type = x.type
        }
        // All validation happens in the Connection constructor, so build throws
        // IllegalArgumentException when a required field is still null.
        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.interconnect.model.Connection = Connection(this)

        /**
         * fills in any required fields that are not set with default values.
         */
        internal fun correctErrors(): Builder {
            // Only required fields are touched, and a value that is already set is never
            // overwritten. The optional attachPoint, billingTier, provider and tags stay null, and
            // the same builder is returned so calls can chain into build.
            if (activationKey == null) activationKey = ""
            if (arn == null) arn = ""
            if (bandwidth == null) bandwidth = ""
            if (description == null) description = ""
            if (environmentId == null) environmentId = ""
            if (id == null) id = ""
            if (location == null) location = ""
            if (ownerAccount == null) ownerAccount = ""
            if (sharedId == null) sharedId = ""
            // state cannot default to a string, so it gets an SdkUnknown carrying a fixed message
            // instead of one of the known states.
            if (state == null) state = ConnectionState.SdkUnknown("no value provided")
            if (type == null) type = ""
            return this
        }
    }
}
