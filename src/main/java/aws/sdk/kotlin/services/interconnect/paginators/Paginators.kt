package aws.sdk.kotlin.services.interconnect.paginators

import aws.sdk.kotlin.services.interconnect.InterconnectClient
import aws.sdk.kotlin.services.interconnect.model.AttachPointDescriptor
import aws.sdk.kotlin.services.interconnect.model.ConnectionSummary
import aws.sdk.kotlin.services.interconnect.model.Environment
import aws.sdk.kotlin.services.interconnect.model.ListAttachPointsRequest
import aws.sdk.kotlin.services.interconnect.model.ListAttachPointsResponse
import aws.sdk.kotlin.services.interconnect.model.ListConnectionsRequest
import aws.sdk.kotlin.services.interconnect.model.ListConnectionsResponse
import aws.sdk.kotlin.services.interconnect.model.ListEnvironmentsRequest
import aws.sdk.kotlin.services.interconnect.model.ListEnvironmentsResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform

/**
 * Paginate over [ListAttachPointsResponse] results.
 *
 *  This continuously invokes [listAttachPoints] with the input built from [initialRequest]
 * until there are no more pages.
 */
public fun InterconnectClient.listAttachPointsPaginated(initialRequest: ListAttachPointsRequest): Flow<ListAttachPointsResponse> = flow {
    var result: ListAttachPointsResponse? = null
    // Starts true so the first request is always made, even when the starting token is null.
    var hasNextPage = true
    // Paging resumes from the caller's token if one is set; null starts from the first page.
    var cursor: String? = initialRequest.nextToken

    while (hasNextPage) {
        // Every page reuses the other fields of initialRequest; only nextToken changes between
        // calls.
        val req = initialRequest.copy {
            nextToken = cursor
        }
        // The flow is cold, so no call is made until it is collected, and each new collection
        // starts over from initialRequest.nextToken. An exception here ends the flow, but pages
        // already emitted stay delivered.
        result = this@listAttachPointsPaginated.listAttachPoints(req)
        cursor = result.nextToken
        // An empty token ends paging the same way as null, so a blank token is never sent back as
        // a cursor.
        hasNextPage = cursor?.isNotEmpty() == true
        // The stop flag is set before emitting, so the last page is still emitted.
        emit(result)
    }
}

/**
 * Paginate over [ListAttachPointsResponse] results.
 *
 *  This continuously invokes [listAttachPoints] with the input built from the builder lambda using [block]
 * until there are no more pages.
 */
public fun InterconnectClient.listAttachPointsPaginated(block: ListAttachPointsRequest.Builder.() -> Unit): Flow<ListAttachPointsResponse> {
    val builder = ListAttachPointsRequest.Builder()
    builder.apply(block)
    return listAttachPointsPaginated(builder.build())
}

/**
 * Extract the [ListAttachPointsResponse::attachPoints] property from a [Flow] of [ListAttachPointsResponse].
 */
@JvmName("listAttachPointsResponseAttachPointDescriptor")
public fun Flow<ListAttachPointsResponse>.attachPoints(): Flow<AttachPointDescriptor> = transform { response ->
    response.attachPoints?.forEach {
        // A page whose attachPoints is null adds no items and does not stop the flow.
        emit(it)
    }
}

/**
 * Paginate over [ListConnectionsResponse] results.
 *
 *  This continuously invokes [listConnections] with the input built from [initialRequest]
 * until there are no more pages.
 */
public fun InterconnectClient.listConnectionsPaginated(initialRequest: ListConnectionsRequest = ListConnectionsRequest { }): Flow<ListConnectionsResponse> = flow {
    var result: ListConnectionsResponse? = null
    var hasNextPage = true
    var cursor: String? = initialRequest.nextToken

    while (hasNextPage) {
        val req = initialRequest.copy {
            nextToken = cursor
        }
        result = this@listConnectionsPaginated.listConnections(req)
        cursor = result.nextToken
        // As in listAttachPointsPaginated, an empty token counts as no next page.
        hasNextPage = cursor?.isNotEmpty() == true
        emit(result)
    }
}

/**
 * Paginate over [ListConnectionsResponse] results.
 *
 *  This continuously invokes [listConnections] with the input built from the builder lambda using [block]
 * until there are no more pages.
 */
public fun InterconnectClient.listConnectionsPaginated(block: ListConnectionsRequest.Builder.() -> Unit): Flow<ListConnectionsResponse> {
    val builder = ListConnectionsRequest.Builder()
    builder.apply(block)
    return listConnectionsPaginated(builder.build())
}

/**
 * Extract the [ListConnectionsResponse::connections] property from a [Flow] of [ListConnectionsResponse].
 */
@JvmName("listConnectionsResponseConnectionSummary")
public fun Flow<ListConnectionsResponse>.connections(): Flow<ConnectionSummary> = transform { response ->
    response.connections?.forEach {
        // A null connections list adds no items.
        emit(it)
    }
}

/**
 * Paginate over [ListEnvironmentsResponse] results.
 *
 *  This continuously invokes [listEnvironments] with the input built from [initialRequest]
 * until there are no more pages.
 */
public fun InterconnectClient.listEnvironmentsPaginated(initialRequest: ListEnvironmentsRequest = ListEnvironmentsRequest { }): Flow<ListEnvironmentsResponse> = flow {
    var result: ListEnvironmentsResponse? = null
    var hasNextPage = true
    var cursor: String? = initialRequest.nextToken

    while (hasNextPage) {
        val req = initialRequest.copy {
            nextToken = cursor
        }
        result = this@listEnvironmentsPaginated.listEnvironments(req)
        cursor = result.nextToken
        // As in listAttachPointsPaginated, an empty token counts as no next page.
        hasNextPage = cursor?.isNotEmpty() == true
        emit(result)
    }
}

/**
 * Paginate over [ListEnvironmentsResponse] results.
 *
 *  This continuously invokes [listEnvironments] with the input built from the builder lambda using [block]
 * until there are no more pages.
 */
public fun InterconnectClient.listEnvironmentsPaginated(block: ListEnvironmentsRequest.Builder.() -> Unit): Flow<ListEnvironmentsResponse> {
    val builder = ListEnvironmentsRequest.Builder()
    builder.apply(block)
    return listEnvironmentsPaginated(builder.build())
}

/**
 * Extract the [ListEnvironmentsResponse::environments] property from a [Flow] of [ListEnvironmentsResponse].
 */
@JvmName("listEnvironmentsResponseEnvironment")
public fun Flow<ListEnvironmentsResponse>.environments(): Flow<Environment> = transform { response ->
    response.environments?.forEach {
        // A null environments list adds no items.
        emit(it)
    }
}
