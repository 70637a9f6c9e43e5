/*
 * Defines VideoSender, an immutable proto3 message that pairs an optional Codec with a list of
 * VideoLayerSetting entries, a TrackType and an integer publish option id. Any bytes it could not
 * parse are kept in unknownFields. The companion ADAPTER is the path to and from bytes: decode
 * builds instances from a ProtoReader, encodedSize and the two encode overloads write them back,
 * and redact makes a copy without unknown data. Fields at their default value are left off the
 * wire, so decoding an empty buffer gives the all-default message.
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
import stream.video.sfu.models.Codec
import stream.video.sfu.models.TrackType

class VideoSender(
    @field:WireField(
        tag = 2,
        adapter = "stream.video.sfu.models.Codec#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val codec: Codec? = null,
    layers: List<VideoLayerSetting> = emptyList(),
    @field:WireField(
        tag = 4,
        adapter = "stream.video.sfu.models.TrackType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "trackType",
    )
    val track_type: TrackType = TrackType.TRACK_TYPE_UNSPECIFIED,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "publishOptionId",
    )
    val publish_option_id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<VideoSender, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 3,
        adapter = "stream.video.sfu.event.VideoLayerSetting#ADAPTER",
        label = WireField.Label.REPEATED,
    )
    /**
     * Unlike the other fields, layers is not a constructor property: the constructor argument goes
     * through immutableCopyOf, labelled "layers", and its result is what gets stored, compared and
     * encoded.
     */
    val layers: List<VideoLayerSetting> = immutableCopyOf("layers", layers)

    /**
     * Always throws, so changed instances must be made with copy or the constructor instead of a
     * builder.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is VideoSender) return false
        // unknownFields takes part in equality, so two senders with identical known fields but
        // different preserved unknown bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (codec != other.codec) return false
        if (layers != other.layers) return false
        if (track_type != other.track_type) return false
        if (publish_option_id != other.publish_option_id) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited hashCode slot, where 0 means not yet computed; a
        // message whose real hash is 0 is simply recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 before adding the next field, and a
            // null codec contributes 0.
            result = result * 37 + (codec?.hashCode() ?: 0)
            result = result * 37 + layers.hashCode()
            result = result * 37 + track_type.hashCode()
            result = result * 37 + publish_option_id.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Only codec and layers are skipped when absent; the default message prints as
        // VideoSender{track_type=TRACK_TYPE_UNSPECIFIED, publish_option_id=0}.
        if (codec != null) result += """codec=$codec"""
        if (layers.isNotEmpty()) result += """layers=$layers"""
        result += """track_type=$track_type"""
        result += """publish_option_id=$publish_option_id"""
        return result.joinToString(prefix = "VideoSender{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps this instance's value, and the result goes through the
     * constructor, so the new layers list also passes through immutableCopyOf.
     */
    fun copy(
        codec: Codec? = this.codec,
        layers: List<VideoLayerSetting> = this.layers,
        track_type: TrackType = this.track_type,
        publish_option_id: Int = this.publish_option_id,
        unknownFields: ByteString = this.unknownFields,
    ): VideoSender = VideoSender(codec, layers, track_type, publish_option_id, unknownFields)

    companion object {
        // LENGTH_DELIMITED is how a VideoSender is framed when nested in another message, and
        // PROTO_3 is the syntax under which default-valued fields may be omitted.
        @JvmField
        val ADAPTER: ProtoAdapter<VideoSender> = object : ProtoAdapter<VideoSender>(
            FieldEncoding.LENGTH_DELIMITED,
            VideoSender::class,
            "type.googleapis.com/stream.video.sfu.event.VideoSender",
            Syntax.PROTO_3,
            null,
            "video/sfu/event/events.proto"
        ) {
            override fun encodedSize(value: VideoSender): Int {
                var size = value.unknownFields.size
                // Each skip mirrors encode, so a field that encode omits adds nothing here; for
                // publish_option_id = 3, the key (5 << 3 | 0 = 40) and the value each fit in one
                // varint byte, adding 2.
                if (value.codec != null) size += Codec.ADAPTER.encodedSizeWithTag(2, value.codec)
                // A repeated message field adds one tagged entry per element, so an empty layers
                // list adds 0.
                size += VideoLayerSetting.ADAPTER.asRepeated().encodedSizeWithTag(3, value.layers)
                if (value.track_type != TrackType.TRACK_TYPE_UNSPECIFIED) size += TrackType.ADAPTER.encodedSizeWithTag(4, value.track_type)
                if (value.publish_option_id != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.publish_option_id)
                return size
            }

            // Writes known fields in tag order 2, 3, 4, 5 and then the preserved unknown bytes as
            // they were read.
            override fun encode(writer: ProtoWriter, value: VideoSender) {
                if (value.codec != null) Codec.ADAPTER.encodeWithTag(writer, 2, value.codec)
                VideoLayerSetting.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.layers)
                if (value.track_type != TrackType.TRACK_TYPE_UNSPECIFIED) TrackType.ADAPTER.encodeWithTag(writer, 4, value.track_type)
                if (value.publish_option_id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.publish_option_id)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its output from the end, so fields are written here in the
            // opposite order to produce the same byte layout as the forward encode above.
            override fun encode(writer: ReverseProtoWriter, value: VideoSender) {
                writer.writeBytes(value.unknownFields)
                if (value.publish_option_id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.publish_option_id)
                if (value.track_type != TrackType.TRACK_TYPE_UNSPECIFIED) TrackType.ADAPTER.encodeWithTag(writer, 4, value.track_type)
                VideoLayerSetting.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.layers)
                if (value.codec != null) Codec.ADAPTER.encodeWithTag(writer, 2, value.codec)
            }

            override fun decode(reader: ProtoReader): VideoSender {
                var codec: Codec? = null
                val layers = mutableListOf<VideoLayerSetting>()
                var track_type: TrackType = TrackType.TRACK_TYPE_UNSPECIFIED
                var publish_option_id: Int = 0
                // forEachTag reads tags until the message ends; any tag other than 2 to 5 is read
                // as unknown, and the bytes of all unknown fields are returned to become
                // unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A second occurrence of tag 2 replaces the codec read earlier rather than
                        // merging into it.
                        2 -> codec = Codec.ADAPTER.decode(reader)
                        // Each occurrence of tag 3 appends one layer, so the order on the wire
                        // becomes the order in the list.
                        3 -> layers.add(VideoLayerSetting.ADAPTER.decode(reader))
                        4 -> try {
                            track_type = TrackType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // An enum number TrackType does not define is kept as an unknown
                            // varint field instead of failing the decode, leaving track_type at
                            // whatever it held before, and it is written back with the unknown
                            // bytes on re-encode.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        5 -> publish_option_id = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return VideoSender(
                    codec = codec,
                    layers = layers,
                    track_type = track_type,
                    publish_option_id = publish_option_id,
                    unknownFields = unknownFields
                )
            }

            // Passes codec, when present, and every layer through their own adapters' redact and
            // drops unknownFields, while track_type and publish_option_id are kept unchanged.
            override fun redact(value: VideoSender): VideoSender = value.copy(
                codec = value.codec?.let(Codec.ADAPTER::redact),
                layers = value.layers.redactElements(VideoLayerSetting.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixed version number for Java serialization of this message.
        private const val serialVersionUID: Long = 0L
    }
}
