// Stand-in for VideoLayer, a message of the Stream SFU protocol that is not in the tree; its fields stay in unknownFields.
package stream.video.sfu.models

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * No caller reads a field of this message, so it declares none: whatever it carries is kept as
 * unknown bytes and written back unchanged.
 */
class VideoLayer(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<VideoLayer, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not generated; use copy()")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is VideoLayer) return false
        return unknownFields == other.unknownFields
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String = "VideoLayer{}"

    fun copy(unknownFields: ByteString = this.unknownFields): VideoLayer = VideoLayer(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<VideoLayer> = object : ProtoAdapter<VideoLayer>(
            FieldEncoding.LENGTH_DELIMITED,
            VideoLayer::class,
            "type.googleapis.com/stream.video.sfu.models.VideoLayer",
            Syntax.PROTO_3,
            null,
            "video/sfu/models/models.proto"
        ) {
            override fun encodedSize(value: VideoLayer): Int = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: VideoLayer) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: VideoLayer) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): VideoLayer =
                VideoLayer(unknownFields = reader.forEachTag(reader::readUnknownField))

            override fun redact(value: VideoLayer): VideoLayer = value.copy(unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}
