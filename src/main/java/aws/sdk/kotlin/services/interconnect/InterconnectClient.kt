/*
 * Declares the Interconnect client contract and the configuration it is built from. A caller fills
 * Config.Builder through the companion factory, and Config.Builder.build passes the builder to
 * Config's constructor. That constructor resolves each unset member to a default or to a runtime
 * delegate. Builder.newClient then hands the finished Config to DefaultInterconnectClient. The
 * endpoint, auth-scheme and credentials providers held in a Config are read back out by
 * EndpointResolverAdapter, InterconnectAuthSchemeProviderAdapter and
 * InterconnectIdentityProviderConfigAdapter. Each operation is a suspend function that takes one
 * request model and returns one response model.
 */
package aws.sdk.kotlin.services.interconnect

import aws.sdk.kotlin.runtime.auth.credentials.DefaultChainCredentialsProvider
import aws.sdk.kotlin.runtime.auth.credentials.internal.manage
import aws.sdk.kotlin.runtime.config.AbstractAwsSdkClientFactory
import aws.sdk.kotlin.runtime.config.AwsSdkClientConfig
import aws.sdk.kotlin.runtime.http.retries.AwsRetryPolicy
import aws.sdk.kotlin.runtime.region.DefaultRegionProviderChain
import aws.sdk.kotlin.services.interconnect.auth.DefaultInterconnectAuthSchemeProvider
import aws.sdk.kotlin.services.interconnect.auth.InterconnectAuthSchemeProvider
import aws.sdk.kotlin.services.interconnect.endpoints.DefaultInterconnectEndpointProvider
import aws.sdk.kotlin.services.interconnect.endpoints.InterconnectEndpointProvider
import aws.sdk.kotlin.services.interconnect.model.AcceptConnectionProposalRequest
import aws.sdk.kotlin.services.interconnect.model.AcceptConnectionProposalResponse
import aws.sdk.kotlin.services.interconnect.model.CreateConnectionRequest
import aws.sdk.kotlin.services.interconnect.model.CreateConnectionResponse
import aws.sdk.kotlin.services.interconnect.model.DeleteConnectionRequest
import aws.sdk.kotlin.services.interconnect.model.DeleteConnectionResponse
import aws.sdk.kotlin.services.interconnect.model.DescribeConnectionProposalRequest
import aws.sdk.kotlin.services.interconnect.model.DescribeConnectionProposalResponse
import aws.sdk.kotlin.services.interconnect.model.GetConnectionRequest
import aws.sdk.kotlin.services.interconnect.model.GetConnectionResponse
import aws.sdk.kotlin.services.interconnect.model.GetEnvironmentRequest
import aws.sdk.kotlin.services.interconnect.model.GetEnvironmentResponse
import aws.sdk.kotlin.services.interconnect.model.ListAttachPointsRequest
import aws.sdk.kotlin.services.interconnect.model.ListAttachPointsResponse
import aws.sdk.kotlin.services.interconnect.model.ListConnectionsRequest
import aws.sdk.kotlin.services.interconnect.model.ListConnectionsResponse
import aws.sdk.kotlin.services.interconnect.model.ListEnvironmentsRequest
import aws.sdk.kotlin.services.interconnect.model.ListEnvironmentsResponse
import aws.sdk.kotlin.services.interconnect.model.ListTagsForResourceRequest
import aws.sdk.kotlin.services.interconnect.model.ListTagsForResourceResponse
import aws.sdk.kotlin.services.interconnect.model.TagResourceRequest
import aws.sdk.kotlin.services.interconnect.model.TagResourceResponse
import aws.sdk.kotlin.services.interconnect.model.UntagResourceRequest
import aws.sdk.kotlin.services.interconnect.model.UntagResourceResponse
import aws.sdk.kotlin.services.interconnect.model.UpdateConnectionRequest
import aws.sdk.kotlin.services.interconnect.model.UpdateConnectionResponse
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.auth.awscredentials.CredentialsProvider
import aws.smithy.kotlin.runtime.auth.awscredentials.CredentialsProviderConfig
import aws.smithy.kotlin.runtime.client.AbstractSdkClientBuilder
import aws.smithy.kotlin.runtime.client.IdempotencyTokenConfig
import aws.smithy.kotlin.runtime.client.IdempotencyTokenProvider
import aws.smithy.kotlin.runtime.client.LogMode
import aws.smithy.kotlin.runtime.client.LogRedactionConfig
import aws.smithy.kotlin.runtime.client.RetryClientConfig
import aws.smithy.kotlin.runtime.client.RetryStrategyClientConfig
import aws.smithy.kotlin.runtime.client.RetryStrategyClientConfigImpl
import aws.smithy.kotlin.runtime.client.SdkClient
import aws.smithy.kotlin.runtime.client.SdkClientConfig
import aws.smithy.kotlin.runtime.client.region.RegionProvider
import aws.smithy.kotlin.runtime.http.auth.AuthScheme
import aws.smithy.kotlin.runtime.http.auth.HttpAuthConfig
import aws.smithy.kotlin.runtime.http.config.HttpClientConfig
import aws.smithy.kotlin.runtime.http.config.HttpEngineConfig
import aws.smithy.kotlin.runtime.http.config.TimeoutConfig
import aws.smithy.kotlin.runtime.http.engine.HttpEngineConfigImpl
import aws.smithy.kotlin.runtime.http.interceptors.HttpInterceptor
import aws.smithy.kotlin.runtime.net.url.Url
import aws.smithy.kotlin.runtime.retries.policy.RetryPolicy
import aws.smithy.kotlin.runtime.telemetry.TelemetryConfig
import aws.smithy.kotlin.runtime.telemetry.TelemetryProvider
import kotlinx.coroutines.runBlocking
import kotlin.time.Duration

