// Stand-in for the Interconnect service, which provisions network links between clouds and cannot be
// had here. A loopback HTTP server (127.0.0.1 only) answering the thirteen Interconnect operations over
// rpc-v2-cbor (POST /service/Interconnect/operation/<Name>, CBOR bodies). Connections and their tags
// live in memory; environments and attach points come from catalogue.json. Every answer is computed
// from the requests received and that file.
// The account in arns and ownerAccount: system property `interconnect.standin.account`, else env var
// INTERCONNECT_STANDIN_ACCOUNT, else 123456789012. The region comes from the SigV4 credential scope of
// the Authorization header (us-east-1 when there is none).
// Run: mvn -B -q test-compile exec:java -Dexec.mainClass=standin.InterconnectStandInKt -Dexec.classpathScope=test -Dexec.args=8080
package standin

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.dataformat.cbor.databind.CBORMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.nio.file.Path
import java.util.Base64
import java.util.UUID

/**
 * Requests are served one at a time under the instance lock. handle reads the POST body and
 * decodes it as a CBOR map, treating an empty body as an empty map, and dispatch then picks the
 * operation from the path suffix. A ServiceError becomes its status code plus a body carrying
 * __type and message, and any other exception becomes a 500. Every answer is CBOR-encoded and sent
 * with the smithy-protocol header. Connection records are mutable maps shared by all operations,
 * found by id, arn or activation key. A clientToken makes create and accept return the earlier
 * connection stored for that same operation and token. Accepting a proposal stores a second
 * connection that reuses the proposer's sharedId and bandwidth, and both are marked available.
 * List operations slice their filtered results from an offset carried base64-encoded in nextToken,
 * taking 100 items when maxResults is absent.
 */
private typealias Doc = Map<String, Any?>

private class ServiceError(val status: Int, val type: String, message: String) : Exception(message)

private fun invalid(message: String) = ServiceError(400, "InterconnectValidationException", message)
private fun notFound(message: String) = ServiceError(404, "ResourceNotFoundException", message)

