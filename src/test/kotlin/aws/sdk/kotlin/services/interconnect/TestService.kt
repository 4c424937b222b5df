package aws.sdk.kotlin.services.interconnect

import aws.sdk.kotlin.runtime.auth.credentials.StaticCredentialsProvider
import aws.smithy.kotlin.runtime.net.url.Url
import standin.InterconnectStandIn

/**
 * One service stand-in for the whole test run, started on a free port, and clients built as a caller builds them.
 */
object TestService {
    val url: String by lazy { InterconnectStandIn(0).start() }

    val credentials = StaticCredentialsProvider {
        accessKeyId = "AKIDTEST"
        secretAccessKey = "test-secret"
    }

    fun client(block: InterconnectClient.Config.Builder.() -> Unit = {}): InterconnectClient = InterconnectClient {
        region = "us-east-1"
        endpointUrl = Url.parse(url)
        credentialsProvider = credentials
        block()
    }
}