/**
 * Client for the Interconnect service. Build one with `InterconnectClient { ... }` or
 * `InterconnectClient.fromEnvironment { ... }`; both return a [DefaultInterconnectClient].
 */
public interface InterconnectClient : SdkClient {
    /**
     * The settings this client was built with.
     */
    override val config: Config

    /**
     * The companion is the factory behind `InterconnectClient { ... }` and fromEnvironment. Its
     * own member, builder(), returns a new Builder on every call, so two clients never share one
     * config builder.
     */
    public companion object : AbstractAwsSdkClientFactory<Config, Config.Builder, InterconnectClient, Builder>() {
        override fun builder(): Builder = Builder()
    }

    /**
     * Builds the config from [config] and makes the client from it.
     */
    public class Builder internal constructor() : AbstractSdkClientBuilder<Config, Config.Builder, InterconnectClient>() {
        /**
         * Each Builder owns a fresh Config.Builder, whose property initializers supply the
         * starting values.
         */
        override val config: Config.Builder = Config.Builder()
        /**
         * Yields a DefaultInterconnectClient whatever the Config holds.
         */
        override fun newClient(config: Config): InterconnectClient = DefaultInterconnectClient(config)
    }

    /**
     * Client settings. Members left unset in the builder take the defaults given below or those of the
     * runtime delegates (default http engine, standard retry strategy).
     */
    public class Config private constructor(builder: Builder) :
        AwsSdkClientConfig,
        CredentialsProviderConfig,
        HttpAuthConfig,
        HttpClientConfig,
        HttpEngineConfig by builder.buildHttpEngineConfig(),
        IdempotencyTokenConfig,
        LogRedactionConfig,
        RetryClientConfig,
        RetryStrategyClientConfig by builder.buildRetryStrategyClientConfig(),
        SdkClientConfig,
        TelemetryConfig,
        TimeoutConfig {
        override val clientName: String = builder.clientName
        /**
         * An explicit region wins. Otherwise the builder's own regionProvider is asked, and
         * runBlocking blocks the constructing thread until getRegion returns. With neither set,
         * region stays null, and DefaultInterconnectEndpointProvider then throws unless
         * endpointUrl is set. credentialsProvider reads this property, so region must stay
         * declared above it: Kotlin runs property initializers in declaration order.
         */
        override val region: String? = builder.region ?: builder.regionProvider?.let { runBlocking { it.getRegion() } }
        /**
         * Always non-null; a new DefaultRegionProviderChain is created when the builder left this
         * unset.
         */
        override val regionProvider: RegionProvider = builder.regionProvider ?: DefaultRegionProviderChain()
        /**
         * Both flags become false when the builder left them null.
         */
        override val useFips: Boolean = builder.useFips ?: false
        override val useDualStack: Boolean = builder.useDualStack ?: false
        override val applicationId: String? = builder.applicationId
        /**
         * The timeouts get no default here; null is passed on as it is.
         */
        override val attemptTimeout: Duration? = builder.attemptTimeout
        override val callTimeout: Duration? = builder.callTimeout
        override val authSchemePreference: List<AuthSchemeId>? = builder.authSchemePreference
        /**
         * An empty list unless the caller added schemes. The scheme actually offered per operation
         * comes from authSchemeProvider.
         */
        override val authSchemes: List<AuthScheme> = builder.authSchemes

        /**
         * Without one set, the default credentials chain (environment, profiles, ...) is used; it shares
         * this client's http engine and is released with the client.
         */
        override val credentialsProvider: CredentialsProvider =
            builder.credentialsProvider ?: DefaultChainCredentialsProvider(httpClient = httpClient, region = region).manage()

        /**
         * Overrides the endpoint the endpoint provider would pick from the region.
         */
        public val endpointUrl: Url? = builder.endpointUrl
        /**
         * EndpointResolverAdapter calls this with region and endpointUrl. The default returns
         * endpointUrl when it is set, else a regional https URL, and throws
         * EndpointProviderException when both are missing.
         */
        public val endpointProvider: InterconnectEndpointProvider = builder.endpointProvider ?: DefaultInterconnectEndpointProvider()
        /**
         * The default gives every operation the single SigV4 option under the signing name
         * interconnect.
         */
        public val authSchemeProvider: InterconnectAuthSchemeProvider = builder.authSchemeProvider ?: DefaultInterconnectAuthSchemeProvider()
        /**
         * IdempotencyTokenProvider.Default is used unless a provider was set.
         */
        override val idempotencyTokenProvider: IdempotencyTokenProvider = builder.idempotencyTokenProvider ?: IdempotencyTokenProvider.Default
        /**
         * This holds the builder's own list instance. An interceptor added to that list after
         * build() therefore also appears here, and the same holds for logRedactedHeaders.
         */
        override val interceptors: List<HttpInterceptor> = builder.interceptors
        override val logMode: LogMode = builder.logMode ?: LogMode.Default
        override val logRedactedHeaders: Set<String> = builder.logRedactedHeaders
        /**
         * Falls back to AwsRetryPolicy.Default when no policy was set.
         */
        override val retryPolicy: RetryPolicy<Any?> = builder.retryPolicy ?: AwsRetryPolicy.Default
        /**
         * TelemetryProvider.None is used when nothing was set.
         */
        override val telemetryProvider: TelemetryProvider = builder.telemetryProvider ?: TelemetryProvider.None

        /**
         * A mutable holder for every setting, where null means "take Config's default". The engine
         * settings and the retry-strategy settings are forwarded by delegation to the runtime's
         * builder implementations.
         */
        public class Builder :
            AwsSdkClientConfig.Builder,
            CredentialsProviderConfig.Builder,
            HttpAuthConfig.Builder,
            HttpClientConfig.Builder,
            HttpEngineConfig.Builder by HttpEngineConfigImpl.BuilderImpl(),
            IdempotencyTokenConfig.Builder,
            LogRedactionConfig.Builder,
            RetryClientConfig.Builder,
            RetryStrategyClientConfig.Builder by RetryStrategyClientConfigImpl.BuilderImpl(),
            SdkClientConfig.Builder<Config>,
            TelemetryConfig.Builder,
            TimeoutConfig.Builder {
            /**
             * This starts as the service name rather than null, so Config copies it without a
             * fallback.
             */
            override var clientName: String = "Interconnect"
            override var region: String? = null
            override var regionProvider: RegionProvider? = null
            override var useFips: Boolean? = null
            override var useDualStack: Boolean? = null
            override var applicationId: String? = null
            override var attemptTimeout: Duration? = null
            override var callTimeout: Duration? = null
            override var authSchemePreference: List<AuthSchemeId>? = null
            override var authSchemes: List<AuthScheme> = emptyList()
            override var credentialsProvider: CredentialsProvider? = null
            public var endpointUrl: Url? = null
            public var endpointProvider: InterconnectEndpointProvider? = null
            public var authSchemeProvider: InterconnectAuthSchemeProvider? = null
            override var idempotencyTokenProvider: IdempotencyTokenProvider? = null
            /**
             * interceptors and logRedactedHeaders start as empty mutable collections, so callers
             * add to them instead of assigning new ones.
             */
            override var interceptors: MutableList<HttpInterceptor> = mutableListOf()
            override var logMode: LogMode? = null
            override var logRedactedHeaders: MutableSet<String> = mutableSetOf()
            override var retryPolicy: RetryPolicy<Any?>? = null
            override var telemetryProvider: TelemetryProvider? = null

            /**
             * Each call makes a new Config from the builder's current values, so the region lookup
             * runs again and new default providers are created each time.
             */
            override fun build(): Config = Config(this)
        }
    }

