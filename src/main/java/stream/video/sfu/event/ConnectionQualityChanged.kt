/*
 * Holds one immutable protobuf message that carries a list of per-participant connection-quality
 * entries, plus the Wire ProtoAdapter that sizes, encodes, decodes and redacts it. The adapter
 * hands each list element to ConnectionQualityInfo.ADAPTER under tag 1, so this type only frames
 * the list. Bytes for tags it does not recognise are kept in unknownFields and written back on
 * encode, so they survive a decode/encode round trip. equals, hashCode and copy all cover the same
 * two values: the update list and unknownFields.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

class ConnectionQualityChanged(
    connection_quality_updates: List<ConnectionQualityInfo> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ConnectionQualityChanged, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "stream.video.sfu.event.ConnectionQualityInfo#ADAPTER",
        jsonName = "connectionQualityUpdates",
        label = WireField.Label.REPEATED,
    )
    /**
     * Wire's immutableCopyOf stores an unmodifiable list, so the message stays immutable once it
     * is built.
     */
    val connection_quality_updates: List<ConnectionQualityInfo> = immutableCopyOf("connection_quality_updates", connection_quality_updates)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Builders are hidden from Kotlin callers and this always throws; use copy to derive a changed
     * message instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConnectionQualityChanged) return false
        // Retained unknown bytes count toward equality, so two messages with identical updates but
        // different unknown fields are not equal.
        if (unknownFields != other.unknownFields) return false
        if (connection_quality_updates != other.connection_quality_updates) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // The hash is cached in super.hashCode, with 0 meaning "not computed yet"; a message whose
        // real hash is 0 is recomputed on every call, which is harmless because the fields never
        // change.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + connection_quality_updates.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out entirely, so a message with no updates prints as
        // "ConnectionQualityChanged{}".
        if (connection_quality_updates.isNotEmpty()) result += """connection_quality_updates=$connection_quality_updates"""
        return result.joinToString(prefix = "ConnectionQualityChanged{", separator = ", ", postfix = "}")
    }

    fun copy(connection_quality_updates: List<ConnectionQualityInfo> = this.connection_quality_updates, unknownFields: ByteString = this.unknownFields): ConnectionQualityChanged = ConnectionQualityChanged(connection_quality_updates, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ConnectionQualityChanged> = object : ProtoAdapter<ConnectionQualityChanged>(
            FieldEncoding.LENGTH_DELIMITED, 
            ConnectionQualityChanged::class, 
            "type.googleapis.com/stream.video.sfu.event.ConnectionQualityChanged", 
            Syntax.PROTO_3, 
            null, 
            "video/sfu/event/events.proto"
        ) {
            override fun encodedSize(value: ConnectionQualityChanged): Int {
                var size = value.unknownFields.size
                // asRepeated sizes each element as its own tag-1 length-delimited record; an empty
                // list adds 0, so this must stay in step with encode.
                size += ConnectionQualityInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.connection_quality_updates)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ConnectionQualityChanged) {
                ConnectionQualityInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.connection_quality_updates)
                // Known fields are written first and unknown bytes are appended after them.
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: ConnectionQualityChanged) {
                // ReverseProtoWriter fills its buffer from back to front, so writing unknownFields
                // first here puts them last, giving the same byte layout as the forward encode.
                writer.writeBytes(value.unknownFields)
                ConnectionQualityInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.connection_quality_updates)
            }

            override fun decode(reader: ProtoReader): ConnectionQualityChanged {
                val connection_quality_updates = mutableListOf<ConnectionQualityInfo>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each tag-1 record appends one entry, which keeps the wire order; any
                        // other tag is captured into unknownFields by readUnknownField.
                        1 -> connection_quality_updates.add(ConnectionQualityInfo.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ConnectionQualityChanged(
                    connection_quality_updates = connection_quality_updates,
                    unknownFields = unknownFields
                )
            }

            // Each entry is redacted through ConnectionQualityInfo's own redact, and retained
            // unknown bytes are dropped.
            override fun redact(value: ConnectionQualityChanged): ConnectionQualityChanged = value.copy(
                connection_quality_updates = value.connection_quality_updates.redactElements(ConnectionQualityInfo.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID = 0L
    }
}
