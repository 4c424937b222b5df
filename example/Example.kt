/*
 * Runs a fixed sequence of Interconnect calls inside runBlocking: it lists the environments,
 * creates a connection in the first one, fetches that connection by id and lists all connections,
 * printing each result. The client is built once, with a static credentials provider and an
 * endpoint override taken from the first argument. `use` closes the client when the block ends or
 * throws.
 */
package example

import aws.sdk.kotlin.runtime.auth.credentials.StaticCredentialsProvider
import aws.sdk.kotlin.services.interconnect.InterconnectClient
import aws.sdk.kotlin.services.interconnect.model.CreateConnectionRequest
import aws.sdk.kotlin.services.interconnect.model.GetConnectionRequest
import aws.sdk.kotlin.services.interconnect.model.ListConnectionsRequest
import aws.sdk.kotlin.services.interconnect.model.ListEnvironmentsRequest
import aws.smithy.kotlin.runtime.net.url.Url
import kotlinx.coroutines.runBlocking

/**
 * Lists the environments, creates a connection in the first one, reads it back and lists the
 * connections, against the service at the URL given as the first argument.
 */
fun main(args: Array<String>): Unit = runBlocking {
    val client = InterconnectClient {
        region = "us-east-1"
        endpointUrl = Url.parse(args.firstOrNull() ?: "http://127.0.0.1:8080")
        credentialsProvider = StaticCredentialsProvider {
            accessKeyId = "AKIDEXAMPLE"
            secretAccessKey = "example-secret"
        }
    }
    client.use {
        val environments = it.listEnvironments(ListEnvironmentsRequest { }).environments.orEmpty()
        environments.forEach { env -> println("environment: $env") }
        // With an empty environment list, first() throws NoSuchElementException before any
        // connection is created.
        val env = environments.first()
        val created = it.createConnection(CreateConnectionRequest {
            environmentId = env.environmentId
            // This is null when the environment reports no available bandwidths. An empty list
            // makes first() throw instead.
            bandwidth = env.bandwidths.available?.first()
            description = "example connection"
        }).connection!!
        println("created: $created")
        println("read back: ${it.getConnection(GetConnectionRequest { identifier = created.id }).connection}")
        it.listConnections(ListConnectionsRequest { }).connections?.forEach { c -> println("listed: $c") }
    }
}
