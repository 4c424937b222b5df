/*
 * Maps an auth scheme id to the identity provider that supplies its credentials, reading that
 * provider from the Config on each call.
 */
package aws.sdk.kotlin.services.interconnect.auth

import aws.sdk.kotlin.services.interconnect.InterconnectClient
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.identity.IdentityProvider
import aws.smithy.kotlin.runtime.identity.IdentityProviderConfig

/**
 * Gives config.credentialsProvider as the identity for SigV4, the only scheme this client signs with.
 */
internal class InterconnectIdentityProviderConfigAdapter(private val config: InterconnectClient.Config) : IdentityProviderConfig {
    /**
     * Any scheme other than AwsSigV4 makes error() throw an IllegalStateException that names the
     * scheme.
     */
    override fun identityProviderForScheme(schemeId: AuthSchemeId): IdentityProvider = when (schemeId) {
        AuthSchemeId.AwsSigV4 -> config.credentialsProvider
        else -> error("auth scheme $schemeId is not configured for this client")
    }
}
