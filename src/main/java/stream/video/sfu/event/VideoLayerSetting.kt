/*
 * Holds the settings for one video layer as an immutable proto3 message, and converts it to and
 * from protobuf bytes through Wire's ProtoAdapter. The companion ADAPTER sizes, writes, reads and
 * redacts instances. Encoding skips any field that holds its default value, and decoding starts
 * every field at that same default, so skipped fields come back unchanged. Tags the class does not
 * model, including tag 5, are kept as unknownFields bytes. Those bytes are written back after the
 * known fields and count in equality and hashing.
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
import stream.video.sfu.models.Codec

/**
 * Each property defaults to its proto3 identity value, and OMIT_IDENTITY marks it as left off the
 * wire at that value. max_framerate is declared UINT32 but held in a Kotlin Int, so a wire value
 * above Int.MAX_VALUE reads back as a negative Int.
 */
class VideoLayerSetting(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val name: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val active: Boolean = false,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "maxBitrate",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val max_bitrate: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
        jsonName = "scaleResolutionDownBy",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val scale_resolution_down_by: Float = 0f,
    @field:WireField(
        tag = 6,
        adapter = "stream.video.sfu.models.Codec#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val codec: Codec? = null,
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "maxFramerate",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val max_framerate: Int = 0,
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "scalabilityMode",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val scalability_mode: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<VideoLayerSetting, Nothing>(ADAPTER, unknownFields) {
    // Always throws AssertionError, so derive changed instances with copy instead.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is VideoLayerSetting) return false
        // Two messages with identical known fields are still unequal if they kept different
        // unknown bytes.
        if (unknownFields != other.unknownFields) return false
        if (name != other.name) return false
        if (active != other.active) return false
        if (max_bitrate != other.max_bitrate) return false
        if (scale_resolution_down_by != other.scale_resolution_down_by) return false
        if (codec != other.codec) return false
        if (max_framerate != other.max_framerate) return false
        if (scalability_mode != other.scalability_mode) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in super.hashCode, with 0 meaning not yet computed. A message whose
        // hash really comes out as 0 is therefore recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + active.hashCode()
            result = result * 37 + max_bitrate.hashCode()
            result = result * 37 + scale_resolution_down_by.hashCode()
            // A null codec contributes 0, the same value the cache treats as empty.
            result = result * 37 + (codec?.hashCode() ?: 0)
            result = result * 37 + max_framerate.hashCode()
            result = result * 37 + scalability_mode.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // String fields pass through Wire's sanitize before joining, while numbers and booleans
        // are printed as they are.
        result += "name=${sanitize(name)}"
        result += "active=$active"
        result += "max_bitrate=$max_bitrate"
        result += "scale_resolution_down_by=$scale_resolution_down_by"
        // Only codec is dropped from the text when absent; the other fields are listed even at
        // their defaults.
        if (codec != null) result += "codec=$codec"
        result += "max_framerate=$max_framerate"
        result += "scalability_mode=${sanitize(scalability_mode)}"
        return result.joinToString(prefix = "VideoLayerSetting{", separator = ", ", postfix = "}")
    }

    // Every argument defaults to the current value, so unknownFields carry over unless replaced,
    // as redact does.
    fun copy(
        name: String = this.name,
        active: Boolean = this.active,
        max_bitrate: Int = this.max_bitrate,
        scale_resolution_down_by: Float = this.scale_resolution_down_by,
        codec: Codec? = this.codec,
        max_framerate: Int = this.max_framerate,
        scalability_mode: String = this.scalability_mode,
        unknownFields: ByteString = this.unknownFields,
    ): VideoLayerSetting = VideoLayerSetting(name, active, max_bitrate, scale_resolution_down_by,
            codec, max_framerate, scalability_mode, unknownFields)

    companion object {
        // JvmField exposes ADAPTER as a plain static field, which matches the "Class#ADAPTER"
        // references used in the WireField annotations.
        @JvmField
        val ADAPTER: ProtoAdapter<VideoLayerSetting> = object : ProtoAdapter<VideoLayerSetting>(
            FieldEncoding.LENGTH_DELIMITED, 
            VideoLayerSetting::class, 
            "type.googleapis.com/stream.video.sfu.event.VideoLayerSetting", 
            Syntax.PROTO_3, 
            null, 
            "video/sfu/event/events.proto"
        ) {
            // Must count exactly the bytes encode writes, so each check mirrors encode. For
            // example, name "q" adds 3 bytes: one key byte, one length byte and one data byte.
            // active = true adds 2 bytes.
            override fun encodedSize(value: VideoLayerSetting): Int {
                var size = value.unknownFields.size
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
                if (value.active != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.active)
                // Negative INT32 values are sign-extended to a 10-byte varint, so max_bitrate = -1
                // costs 11 bytes including the key.
                if (value.max_bitrate != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3,
                        value.max_bitrate)
                // Float.equals treats -0f as different from 0f and NaN as equal to itself. So -0f
                // and NaN are both written under tag 4, while only +0f is skipped.
                if (!value.scale_resolution_down_by.equals(0f)) size +=
                        ProtoAdapter.FLOAT.encodedSizeWithTag(4, value.scale_resolution_down_by)
                if (value.codec != null) size += Codec.ADAPTER.encodedSizeWithTag(6, value.codec)
                if (value.max_framerate != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(7,
                        value.max_framerate)
                if (value.scalability_mode != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(8, value.scalability_mode)
                return size
            }

            // Writes known fields in ascending tag order, then appends any retained unknown bytes
            // unchanged.
            override fun encode(writer: ProtoWriter, value: VideoLayerSetting) {
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
                if (value.active != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.active)
                if (value.max_bitrate != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3,
                        value.max_bitrate)
                if (!value.scale_resolution_down_by.equals(0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 4,
                        value.scale_resolution_down_by)
                if (value.codec != null) Codec.ADAPTER.encodeWithTag(writer, 6, value.codec)
                if (value.max_framerate != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7,
                        value.max_framerate)
                if (value.scalability_mode != "") ProtoAdapter.STRING.encodeWithTag(writer, 8,
                        value.scalability_mode)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so the steps run backwards:
            // unknown bytes first, then tags 8 down to 1. The result has the same byte order as
            // the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: VideoLayerSetting) {
                writer.writeBytes(value.unknownFields)
                if (value.scalability_mode != "") ProtoAdapter.STRING.encodeWithTag(writer, 8,
                        value.scalability_mode)
                if (value.max_framerate != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7,
                        value.max_framerate)
                if (value.codec != null) Codec.ADAPTER.encodeWithTag(writer, 6, value.codec)
                if (!value.scale_resolution_down_by.equals(0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 4,
                        value.scale_resolution_down_by)
                if (value.max_bitrate != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3,
                        value.max_bitrate)
                if (value.active != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.active)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
            }

            // Locals start at the proto3 defaults, so a tag missing from the input leaves its
            // field at the value the encoder would have skipped.
            override fun decode(reader: ProtoReader): VideoLayerSetting {
                var name: String = ""
                var active: Boolean = false
                var max_bitrate: Int = 0
                var scale_resolution_down_by: Float = 0f
                var codec: Codec? = null
                var max_framerate: Int = 0
                var scalability_mode: String = ""
                // forEachTag returns the bytes gathered by readUnknownField for unmatched tags. If
                // a known tag appears more than once, each later read overwrites the earlier value
                // here.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> name = ProtoAdapter.STRING.decode(reader)
                        2 -> active = ProtoAdapter.BOOL.decode(reader)
                        3 -> max_bitrate = ProtoAdapter.INT32.decode(reader)
                        4 -> scale_resolution_down_by = ProtoAdapter.FLOAT.decode(reader)
                        6 -> codec = Codec.ADAPTER.decode(reader)
                        7 -> max_framerate = ProtoAdapter.UINT32.decode(reader)
                        8 -> scalability_mode = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return VideoLayerSetting(name, active, max_bitrate, scale_resolution_down_by,
                        codec, max_framerate, scalability_mode, unknownFields)
            }

            // Redacting removes all unknown bytes and redacts the nested codec through its own
            // adapter. The remaining scalar fields are copied unchanged.
            override fun redact(value: VideoLayerSetting): VideoLayerSetting = value.copy(
                codec = value.codec?.let(Codec.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
