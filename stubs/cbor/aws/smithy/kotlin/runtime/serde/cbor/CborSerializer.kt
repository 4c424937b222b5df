// Stand-in for the runtime's CBOR serde module, which the Maven registry does not serve.
// CborSerializer writes structs as CBOR maps keyed by each field's CborSerialName, lists as arrays and
// maps as maps, all into one stream; Jackson's CBORGenerator does the byte-level encoding.
package aws.smithy.kotlin.runtime.serde.cbor

import aws.smithy.kotlin.runtime.content.BigDecimal
import aws.smithy.kotlin.runtime.content.BigInteger
import aws.smithy.kotlin.runtime.content.Document
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.serde.ListSerializer
import aws.smithy.kotlin.runtime.serde.MapSerializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkSerializable
import aws.smithy.kotlin.runtime.serde.SerializationException
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.StructSerializer
import aws.smithy.kotlin.runtime.serde.expectTrait
import aws.smithy.kotlin.runtime.serde.serializeList
import aws.smithy.kotlin.runtime.serde.serializeMap
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.time.Instant
import aws.smithy.kotlin.runtime.time.TimestampFormat
import com.fasterxml.jackson.dataformat.cbor.CBORFactory
import java.io.ByteArrayOutputStream

/**
 * One object plays the serializer, struct, list and map roles at once. Each begin call writes a
 * start marker and returns this same instance, so nested values land in the one generator in call
 * order, and each end call must pair with its begin. Struct fields take their key from the
 * descriptor's CborSerialName trait through expectTrait, while map entries use the key string they
 * are given. Nothing can be read until toByteArray flushes the generator. The buffer is never
 * reset, so writes after that go on appending, and a later call returns a longer array.
 */
public class CborSerializer : Serializer, StructSerializer, ListSerializer, MapSerializer {
    private val out = ByteArrayOutputStream()
    private val gen = CBORFactory().createGenerator(out)

    private inline fun key(name: String, write: () -> Unit) { gen.writeFieldName(name); write() }
    private inline fun named(descriptor: SdkFieldDescriptor, write: () -> Unit) = key(descriptor.expectTrait<CborSerialName>().name, write)

    override fun beginStruct(descriptor: SdkFieldDescriptor): StructSerializer = apply { gen.writeStartObject() }
    override fun beginList(descriptor: SdkFieldDescriptor): ListSerializer = apply { gen.writeStartArray() }
    override fun beginMap(descriptor: SdkFieldDescriptor): MapSerializer = apply { gen.writeStartObject() }
    override fun endStruct(): Unit = gen.writeEndObject()
    override fun endList(): Unit = gen.writeEndArray()
    override fun endMap(): Unit = gen.writeEndObject()

    override fun toByteArray(): ByteArray { gen.flush(); return out.toByteArray() }
    public fun toHttpBody(): HttpBody = HttpBody.fromBytes(toByteArray())

    override fun serializeBoolean(value: Boolean): Unit = gen.writeBoolean(value)
    override fun serializeByte(value: Byte): Unit = gen.writeNumber(value.toInt())
    override fun serializeShort(value: Short): Unit = gen.writeNumber(value.toInt())
    override fun serializeChar(value: Char): Unit = gen.writeString(value.toString())
    override fun serializeInt(value: Int): Unit = gen.writeNumber(value)
    override fun serializeLong(value: Long): Unit = gen.writeNumber(value)
    override fun serializeFloat(value: Float): Unit = gen.writeNumber(value)
    override fun serializeDouble(value: Double): Unit = gen.writeNumber(value)
    override fun serializeBigInteger(value: BigInteger): Unit = gen.writeNumber(java.math.BigInteger(value.toString()))
    override fun serializeBigDecimal(value: BigDecimal): Unit = gen.writeNumber(java.math.BigDecimal(value.toPlainString()))
    override fun serializeString(value: String): Unit = gen.writeString(value)
    // A timestamp is tag 1 (epoch seconds) around a floating-point number.
    override fun serializeInstant(value: Instant, format: TimestampFormat) {
        gen.writeTag(1)
        gen.writeNumber(value.epochSeconds + value.nanosecondsOfSecond / 1e9)
    }
    override fun serializeByteArray(value: ByteArray): Unit = gen.writeBinary(value)
    override fun serializeSdkSerializable(value: SdkSerializable): Unit = value.serialize(this)
    override fun serializeNull(): Unit = gen.writeNull()
    override fun serializeDocument(value: Document?): Unit = throw SerializationException("Document values are not supported in CBOR")

