/*
 * Turns each typed Interconnect request into a configured HTTP operation, sends it, and returns
 * the typed response. Every operation method builds an SdkHttpOperation with its own serializer,
 * deserializer and operation name. It then attaches state that the whole client shares: the auth
 * scheme map, the identity provider adapter, the operation metrics, the user agent metadata and
 * the wrapped HTTP client. After the build, each method fills any unset context attributes from
 * the config through mergeServiceDefaults and adds the RPC v2 CBOR headers and interceptors. It
 * then installs the retry, user agent and recursion middleware and finally adds the caller's
 * interceptors before the round trip. The config's HTTP engine and credentials provider are
 * registered with a managed group at construction, and close releases them.
 */
package aws.sdk.kotlin.services.interconnect

import aws.sdk.kotlin.runtime.auth.credentials.StaticCredentialsProvider
import aws.sdk.kotlin.runtime.config.AwsSdkClientOption
import aws.sdk.kotlin.runtime.http.ApiMetadata
import aws.sdk.kotlin.runtime.http.AwsUserAgentMetadata
import aws.sdk.kotlin.runtime.http.interceptors.AwsSpanInterceptor
import aws.sdk.kotlin.runtime.http.interceptors.businessmetrics.AwsBusinessMetric
import aws.sdk.kotlin.runtime.http.interceptors.businessmetrics.BusinessMetricsInterceptor
import aws.sdk.kotlin.runtime.http.middleware.AwsRetryHeaderMiddleware
import aws.sdk.kotlin.runtime.http.middleware.RecursionDetection
import aws.sdk.kotlin.runtime.http.middleware.UserAgent
import aws.sdk.kotlin.services.interconnect.auth.InterconnectAuthSchemeProviderAdapter
import aws.sdk.kotlin.services.interconnect.auth.InterconnectIdentityProviderConfigAdapter
import aws.sdk.kotlin.services.interconnect.endpoints.internal.EndpointResolverAdapter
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
import aws.sdk.kotlin.services.interconnect.serde.AcceptConnectionProposalOperationDeserializer
import aws.sdk.kotlin.services.interconnect.serde.AcceptConnectionProposalOperationSerializer
import aws.sdk.kotlin.services.interconnect.serde.CreateConnectionOperationDeserializer
import aws.sdk.kotlin.services.interconnect.serde.CreateConnectionOperationSerializer
import aws.sdk.kotlin.services.interconnect.serde.DeleteConnectionOperationDeserializer
import aws.sdk.kotlin.services.interconnect.serde.DeleteConnectionOperationSerializer
import aws.sdk.kotlin.services.interconnect.serde.DescribeConnectionProposalOperationDeserializer
import aws.sdk.kotlin.services.interconnect.serde.DescribeConnectionProposalOperationSerializer
import aws.sdk.kotlin.services.interconnect.serde.GetConnectionOperationDeserializer
import aws.sdk.kotlin.services.interconnect.serde.GetConnectionOperationSerializer
import aws.sdk.kotlin.services.interconnect.serde.GetEnvironmentOperationDeserializer
import aws.sdk.kotlin.services.interconnect.serde.GetEnvironmentOperationSerializer
import aws.sdk.kotlin.services.interconnect.serde.ListAttachPointsOperationDeserializer
import aws.sdk.kotlin.services.interconnect.serde.ListAttachPointsOperationSerializer
import aws.sdk.kotlin.services.interconnect.serde.ListConnectionsOperationDeserializer
import aws.sdk.kotlin.services.interconnect.serde.ListConnectionsOperationSerializer
import aws.sdk.kotlin.services.interconnect.serde.ListEnvironmentsOperationDeserializer
import aws.sdk.kotlin.services.interconnect.serde.ListEnvironmentsOperationSerializer
import aws.sdk.kotlin.services.interconnect.serde.ListTagsForResourceOperationDeserializer
import aws.sdk.kotlin.services.interconnect.serde.ListTagsForResourceOperationSerializer
import aws.sdk.kotlin.services.interconnect.serde.TagResourceOperationDeserializer
import aws.sdk.kotlin.services.interconnect.serde.TagResourceOperationSerializer
import aws.sdk.kotlin.services.interconnect.serde.UntagResourceOperationDeserializer
import aws.sdk.kotlin.services.interconnect.serde.UntagResourceOperationSerializer
import aws.sdk.kotlin.services.interconnect.serde.UpdateConnectionOperationDeserializer
import aws.sdk.kotlin.services.interconnect.serde.UpdateConnectionOperationSerializer
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.auth.awssigning.AwsSigningAttributes
import aws.smithy.kotlin.runtime.auth.awssigning.DefaultAwsSigner
import aws.smithy.kotlin.runtime.awsprotocol.AwsAttributes
import aws.smithy.kotlin.runtime.awsprotocol.rpcv2.cbor.RpcV2CborSmithyProtocolResponseHeaderInterceptor
import aws.smithy.kotlin.runtime.businessmetrics.emitBusinessMetric
import aws.smithy.kotlin.runtime.businessmetrics.SmithyBusinessMetric
import aws.smithy.kotlin.runtime.client.SdkClientOption
import aws.smithy.kotlin.runtime.collections.attributesOf
import aws.smithy.kotlin.runtime.collections.putIfAbsent
import aws.smithy.kotlin.runtime.collections.putIfAbsentNotNull
import aws.smithy.kotlin.runtime.http.SdkHttpClient
import aws.smithy.kotlin.runtime.http.auth.AuthScheme
import aws.smithy.kotlin.runtime.http.auth.SigV4AuthScheme
import aws.smithy.kotlin.runtime.http.middleware.MutateHeaders
import aws.smithy.kotlin.runtime.http.operation.HttpOperationContext
import aws.smithy.kotlin.runtime.http.operation.OperationAuthConfig
import aws.smithy.kotlin.runtime.http.operation.OperationMetrics
import aws.smithy.kotlin.runtime.http.operation.SdkHttpOperation
import aws.smithy.kotlin.runtime.http.operation.roundTrip
import aws.smithy.kotlin.runtime.http.operation.telemetry
import aws.smithy.kotlin.runtime.io.SdkManagedGroup
import aws.smithy.kotlin.runtime.io.addIfManaged
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Client-wide state is built once from the config and reused by every call. Each operation method
 * creates its own operation object, so no per-request context is shared between calls.
 */
