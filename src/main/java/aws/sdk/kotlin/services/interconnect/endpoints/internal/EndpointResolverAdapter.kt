/*
 * Turns each endpoint resolve request into a call on the configured endpoint provider, reading
 * region and endpointUrl from the Config every time.
 */
package aws.sdk.kotlin.services.interconnect.endpoints.internal

import aws.sdk.kotlin.services.interconnect.InterconnectClient
import aws.sdk.kotlin.services.interconnect.endpoints.InterconnectEndpointParameters
import aws.smithy.kotlin.runtime.client.endpoints.Endpoint
import aws.smithy.kotlin.runtime.http.operation.EndpointResolver
import aws.smithy.kotlin.runtime.http.operation.ResolveEndpointRequest

/**
 * Builds the endpoint parameters from the config and hands them on to config.endpointProvider.
 */
internal class EndpointResolverAdapter(private val config: InterconnectClient.Config) : EndpointResolver {
    override suspend fun resolve(request: ResolveEndpointRequest): Endpoint {
        // The request argument is never read, so every operation on one client resolves from the
        // same two values. A set endpointUrl is passed in its string form.
        val params = InterconnectEndpointParameters(region = config.region, endpoint = config.endpointUrl?.toString())
        return config.endpointProvider.resolveEndpoint(params)
    }
}
