/*
 * Carries the filter and paging inputs for listing environments: an optional location and
 * provider, a page size and a token for the next page. Every field is nullable and starts as null
 * in Builder, so any field the caller never sets stays null in the built request. A request is
 * built either by the companion invoke, which runs a configuration block on a fresh Builder, or by
 * copy, which seeds a Builder with this request's values before the block runs.
 */
package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListEnvironmentsRequest private constructor(builder: Builder) {
    /**
     * The location of the environment.
     */
    public val location: kotlin.String? = builder.location

    /**
     * Used to return a maximum number of results per page.
     */
    public val maxResults: kotlin.Int? = builder.maxResults

    /**
     * Used to request a specific page of results.
     */
    public val nextToken: kotlin.String? = builder.nextToken

    /**
     * Providers.
     */
    public val provider: Provider? = builder.provider

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): ListEnvironmentsRequest = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("ListEnvironmentsRequest(")
        append("location=$location,")
        append("maxResults=$maxResults,")
        append("nextToken=$nextToken,")
        append("provider=$provider")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        var result = location?.hashCode() ?: 0
        // maxResults serves as its own hash, with null counting as 0. For example, with location,
        // nextToken and provider all null and maxResults set to 10, the running result goes 0,
        // then 10, then 310, then 9610.
        result = 31 * result + (maxResults ?: 0)
        result = 31 * result + (nextToken?.hashCode() ?: 0)
        result = 31 * result + (provider?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // The exact class check rejects any other type before the cast below.
        if (other == null || this::class != other::class) return false

        other as ListEnvironmentsRequest

        if (location != other.location) return false
        if (maxResults != other.maxResults) return false
        if (nextToken != other.nextToken) return false
        if (provider != other.provider) return false

        return true
    }

    /**
     * Fields the block leaves untouched keep the values that the Builder's copying constructor
     * read from this request.
     */
    public fun copy(block: Builder.() -> kotlin.Unit = {}): ListEnvironmentsRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The location of the environment.
         */
        public var location: kotlin.String? = null

        /**
         * Used to return a maximum number of results per page.
         */
        public var maxResults: kotlin.Int? = null

        /**
         * Used to request a specific page of results.
         */
        public var nextToken: kotlin.String? = null

        /**
         * Providers.
         */
        public var provider: Provider? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ListEnvironmentsRequest) : this() {
            // Every field is seeded here, so copy changes only what its block sets.
            this.location = x.location
            this.maxResults = x.maxResults
            this.nextToken = x.nextToken
            this.provider = x.provider
        }

        @PublishedApi
        internal fun build(): ListEnvironmentsRequest = ListEnvironmentsRequest(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