internal class DefaultInterconnectClient(override val config: InterconnectClient.Config) : InterconnectClient {
    /**
     * Holds the config resources this client must release; filled in the init block and emptied by
     * close.
     */
    private val managedResources: SdkManagedGroup = SdkManagedGroup()
    /**
     * Wraps the configured engine once, and every roundTrip in this class sends through this same
     * wrapper.
     */
    private val client: SdkHttpClient = SdkHttpClient(config.httpClient)
    /**
     * Built from the config and passed as the identity part of every OperationAuthConfig, so all
     * operations look up identities through one adapter.
     */
    private val identityProviderConfig: InterconnectIdentityProviderConfigAdapter = InterconnectIdentityProviderConfigAdapter(config)
    /**
     * Maps each scheme id to one scheme and makes sure a SigV4 entry exists. For example, an empty
     * config.authSchemes yields a single AwsSigV4 entry signing for "interconnect". A
     * caller-supplied scheme with the AwsSigV4 id is kept as is, and the default is not added.
     */
    private val configuredAuthSchemes: Map<AuthSchemeId, AuthScheme> = run {
        // associateBy keeps the last scheme when two share an id, so a later duplicate in
        // config.authSchemes replaces an earlier one. The copy is mutable only so that the default
        // can be inserted.
        val authSchemes = config.authSchemes.associateBy { it.schemeId }.toMutableMap()
        if (!authSchemes.containsKey(AuthSchemeId.AwsSigV4)) {
            // The service name given here matches the SigningService default that
            // mergeServiceDefaults puts in each context.
            authSchemes[AuthSchemeId.AwsSigV4] = SigV4AuthScheme(DefaultAwsSigner, "interconnect")
        }
        // Returns a read-only copy, so the map handed to every operation cannot be changed through
        // this field.
        authSchemes.toMap()
    }
    /**
     * Passed alongside configuredAuthSchemes in every OperationAuthConfig; the adapter is built
     * from the same config as the other per-client helpers.
     */
    private val authSchemeAdapter: InterconnectAuthSchemeProviderAdapter = InterconnectAuthSchemeProviderAdapter(config)
    /**
     * One scope string, shared by the operation metrics and each operation's telemetry block, so
     * all calls from this client report under the same scope.
     */
    private val telemetryScope: String = "aws.sdk.kotlin.services.interconnect"
    /**
     * Created once per client and handed to every operation, so metrics from all operations go to
     * one instance.
     */
    private val opMetrics: OperationMetrics = OperationMetrics(telemetryScope, config.telemetryProvider)

