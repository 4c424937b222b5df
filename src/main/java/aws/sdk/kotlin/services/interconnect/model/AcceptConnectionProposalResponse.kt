/*
 * Wraps the optional Connection returned when a proposal is accepted, using the same immutable
 * Builder pattern as the request: invoke or copy fills a Builder and build reads its single field.
 * Equality and hashing depend only on that connection, so a response without one hashes to 0.
 */
package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.SdkDsl

class AcceptConnectionProposalResponse private constructor(builder: Builder) {

    val connection: Connection? = builder.connection

    override fun toString(): String = buildString {
        append("AcceptConnectionProposalResponse(")
        append("connection=$connection")
        append(")")
    }

    override fun hashCode(): Int {
        var result = connection.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as AcceptConnectionProposalResponse

        if (connection != other.connection) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): AcceptConnectionProposalResponse = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        var connection: Connection? = null

        @PublishedApi
        internal constructor()
        // Copying the field lets copy keep the existing connection unless the block sets it again.
        @PublishedApi
        internal constructor(x: AcceptConnectionProposalResponse) : this() {
            this.connection = x.connection
        }

        @PublishedApi
        internal fun build(): AcceptConnectionProposalResponse = AcceptConnectionProposalResponse(this)

        // Lets callers describe the connection with a nested builder lambda; Connection.invoke
        // builds it and the result replaces any earlier value.
        fun connection(block: Connection.Builder.() -> Unit) { this.connection = Connection.invoke(block) }

        internal fun correctErrors(): Builder {
            return this
        }
    }

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): AcceptConnectionProposalResponse = Builder().apply(block).build()
    }
}
