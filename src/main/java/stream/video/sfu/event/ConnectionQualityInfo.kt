/*
 * Represents one participant's connection quality as a protobuf message: a user id, a session id
 * and a ConnectionQuality enum value. It also provides the Wire adapter that converts the message
 * to and from bytes. Under proto3 rules, a field that holds its default (the empty string or
 * CONNECTION_QUALITY_UNSPECIFIED) is neither sized nor written. decode starts from those same
 * defaults, so a field missing from the input comes back as its default. An enum number this build
 * does not recognise is kept in unknownFields instead of making the decode fail. This lets a later
 * encode write that number back out.
 */
package stream.video.sfu.event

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
import stream.video.sfu.models.ConnectionQuality
import stream.video.sfu.models.ConnectionQuality.CONNECTION_QUALITY_UNSPECIFIED

/**
 * The constructor defaults match the proto3 identity values that OMIT_IDENTITY skips on the wire,
 * so ConnectionQualityInfo() encodes to zero bytes.
 */
class ConnectionQualityInfo(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "userId",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val user_id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "sessionId",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val session_id: String = "",
    @field:WireField(
        tag = 3,
        adapter = "stream.video.sfu.models.ConnectionQuality#ADAPTER",
        jsonName = "connectionQuality",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val connection_quality: ConnectionQuality = CONNECTION_QUALITY_UNSPECIFIED,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ConnectionQualityInfo, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * This always throws, because builders are not available from Kotlin; copy is the way to make
     * a modified instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConnectionQualityInfo) return false
        // Retained unknown fields, including an unrecognised enum number kept from decode, take
        // part in equality.
        if (unknownFields != other.unknownFields) return false
        if (user_id != other.user_id) return false
        if (session_id != other.session_id) return false
        if (connection_quality != other.connection_quality) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in super.hashCode, with 0 meaning "not yet computed"; the fields are
        // immutable, so the cached value stays valid.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + user_id.hashCode()
            result = result * 37 + session_id.hashCode()
            result = result * 37 + connection_quality.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Unlike the list in ConnectionQualityChanged, all three fields are printed even at their
        // defaults, and each string is passed through sanitize before printing.
        result += """user_id=${sanitize(user_id)}"""
        result += """session_id=${sanitize(session_id)}"""
        result += """connection_quality=$connection_quality"""
        return result.joinToString(prefix = "ConnectionQualityInfo{", separator = ", ", postfix = "}")
    }

    fun copy(
        user_id: String = this.user_id,
        session_id: String = this.session_id,
        connection_quality: ConnectionQuality = this.connection_quality,
        unknownFields: ByteString = this.unknownFields,
    ): ConnectionQualityInfo = ConnectionQualityInfo(user_id, session_id, connection_quality, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ConnectionQualityInfo> = object : ProtoAdapter<ConnectionQualityInfo>(
            FieldEncoding.LENGTH_DELIMITED, 
            ConnectionQualityInfo::class, 
            "type.googleapis.com/stream.video.sfu.event.ConnectionQualityInfo", 
            Syntax.PROTO_3, 
            null, 
            "video/sfu/event/events.proto"
        ) {
            override fun encodedSize(value: ConnectionQualityInfo): Int {
                var size = value.unknownFields.size
                // Each check must mirror the matching check in both encode methods, or the size
                // will not match the bytes written. For example, with user_id "ab" the field costs
                // 4 bytes: 1 key byte, 1 length byte and 2 data bytes.
                if (value.user_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id)
                if (value.session_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.session_id)
                // The enum is written as a varint of its number, and only when it is not
                // UNSPECIFIED.
                if (value.connection_quality != CONNECTION_QUALITY_UNSPECIFIED) size += ConnectionQuality.ADAPTER.encodedSizeWithTag(3, value.connection_quality)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ConnectionQualityInfo) {
                if (value.user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id)
                if (value.session_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.session_id)
                if (value.connection_quality != CONNECTION_QUALITY_UNSPECIFIED) ConnectionQuality.ADAPTER.encodeWithTag(writer, 3, value.connection_quality)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: ConnectionQualityInfo) {
                // The reverse writer fills from the end, so fields go in descending tag order with
                // unknown bytes first; this yields the same tag 1, 2, 3, unknown layout as the
                // forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.connection_quality != CONNECTION_QUALITY_UNSPECIFIED) ConnectionQuality.ADAPTER.encodeWithTag(writer, 3, value.connection_quality)
                if (value.session_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.session_id)
                if (value.user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id)
            }

            override fun decode(reader: ProtoReader): ConnectionQualityInfo {
                // These locals start at the proto3 defaults, so any tag missing from the input
                // leaves its field at the default.
                var user_id: String = ""
                var session_id: String = ""
                var connection_quality: ConnectionQuality = CONNECTION_QUALITY_UNSPECIFIED
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a scalar tag appears more than once, each decode overwrites the
                        // local, so the last occurrence wins.
                        1 -> user_id = ProtoAdapter.STRING.decode(reader)
                        2 -> session_id = ProtoAdapter.STRING.decode(reader)
                        // A varint that matches no ConnectionQuality constant raises
                        // EnumConstantNotFoundException. The raw number is then stored as a tag-3
                        // varint in unknownFields, and connection_quality keeps its previous
                        // value, UNSPECIFIED unless an earlier tag 3 set it.
                        3 -> try {
                            connection_quality = ConnectionQuality.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ConnectionQualityInfo(
                    user_id = user_id,
                    session_id = session_id,
                    connection_quality = connection_quality,
                    unknownFields = unknownFields
                )
            }

            // Redaction only drops unknown bytes; user_id, session_id and connection_quality are
            // copied unchanged.
            override fun redact(value: ConnectionQualityInfo): ConnectionQualityInfo = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID = 0L
    }
}
