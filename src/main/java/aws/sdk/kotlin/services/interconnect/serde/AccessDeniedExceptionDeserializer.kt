package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.AccessDeniedException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class AccessDeniedExceptionDeserializer : HttpDeserializer.NonStreaming<AccessDeniedException> {

    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): AccessDeniedException {
        val builder = AccessDeniedException.Builder()
        // A null payload leaves the message unset. correctErrors still runs either way, so build
        // is always reached.
        if (payload != null) {
            deserializeAccessDeniedExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
