/*
 * Checks how error responses become exceptions, first by passing CBOR error bodies straight to
 * each operation's deserializer and then through a live client. fail() wraps a payload in a 400
 * response and returns the InterconnectException that the deserializer throws. errorBody() builds
 * the CBOR map of __type and message that the error reader expects. Together they let one loop
 * check every operation against every modeled error code without calling the service.
 */
package aws.sdk.kotlin.services.interconnect

import aws.sdk.kotlin.services.interconnect.model.AccessDeniedException
import aws.sdk.kotlin.services.interconnect.model.CreateConnectionRequest
import aws.sdk.kotlin.services.interconnect.model.GetConnectionRequest
import aws.sdk.kotlin.services.interconnect.model.InterconnectClientException
import aws.sdk.kotlin.services.interconnect.model.InterconnectException
import aws.sdk.kotlin.services.interconnect.model.InterconnectServerException
import aws.sdk.kotlin.services.interconnect.model.InterconnectValidationException
import aws.sdk.kotlin.services.interconnect.model.ResourceNotFoundException
import aws.sdk.kotlin.services.interconnect.model.ServiceQuotaExceededException
import aws.sdk.kotlin.services.interconnect.model.ThrottlingException
import aws.sdk.kotlin.services.interconnect.serde.AcceptConnectionProposalOperationDeserializer
import aws.sdk.kotlin.services.interconnect.serde.CreateConnectionOperationDeserializer
import aws.sdk.kotlin.services.interconnect.serde.DeleteConnectionOperationDeserializer
import aws.sdk.kotlin.services.interconnect.serde.DescribeConnectionProposalOperationDeserializer
import aws.sdk.kotlin.services.interconnect.serde.GetConnectionOperationDeserializer
import aws.sdk.kotlin.services.interconnect.serde.GetEnvironmentOperationDeserializer
import aws.sdk.kotlin.services.interconnect.serde.ListAttachPointsOperationDeserializer
import aws.sdk.kotlin.services.interconnect.serde.ListConnectionsOperationDeserializer
import aws.sdk.kotlin.services.interconnect.serde.ListEnvironmentsOperationDeserializer
import aws.sdk.kotlin.services.interconnect.serde.ListTagsForResourceOperationDeserializer
import aws.sdk.kotlin.services.interconnect.serde.TagResourceOperationDeserializer
import aws.sdk.kotlin.services.interconnect.serde.UntagResourceOperationDeserializer
import aws.sdk.kotlin.services.interconnect.serde.UpdateConnectionOperationDeserializer
import aws.smithy.kotlin.runtime.ServiceException
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.time.Instant
import com.fasterxml.jackson.dataformat.cbor.databind.CBORMapper
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ErrorsTest {
    /**
     * There is one deserializer per operation, thirteen in all, and each one is given the same
     * error bodies in turn.
     */
    private val deserializers: List<HttpDeserializer.NonStreaming<*>> = listOf(
        AcceptConnectionProposalOperationDeserializer(), CreateConnectionOperationDeserializer(),
        DeleteConnectionOperationDeserializer(), DescribeConnectionProposalOperationDeserializer(),
        GetConnectionOperationDeserializer(), GetEnvironmentOperationDeserializer(),
        ListAttachPointsOperationDeserializer(), ListConnectionsOperationDeserializer(),
        ListEnvironmentsOperationDeserializer(), ListTagsForResourceOperationDeserializer(),
        TagResourceOperationDeserializer(), UntagResourceOperationDeserializer(), UpdateConnectionOperationDeserializer(),
    )

    /**
     * The 400 status sends the deserializer down its error path, and the payload is passed
     * separately, so the response body itself stays empty. The deserializer's class name becomes
     * the assertion message, so a failure names the operation.
     */
    private fun fail(deserializer: HttpDeserializer.NonStreaming<*>, payload: ByteArray): InterconnectException {
        val response = HttpResponse(HttpStatusCode.BadRequest, Headers.Empty, HttpBody.Empty)
        val call = HttpCall(HttpRequestBuilder().build(), response, Instant.now(), Instant.now())
        return assertThrows<InterconnectException>(deserializer::class.simpleName!!) { deserializer.deserialize(ExecutionContext(), call, payload) }
    }

    /**
     * The error reader keeps only the text after '#' in __type, so
     * com.example.interconnect#ThrottlingException yields the code ThrottlingException, and it
     * skips any other keys.
     */
    private fun errorBody(code: String, message: String) = CBORMapper().writeValueAsBytes(mapOf("__type" to code, "message" to message))

    @Test
    fun `every operation raises each error code as its own exception type with the message and metadata`() {
        val types = mapOf(
            "AccessDeniedException" to AccessDeniedException::class,
            "InterconnectClientException" to InterconnectClientException::class,
            "InterconnectServerException" to InterconnectServerException::class,
            "InterconnectValidationException" to InterconnectValidationException::class,
            "ResourceNotFoundException" to ResourceNotFoundException::class,
            "ServiceQuotaExceededException" to ServiceQuotaExceededException::class,
            "ThrottlingException" to ThrottlingException::class,
        )
        // Thirteen deserializers times seven codes gives 91 cases, and where labels each case so a
        // failure names both the deserializer and the code.
        for (deserializer in deserializers) {
            for ((code, type) in types) {
                val error = fail(deserializer, errorBody("com.example.interconnect#$code", "says $code"))
                val where = "${deserializer::class.simpleName} $code"
                assertEquals(type, error::class, where)
                assertEquals("says $code", error.message, where)
                // errorCode holds the code without its namespace, and the response attached to the
                // error must still carry the 400 status.
                assertEquals(code, error.sdkErrorMetadata.errorCode, where)
                assertEquals(HttpStatusCode.BadRequest, (error.sdkErrorMetadata.protocolResponse as HttpResponse).status, where)
                // Only InterconnectServerException counts as a server error, and every other code
                // here must be a client error.
                val expectedType = if (code == "InterconnectServerException") ServiceException.ErrorType.Server else ServiceException.ErrorType.Client
                assertEquals(expectedType, error.sdkErrorMetadata.errorType, where)
            }
        }
    }

    @Test
    fun `an unknown code gives InterconnectException and a body that is not a CBOR error gives the parse failure`() {
        for (deserializer in deserializers) {
            // FutureException has no '#', and substringAfter returns the whole string when the
            // delimiter is missing, so the code stays FutureException. No type matches that code,
            // so the result falls back to the base InterconnectException with its message kept.
            val unknown = fail(deserializer, errorBody("FutureException", "new kind"))
            assertEquals(InterconnectException::class, unknown::class)
            assertEquals("new kind", unknown.message)
            assertEquals("FutureException", unknown.sdkErrorMetadata.errorCode)

            // These bytes are not a CBOR map, so the error reader throws, and the deserializer
            // reports a plain InterconnectException with a fixed parse-failure message instead of
            // the reader's exception.
            val garbled = fail(deserializer, "<html>bad gateway</html>".toByteArray())
            assertEquals(InterconnectException::class, garbled::class)
            assertEquals("Failed to parse response as 'rpcv2Cbor' error", garbled.message)
        }
    }

    @Test
    fun `the service's validation and not-found errors reach the caller typed`() = runBlocking {
        // Unlike the other tests in this class, this one goes through the client and the running
        // service, so the errors come from real responses.
        val client = TestService.client()
        val invalid = assertThrows<InterconnectValidationException> {
            // bandwidth is left unset, and the validation message has to name it.
            runBlocking { client.createConnection(CreateConnectionRequest { environmentId = "env-gcp-use1" }) }
        }
        assertTrue(invalid.message!!.contains("bandwidth"), invalid.message)
        assertThrows<ResourceNotFoundException> { runBlocking { client.getConnection(GetConnectionRequest { identifier = "conn-unknown" }) } }
        // This keeps the return type Unit, since the result of assertThrows would otherwise be the
        // last value.
        Unit
    }
}
