package aws.sdk.kotlin.services.interconnect.auth

import aws.smithy.kotlin.runtime.auth.AuthOption
import aws.smithy.kotlin.runtime.auth.AuthSchemeProvider
import aws.smithy.kotlin.runtime.http.auth.sigV4

/**
 * What the auth scheme provider is asked with: the name of the operation being called.
 */
public class InterconnectAuthSchemeParameters(public val operationName: String)

/**
 * Picks the auth schemes an operation may be signed with, in order of preference.
 */
public interface InterconnectAuthSchemeProvider : AuthSchemeProvider<InterconnectAuthSchemeParameters>

/**
 * Every Interconnect operation is signed with SigV4 under the signing name "interconnect".
 */
public class DefaultInterconnectAuthSchemeProvider : InterconnectAuthSchemeProvider {
    override suspend fun resolveAuthScheme(params: InterconnectAuthSchemeParameters): List<AuthOption> =
        listOf(sigV4(serviceName = "interconnect"))
}
