/*
 * Drives the connection operations end to end through a client from TestService, whose service
 * starts once per test run and keeps its state between tests. Each test begins with a new
 * connection from create(), so it reads back only what it made itself. The activation key returned
 * at creation links the two sides. describeConnectionProposal reads the offer behind the key, and
 * acceptConnectionProposal turns it into the accepting side's connection, which also moves the
 * creator's connection to Available.
 */
package aws.sdk.kotlin.services.interconnect

import aws.sdk.kotlin.services.interconnect.model.AcceptConnectionProposalRequest
import aws.sdk.kotlin.services.interconnect.model.AttachPoint
import aws.sdk.kotlin.services.interconnect.model.Connection
import aws.sdk.kotlin.services.interconnect.model.ConnectionState
import aws.sdk.kotlin.services.interconnect.model.CreateConnectionRequest
import aws.sdk.kotlin.services.interconnect.model.DeleteConnectionRequest
import aws.sdk.kotlin.services.interconnect.model.DescribeConnectionProposalRequest
import aws.sdk.kotlin.services.interconnect.model.GetConnectionRequest
import aws.sdk.kotlin.services.interconnect.model.ListTagsForResourceRequest
import aws.sdk.kotlin.services.interconnect.model.Provider
import aws.sdk.kotlin.services.interconnect.model.RemoteAccountIdentifier
import aws.sdk.kotlin.services.interconnect.model.ResourceNotFoundException
import aws.sdk.kotlin.services.interconnect.model.TagResourceRequest
import aws.sdk.kotlin.services.interconnect.model.UntagResourceRequest
import aws.sdk.kotlin.services.interconnect.model.UpdateConnectionRequest
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ConnectionOperationsTest {
    /**
     * A new client is built for each test instance, but every client points at the same lazily
     * started service URL, so connections made here stay visible to other test classes.
     */
    private val client = TestService.client()

    /**
     * The request sets no location or provider, so the first test can check that both come from
     * env-gcp-use1 as us-east-1 and gcp. The trailing !! fails the test with a
     * NullPointerException if the response has no connection.
     */
    private suspend fun create(): Connection = client.createConnection(CreateConnectionRequest {
        environmentId = "env-gcp-use1"
        bandwidth = "10Gbps"
        description = "primary link"
        remoteAccount = RemoteAccountIdentifier.Identifier("210987654321")
        tags = mapOf("team" to "net", "cost" to "42")
    }).connection!!

    @Test
    fun `createConnection returns the new connection with all its fields`() = runBlocking {
        val c = create()
        assertEquals("env-gcp-use1", c.environmentId)
        assertEquals("10Gbps", c.bandwidth)
        assertEquals("primary link", c.description)
        assertEquals(mapOf("team" to "net", "cost" to "42"), c.tags)
        // A new connection starts in Requested, and only acceptance moves it on, as the accept
        // test shows.
        assertEquals(ConnectionState.Requested, c.state)
        assertEquals("us-east-1", c.location)
        assertEquals(Provider.CloudServiceProvider("gcp"), c.provider)
        // The ARN must carry the client's region and end with the id, so the next test can address
        // the same connection either way.
        assertTrue(c.arn.startsWith("arn:aws:interconnect:us-east-1:") && c.arn.endsWith(c.id), c.arn)
        assertTrue(c.activationKey.isNotEmpty() && c.sharedId.isNotEmpty() && c.ownerAccount.isNotEmpty() && c.type.isNotEmpty())
        // The activation key must not appear in toString, so logging a Connection does not print
        // it.
        assertFalse(c.toString().contains(c.activationKey))
    }

    @Test
    fun `getConnection finds it by id and by arn`() = runBlocking {
        val c = create()
        // Comparing whole Connection objects means every field read back, state and tags included,
        // must match what createConnection returned.
        assertEquals(c, client.getConnection(GetConnectionRequest { identifier = c.id }).connection)
        assertEquals(c, client.getConnection(GetConnectionRequest { identifier = c.arn }).connection)
    }

    @Test
    fun `updateConnection changes bandwidth and description`() = runBlocking {
        val c = create()
        val updated = client.updateConnection(UpdateConnectionRequest {
            identifier = c.id
            bandwidth = "1Gbps"
            description = "resized"
        }).connection!!
        assertEquals(c.id, updated.id)
        assertEquals("1Gbps", updated.bandwidth)
        assertEquals("resized", updated.description)
    }

    @Test
    fun `describeConnectionProposal tells what the activation key offers`() = runBlocking {
        val c = create()
        // The activation key alone identifies the proposal, and the values read back are the
        // creating side's bandwidth, environment, location and provider.
        val proposal = client.describeConnectionProposal(DescribeConnectionProposalRequest { activationKey = c.activationKey })
        assertEquals("10Gbps", proposal.bandwidth)
        assertEquals("env-gcp-use1", proposal.environmentId)
        assertEquals("us-east-1", proposal.location)
        assertEquals(Provider.CloudServiceProvider("gcp"), proposal.provider)
    }

    @Test
    fun `acceptConnectionProposal creates the accepting side's connection`() = runBlocking {
        val c = create()
        val accepted = client.acceptConnectionProposal(AcceptConnectionProposalRequest {
            activationKey = c.activationKey
            attachPoint = AttachPoint.DirectConnectGateway("dxgw-0a1b2c3d")
            description = "accepting side"
            tags = mapOf("side" to "b", "env" to "prod")
        }).connection!!
        // The accepting side gets its own connection that shares sharedId with the creator's,
        // while its description and tags come from the accept request, not from create().
        assertEquals(c.sharedId, accepted.sharedId)
        assertEquals(c.bandwidth, accepted.bandwidth)
        assertEquals(AttachPoint.DirectConnectGateway("dxgw-0a1b2c3d"), accepted.attachPoint)
        assertEquals("accepting side", accepted.description)
        assertEquals(mapOf("side" to "b", "env" to "prod"), accepted.tags)
        assertEquals(ConnectionState.Available, accepted.state)
        // Reading the creator's connection again shows that acceptance changed it from Requested
        // to Available.
        assertEquals(ConnectionState.Available, client.getConnection(GetConnectionRequest { identifier = c.id }).connection!!.state)
    }

    @Test
    fun `deleteConnection returns it deleted and it is gone`() = runBlocking {
        val c = create()
        // Deleting by ARN and then reading by id checks that both identifiers reach the same
        // connection.
        val deleted = client.deleteConnection(DeleteConnectionRequest { identifier = c.arn }).connection!!
        assertEquals(c.id, deleted.id)
        assertEquals(ConnectionState.Deleted, deleted.state)
        assertThrows<ResourceNotFoundException> { runBlocking { client.getConnection(GetConnectionRequest { identifier = c.id }) } }
        // runBlocking returns its last value, so without this line the method would return the
        // exception from assertThrows, and JUnit does not run test methods that return a value.
        Unit
    }

    @Test
    fun `tags are added, listed and removed on a connection's arn`() = runBlocking {
        val c = create()
        // tagResource adds to the tags set at creation instead of replacing them, so all four keys
        // are expected.
        client.tagResource(TagResourceRequest { arn = c.arn; tags = mapOf("owner" to "ops", "tier" to "gold") })
        assertEquals(
            mapOf("team" to "net", "cost" to "42", "owner" to "ops", "tier" to "gold"),
            client.listTagsForResource(ListTagsForResourceRequest { arn = c.arn }).tags,
        )
        // Only the listed keys are removed, so team and owner remain. An unknown ARN must fail
        // with ResourceNotFoundException instead of returning an empty map.
        client.untagResource(UntagResourceRequest { arn = c.arn; tagKeys = listOf("cost", "tier") })
        assertEquals(mapOf("team" to "net", "owner" to "ops"), client.listTagsForResource(ListTagsForResourceRequest { arn = c.arn }).tags)
        assertThrows<ResourceNotFoundException> {
            runBlocking { client.listTagsForResource(ListTagsForResourceRequest { arn = c.arn + "-unknown" }) }
        }
        Unit
    }
}
