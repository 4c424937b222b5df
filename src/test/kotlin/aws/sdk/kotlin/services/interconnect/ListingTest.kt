/*
 * Checks the list and describe operations and their paginators against the service behind
 * TestService. The three environments and their attach points are fixed, so those results are
 * compared in full and in order. Connections build up across every test class on the shared
 * service, so the connection checks test only whether the ones made here are present. Paginators
 * run with maxResults = 1, so each page holds one item and the page count equals the item count.
 */
package aws.sdk.kotlin.services.interconnect

import aws.sdk.kotlin.services.interconnect.model.AttachPoint
import aws.sdk.kotlin.services.interconnect.model.AttachPointType
import aws.sdk.kotlin.services.interconnect.model.ConnectionState
import aws.sdk.kotlin.services.interconnect.model.CreateConnectionRequest
import aws.sdk.kotlin.services.interconnect.model.GetEnvironmentRequest
import aws.sdk.kotlin.services.interconnect.model.ListAttachPointsRequest
import aws.sdk.kotlin.services.interconnect.model.ListConnectionsRequest
import aws.sdk.kotlin.services.interconnect.model.ListEnvironmentsRequest
import aws.sdk.kotlin.services.interconnect.model.Provider
import aws.sdk.kotlin.services.interconnect.model.RemoteAccountIdentifierType
import aws.sdk.kotlin.services.interconnect.paginators.attachPoints
import aws.sdk.kotlin.services.interconnect.paginators.connections
import aws.sdk.kotlin.services.interconnect.paginators.environments
import aws.sdk.kotlin.services.interconnect.paginators.listAttachPointsPaginated
import aws.sdk.kotlin.services.interconnect.paginators.listConnectionsPaginated
import aws.sdk.kotlin.services.interconnect.paginators.listEnvironmentsPaginated
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ListingTest {
    private val client = TestService.client()

    /**
     * this.bandwidth is needed because the parameter hides the builder property of the same name.
     * A null point leaves the attach point unset.
     */
    private suspend fun create(env: String, bandwidth: String, point: AttachPoint? = null) = client.createConnection(CreateConnectionRequest {
        environmentId = env
        this.bandwidth = bandwidth
        attachPoint = point
    }).connection!!

    @Test
    fun `listEnvironments lists the environments, filtered by location and by provider`() = runBlocking {
        val all = client.listEnvironments(ListEnvironmentsRequest { }).environments!!.map { it.environmentId }
        // An empty request lists every environment, in this order.
        assertEquals(listOf("env-gcp-use1", "env-azure-euw1", "env-metro-use1"), all)
        val east = client.listEnvironments(ListEnvironmentsRequest { location = "us-east-1" }).environments!!.map { it.environmentId }
        assertEquals(listOf("env-gcp-use1", "env-metro-use1"), east)
        // The provider filter takes the union variant together with its name, here a last-mile
        // provider.
        val lastMile = client.listEnvironments(ListEnvironmentsRequest { provider = Provider.LastMileProvider("metro-fiber") })
        assertEquals(listOf("env-metro-use1"), lastMile.environments!!.map { it.environmentId })
    }

    @Test
    fun `getEnvironment returns one with its bandwidths`() = runBlocking {
        val env = client.getEnvironment(GetEnvironmentRequest { id = "env-azure-euw1" }).environment!!
        assertEquals("eu-west-1", env.location)
        assertEquals(Provider.CloudServiceProvider("azure"), env.provider)
        // available must list only 1Gbps and 5Gbps, while supported adds 10Gbps.
        assertEquals(listOf("1Gbps", "5Gbps"), env.bandwidths.available)
        assertEquals(listOf("1Gbps", "5Gbps", "10Gbps"), env.bandwidths.supported)
        assertEquals(RemoteAccountIdentifierType.Email, env.remoteIdentifierType)
    }

    @Test
    fun `listAttachPoints lists an environment's attach points`() = runBlocking {
        val points = client.listAttachPoints(ListAttachPointsRequest { environmentId = "env-gcp-use1" }).attachPoints!!
        assertEquals(listOf("dxgw-0a1b2c3d", "dxgw-4e5f6a7b"), points.map { it.identifier })
        assertEquals("east-core-gateway", points[0].name)
        assertEquals(AttachPointType.DirectConnectGateway, points[0].type)
    }

    @Test
    fun `listConnections lists summaries filtered by environment, provider, attach point and state`() = runBlocking {
        val azure = create("env-azure-euw1", "5Gbps", AttachPoint.DirectConnectGateway("dxgw-8c9d0e1f"))
        val metro = create("env-metro-use1", "500Mbps")
        // This local helper lets each filter below fit on one line, and it returns only the ids of
        // the listed summaries.
        suspend fun ids(block: ListConnectionsRequest.Builder.() -> Unit) =
            client.listConnections(ListConnectionsRequest(block)).connections!!.map { it.id }

        val byEnvironment = ids { environmentId = "env-azure-euw1" }
        // The test checks membership, not equality, because the same environment may hold
        // connections left by other tests.
        assertTrue(azure.id in byEnvironment && metro.id !in byEnvironment)
        val byProvider = ids { provider = Provider.LastMileProvider("metro-fiber") }
        assertTrue(metro.id in byProvider && azure.id !in byProvider)
        val byAttachPoint = ids { attachPoint = AttachPoint.DirectConnectGateway("dxgw-8c9d0e1f") }
        assertTrue(azure.id in byAttachPoint && metro.id !in byAttachPoint)
        // Neither connection has been accepted, so both are still Requested.
        val requested = ids { state = ConnectionState.Requested }
        assertTrue(azure.id in requested && metro.id in requested)
        // The test expects no connection in Deleting anywhere on the service, and a filter that
        // matches nothing must give an empty list, since !! fails on null.
        assertTrue(ids { state = ConnectionState.Deleting }.isEmpty())
        // first throws if the metro connection is missing, and the summary must carry the same arn
        // and bandwidth as the full connection.
        val summary = client.listConnections(ListConnectionsRequest { environmentId = "env-metro-use1" }).connections!!.first { it.id == metro.id }
        assertEquals(metro.arn, summary.arn)
        assertEquals("500Mbps", summary.bandwidth)
    }

    @Test
    fun `paginators walk every page one item at a time and stop after the last`() = runBlocking {
        // Three environments at one per page give three pages, and the null nextToken on the last
        // page is what ends the flow.
        val environmentPages = client.listEnvironmentsPaginated { maxResults = 1 }.toList()
        assertEquals(3, environmentPages.size)
        assertNull(environmentPages.last().nextToken)
        assertEquals(
            listOf("env-gcp-use1", "env-azure-euw1", "env-metro-use1"),
            client.listEnvironmentsPaginated { maxResults = 1 }.environments().toList().map { it.environmentId },
        )

        val pointPages = client.listAttachPointsPaginated { environmentId = "env-gcp-use1"; maxResults = 1 }.toList()
        assertEquals(2, pointPages.size)
        assertEquals(
            listOf("dxgw-0a1b2c3d", "dxgw-4e5f6a7b"),
            client.listAttachPointsPaginated { environmentId = "env-gcp-use1"; maxResults = 1 }.attachPoints().toList().map { it.identifier },
        )

        // The number of connections in env-metro-use1 depends on what other tests created, so the
        // check only requires at least two pages.
        val made = listOf(create("env-metro-use1", "1Gbps"), create("env-metro-use1", "1Gbps")).map { it.id }
        val connectionPages = client.listConnectionsPaginated { environmentId = "env-metro-use1"; maxResults = 1 }.toList()
        assertTrue(connectionPages.size >= 2 && connectionPages.all { it.connections!!.size == 1 })
        val listed = client.listConnectionsPaginated { environmentId = "env-metro-use1"; maxResults = 1 }.connections().toList().map { it.id }
        // With one item per page, the flattened list is as long as the page list and must include
        // both new ids.
        assertEquals(connectionPages.size, listed.size)
        assertTrue(listed.containsAll(made))
    }
}
