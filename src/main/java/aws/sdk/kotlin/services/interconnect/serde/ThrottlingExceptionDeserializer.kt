package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.ThrottlingException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ThrottlingExceptionDeserializer : HttpDeserializer.NonStreaming<ThrottlingException> {

    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ThrottlingException {
        val builder = ThrottlingException.Builder()
        // A null payload leaves the message unset. correctErrors still runs either way, so build
        // is always reached.
        if (payload != null) {
            deserializeThrottlingExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
