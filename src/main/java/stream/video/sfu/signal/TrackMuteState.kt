/*
 * TrackMuteState is a proto3 message that pairs a TrackType with a muted flag, using implicit
 * presence: a field equal to its default (TRACK_TYPE_UNSPECIFIED or false) is never written, and a
 * missing field decodes back to that default. The companion ADAPTER sizes, encodes and decodes
 * these bytes. Its decode keeps enum numbers that TrackType does not recognise as unknown fields,
 * so they survive a decode and re-encode. equals, hashCode and toString cover both fields, and
 * equals and hashCode also cover the unknown bytes.
 */
package stream.video.sfu.signal

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString
import stream.video.sfu.models.TrackType

class TrackMuteState(
    /**
     * Track type being modified
     */
    @field:WireField(
        tag = 1,
        adapter = "stream.video.sfu.models.TrackType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "trackType",
    )
    val track_type: TrackType = TrackType.TRACK_TYPE_UNSPECIFIED,
    /**
     * Mute the provided track type
     */
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val muted: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TrackMuteState, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws; copy is the way to build a modified state.
     */
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TrackMuteState) return false
        // Because unknownFields takes part in equality, two states with the same track and flag
        // still differ if one of them carried an unrecognised enum number.
        if (unknownFields != other.unknownFields) return false
        if (track_type != other.track_type) return false
        if (muted != other.muted) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in the inherited field, with 0 meaning not yet computed.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + track_type.hashCode()
            result = result * 37 + muted.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Both fields are printed even at their defaults, e.g.
        // "TrackMuteState{track_type=TRACK_TYPE_UNSPECIFIED, muted=false}".
        result += """track_type=$track_type"""
        result += """muted=$muted"""
        return result.joinToString(prefix = "TrackMuteState{", separator = ", ", postfix = "}")
    }

    fun copy(
        track_type: TrackType = this.track_type,
        muted: Boolean = this.muted,
        unknownFields: ByteString = this.unknownFields,
    ): TrackMuteState = TrackMuteState(track_type, muted, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TrackMuteState> = object : ProtoAdapter<TrackMuteState>(
            FieldEncoding.LENGTH_DELIMITED,
            TrackMuteState::class,
            "type.googleapis.com/stream.video.sfu.signal.TrackMuteState",
            Syntax.PROTO_3,
            null,
            "video/sfu/signal_rpc/signal.proto"
        ) {
            override fun encodedSize(value: TrackMuteState): Int {
                var size = value.unknownFields.size
                // Default values are skipped, so an all-default state with no unknown bytes has
                // size 0 and encodes to an empty payload.
                if (value.track_type != TrackType.TRACK_TYPE_UNSPECIFIED) size += TrackType.ADAPTER.encodedSizeWithTag(1, value.track_type)
                // When muted is true this adds 2 bytes: one key byte for tag 2 with varint
                // encoding, plus the value 1.
                if (value.muted != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.muted)
                return size
            }

            override fun encode(writer: ProtoWriter, value: TrackMuteState) {
                if (value.track_type != TrackType.TRACK_TYPE_UNSPECIFIED) TrackType.ADAPTER.encodeWithTag(writer, 1, value.track_type)
                if (value.muted != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.muted)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds from the end, so the steps run backwards to match the
            // forward byte order of tag 1, tag 2, then unknown bytes.
            override fun encode(writer: ReverseProtoWriter, value: TrackMuteState) {
                writer.writeBytes(value.unknownFields)
                if (value.muted != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.muted)
                if (value.track_type != TrackType.TRACK_TYPE_UNSPECIFIED) TrackType.ADAPTER.encodeWithTag(writer, 1, value.track_type)
            }

            override fun decode(reader: ProtoReader): TrackMuteState {
                var track_type: TrackType = TrackType.TRACK_TYPE_UNSPECIFIED
                var muted: Boolean = false
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // An enum number missing from TrackType throws
                        // EnumConstantNotFoundException; the raw number is then kept as a varint
                        // unknown field, and track_type keeps its earlier value, which is the
                        // default unless an earlier tag 1 set it.
                        1 -> try {
                            track_type = TrackType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        // A repeated tag 2 overwrites the earlier value, so the last occurrence
                        // wins.
                        2 -> muted = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TrackMuteState(
                    track_type = track_type,
                    muted = muted,
                    unknownFields = unknownFields
                )
            }

            // Redaction keeps both fields and only drops the unknown bytes, including any
            // preserved unrecognised track type numbers.
            override fun redact(value: TrackMuteState): TrackMuteState = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixed version id for Java serialization.
        private const val serialVersionUID: Long = 0L
    }
}
