package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.InterconnectValidationException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InterconnectValidationExceptionDeserializer : HttpDeserializer.NonStreaming<InterconnectValidationException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InterconnectValidationException {
        val response = call.response
        val builder = InterconnectValidationException.Builder()
        // A null payload leaves every field unset, but build still runs.
        if (payload != null) deserializeInterconnectValidationExceptionError(builder, payload)
        // Runs on both paths, so build gets the same corrections whether or not a body was
        // present.
        builder.correctErrors()
        return builder.build()
    }
}
