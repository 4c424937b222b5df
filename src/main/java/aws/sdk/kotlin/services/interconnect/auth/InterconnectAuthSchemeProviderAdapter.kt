/*
 * Bridges the runtime's per-request auth-scheme resolution to the configured provider. Each
 * resolve call wraps the operation name from the request context in
 * InterconnectAuthSchemeParameters and returns the provider's ordered options unchanged.
 */
package aws.sdk.kotlin.services.interconnect.auth

import aws.sdk.kotlin.services.interconnect.InterconnectClient
import aws.smithy.kotlin.runtime.auth.AuthOption
import aws.smithy.kotlin.runtime.client.SdkClientOption
import aws.smithy.kotlin.runtime.collections.get
import aws.smithy.kotlin.runtime.http.operation.AuthSchemeResolver
import aws.smithy.kotlin.runtime.http.operation.OperationRequest
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder

/**
 * Hands the operation's name on to config.authSchemeProvider.
 */
internal class InterconnectAuthSchemeProviderAdapter(private val config: InterconnectClient.Config) : AuthSchemeResolver {
    override suspend fun resolve(request: OperationRequest<HttpRequestBuilder>): List<AuthOption> {
        // Only the operation name is passed on; nothing else in the request affects the choice.
        val params = InterconnectAuthSchemeParameters(request.context[SdkClientOption.OperationName])
        return config.authSchemeProvider.resolveAuthScheme(params)
    }
}
