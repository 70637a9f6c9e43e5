/*
 * Defines an immutable proto3 message that describes one media track, with Wire's ProtoAdapter
 * handling its binary form. Callers build instances through the constructor or copy. The companion
 * ADAPTER sizes, writes, reads and redacts them, and equals, hashCode and toString cover the same
 * fields plus any unknown bytes. Any field equal to its proto3 default (empty string, false, zero,
 * TRACK_TYPE_UNSPECIFIED, null codec, empty layers) is left off the wire, and decode restores it
 * from the same default. Bytes under unrecognized tags are kept in unknownFields and written back
 * out, so a decode followed by an encode preserves them.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Each annotated parameter is tied to a wire tag. OMIT_IDENTITY means the field is skipped
 * whenever it equals its default, which matches the checks in encode and encodedSize. Tags 3 and 4
 * have no field here, so decode keeps them only as unknown bytes.
 */
class TrackInfo(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "trackId",
    )
    val track_id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "stream.video.sfu.models.TrackType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "trackType",
    )
    val track_type: TrackType = TrackType.TRACK_TYPE_UNSPECIFIED,
    layers: List<VideoLayer> = emptyList(),
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val mid: String = "",
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val dtx: Boolean = false,
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val stereo: Boolean = false,
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val red: Boolean = false,
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val muted: Boolean = false,
    @field:WireField(
        tag = 11,
        adapter = "stream.video.sfu.models.Codec#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val codec: Codec? = null,
    @field:WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "publishOptionId",
    )
    val publish_option_id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TrackInfo, Nothing>(ADAPTER, unknownFields) {
    // layers arrives as a plain constructor parameter and is stored through immutableCopyOf. Later
    // changes to the caller's list, such as the mutable list that decode fills, do not reach this
    // message.
    @WireField(
        tag = 5,
        adapter = "stream.video.sfu.models.VideoLayer#ADAPTER",
        label = WireField.Label.REPEATED,
    )
    val layers: List<VideoLayer> = immutableCopyOf("layers", layers)

    // Always throws. Derive changed instances with copy and named arguments instead.
    override fun newBuilder(): Nothing =
        throw AssertionError(
            "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
        )

    // Unknown bytes count toward equality, so two messages that match in every named field but
    // carry different unrecognized data are not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TrackInfo) return false
        if (unknownFields != other.unknownFields) return false
        if (track_id != other.track_id) return false
        if (track_type != other.track_type) return false
        if (layers != other.layers) return false
        if (mid != other.mid) return false
        if (dtx != other.dtx) return false
        if (stereo != other.stereo) return false
        if (red != other.red) return false
        if (muted != other.muted) return false
        if (codec != other.codec) return false
        if (publish_option_id != other.publish_option_id) return false
        return true
    }

    // The result is cached in the inherited hashCode field, with 0 meaning "not yet computed". A
    // message whose hash really comes out as 0 is therefore recomputed on every call. A null codec
    // contributes 0 to the hash.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + track_id.hashCode()
            result = result * 37 + track_type.hashCode()
            result = result * 37 + layers.hashCode()
            result = result * 37 + mid.hashCode()
            result = result * 37 + dtx.hashCode()
            result = result * 37 + stereo.hashCode()
            result = result * 37 + red.hashCode()
            result = result * 37 + muted.hashCode()
            result = result * 37 + (codec?.hashCode() ?: 0)
            result = result * 37 + publish_option_id.hashCode()
            hashCode = result
        }
        return result
    }

    // Empty layers and a null codec are left out, but every other field is printed even at its
    // default. Strings pass through sanitize before printing.
    override fun toString(): String =
        ArrayList<String>().apply {
            add("track_id=${sanitize(track_id)}")
            add("track_type=$track_type")
            if (layers.isNotEmpty()) add("layers=$layers")
            add("mid=${sanitize(mid)}")
            add("dtx=$dtx")
            add("stereo=$stereo")
            add("red=$red")
            add("muted=$muted")
            if (codec != null) add("codec=$codec")
            add("publish_option_id=$publish_option_id")
        }.joinToString(
            separator = ", ",
            prefix = "TrackInfo{",
            postfix = "}",
        )

    // The constructor runs again, so the layers passed here are copied once more through
    // immutableCopyOf. unknownFields carries over unless it is replaced.
    fun copy(
        track_id: String = this.track_id,
        track_type: TrackType = this.track_type,
        layers: List<VideoLayer> = this.layers,
        mid: String = this.mid,
        dtx: Boolean = this.dtx,
        stereo: Boolean = this.stereo,
        red: Boolean = this.red,
        muted: Boolean = this.muted,
        codec: Codec? = this.codec,
        publish_option_id: Int = this.publish_option_id,
        unknownFields: ByteString = this.unknownFields,
    ): TrackInfo =
        TrackInfo(
            track_id,
            track_type,
            layers,
            mid,
            dtx,
            stereo,
            red,
            muted,
            codec,
            publish_option_id,
            unknownFields,
        )

    companion object {
        // LENGTH_DELIMITED is the encoding used when this message is nested inside another. The
        // type URL and proto path identify the schema that the adapter serves.
        @JvmField
        val ADAPTER: ProtoAdapter<TrackInfo> =
            object : ProtoAdapter<TrackInfo>(
                FieldEncoding.LENGTH_DELIMITED,
                TrackInfo::class,
                "type.googleapis.com/stream.video.sfu.models.TrackInfo",
                Syntax.PROTO_3,
                null,
                "video/sfu/models/models.proto",
            ) {
                // Must add up exactly the bytes that encode writes, with the same skip conditions
                // per field. For example, a message with only track_id = "a" takes 1 key byte, 1
                // length byte and 1 data byte, giving 3.
                override fun encodedSize(value: TrackInfo): Int {
                    var size = value.unknownFields.size
                    if (value.track_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.track_id)
                    if (value.track_type != TrackType.TRACK_TYPE_UNSPECIFIED) {
                        size += TrackType.ADAPTER.encodedSizeWithTag(2, value.track_type)
                    }
                    // The repeated adapter is called without a guard, because an empty list adds 0
                    // bytes.
                    size += VideoLayer.ADAPTER.asRepeated().encodedSizeWithTag(5, value.layers)
                    if (value.mid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.mid)
                    if (value.dtx != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(7, value.dtx)
                    if (value.stereo != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(8, value.stereo)
                    if (value.red != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(9, value.red)
                    if (value.muted != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(10, value.muted)
                    if (value.codec != null) size += Codec.ADAPTER.encodedSizeWithTag(11, value.codec)
                    if (value.publish_option_id != 0) {
                        size += ProtoAdapter.INT32.encodedSizeWithTag(12, value.publish_option_id)
                    }
                    return size
                }

                // Writes fields in ascending tag order and appends the preserved unknown bytes
                // last.
                override fun encode(writer: ProtoWriter, value: TrackInfo) {
                    if (value.track_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.track_id)
                    if (value.track_type != TrackType.TRACK_TYPE_UNSPECIFIED) {
                        TrackType.ADAPTER.encodeWithTag(writer, 2, value.track_type)
                    }
                    VideoLayer.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.layers)
                    if (value.mid != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.mid)
                    if (value.dtx != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.dtx)
                    if (value.stereo != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.stereo)
                    if (value.red != false) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.red)
                    if (value.muted != false) ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.muted)
                    if (value.codec != null) Codec.ADAPTER.encodeWithTag(writer, 11, value.codec)
                    if (value.publish_option_id != 0) {
                        ProtoAdapter.INT32.encodeWithTag(writer, 12, value.publish_option_id)
                    }
                    writer.writeBytes(value.unknownFields)
                }

                // ReverseProtoWriter builds output from the end backwards, so the steps run in
                // reverse. Unknown bytes go in first and track_id last, which gives the same byte
                // order as the forward encode.
                override fun encode(writer: ReverseProtoWriter, value: TrackInfo) {
                    writer.writeBytes(value.unknownFields)
                    if (value.publish_option_id != 0) {
                        ProtoAdapter.INT32.encodeWithTag(writer, 12, value.publish_option_id)
                    }
                    if (value.codec != null) Codec.ADAPTER.encodeWithTag(writer, 11, value.codec)
                    if (value.muted != false) ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.muted)
                    if (value.red != false) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.red)
                    if (value.stereo != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.stereo)
                    if (value.dtx != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.dtx)
                    if (value.mid != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.mid)
                    VideoLayer.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.layers)
                    if (value.track_type != TrackType.TRACK_TYPE_UNSPECIFIED) {
                        TrackType.ADAPTER.encodeWithTag(writer, 2, value.track_type)
                    }
                    if (value.track_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.track_id)
                }

                // Every local starts at its proto3 default, so any tag absent from the input
                // yields the default value. For a scalar tag that appears twice, the last value
                // wins.
                override fun decode(reader: ProtoReader): TrackInfo {
                    var track_id: String = ""
                    var track_type: TrackType = TrackType.TRACK_TYPE_UNSPECIFIED
                    val layers = mutableListOf<VideoLayer>()
                    var mid: String = ""
                    var dtx: Boolean = false
                    var stereo: Boolean = false
                    var red: Boolean = false
                    var muted: Boolean = false
                    var codec: Codec? = null
                    var publish_option_id: Int = 0
                    val unknownFields =
                        reader.forEachTag { tag ->
                            when (tag) {
                                1 -> track_id = ProtoAdapter.STRING.decode(reader)
                                // An enum number with no matching TrackType constant is not
                                // dropped. For example, 7 leaves track_type at
                                // TRACK_TYPE_UNSPECIFIED and is stored as an unknown varint under
                                // tag 2, so re-encoding writes it back.
                                2 ->
                                    try {
                                        track_type = TrackType.ADAPTER.decode(reader)
                                    } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                        reader.addUnknownField(
                                            tag,
                                            FieldEncoding.VARINT,
                                            e.value.toLong(),
                                        )
                                    }
                                // Each occurrence of tag 5 appends one layer, keeping the order in
                                // which the layers appear in the input.
                                5 -> layers.add(VideoLayer.ADAPTER.decode(reader))
                                6 -> mid = ProtoAdapter.STRING.decode(reader)
                                7 -> dtx = ProtoAdapter.BOOL.decode(reader)
                                8 -> stereo = ProtoAdapter.BOOL.decode(reader)
                                9 -> red = ProtoAdapter.BOOL.decode(reader)
                                10 -> muted = ProtoAdapter.BOOL.decode(reader)
                                // If tag 11 appears more than once, the later decoded Codec
                                // replaces the earlier one.
                                11 -> codec = Codec.ADAPTER.decode(reader)
                                12 -> publish_option_id = ProtoAdapter.INT32.decode(reader)
                                else -> reader.readUnknownField(tag)
                            }
                        }
                    return TrackInfo(
                        track_id = track_id,
                        track_type = track_type,
                        layers = layers,
                        mid = mid,
                        dtx = dtx,
                        stereo = stereo,
                        red = red,
                        muted = muted,
                        codec = codec,
                        publish_option_id = publish_option_id,
                        unknownFields = unknownFields,
                    )
                }

                // Redaction recurses into each layer and into the codec if present, and discards
                // unknown bytes. The scalar fields of this message are returned unchanged.
                override fun redact(value: TrackInfo): TrackInfo =
                    value.copy(
                        layers = value.layers.redactElements(VideoLayer.ADAPTER),
                        codec = value.codec?.let(Codec.ADAPTER::redact),
                        unknownFields = ByteString.EMPTY,
                    )
            }

        private const val serialVersionUID: Long = 0L
    }
}
