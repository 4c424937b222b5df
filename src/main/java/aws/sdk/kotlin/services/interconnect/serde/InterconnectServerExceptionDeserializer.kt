package aws.sdk.kotlin.services.interconnect.serde

import aws.sdk.kotlin.services.interconnect.model.InterconnectServerException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InterconnectServerExceptionDeserializer : HttpDeserializer.NonStreaming<InterconnectServerException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InterconnectServerException {
        val response = call.response
        val builder = InterconnectServerException.Builder()
        // A null payload leaves every field unset, but build still runs.
        if (payload != null) builder.deserializeInterconnectServerExceptionError(payload)
        // Runs on both paths, so build gets the same corrections whether or not a body was
        // present.
        builder.correctErrors()
        return builder.build()
    }
}
