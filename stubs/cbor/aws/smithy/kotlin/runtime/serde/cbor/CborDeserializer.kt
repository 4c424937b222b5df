// Stand-in for the runtime's CBOR serde module, which the Maven registry does not serve.
// CborDeserializer reads a CBOR payload through one Jackson CBORParser: structs are maps whose keys
// are matched against each field's CborSerialName, lists are arrays, maps are maps; nested values
// are read from the same stream by the same deserializer.
package aws.smithy.kotlin.runtime.serde.cbor

import aws.smithy.kotlin.runtime.content.BigDecimal
import aws.smithy.kotlin.runtime.content.BigInteger
import aws.smithy.kotlin.runtime.content.Document
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.PrimitiveDeserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.findTrait
import aws.smithy.kotlin.runtime.time.Instant
import aws.smithy.kotlin.runtime.time.TimestampFormat
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.core.JsonToken.END_ARRAY
import com.fasterxml.jackson.core.JsonToken.END_OBJECT
import com.fasterxml.jackson.core.JsonToken.FIELD_NAME
import com.fasterxml.jackson.core.JsonToken.START_ARRAY
import com.fasterxml.jackson.core.JsonToken.START_OBJECT
import com.fasterxml.jackson.core.JsonToken.VALUE_NULL
import com.fasterxml.jackson.dataformat.cbor.CBORFactory
import kotlin.math.floor

public class CborDeserializer(payload: ByteArray) : Deserializer {
    private val reader = CborReader(payload)

    override fun deserializeStruct(descriptor: SdkObjectDescriptor): Deserializer.FieldIterator {
        reader.expect(START_OBJECT)
        return Fields(descriptor)
    }

    override fun deserializeList(descriptor: SdkFieldDescriptor): Deserializer.ElementIterator {
        reader.expect(START_ARRAY)
        return Elements()
    }

    override fun deserializeMap(descriptor: SdkFieldDescriptor): Deserializer.EntryIterator {
        reader.expect(START_OBJECT)
        return Entries()
    }

    private inner class Fields(private val descriptor: SdkObjectDescriptor) : Deserializer.FieldIterator, PrimitiveDeserializer by reader {
        // A member whose value is CBOR null is passed over as if it were absent.
        override fun findNextFieldIndex(): Int? {
            while (reader.expect(FIELD_NAME, END_OBJECT) == FIELD_NAME) {
                val name = reader.parser.currentName()
                if (reader.nextHasValue()) {
                    return descriptor.fields.find { it.findTrait<CborSerialName>()?.name == name }?.index
                        ?: Deserializer.FieldIterator.UNKNOWN_FIELD
                }
            }
            return null
        }

        override fun skipValue() {
            if (reader.next()?.isStructStart == true) reader.parser.skipChildren()
        }
    }

    private inner class Elements : Deserializer.ElementIterator, PrimitiveDeserializer by reader {
        override fun hasNextElement(): Boolean = reader.next() != END_ARRAY && reader.unread()
        override fun nextHasValue(): Boolean = reader.nextHasValue()
    }

    private inner class Entries : Deserializer.EntryIterator, PrimitiveDeserializer by reader {
        override fun hasNextEntry(): Boolean = reader.expect(FIELD_NAME, END_OBJECT) == FIELD_NAME && reader.unread()
        override fun key(): String {
            reader.expect(FIELD_NAME)
            return reader.parser.currentName()
        }
        override fun nextHasValue(): Boolean = reader.nextHasValue()
    }
}

// The token stream shared by the deserializer and its iterators. A token looked at by
// hasNext*/nextHasValue is "unread" so that the following read sees it again.
private class CborReader(payload: ByteArray) : PrimitiveDeserializer {
    val parser = CBORFactory().createParser(payload)
    private var unread = false

    fun next(): JsonToken? = if (unread) { unread = false; parser.currentToken() } else parser.nextToken()
    fun unread(): Boolean { unread = true; return true }

    fun expect(vararg tokens: JsonToken): JsonToken {
        val token = next()
        if (token == null || token !in tokens) throw DeserializationException("Expected CBOR ${tokens.joinToString(" or ")} but found $token")
        return token
    }

    // False on CBOR null, which is consumed; any other value is left to be read.
    fun nextHasValue(): Boolean = next() != VALUE_NULL && unread()

    override fun deserializeByte(): Byte = deserializeInt().toByte()
    override fun deserializeInt(): Int { expect(JsonToken.VALUE_NUMBER_INT); return parser.intValue }
    override fun deserializeShort(): Short = deserializeInt().toShort()
    override fun deserializeLong(): Long { expect(JsonToken.VALUE_NUMBER_INT); return parser.longValue }
    override fun deserializeFloat(): Float = deserializeDouble().toFloat()
    override fun deserializeDouble(): Double { expect(JsonToken.VALUE_NUMBER_FLOAT, JsonToken.VALUE_NUMBER_INT); return parser.doubleValue }
    override fun deserializeBigInteger(): BigInteger { expect(JsonToken.VALUE_NUMBER_INT); return BigInteger(parser.bigIntegerValue.toString()) }
    override fun deserializeBigDecimal(): BigDecimal { expect(JsonToken.VALUE_NUMBER_FLOAT, JsonToken.VALUE_NUMBER_INT); return BigDecimal(parser.decimalValue.toPlainString()) }
    override fun deserializeString(): String { expect(JsonToken.VALUE_STRING); return parser.text }
    override fun deserializeBoolean(): Boolean = expect(JsonToken.VALUE_TRUE, JsonToken.VALUE_FALSE) == JsonToken.VALUE_TRUE
    override fun deserializeDocument(): Document = throw DeserializationException("Document values are not supported in CBOR")
    override fun deserializeNull(): Nothing? { expect(VALUE_NULL); return null }
    override fun deserializeByteArray(): ByteArray { expect(JsonToken.VALUE_EMBEDDED_OBJECT); return parser.binaryValue }
    // A timestamp is a number of epoch seconds (tag 1, which the parser passes over).
    override fun deserializeInstant(format: TimestampFormat): Instant {
        val seconds = deserializeDouble()
        val whole = floor(seconds)
        return Instant.fromEpochSeconds(whole.toLong(), ((seconds - whole) * 1e9).toInt())
    }
}
