/*
 * Holds the optional Environment returned by a get-environment call. Unlike Environment itself,
 * this wrapper puts no requirement on its member, so a response without an environment still
 * builds.
 */
package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.SdkDsl

class GetEnvironmentResponse private constructor(builder: Builder) {

    val environment: Environment? = builder.environment

    override fun toString(): String = buildString {
        append("GetEnvironmentResponse(")
        append("environment=$environment")
        append(")")
    }

    override fun hashCode(): Int {
        // The hash is 0 when environment is null; otherwise it is the Environment hash built from
        // all five of its members.
        var result = environment.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as GetEnvironmentResponse

        // Environment equality compares all five required members, so two responses match only
        // when every one of those members does.
        if (environment != other.environment) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): GetEnvironmentResponse = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        var environment: Environment? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: GetEnvironmentResponse) : this() {
            this.environment = x.environment
        }

        @PublishedApi
        internal fun build(): GetEnvironmentResponse = GetEnvironmentResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): GetEnvironmentResponse = Builder().apply(block).build()
    }
}