    /**
     * Each operation below suspends, takes one request model and returns its matching response
     * model. The client produced by Builder.newClient supplies the implementation.
     */
    public suspend fun acceptConnectionProposal(input: AcceptConnectionProposalRequest): AcceptConnectionProposalResponse

    public suspend fun createConnection(input: CreateConnectionRequest): CreateConnectionResponse

    public suspend fun deleteConnection(input: DeleteConnectionRequest): DeleteConnectionResponse

    public suspend fun describeConnectionProposal(input: DescribeConnectionProposalRequest): DescribeConnectionProposalResponse

    public suspend fun getConnection(input: GetConnectionRequest): GetConnectionResponse

    public suspend fun getEnvironment(input: GetEnvironmentRequest): GetEnvironmentResponse

    public suspend fun listAttachPoints(input: ListAttachPointsRequest): ListAttachPointsResponse

    public suspend fun listConnections(input: ListConnectionsRequest): ListConnectionsResponse

    public suspend fun listEnvironments(input: ListEnvironmentsRequest): ListEnvironmentsResponse

    public suspend fun listTagsForResource(input: ListTagsForResourceRequest): ListTagsForResourceResponse

    public suspend fun tagResource(input: TagResourceRequest): TagResourceResponse

    public suspend fun untagResource(input: UntagResourceRequest): UntagResourceResponse

    public suspend fun updateConnection(input: UpdateConnectionRequest): UpdateConnectionResponse
}
