/*
 * Describes how one track is published, as a proto3 message with a track_type, an optional codec
 * and video_dimension, and the integers bitrate, fps, max_spatial_layers, max_temporal_layers and
 * id. The immutable class gives value equality, a cached hash, a text form and copy, while the
 * companion ADAPTER turns instances into protobuf bytes and back. A field is left off the wire
 * when it equals its default: TRACK_TYPE_UNSPECIFIED, zero, or null for the two nested messages.
 * Decoding restores those same defaults for absent tags. Bytes under unrecognised tags are kept so
 * they can be written back out unchanged.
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
import okio.ByteString

/**
 * PublishOption describes how a track should be published.
 */
public class PublishOption(
    @field:WireField(
        tag = 1,
        adapter = "stream.video.sfu.models.TrackType#ADAPTER",
        jsonName = "trackType",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val track_type: TrackType = TrackType.TRACK_TYPE_UNSPECIFIED,
    @field:WireField(
        tag = 2,
        adapter = "stream.video.sfu.models.Codec#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val codec: Codec? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val bitrate: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val fps: Int = 0,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "maxSpatialLayers",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val max_spatial_layers: Int = 0,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "maxTemporalLayers",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val max_temporal_layers: Int = 0,
    @field:WireField(
        tag = 7,
        adapter = "stream.video.sfu.models.VideoDimension#ADAPTER",
        jsonName = "videoDimension",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val video_dimension: VideoDimension? = null,
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PublishOption, Nothing>(ADAPTER, unknownFields) {
    // Builders are not available, so changed instances must come from copy or the constructor.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PublishOption) return false
        // Unknown fields count toward equality, so otherwise identical options decoded from
        // different bytes can compare unequal.
        if (unknownFields != other.unknownFields) return false
        if (track_type != other.track_type) return false
        // The nested messages are compared with their own equals. Two nulls are equal, while null
        // and a present message are not.
        if (codec != other.codec) return false
        if (bitrate != other.bitrate) return false
        if (fps != other.fps) return false
        if (max_spatial_layers != other.max_spatial_layers) return false
        if (max_temporal_layers != other.max_temporal_layers) return false
        if (video_dimension != other.video_dimension) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is computed once and stored in the inherited field, with zero treated as "not
        // yet computed".
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + track_type.hashCode()
            // An absent nested message contributes 0 to the hash.
            result = result * 37 + (codec?.hashCode() ?: 0)
            // Int.hashCode returns the value itself, so a bitrate of 500 adds exactly 500 after
            // the running total is multiplied by 37. Overflow simply wraps, which does not matter
            // for a hash.
            result = result * 37 + bitrate.hashCode()
            result = result * 37 + fps.hashCode()
            result = result * 37 + max_spatial_layers.hashCode()
            result = result * 37 + max_temporal_layers.hashCode()
            result = result * 37 + (video_dimension?.hashCode() ?: 0)
            result = result * 37 + id.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """track_type=$track_type"""
        // Null nested messages are left out of the text form entirely, while zero-valued integers
        // are still printed.
        if (codec != null) result += """codec=$codec"""
        result += """bitrate=$bitrate"""
        result += """fps=$fps"""
        result += """max_spatial_layers=$max_spatial_layers"""
        result += """max_temporal_layers=$max_temporal_layers"""
        if (video_dimension != null) result += """video_dimension=$video_dimension"""
        result += """id=$id"""
        return result.joinToString(prefix = "PublishOption{", separator = ", ", postfix = "}")
    }

    // Because every field is read-only, copy is the way to derive a changed option. Unknown fields
    // carry over unless a replacement is passed.
    public fun copy(
        track_type: TrackType = this.track_type,
        codec: Codec? = this.codec,
        bitrate: Int = this.bitrate,
        fps: Int = this.fps,
        max_spatial_layers: Int = this.max_spatial_layers,
        max_temporal_layers: Int = this.max_temporal_layers,
        video_dimension: VideoDimension? = this.video_dimension,
        id: Int = this.id,
        unknownFields: ByteString = this.unknownFields,
    ): PublishOption = PublishOption(track_type, codec, bitrate, fps, max_spatial_layers,
            max_temporal_layers, video_dimension, id, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<PublishOption> = object : ProtoAdapter<PublishOption>(
            FieldEncoding.LENGTH_DELIMITED, 
            PublishOption::class, 
            "type.googleapis.com/stream.video.sfu.models.PublishOption", 
            Syntax.PROTO_3, 
            null, 
            "video/sfu/models/models.proto"
        ) {
            override fun encodedSize(`value`: PublishOption): Int {
                var size = value.unknownFields.size
                // Each condition here mirrors the matching one in both encode methods, so the
                // computed size equals the bytes actually written.
                if (value.track_type != TrackType.TRACK_TYPE_UNSPECIFIED) size +=
                        TrackType.ADAPTER.encodedSizeWithTag(1, value.track_type)
                // A nested message is counted with its tag, its length prefix and its own encoded
                // size, as reported by its adapter.
                if (value.codec != null) size += Codec.ADAPTER.encodedSizeWithTag(2, value.codec)
                // INT32 costs a tag byte plus a varint. For example, a bitrate of 300 takes one
                // tag byte and two varint bytes, three in all. Under the protobuf encoding, a
                // negative int32 takes ten varint bytes.
                if (value.bitrate != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.bitrate)
                if (value.fps != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.fps)
                if (value.max_spatial_layers != 0) size +=
                        ProtoAdapter.INT32.encodedSizeWithTag(5, value.max_spatial_layers)
                if (value.max_temporal_layers != 0) size +=
                        ProtoAdapter.INT32.encodedSizeWithTag(6, value.max_temporal_layers)
                if (value.video_dimension != null) size +=
                        VideoDimension.ADAPTER.encodedSizeWithTag(7, value.video_dimension)
                if (value.id != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.id)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: PublishOption) {
                // Fields are written in ascending tag order, and the unknown fields are appended
                // last.
                if (value.track_type != TrackType.TRACK_TYPE_UNSPECIFIED)
                        TrackType.ADAPTER.encodeWithTag(writer, 1, value.track_type)
                if (value.codec != null) Codec.ADAPTER.encodeWithTag(writer, 2, value.codec)
                if (value.bitrate != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.bitrate)
                if (value.fps != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.fps)
                if (value.max_spatial_layers != 0)
                        ProtoAdapter.INT32.encodeWithTag(writer, 5, value.max_spatial_layers)
                if (value.max_temporal_layers != 0)
                        ProtoAdapter.INT32.encodeWithTag(writer, 6, value.max_temporal_layers)
                if (value.video_dimension != null)
                        VideoDimension.ADAPTER.encodeWithTag(writer, 7, value.video_dimension)
                if (value.id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.id)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer prepends each write, so going from the unknown fields down to tag
            // 1 leaves the buffer in the same order the forward encode produces.
            override fun encode(writer: ReverseProtoWriter, `value`: PublishOption) {
                writer.writeBytes(value.unknownFields)
                if (value.id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.id)
                if (value.video_dimension != null)
                        VideoDimension.ADAPTER.encodeWithTag(writer, 7, value.video_dimension)
                if (value.max_temporal_layers != 0)
                        ProtoAdapter.INT32.encodeWithTag(writer, 6, value.max_temporal_layers)
                if (value.max_spatial_layers != 0)
                        ProtoAdapter.INT32.encodeWithTag(writer, 5, value.max_spatial_layers)
                if (value.fps != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.fps)
                if (value.bitrate != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.bitrate)
                if (value.codec != null) Codec.ADAPTER.encodeWithTag(writer, 2, value.codec)
                if (value.track_type != TrackType.TRACK_TYPE_UNSPECIFIED)
                        TrackType.ADAPTER.encodeWithTag(writer, 1, value.track_type)
            }

            override fun decode(reader: ProtoReader): PublishOption {
                var track_type: TrackType = TrackType.TRACK_TYPE_UNSPECIFIED
                var codec: Codec? = null
                var bitrate: Int = 0
                var fps: Int = 0
                var max_spatial_layers: Int = 0
                var max_temporal_layers: Int = 0
                var video_dimension: VideoDimension? = null
                var id: Int = 0
                // forEachTag reads every field of the input and returns the bytes of tags not
                // matched below. When a tag appears more than once, the last occurrence wins.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A TrackType number that the enum does not list is not dropped. The
                        // exception carries the raw number, which is stored as a varint unknown
                        // field under tag 1. track_type stays at its default, and re-encoding
                        // writes the number back out through the unknown fields.
                        1 -> try {
                            track_type = TrackType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        // A nested message found under tag 2 or tag 7 is decoded by its own
                        // adapter from the length-delimited bytes.
                        2 -> codec = Codec.ADAPTER.decode(reader)
                        3 -> bitrate = ProtoAdapter.INT32.decode(reader)
                        4 -> fps = ProtoAdapter.INT32.decode(reader)
                        5 -> max_spatial_layers = ProtoAdapter.INT32.decode(reader)
                        6 -> max_temporal_layers = ProtoAdapter.INT32.decode(reader)
                        7 -> video_dimension = VideoDimension.ADAPTER.decode(reader)
                        8 -> id = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Tags that never appeared keep the defaults set above, so empty input decodes to
                // an all-default option with no unknown fields.
                return PublishOption(
                    track_type = track_type,
                    codec = codec,
                    bitrate = bitrate,
                    fps = fps,
                    max_spatial_layers = max_spatial_layers,
                    max_temporal_layers = max_temporal_layers,
                    video_dimension = video_dimension,
                    id = id,
                    unknownFields = unknownFields
                )
            }

            // Redaction passes each present nested message through its adapter's redact and drops
            // unknown fields. track_type and the integer fields are kept unchanged.
            override fun redact(`value`: PublishOption): PublishOption = value.copy(
                codec = value.codec?.let(Codec.ADAPTER::redact),
                video_dimension = value.video_dimension?.let(VideoDimension.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
