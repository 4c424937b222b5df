/*
 * Holds an optional list of Environment values and an optional nextToken string as an immutable
 * value built through Builder. equals and hashCode combine both members.
 */
package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.SdkDsl

class ListEnvironmentsResponse private constructor(builder: Builder) {

    val environments: List<Environment>? = builder.environments

    val nextToken: String? = builder.nextToken

    override fun toString(): String = buildString {
        append("ListEnvironmentsResponse(")
        append("environments=$environments,")
        append("nextToken=$nextToken")
        append(")")
    }

    override fun hashCode(): Int {
        // List hashing folds in each Environment's hash in order. With environments null and
        // nextToken hash t, the result is t. With nextToken null, it is 31 times the list hash.
        var result = environments.hashCode()
        result = 31 * result + (nextToken.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ListEnvironmentsResponse

        // List equality is element by element and depends on order, so the same environments in
        // another order make two responses unequal.
        if (environments != other.environments) return false
        if (nextToken != other.nextToken) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): ListEnvironmentsResponse = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        var environments: List<Environment>? = null

        var nextToken: String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: ListEnvironmentsResponse) : this() {
            this.environments = x.environments
            this.nextToken = x.nextToken
        }

        @PublishedApi
        internal fun build(): ListEnvironmentsResponse = ListEnvironmentsResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): ListEnvironmentsResponse = Builder().apply(block).build()
    }
}
