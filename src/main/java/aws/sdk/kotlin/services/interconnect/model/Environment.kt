/*
 * Models one environment with five non-null members, which holds for every instance however it is
 * made. The companion invoke and copy both end in build, and its constructor runs requireNotNull
 * on each member in declaration order. The first null member found in that order stops
 * construction.
 */
package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Every member is required: build fails on a null one, and correctErrors fills them first.
 */
class Environment private constructor(builder: Builder) {

    /**
     * requireNotNull throws IllegalArgumentException with this message. If environmentId and
     * provider are both null, the exception names environmentId, because it is checked first.
     */
    val environmentId: String = requireNotNull(builder.environmentId) { "A non-null value must be provided for environmentId" }

    val provider: Provider = requireNotNull(builder.provider) { "A non-null value must be provided for provider" }

    val location: String = requireNotNull(builder.location) { "A non-null value must be provided for location" }

    val bandwidths: Bandwidths = requireNotNull(builder.bandwidths) { "A non-null value must be provided for bandwidths" }

    val remoteIdentifierType: RemoteAccountIdentifierType = requireNotNull(builder.remoteIdentifierType) { "A non-null value must be provided for remoteIdentifierType" }

    override fun toString(): String = buildString {
        append("Environment(")
        append("environmentId=$environmentId,")
        append("provider=$provider,")
        append("location=$location,")
        append("bandwidths=$bandwidths,")
        append("remoteIdentifierType=$remoteIdentifierType")
        append(")")
    }

    override fun hashCode(): Int {
        var result = environmentId.hashCode()
        result = 31 * result + (provider.hashCode())
        result = 31 * result + (location.hashCode())
        result = 31 * result + (bandwidths.hashCode())
        // Every member is non-null here, so each one calls its own hashCode and none falls back to
        // 0.
        result = 31 * result + (remoteIdentifierType.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as Environment

        if (environmentId != other.environmentId) return false
        if (provider != other.provider) return false
        if (location != other.location) return false
        if (bandwidths != other.bandwidths) return false
        if (remoteIdentifierType != other.remoteIdentifierType) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): Environment = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        var environmentId: String? = null

        var provider: Provider? = null

        var location: String? = null

        var bandwidths: Bandwidths? = null

        var remoteIdentifierType: RemoteAccountIdentifierType? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: Environment) : this() {
            this.environmentId = x.environmentId
            this.provider = x.provider
            this.location = x.location
            this.bandwidths = x.bandwidths
            this.remoteIdentifierType = x.remoteIdentifierType
        }

        @PublishedApi
        internal fun build(): Environment = Environment(this)

        // Sets only members that are still null and leaves set ones alone, so a second call
        // changes nothing. Afterwards every requireNotNull in the constructor passes.
        internal fun correctErrors(): Builder {
            if (environmentId == null) environmentId = ""
            if (provider == null) provider = Provider.SdkUnknown
            if (location == null) location = ""
            // Builds a Bandwidths from an empty block.
            if (bandwidths == null) bandwidths = Bandwidths { }
            // provider gets the SdkUnknown object, but this type's SdkUnknown takes a string, here
            // the fixed text "no value provided".
            if (remoteIdentifierType == null) remoteIdentifierType = RemoteAccountIdentifierType.SdkUnknown("no value provided")
            return this
        }
    }

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): Environment = Builder().apply(block).build()
    }
}
