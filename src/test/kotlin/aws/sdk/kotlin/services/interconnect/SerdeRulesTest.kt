/*
 * Checks two serde rules. First, the client fills an unset idempotency token from its configured
 * provider. Second, the response reader copes with members, enum values and union variants it does
 * not know. The first check runs a client against the service, and the second passes a CBOR body
 * straight to the GetConnection deserializer with a 200 response, so no service is involved.
 */
package aws.sdk.kotlin.services.interconnect

import aws.sdk.kotlin.services.interconnect.model.AcceptConnectionProposalRequest
import aws.sdk.kotlin.services.interconnect.model.AttachPoint
import aws.sdk.kotlin.services.interconnect.model.ConnectionState
import aws.sdk.kotlin.services.interconnect.model.CreateConnectionRequest
import aws.sdk.kotlin.services.interconnect.model.Provider
import aws.sdk.kotlin.services.interconnect.serde.GetConnectionOperationDeserializer
import aws.smithy.kotlin.runtime.client.IdempotencyTokenProvider
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.time.Instant
import com.fasterxml.jackson.dataformat.cbor.databind.CBORMapper
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Test
import java.util.UUID

class SerdeRulesTest {
    @Test
    fun `an unset clientToken is filled from the token provider and a set one is kept`() = runBlocking {
        // The random suffix keeps this token from matching any token that other tests send to the
        // same service.
        val token = "token-${UUID.randomUUID()}"
        val client = TestService.client {
            // Every request that leaves clientToken unset gets this one token.
            idempotencyTokenProvider = object : IdempotencyTokenProvider {
                override fun generateToken(): String = token
            }
        }
        fun request(clientToken: String? = null) = CreateConnectionRequest {
            environmentId = "env-azure-euw1"
            bandwidth = "1Gbps"
            this.clientToken = clientToken
        }
        // The stand-in answers a repeated clientToken with the connection it made for it.
        val first = client.createConnection(request()).connection!!
        // The unset token is filled in, so this call reuses the first call's token and gets the
        // same id. Passing the token explicitly does the same, while a different token makes a new
        // connection.
        assertEquals(first.id, client.createConnection(request()).connection!!.id)
        assertEquals(first.id, client.createConnection(request(clientToken = token)).connection!!.id)
        assertNotEquals(first.id, client.createConnection(request(clientToken = "own-$token")).connection!!.id)

        val accept = AcceptConnectionProposalRequest { activationKey = first.activationKey; description = "b side" }
        // The accept request sets no clientToken, so both calls carry the provider's token and
        // must return the same connection.
        assertEquals(client.acceptConnectionProposal(accept).connection!!.id, client.acceptConnectionProposal(accept).connection!!.id)
    }

    @Test
    fun `unknown and null response members are skipped and unknown enum and union values become SdkUnknown`() {
        // The unknown members include nested maps, lists and a null deep inside. The reader must
        // skip each whole value and still read the known members after it, such as tags and
        // description.
        val body = mapOf(
            "connection" to mapOf(
                "id" to "conn-1",
                "arn" to "arn:conn-1",
                "bandwidth" to "1Gbps",
                "billingTier" to 3,
                "state" to "hibernating",
                "provider" to mapOf("satelliteProvider" to "orbit"),
                "attachPoint" to mapOf("transitGateway" to "tgw-1"),
                "futureStruct" to mapOf("deep" to listOf(1, mapOf("x" to null), "y")),
                "tags" to mapOf("k" to "v"),
                "futureList" to listOf("a", listOf("b")),
                "description" to "kept",
                "location" to null,
            ),
            "futureTop" to listOf(mapOf("a" to 1)),
        )
        // The 200 status selects the deserializer's success path, so the body is read as the
        // operation's output.
        val call = HttpCall(HttpRequestBuilder().build(), HttpResponse(HttpStatusCode.OK, Headers.Empty, HttpBody.Empty), Instant.now(), Instant.now())
        val connection = GetConnectionOperationDeserializer()
            .deserialize(ExecutionContext(), call, CBORMapper().writeValueAsBytes(body)).connection!!
        assertEquals("conn-1", connection.id)
        assertEquals("arn:conn-1", connection.arn)
        assertEquals(3, connection.billingTier)
        assertEquals(mapOf("k" to "v"), connection.tags)
        assertEquals("kept", connection.description)
        // location arrived as CBOR null, which the reader passes over as if it were absent, so it
        // keeps its default and comes out empty instead of null.
        assertEquals("", connection.location)
        // An unknown enum string is kept inside SdkUnknown, while an unknown union variant becomes
        // the bare SdkUnknown with no value.
        assertEquals(ConnectionState.SdkUnknown("hibernating"), connection.state)
        assertEquals(Provider.SdkUnknown, connection.provider)
        assertEquals(AttachPoint.SdkUnknown, connection.attachPoint)
    }
}
