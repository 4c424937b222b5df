// Stand-in for the runtime's rpc-v2-cbor protocol module, which the Maven registry does not serve:
// reads the error code and message from a CBOR error body, and rejects responses whose
// smithy-protocol header is not rpc-v2-cbor.
package aws.smithy.kotlin.runtime.awsprotocol.rpcv2.cbor

import aws.smithy.kotlin.runtime.ClientException
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.client.ProtocolResponseInterceptorContext
import aws.smithy.kotlin.runtime.http.interceptors.HttpInterceptor
import aws.smithy.kotlin.runtime.http.request.HttpRequest
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.cbor.CborDeserializer
import aws.smithy.kotlin.runtime.serde.cbor.CborSerialName
import aws.smithy.kotlin.runtime.serde.deserializeStruct

public object RpcV2CborErrorDeserializer {
    // The code is the text of `__type` after its namespace ("ns#Name" -> "Name"). A body that is
    // not a CBOR map (or no body) throws.
    public fun deserialize(payload: ByteArray?): ErrorDetails {
        val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("__type"))
        val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, CborSerialName("message"))
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(TYPE_DESCRIPTOR)
            field(MESSAGE_DESCRIPTOR)
        }
        var code: String? = null
        var message: String? = null
        CborDeserializer(payload ?: ByteArray(0)).deserializeStruct(OBJ_DESCRIPTOR) {
            loop@ while (true) {
                when (findNextFieldIndex()) {
                    TYPE_DESCRIPTOR.index -> code = deserializeString().substringAfter('#')
                    MESSAGE_DESCRIPTOR.index -> message = deserializeString()
                    null -> break@loop
                    else -> skipValue()
                }
            }
        }
        return ErrorDetails(code, message, null)
    }
}

public object RpcV2CborSmithyProtocolResponseHeaderInterceptor : HttpInterceptor {
    override fun readBeforeDeserialization(context: ProtocolResponseInterceptorContext<Any, HttpRequest, HttpResponse>) {
        val protocol = context.protocolResponse.headers["smithy-protocol"]
        if (protocol != "rpc-v2-cbor") {
            throw ClientException("Expected response header 'smithy-protocol: rpc-v2-cbor' but got ${protocol?.let { "'$it'" } ?: "none"}")
        }
    }
}
