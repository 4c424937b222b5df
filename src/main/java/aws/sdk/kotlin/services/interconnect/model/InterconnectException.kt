package aws.sdk.kotlin.services.interconnect.model

import aws.smithy.kotlin.runtime.ServiceException

/**
 * Base of every error this service returns; also thrown as-is for an unknown or unreadable error.
 */
open class InterconnectException : ServiceException {

    constructor() : super()

    constructor(message: String?) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
