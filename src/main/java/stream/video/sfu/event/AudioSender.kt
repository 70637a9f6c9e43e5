/*
 * Holds an audio sender's codec, track type and publish option id as an immutable protobuf message
 * and converts it to and from the wire format through the Wire ProtoAdapter in its companion. Size
 * calculation and both encoders skip every field still at its default (null codec,
 * TRACK_TYPE_UNSPECIFIED, 0), and decode restores those defaults for absent tags. Tags the adapter
 * does not recognise are kept in unknownFields and written back out, so a decode then encode round
 * trip keeps them. Changes are made through copy, which returns a new instance.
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
import okio.ByteString
import stream.video.sfu.models.Codec
import stream.video.sfu.models.TrackType

class AudioSender(
    @field:WireField(
        tag = 2,
        adapter = "stream.video.sfu.models.Codec#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val codec: Codec? = null,
    @field:WireField(
        tag = 3,
        adapter = "stream.video.sfu.models.TrackType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "trackType",
    )
    val track_type: TrackType = TrackType.TRACK_TYPE_UNSPECIFIED,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "publishOptionId",
    )
    val publish_option_id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<AudioSender, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so modified values must be built with copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AudioSender) return false
        // Preserved unknown bytes take part in equality, so messages with equal known fields but
        // different unknown tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (codec != other.codec) return false
        if (track_type != other.track_type) return false
        if (publish_option_id != other.publish_option_id) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // The hash is cached in the base class field with 0 meaning not yet computed; each step
        // multiplies by 37 and adds the next field's hash, a null codec counting as 0.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (codec?.hashCode() ?: 0)
            result = result * 37 + track_type.hashCode()
            result = result * 37 + publish_option_id.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (codec != null) result += """codec=$codec"""
        result += """track_type=$track_type"""
        result += """publish_option_id=$publish_option_id"""
        return result.joinToString(
            prefix = "AudioSender{",
            separator = ", ",
            postfix = "}"
        )
    }

    /**
     * Each parameter defaults to the current value, so copy(publish_option_id = 2) keeps the
     * codec, track type and unknown fields.
     */
    fun copy(
        codec: Codec? = this.codec,
        track_type: TrackType = this.track_type,
        publish_option_id: Int = this.publish_option_id,
        unknownFields: ByteString = this.unknownFields,
    ): AudioSender = AudioSender(codec, track_type, publish_option_id, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<AudioSender> = object : ProtoAdapter<AudioSender>(
            FieldEncoding.LENGTH_DELIMITED,
            AudioSender::class,
            "type.googleapis.com/stream.video.sfu.event.AudioSender",
            Syntax.PROTO_3,
            null,
            "video/sfu/event/events.proto"
        ) {
            // Must match the bytes encode writes, since it sizes this message's length prefix when
            // nested. With all defaults and no unknown fields the result is 0; publish_option_id =
            // 5 alone adds 2 bytes (one key byte for tag 4, one varint byte), while a negative id
            // adds 11 because an int32 negative becomes a ten-byte varint.
            override fun encodedSize(`value`: AudioSender): Int {
                var size = value.unknownFields.size
                if (value.codec != null) size += Codec.ADAPTER.encodedSizeWithTag(2, value.codec)
                if (value.track_type != TrackType.TRACK_TYPE_UNSPECIFIED) size +=
                        TrackType.ADAPTER.encodedSizeWithTag(3, value.track_type)
                if (value.publish_option_id != 0) size +=
                        ProtoAdapter.INT32.encodedSizeWithTag(4, value.publish_option_id)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: AudioSender) {
                if (value.codec != null) Codec.ADAPTER.encodeWithTag(writer, 2, value.codec)
                if (value.track_type != TrackType.TRACK_TYPE_UNSPECIFIED) TrackType.ADAPTER.encodeWithTag(writer,
                    3, value.track_type)
                if (value.publish_option_id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4,
                    value.publish_option_id)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so steps run opposite to the
            // forward encode (unknown bytes, then tags 4, 3, 2) to give the same byte layout.
            override fun encode(writer: ReverseProtoWriter, `value`: AudioSender) {
                writer.writeBytes(value.unknownFields)
                if (value.publish_option_id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4,
                    value.publish_option_id)
                if (value.track_type != TrackType.TRACK_TYPE_UNSPECIFIED) TrackType.ADAPTER.encodeWithTag(writer,
                    3, value.track_type)
                if (value.codec != null) Codec.ADAPTER.encodeWithTag(writer, 2, value.codec)
            }

            override fun decode(reader: ProtoReader): AudioSender {
                var codec: Codec? = null
                var track_type: TrackType = TrackType.TRACK_TYPE_UNSPECIFIED
                var publish_option_id: Int = 0
                // A tag seen twice overwrites the earlier value; a second codec replaces the first
                // rather than merging with it.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        2 -> codec = Codec.ADAPTER.decode(reader)
                        // A track type number with no TrackType constant is kept as an unknown
                        // varint field so re-encoding writes it back, and track_type keeps its
                        // previous value, UNSPECIFIED unless an earlier tag 3 decoded.
                        3 -> try {
                            track_type = TrackType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        4 -> publish_option_id = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return AudioSender(
                    codec = codec,
                    track_type = track_type,
                    publish_option_id = publish_option_id,
                    unknownFields = unknownFields
                )
            }

            // Redacts the nested codec through its own adapter and drops unknown bytes; track_type
            // and publish_option_id stay unchanged.
            override fun redact(`value`: AudioSender): AudioSender = value.copy(
                codec = value.codec?.let(Codec.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