@Suppress("UNCHECKED_CAST")
class InterconnectStandIn(
    private val port: Int = 0,
    private val catalogue: Path = Path.of("stubs/interconnect/catalogue.json"),
) {
    private val cbor = CBORMapper()
    private val account = System.getProperty("interconnect.standin.account")
        ?: System.getenv("INTERCONNECT_STANDIN_ACCOUNT") ?: "123456789012"
    private var environments: List<Doc> = emptyList()
    private val connections = LinkedHashMap<String, MutableMap<String, Any?>>() // by id
    private val tokens = HashMap<String, String>() // "<operation>/<clientToken>" -> connection id
    private var server: HttpServer? = null

    fun start(): String {
        environments = ObjectMapper().readValue(catalogue.toFile(), Map::class.java)["environments"] as List<Doc>
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        return "http://127.0.0.1:${s.address.port}"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val (status, answer) = try {
            val body = exchange.requestBody.readBytes()
            val path = exchange.requestURI.path
            val prefix = "/service/Interconnect/operation/"
            if (exchange.requestMethod != "POST" || !path.startsWith(prefix)) {
                throw ServiceError(404, "UnknownOperationException", "No operation at ${exchange.requestMethod} $path")
            }
            val input = if (body.isEmpty()) emptyMap() else cbor.readValue(body, Map::class.java) as Doc
            200 to dispatch(path.removePrefix(prefix), input, region(exchange))
        } catch (e: ServiceError) {
            e.status to mapOf("__type" to e.type, "message" to e.message)
        } catch (e: Exception) {
            500 to mapOf("__type" to "InterconnectServerException", "message" to e.toString())
        }
        val bytes = cbor.writeValueAsBytes(answer)
        exchange.responseHeaders.add("smithy-protocol", "rpc-v2-cbor")
        exchange.responseHeaders.add("Content-Type", "application/cbor")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private fun region(exchange: HttpExchange): String =
        exchange.requestHeaders.getFirst("Authorization")
            ?.let { Regex("Credential=[^/,]+/[^/,]+/([^/,]+)/").find(it)?.groupValues?.get(1) } ?: "us-east-1"

    private fun dispatch(op: String, req: Doc, region: String): Doc = when (op) {
        "CreateConnection" -> mapOf("connection" to out(create(req, region)))
        "AcceptConnectionProposal" -> mapOf("connection" to out(accept(req, region)))
        "DescribeConnectionProposal" ->
            proposal(text(req, "activationKey")).filterKeys { it in listOf("bandwidth", "environmentId", "location", "provider") }
        "GetConnection" -> mapOf("connection" to out(connection(text(req, "identifier"))))
        "UpdateConnection" -> mapOf("connection" to out(update(req)))
        "DeleteConnection" -> {
            val c = connection(text(req, "identifier"))
            connections.remove(c["id"])
            c["state"] = "deleted"
            mapOf("connection" to out(c))
        }
        "ListConnections" -> page(req, "connections", connections.values
            .filter { c -> listOf("environmentId", "provider", "attachPoint", "state").all { req[it] == null || req[it] == c[it] } }
            .map { c -> out(c).filterKeys { it != "activationKey" && it != "tags" } })
        "GetEnvironment" -> mapOf("environment" to environmentDoc(environment(text(req, "id"))))
        "ListEnvironments" -> page(req, "environments", environments
            .filter { e -> listOf("location", "provider").all { req[it] == null || req[it] == e[it] } }
            .map(::environmentDoc))
        "ListAttachPoints" -> page(req, "attachPoints", environment(text(req, "environmentId"))["attachPoints"] as List<Doc>)
        "ListTagsForResource" -> mapOf("tags" to tagsOf(text(req, "arn")))
        "TagResource" -> {
            val arn = text(req, "arn")
            val tags = req["tags"] as? Map<String, String> ?: throw invalid("Missing required member 'tags'")
            tagsOf(arn).putAll(tags)
            emptyMap()
        }
        "UntagResource" -> {
            val arn = text(req, "arn")
            val keys = req["tagKeys"] as? List<String> ?: throw invalid("Missing required member 'tagKeys'")
            tagsOf(arn).keys.removeAll(keys.toSet())
            emptyMap()
        }
        else -> throw ServiceError(404, "UnknownOperationException", "No operation named $op")
    }

    private fun create(req: Doc, region: String): Map<String, Any?> {
        val env = environment(text(req, "environmentId"))
        val bandwidth = text(req, "bandwidth")
        idempotent("CreateConnection", req)?.let { return it }
        checkBandwidth(env, bandwidth)
        return newConnection("CreateConnection", req, region, env, bandwidth, UUID.randomUUID().toString(), "shared-" + hex())
    }

    private fun accept(req: Doc, region: String): Map<String, Any?> {
        val key = text(req, "activationKey")
        val proposer = proposal(key)
        idempotent("AcceptConnectionProposal", req)?.let { return it }
        val env = environment(proposer["environmentId"] as String)
        val c = newConnection("AcceptConnectionProposal", req, region, env, proposer["bandwidth"] as String, key, proposer["sharedId"] as String)
        proposer["state"] = "available"
        c["state"] = "available"
        return c
    }

    private fun update(req: Doc): Map<String, Any?> {
        val c = connection(text(req, "identifier"))
        (req["bandwidth"] as String?)?.let { checkBandwidth(environment(c["environmentId"] as String), it); c["bandwidth"] = it }
        (req["description"] as String?)?.let { c["description"] = it }
        return c
    }

    private fun newConnection(
        op: String, req: Doc, region: String, env: Doc, bandwidth: String, activationKey: String, sharedId: String,
    ): MutableMap<String, Any?> {
        val id = "conn-" + hex()
        val c = linkedMapOf<String, Any?>(
            "activationKey" to activationKey,
            "arn" to "arn:aws:interconnect:$region:$account:connection/$id",
            "attachPoint" to req["attachPoint"],
            "bandwidth" to bandwidth,
            "description" to (req["description"] ?: ""),
            "environmentId" to env["environmentId"],
            "id" to id,
            "location" to env["location"],
            "ownerAccount" to account,
            "provider" to env["provider"],
            "sharedId" to sharedId,
            "state" to "requested",
            "tags" to LinkedHashMap(req["tags"] as Map<String, String>? ?: emptyMap()),
            "type" to env["connectionType"],
        )
        connections[id] = c
        (req["clientToken"] as String?)?.let { tokens["$op/$it"] = id }
        return c
    }

    private fun idempotent(op: String, req: Doc) = (req["clientToken"] as String?)?.let { tokens["$op/$it"] }?.let { connections[it] }

    private fun checkBandwidth(env: Doc, bandwidth: String) {
        if (bandwidth !in ((env["bandwidths"] as Doc)["available"] as List<*>)) {
            throw invalid("Bandwidth $bandwidth is not available in environment ${env["environmentId"]}")
        }
    }

    private fun text(req: Doc, name: String) = req[name] as? String ?: throw invalid("Missing required member '$name'")

    private fun hex() = UUID.randomUUID().toString().replace("-", "").take(12)

    private fun connection(identifier: String) =
        connections[identifier] ?: connections.values.firstOrNull { it["arn"] == identifier } ?: throw notFound("No connection $identifier")

    private fun proposal(activationKey: String) =
        connections.values.firstOrNull { it["activationKey"] == activationKey } ?: throw notFound("No connection proposal for activation key $activationKey")

    private fun tagsOf(arn: String) =
        (connections.values.firstOrNull { it["arn"] == arn } ?: throw notFound("No resource $arn"))["tags"] as MutableMap<String, String>

    private fun environment(id: String) = environments.firstOrNull { it["environmentId"] == id } ?: throw notFound("No environment $id")

    private fun environmentDoc(env: Doc) = env.filterKeys { it != "attachPoints" && it != "connectionType" }

    // A connection as answered: no null members, no empty tags map.
    private fun out(c: Map<String, Any?>) = c.filter { (k, v) -> v != null && !(k == "tags" && (v as Map<*, *>).isEmpty()) }

    // One page of items; nextToken is the base64 of the offset where the next page starts.
    private fun page(req: Doc, key: String, items: List<Any?>): Doc {
        val from = (req["nextToken"] as String?)?.let {
            runCatching { String(Base64.getDecoder().decode(it)).toInt() }.getOrNull() ?: throw invalid("Invalid nextToken")
        } ?: 0
        val to = minOf(items.size, from + ((req["maxResults"] as Number?)?.toInt() ?: 100))
        val answer = linkedMapOf<String, Any?>(key to items.subList(minOf(from, to), to))
        if (to < items.size) answer["nextToken"] = Base64.getEncoder().encodeToString(to.toString().toByteArray())
        return answer
    }
}

fun main(args: Array<String>) {
    println(InterconnectStandIn(args.firstOrNull()?.toInt() ?: 0).start())
    System.out.flush()
    Thread.currentThread().join()
}
