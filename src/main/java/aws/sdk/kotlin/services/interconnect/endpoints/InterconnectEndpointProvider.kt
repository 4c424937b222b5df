package aws.sdk.kotlin.services.interconnect.endpoints

import aws.smithy.kotlin.runtime.client.endpoints.Endpoint
import aws.smithy.kotlin.runtime.client.endpoints.EndpointProvider
import aws.smithy.kotlin.runtime.client.endpoints.EndpointProviderException

/**
 * What the endpoint provider is asked with: the client's region and its endpoint URL override.
 */
public class InterconnectEndpointParameters(public val region: String?, public val endpoint: String?)

/**
 * Picks the endpoint a request is sent to.
 */
public interface InterconnectEndpointProvider : EndpointProvider<InterconnectEndpointParameters>

/**
 * The endpoint URL when one is set, else https://interconnect.<region>.amazonaws.com.
 */
public class DefaultInterconnectEndpointProvider : InterconnectEndpointProvider {
    override suspend fun resolveEndpoint(params: InterconnectEndpointParameters): Endpoint {
        params.endpoint?.let { return Endpoint(it) }
        val region = params.region ?: throw EndpointProviderException("Invalid configuration: neither a region nor an endpoint URL is set")
        return Endpoint("https://interconnect.$region.amazonaws.com")
    }
}
