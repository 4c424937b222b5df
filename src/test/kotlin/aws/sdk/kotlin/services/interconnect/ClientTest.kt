/*
 * Tests the client's wiring of endpoint, signing and region. It covers explicit endpoint URLs,
 * regional hosts from region or region provider, a missing region, configuration from system
 * properties, and use after close. A Capture interceptor records the signed request at
 * readBeforeTransmit. When stop is set it throws Sent, so the request is recorded but the call
 * ends there, and the test expects that exception.
 */
package aws.sdk.kotlin.services.interconnect

import aws.sdk.kotlin.runtime.region.StaticRegionProvider
import aws.sdk.kotlin.services.interconnect.model.CreateConnectionRequest
import aws.sdk.kotlin.services.interconnect.model.ListEnvironmentsRequest
import aws.smithy.kotlin.runtime.client.ProtocolRequestInterceptorContext
import aws.smithy.kotlin.runtime.client.endpoints.EndpointProviderException
import aws.smithy.kotlin.runtime.http.interceptors.HttpInterceptor
import aws.smithy.kotlin.runtime.http.request.HttpRequest
import aws.smithy.kotlin.runtime.net.url.Url
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ClientTest {
    /**
     * A dedicated type lets assertThrows<Sent> show that the call stopped in the interceptor and
     * did not fail somewhere else.
     */
    private class Sent : RuntimeException()

    /** Keeps the signed request as it is about to be sent; stops it there when [stop] is set. */
    private class Capture(val stop: Boolean) : HttpInterceptor {
        /**
         * Stays null until readBeforeTransmit runs; each later call overwrites it.
         */
        var request: HttpRequest? = null
        override fun readBeforeTransmit(context: ProtocolRequestInterceptorContext<Any, HttpRequest>) {
            request = context.protocolRequest
            if (stop) throw Sent()
        }
    }

    @Test
    fun `requests go to the endpoint URL, signed with SigV4 for interconnect in the region`() = runBlocking {
        val capture = Capture(stop = false)
        // With stop = false the call runs to completion, so the captured request is the one that
        // was transmitted.
        TestService.client { interceptors += capture }.use { it.listEnvironments(ListEnvironmentsRequest { }) }
        val request = capture.request!!
        assertEquals(Url.parse(TestService.url).host, request.url.host)
        assertEquals("/service/Interconnect/operation/ListEnvironments", request.url.path.toString())
        val authorization = request.headers["Authorization"]!!
        // The credential scope is laid out as key/date/region/service/aws4_request. Together these
        // checks pin the access key id, region us-east-1 and signing name interconnect.
        assertTrue(authorization.startsWith("AWS4-HMAC-SHA256 Credential=AKIDTEST/"), authorization)
        assertTrue(authorization.contains("/us-east-1/interconnect/aws4_request"), authorization)
    }

    @Test
    fun `without an endpoint URL the request goes to the regional host`() = runBlocking {
        // Both ways of setting the region are expected to resolve to the same regional host.
        val regions = listOf<InterconnectClient.Config.Builder.() -> Unit>({ region = "eu-west-1" }, { regionProvider = StaticRegionProvider("eu-west-1") })
        for (setRegion in regions) {
            val capture = Capture(stop = true)
            InterconnectClient {
                setRegion()
                credentialsProvider = TestService.credentials
                interceptors += capture
            }.use { client -> assertThrows<Sent> { runBlocking { client.listEnvironments(ListEnvironmentsRequest { }) } } }
            assertEquals("https://interconnect.eu-west-1.amazonaws.com/service/Interconnect/operation/ListEnvironments", capture.request!!.url.toString())
        }
    }

    @Test
    fun `without region and endpoint URL the call fails with the endpoint error`() = runBlocking {
        InterconnectClient { credentialsProvider = TestService.credentials }.use { client ->
            val error = assertThrows<EndpointProviderException> { runBlocking { client.listEnvironments(ListEnvironmentsRequest { }) } }
            // With neither region nor endpoint URL, endpoint resolution fails before any request
            // is built, and the message names the region.
            assertTrue(error.message!!.contains("region"), error.message)
        }
    }

    @Test
    fun `fromEnvironment takes region and credentials from the environment`() = runBlocking {
        val settings = mapOf("aws.region" to "ap-south-1", "aws.accessKeyId" to "AKIDENV", "aws.secretAccessKey" to "env-secret")
        // These are JVM system properties, read by fromEnvironment.
        settings.forEach { (k, v) -> System.setProperty(k, v) }
        try {
            // The endpoint URL is still overridden so the call reaches the test service, while
            // region and credentials come from the properties.
            InterconnectClient.fromEnvironment { endpointUrl = Url.parse(TestService.url) }.use { client ->
                assertEquals("ap-south-1", client.config.region)
                val connection = client.createConnection(CreateConnectionRequest {
                    environmentId = "env-gcp-use1"
                    bandwidth = "1Gbps"
                    description = "from environment"
                }).connection!!
                // The stand-in takes the arn's region from the request's SigV4 credential scope.
                assertTrue(connection.arn.startsWith("arn:aws:interconnect:ap-south-1:"), connection.arn)
            }
        } finally {
            // The properties are cleared in finally, so tests that run after this one do not pick
            // up this region or these credentials.
            settings.keys.forEach { System.clearProperty(it) }
        }
    }

    @Test
    fun `close releases the http engine`() = runBlocking {
        val client = TestService.client()
        client.listEnvironments(ListEnvironmentsRequest { })
        client.close()
        // Any exception is accepted: the test only requires that a closed client can no longer
        // complete a call.
        assertThrows<Exception> { runBlocking { client.listEnvironments(ListEnvironmentsRequest { }) } }
        // Without Unit, runBlocking would return the caught exception, and JUnit runs only test
        // methods that return void.
        Unit
    }
}
