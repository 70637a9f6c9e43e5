/*
 * Holds a proto3 message pairing a user_id with a session_id and converts it to and from protobuf
 * bytes through the Wire runtime. The class is immutable. Its equality, hashing and text form read
 * the two strings plus any unknown fields kept from decoding. The companion ADAPTER handles
 * sizing, encoding in both writer directions, decoding and redaction. Empty strings are the proto3
 * defaults, so they are left off the wire and come back as empty on decode.
 */
package stream.video.sfu.models

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class Pin(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "userId",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val user_id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "sessionId",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val session_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<Pin, Nothing>(ADAPTER, unknownFields) {
    /**
     * Builder access is unsupported here and any call throws, so new instances come only from the
     * constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Pin) return false
        // Unknown fields take part in equality, so two pins with the same ids but different
        // unrecognised bytes from decoding are not equal.
        if (unknownFields != other.unknownFields) return false
        if (user_id != other.user_id) return false
        if (session_id != other.session_id) return false
        return true
    }

    override fun hashCode(): Int {
        // hashCode is a cached field inherited from Message, where zero means not yet computed. A
        // hash that really works out to zero is therefore recomputed on each call. Since every
        // field is a val, a cached value cannot go stale.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + user_id.hashCode()
            result = result * 37 + session_id.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """user_id=${sanitize(user_id)}"""
        result += """session_id=${sanitize(session_id)}"""
        return result.joinToString(prefix = "Pin{", separator = ", ", postfix = "}")
    }

    public fun copy(
        user_id: String = this.user_id,
        session_id: String = this.session_id,
        unknownFields: ByteString = this.unknownFields,
    ): Pin = Pin(user_id, session_id, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<Pin> = object : ProtoAdapter<Pin>(
            FieldEncoding.LENGTH_DELIMITED, 
            Pin::class, 
            "type.googleapis.com/stream.video.sfu.models.Pin", 
            Syntax.PROTO_3, 
            null, 
            "video/sfu/models/models.proto"
        ) {
            override fun encodedSize(`value`: Pin): Int {
                var size = value.unknownFields.size
                // The size must match what encode writes. Each field is counted only when encode
                // would emit it, which here means a non-empty string, and the raw unknown-field
                // bytes are added on top.
                if (value.user_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id)
                if (value.session_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
                    value.session_id)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: Pin) {
                if (value.user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id)
                if (value.session_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.session_id)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so fields go in the opposite
            // order, unknown fields first. The result is the same byte order as the forward
            // encode: tag 1, then tag 2, then unknown fields.
            override fun encode(writer: ReverseProtoWriter, `value`: Pin) {
                writer.writeBytes(value.unknownFields)
                if (value.session_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.session_id)
                if (value.user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id)
            }

            override fun decode(reader: ProtoReader): Pin {
                var user_id: String = ""
                var session_id: String = ""
                // forEachTag walks every field of the input and returns the bytes of tags this
                // switch did not consume. A repeated tag overwrites the local variable, so the
                // last value read wins.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> user_id = ProtoAdapter.STRING.decode(reader)
                        2 -> session_id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Pin(
                    user_id = user_id,
                    session_id = session_id,
                    unknownFields = unknownFields
                )
            }

            // Redaction only drops unknown fields, and both ids are kept unchanged.
            override fun redact(`value`: Pin): Pin = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