    /**
     * Registers the config's HTTP engine and credentials provider so that close can release them
     * later.
     */
    init {
        // addIfManaged only registers values the group can manage, so any engine or provider may
        // be passed here without a prior type check.
        managedResources.addIfManaged(config.httpClient)
        managedResources.addIfManaged(config.credentialsProvider)
    }

    /**
     * Resolved once per client from the environment, the API name and version string, and the
     * optional application id; every operation's UserAgent middleware reuses it. It is declared
     * after the init block but is still set before any operation can run, because all property
     * initialisers finish during construction.
     */
    private val awsUserAgentMetadata: AwsUserAgentMetadata =
        AwsUserAgentMetadata.fromEnvironment(ApiMetadata("Interconnect", "1.8.3"), config.applicationId)

    /**
     * Sends an AcceptConnectionProposal request and returns its decoded response. The steps below
     * are the template that every operation in this class repeats, changing only the types, the
     * serializer pair and the operation name.
     */
    override suspend fun acceptConnectionProposal(input: AcceptConnectionProposalRequest): AcceptConnectionProposalResponse {
        // build creates a new operation with its own execution context on each call, so attributes
        // set below never carry over to another call.
        val op = SdkHttpOperation.build<AcceptConnectionProposalRequest, AcceptConnectionProposalResponse> {
            // Encodes the request for this operation and pairs with the deserializer on the next
            // line; both must belong to the same operation as the type arguments.
            serializeWith = AcceptConnectionProposalOperationSerializer()
            deserializeWith = AcceptConnectionProposalOperationDeserializer()
            // operationName and serviceName are stored on the operation to identify this call.
            operationName = "AcceptConnectionProposal"
            serviceName = "Interconnect"
            // Every call records under the client-wide scope and metrics object, and the only
            // extra attribute is rpc.system = aws-api.
            telemetry {
                provider = config.telemetryProvider
                scope = telemetryScope
                metrics = opMetrics
                attributes = attributesOf {
                    "rpc.system" to "aws-api"
                }
            }
            // A new auth config is made for each call, but all three of its parts are shared
            // fields of the client.
            execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig)
            // Endpoint resolution goes through an adapter over the config, and a new adapter is
            // created for each call.
            execution.endpointResolver = EndpointResolverAdapter(config)
            // Retries use the strategy and policy from the config; this class does not override
            // them per operation.
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }
        // Runs after build, so attributes the builder already placed in the context keep their
        // values; mergeServiceDefaults only fills keys that are still absent.
        mergeServiceDefaults(op.context)
        op.interceptors.add(RpcV2CborSmithyProtocolResponseHeaderInterceptor)
        // append adds application/cbor to Accept without dropping any value already there. The
        // smithy-protocol header below uses set instead and replaces any existing value.
        op.install(MutateHeaders().apply { append("Accept", "application/cbor") })
        // Recorded on this call's context only, since each operation has its own context.
        op.context.emitBusinessMetric(SmithyBusinessMetric.PROTOCOL_RPC_V2_CBOR)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        // The is check also matches subclasses of StaticCredentialsProvider; any other provider
        // type emits no credentials metric.
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        // smithy protocol for interconnect is rpc-v2-cbor
        op.install(MutateHeaders().apply { set("smithy-protocol", "rpc-v2-cbor") })
        // Uses the metadata computed once per client, so every request carries the same user agent
        // data.
        op.install(UserAgent(awsUserAgentMetadata))
        // Recursion detection is installed on every operation without any per-operation condition.
        op.install(RecursionDetection())
        // Caller interceptors are appended after AwsSpanInterceptor and
        // BusinessMetricsInterceptor, so their position in the list always follows the built-in
        // ones.
        op.interceptors.addAll(config.interceptors)
        // roundTrip serializes the input, runs the installed middleware and interceptors, sends
        // the request through the shared client and deserializes the reply. A failure in any step
        // surfaces as an exception from this suspend call.
        return op.roundTrip(client, input)
    }

    /**
     * Sends a CreateConnection request through the same steps as acceptConnectionProposal; only
     * the request and response types, the serializer pair and the operation name differ.
     */
    override suspend fun createConnection(input: CreateConnectionRequest): CreateConnectionResponse {
        val op = SdkHttpOperation.build<CreateConnectionRequest, CreateConnectionResponse> {
            serializeWith = CreateConnectionOperationSerializer()
            deserializeWith = CreateConnectionOperationDeserializer()
            operationName = "CreateConnection"
            serviceName = "Interconnect"
            telemetry {
                provider = config.telemetryProvider
                scope = telemetryScope
                metrics = opMetrics
                attributes = attributesOf {
                    "rpc.system" to "aws-api"
                }
            }
            execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig)
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }
        mergeServiceDefaults(op.context)
        op.interceptors.add(RpcV2CborSmithyProtocolResponseHeaderInterceptor)
        op.install(MutateHeaders().apply { append("Accept", "application/cbor") })
        op.context.emitBusinessMetric(SmithyBusinessMetric.PROTOCOL_RPC_V2_CBOR)
        // Middleware is registered in install order, so the retry header middleware goes in after
        // the Accept mutation and before the smithy-protocol, UserAgent and RecursionDetection
        // steps.
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        // smithy protocol for interconnect is rpc-v2-cbor
        op.install(MutateHeaders().apply { set("smithy-protocol", "rpc-v2-cbor") })
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)
        return op.roundTrip(client, input)
    }

    /**
     * Sends a DeleteConnection request through the shared pipeline and returns whatever its
     * deserializer builds from the reply.
     */
    override suspend fun deleteConnection(input: DeleteConnectionRequest): DeleteConnectionResponse {
        val op = SdkHttpOperation.build<DeleteConnectionRequest, DeleteConnectionResponse> {
            serializeWith = DeleteConnectionOperationSerializer()
            deserializeWith = DeleteConnectionOperationDeserializer()
            operationName = "DeleteConnection"
            serviceName = "Interconnect"
            telemetry {
                provider = config.telemetryProvider
                scope = telemetryScope
                metrics = opMetrics
                attributes = attributesOf {
                    "rpc.system" to "aws-api"
                }
            }
            execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig)
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }
        // If the builder already set an attribute such as a timeout in the context, that value
        // wins over the config value.
        mergeServiceDefaults(op.context)
        op.interceptors.add(RpcV2CborSmithyProtocolResponseHeaderInterceptor)
        op.install(MutateHeaders().apply { append("Accept", "application/cbor") })
        op.context.emitBusinessMetric(SmithyBusinessMetric.PROTOCOL_RPC_V2_CBOR)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        // smithy protocol for interconnect is rpc-v2-cbor
        op.install(MutateHeaders().apply { set("smithy-protocol", "rpc-v2-cbor") })
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)
        return op.roundTrip(client, input)
    }

    /**
     * Sends a DescribeConnectionProposal request using the same per-client auth, telemetry and
     * header setup as the other operations.
     */
    override suspend fun describeConnectionProposal(input: DescribeConnectionProposalRequest): DescribeConnectionProposalResponse {
        val op = SdkHttpOperation.build<DescribeConnectionProposalRequest, DescribeConnectionProposalResponse> {
            serializeWith = DescribeConnectionProposalOperationSerializer()
            deserializeWith = DescribeConnectionProposalOperationDeserializer()
            operationName = "DescribeConnectionProposal"
            serviceName = "Interconnect"
            telemetry {
                provider = config.telemetryProvider
                scope = telemetryScope
                metrics = opMetrics
                attributes = attributesOf {
                    "rpc.system" to "aws-api"
                }
            }
            // The shared scheme map always holds a SigV4 entry, so this call has a signer
            // available even when the config lists no auth schemes.
            execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig)
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }
        mergeServiceDefaults(op.context)
        op.interceptors.add(RpcV2CborSmithyProtocolResponseHeaderInterceptor)
        op.install(MutateHeaders().apply { append("Accept", "application/cbor") })
        op.context.emitBusinessMetric(SmithyBusinessMetric.PROTOCOL_RPC_V2_CBOR)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        // smithy protocol for interconnect is rpc-v2-cbor
        op.install(MutateHeaders().apply { set("smithy-protocol", "rpc-v2-cbor") })
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)
        return op.roundTrip(client, input)
    }

    /**
     * Sends a GetConnection request and returns the decoded response.
     */
    override suspend fun getConnection(input: GetConnectionRequest): GetConnectionResponse {
        val op = SdkHttpOperation.build<GetConnectionRequest, GetConnectionResponse> {
            serializeWith = GetConnectionOperationSerializer()
            deserializeWith = GetConnectionOperationDeserializer()
            operationName = "GetConnection"
            serviceName = "Interconnect"
            telemetry {
                provider = config.telemetryProvider
                scope = telemetryScope
                metrics = opMetrics
                attributes = attributesOf {
                    "rpc.system" to "aws-api"
                }
            }
            execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig)
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }
        mergeServiceDefaults(op.context)
        op.interceptors.add(RpcV2CborSmithyProtocolResponseHeaderInterceptor)
        // Because the operation is new on each call, application/cbor is appended once per request
        // rather than piling up across calls.
        op.install(MutateHeaders().apply { append("Accept", "application/cbor") })
        op.context.emitBusinessMetric(SmithyBusinessMetric.PROTOCOL_RPC_V2_CBOR)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        // smithy protocol for interconnect is rpc-v2-cbor
        op.install(MutateHeaders().apply { set("smithy-protocol", "rpc-v2-cbor") })
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)
        return op.roundTrip(client, input)
    }

    /**
     * Sends a GetEnvironment request through the shared pipeline.
     */
    override suspend fun getEnvironment(input: GetEnvironmentRequest): GetEnvironmentResponse {
        val op = SdkHttpOperation.build<GetEnvironmentRequest, GetEnvironmentResponse> {
            serializeWith = GetEnvironmentOperationSerializer()
            deserializeWith = GetEnvironmentOperationDeserializer()
            operationName = "GetEnvironment"
            serviceName = "Interconnect"
            telemetry {
                provider = config.telemetryProvider
                scope = telemetryScope
                metrics = opMetrics
                attributes = attributesOf {
                    "rpc.system" to "aws-api"
                }
            }
            execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig)
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }
        // Must run before roundTrip so that the region, signing service and credentials provider
        // are in the context when the request is sent.
        mergeServiceDefaults(op.context)
        op.interceptors.add(RpcV2CborSmithyProtocolResponseHeaderInterceptor)
        op.install(MutateHeaders().apply { append("Accept", "application/cbor") })
        op.context.emitBusinessMetric(SmithyBusinessMetric.PROTOCOL_RPC_V2_CBOR)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        // smithy protocol for interconnect is rpc-v2-cbor
        op.install(MutateHeaders().apply { set("smithy-protocol", "rpc-v2-cbor") })
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)
        return op.roundTrip(client, input)
    }

    /**
     * Returns exactly one response per call; this method has no paging loop, so the caller
     * requests any further results.
     */
    override suspend fun listAttachPoints(input: ListAttachPointsRequest): ListAttachPointsResponse {
        val op = SdkHttpOperation.build<ListAttachPointsRequest, ListAttachPointsResponse> {
            serializeWith = ListAttachPointsOperationSerializer()
            deserializeWith = ListAttachPointsOperationDeserializer()
            operationName = "ListAttachPoints"
            serviceName = "Interconnect"
            telemetry {
                provider = config.telemetryProvider
                scope = telemetryScope
                metrics = opMetrics
                attributes = attributesOf {
                    "rpc.system" to "aws-api"
                }
            }
            execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig)
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }
        mergeServiceDefaults(op.context)
        op.interceptors.add(RpcV2CborSmithyProtocolResponseHeaderInterceptor)
        op.install(MutateHeaders().apply { append("Accept", "application/cbor") })
        op.context.emitBusinessMetric(SmithyBusinessMetric.PROTOCOL_RPC_V2_CBOR)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        // smithy protocol for interconnect is rpc-v2-cbor
        op.install(MutateHeaders().apply { set("smithy-protocol", "rpc-v2-cbor") })
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)
        return op.roundTrip(client, input)
    }

    /**
     * Sends a ListConnections request and returns one page of results as decoded by its
     * deserializer.
     */
    override suspend fun listConnections(input: ListConnectionsRequest): ListConnectionsResponse {
        val op = SdkHttpOperation.build<ListConnectionsRequest, ListConnectionsResponse> {
            serializeWith = ListConnectionsOperationSerializer()
            deserializeWith = ListConnectionsOperationDeserializer()
            operationName = "ListConnections"
            serviceName = "Interconnect"
            telemetry {
                provider = config.telemetryProvider
                scope = telemetryScope
                metrics = opMetrics
                attributes = attributesOf {
                    "rpc.system" to "aws-api"
                }
            }
            execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig)
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }
        mergeServiceDefaults(op.context)
        // Added first among the interceptors, ahead of AwsSpanInterceptor,
        // BusinessMetricsInterceptor and the caller's.
        op.interceptors.add(RpcV2CborSmithyProtocolResponseHeaderInterceptor)
        op.install(MutateHeaders().apply { append("Accept", "application/cbor") })
        op.context.emitBusinessMetric(SmithyBusinessMetric.PROTOCOL_RPC_V2_CBOR)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        // smithy protocol for interconnect is rpc-v2-cbor
        op.install(MutateHeaders().apply { set("smithy-protocol", "rpc-v2-cbor") })
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)
        return op.roundTrip(client, input)
    }

    /**
     * Sends a ListEnvironments request through the shared pipeline.
     */
    override suspend fun listEnvironments(input: ListEnvironmentsRequest): ListEnvironmentsResponse {
        val op = SdkHttpOperation.build<ListEnvironmentsRequest, ListEnvironmentsResponse> {
            serializeWith = ListEnvironmentsOperationSerializer()
            deserializeWith = ListEnvironmentsOperationDeserializer()
            operationName = "ListEnvironments"
            serviceName = "Interconnect"
            telemetry {
                provider = config.telemetryProvider
                scope = telemetryScope
                metrics = opMetrics
                attributes = attributesOf {
                    "rpc.system" to "aws-api"
                }
            }
            execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig)
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }
        mergeServiceDefaults(op.context)
        op.interceptors.add(RpcV2CborSmithyProtocolResponseHeaderInterceptor)
        op.install(MutateHeaders().apply { append("Accept", "application/cbor") })
        op.context.emitBusinessMetric(SmithyBusinessMetric.PROTOCOL_RPC_V2_CBOR)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        // smithy protocol for interconnect is rpc-v2-cbor
        op.install(MutateHeaders().apply { set("smithy-protocol", "rpc-v2-cbor") })
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        // config.interceptors is added to every operation, so a caller interceptor is attached to
        // all calls of this client.
        op.interceptors.addAll(config.interceptors)
        return op.roundTrip(client, input)
    }

    /**
     * Sends a ListTagsForResource request and returns the decoded response.
     */
    override suspend fun listTagsForResource(input: ListTagsForResourceRequest): ListTagsForResourceResponse {
        val op = SdkHttpOperation.build<ListTagsForResourceRequest, ListTagsForResourceResponse> {
            serializeWith = ListTagsForResourceOperationSerializer()
            deserializeWith = ListTagsForResourceOperationDeserializer()
            operationName = "ListTagsForResource"
            serviceName = "Interconnect"
            // The telemetry attributes are rebuilt for each call but hold the same single
            // rpc.system pair for every operation.
            telemetry {
                provider = config.telemetryProvider
                scope = telemetryScope
                metrics = opMetrics
                attributes = attributesOf {
                    "rpc.system" to "aws-api"
                }
            }
            execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig)
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }
        mergeServiceDefaults(op.context)
        op.interceptors.add(RpcV2CborSmithyProtocolResponseHeaderInterceptor)
        op.install(MutateHeaders().apply { append("Accept", "application/cbor") })
        op.context.emitBusinessMetric(SmithyBusinessMetric.PROTOCOL_RPC_V2_CBOR)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        // smithy protocol for interconnect is rpc-v2-cbor
        op.install(MutateHeaders().apply { set("smithy-protocol", "rpc-v2-cbor") })
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)
        return op.roundTrip(client, input)
    }

    /**
     * Sends a TagResource request through the shared pipeline.
     */
    override suspend fun tagResource(input: TagResourceRequest): TagResourceResponse {
        val op = SdkHttpOperation.build<TagResourceRequest, TagResourceResponse> {
            serializeWith = TagResourceOperationSerializer()
            deserializeWith = TagResourceOperationDeserializer()
            operationName = "TagResource"
            serviceName = "Interconnect"
            telemetry {
                provider = config.telemetryProvider
                scope = telemetryScope
                metrics = opMetrics
                attributes = attributesOf {
                    "rpc.system" to "aws-api"
                }
            }
            execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig)
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }
        // Among other defaults, this sets the signing service to interconnect and the signing
        // region to config.region, matching the default SigV4 scheme.
        mergeServiceDefaults(op.context)
        op.interceptors.add(RpcV2CborSmithyProtocolResponseHeaderInterceptor)
        op.install(MutateHeaders().apply { append("Accept", "application/cbor") })
        op.context.emitBusinessMetric(SmithyBusinessMetric.PROTOCOL_RPC_V2_CBOR)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        // smithy protocol for interconnect is rpc-v2-cbor
        op.install(MutateHeaders().apply { set("smithy-protocol", "rpc-v2-cbor") })
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)
        return op.roundTrip(client, input)
    }

    /**
     * Sends an UntagResource request and returns the decoded response.
     */
    override suspend fun untagResource(input: UntagResourceRequest): UntagResourceResponse {
        val op = SdkHttpOperation.build<UntagResourceRequest, UntagResourceResponse> {
            serializeWith = UntagResourceOperationSerializer()
            deserializeWith = UntagResourceOperationDeserializer()
            operationName = "UntagResource"
            serviceName = "Interconnect"
            telemetry {
                provider = config.telemetryProvider
                scope = telemetryScope
                metrics = opMetrics
                attributes = attributesOf {
                    "rpc.system" to "aws-api"
                }
            }
            execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig)
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }
        mergeServiceDefaults(op.context)
        op.interceptors.add(RpcV2CborSmithyProtocolResponseHeaderInterceptor)
        op.install(MutateHeaders().apply { append("Accept", "application/cbor") })
        op.context.emitBusinessMetric(SmithyBusinessMetric.PROTOCOL_RPC_V2_CBOR)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        // A new BusinessMetricsInterceptor instance is created for each call, while
        // AwsSpanInterceptor and the protocol response header interceptor are added as single
        // shared objects.
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        // smithy protocol for interconnect is rpc-v2-cbor
        op.install(MutateHeaders().apply { set("smithy-protocol", "rpc-v2-cbor") })
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)
        return op.roundTrip(client, input)
    }

    /**
     * Sends an UpdateConnection request, the last operation built on the same template.
     */
    override suspend fun updateConnection(input: UpdateConnectionRequest): UpdateConnectionResponse {
        val op = SdkHttpOperation.build<UpdateConnectionRequest, UpdateConnectionResponse> {
            serializeWith = UpdateConnectionOperationSerializer()
            deserializeWith = UpdateConnectionOperationDeserializer()
            operationName = "UpdateConnection"
            serviceName = "Interconnect"
            telemetry {
                provider = config.telemetryProvider
                scope = telemetryScope
                metrics = opMetrics
                attributes = attributesOf {
                    "rpc.system" to "aws-api"
                }
            }
            // Uses the same auth parts as every other operation, so a change to auth setup in the
            // fields above applies to all calls at once.
            execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig)
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }
        mergeServiceDefaults(op.context)
        op.interceptors.add(RpcV2CborSmithyProtocolResponseHeaderInterceptor)
        op.install(MutateHeaders().apply { append("Accept", "application/cbor") })
        op.context.emitBusinessMetric(SmithyBusinessMetric.PROTOCOL_RPC_V2_CBOR)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        // smithy protocol for interconnect is rpc-v2-cbor
        op.install(MutateHeaders().apply { set("smithy-protocol", "rpc-v2-cbor") })
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)
        // The response is returned only after deserialization succeeds; otherwise the exception
        // from roundTrip propagates.
        return op.roundTrip(client, input)
    }

    /**
     * Releases whatever the init block registered, which is at most the config's HTTP engine and
     * credentials provider. Nothing else held by the client is released here.
     */
    override fun close() {
        managedResources.unshareAll()
    }

    /**
     * Copies client-level settings into a call's context without overriding keys that are already
     * set. putIfAbsentNotNull also skips null config values, so an unset timeout leaves its key
     * absent rather than storing null.
     */
    private fun mergeServiceDefaults(ctx: ExecutionContext) {
        ctx.putIfAbsentNotNull(HttpOperationContext.AttemptTimeout, config.attemptTimeout)
        ctx.putIfAbsentNotNull(HttpOperationContext.CallTimeout, config.callTimeout)
        // These use plain putIfAbsent, so the config value is stored whenever the key is missing.
        ctx.putIfAbsent(SdkClientOption.ClientName, config.clientName)
        ctx.putIfAbsent(SdkClientOption.LogMode, config.logMode)
        ctx.putIfAbsent(SdkClientOption.LogRedactedHeaders, config.logRedactedHeaders)
        ctx.putIfAbsentNotNull(SdkClientOption.IdempotencyTokenProvider, config.idempotencyTokenProvider)
        // The region feeds both the general Region attribute and the SigningRegion; a null region
        // leaves both of them unset.
        ctx.putIfAbsentNotNull(AwsAttributes.Region, config.region)
        ctx.putIfAbsentNotNull(AwsSigningAttributes.SigningRegion, config.region)
        // A fixed service name, the same one passed to the default SigV4AuthScheme.
        ctx.putIfAbsent(AwsSigningAttributes.SigningService, "interconnect")
        // Stored with putIfAbsent, so a credentials provider already in the context takes
        // precedence over the config's.
        ctx.putIfAbsent(AwsSigningAttributes.CredentialsProvider, config.credentialsProvider)
        // The optional application id, which is also folded into the user agent metadata at
        // construction.
        ctx.putIfAbsentNotNull(AwsSdkClientOption.ApplicationId, config.applicationId)
    }
}