    override fun field(descriptor: SdkFieldDescriptor, value: Boolean): Unit = named(descriptor) { serializeBoolean(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: Byte): Unit = named(descriptor) { serializeByte(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: Short): Unit = named(descriptor) { serializeShort(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: Char): Unit = named(descriptor) { serializeChar(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: Int): Unit = named(descriptor) { serializeInt(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: Long): Unit = named(descriptor) { serializeLong(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: Float): Unit = named(descriptor) { serializeFloat(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: Double): Unit = named(descriptor) { serializeDouble(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: BigInteger): Unit = named(descriptor) { serializeBigInteger(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: BigDecimal): Unit = named(descriptor) { serializeBigDecimal(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: String): Unit = named(descriptor) { serializeString(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: Instant, format: TimestampFormat): Unit = named(descriptor) { serializeInstant(value, format) }
    override fun field(descriptor: SdkFieldDescriptor, value: Document?): Unit = named(descriptor) { serializeDocument(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: SdkSerializable): Unit = named(descriptor) { serializeSdkSerializable(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: ByteArray): Unit = named(descriptor) { serializeByteArray(value) }
    override fun structField(descriptor: SdkFieldDescriptor, block: StructSerializer.() -> Unit): Unit = named(descriptor) { serializeStruct(descriptor, block) }
    override fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit): Unit = named(descriptor) { serializeList(descriptor, block) }
    override fun mapField(descriptor: SdkFieldDescriptor, block: MapSerializer.() -> Unit): Unit = named(descriptor) { serializeMap(descriptor, block) }
    override fun nullField(descriptor: SdkFieldDescriptor): Unit = named(descriptor) { serializeNull() }

    // Map entries take nullable values; a null value is written as CBOR null.
    private inline fun <T : Any> entryOf(key: String, value: T?, write: (T) -> Unit) = key(key) { if (value == null) serializeNull() else write(value) }
    override fun entry(key: String, value: Boolean?): Unit = entryOf(key, value, ::serializeBoolean)
    override fun entry(key: String, value: Byte?): Unit = entryOf(key, value, ::serializeByte)
    override fun entry(key: String, value: Short?): Unit = entryOf(key, value, ::serializeShort)
    override fun entry(key: String, value: Char?): Unit = entryOf(key, value, ::serializeChar)
    override fun entry(key: String, value: Int?): Unit = entryOf(key, value, ::serializeInt)
    override fun entry(key: String, value: Long?): Unit = entryOf(key, value, ::serializeLong)
    override fun entry(key: String, value: Float?): Unit = entryOf(key, value, ::serializeFloat)
    override fun entry(key: String, value: Double?): Unit = entryOf(key, value, ::serializeDouble)
    override fun entry(key: String, value: String?): Unit = entryOf(key, value, ::serializeString)
    override fun entry(key: String, value: Instant?, format: TimestampFormat): Unit = entryOf(key, value) { serializeInstant(it, format) }
    override fun entry(key: String, value: SdkSerializable?): Unit = entryOf(key, value, ::serializeSdkSerializable)
    override fun entry(key: String, value: Document?): Unit = key(key) { serializeDocument(value) }
    override fun entry(key: String, value: ByteArray?): Unit = entryOf(key, value, ::serializeByteArray)
    override fun listEntry(key: String, listDescriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit): Unit = key(key) { serializeList(listDescriptor, block) }
    override fun mapEntry(key: String, mapDescriptor: SdkFieldDescriptor, block: MapSerializer.() -> Unit): Unit = key(key) { serializeMap(mapDescriptor, block) }
}
