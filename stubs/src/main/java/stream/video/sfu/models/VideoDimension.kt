// Stand-in for VideoDimension, a message of the Stream SFU protocol that is not in the tree; its fields stay in unknownFields.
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
class VideoDimension(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<VideoDimension, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not generated; use copy()")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is VideoDimension) return false
        return unknownFields == other.unknownFields
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String = "VideoDimension{}"

    fun copy(unknownFields: ByteString = this.unknownFields): VideoDimension = VideoDimension(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<VideoDimension> = object : ProtoAdapter<VideoDimension>(
            FieldEncoding.LENGTH_DELIMITED,
            VideoDimension::class,
            "type.googleapis.com/stream.video.sfu.models.VideoDimension",
            Syntax.PROTO_3,
            null,
            "video/sfu/models/models.proto"
        ) {
            override fun encodedSize(value: VideoDimension): Int = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: VideoDimension) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: VideoDimension) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): VideoDimension =
                VideoDimension(unknownFields = reader.forEachTag(reader::readUnknownField))

            override fun redact(value: VideoDimension): VideoDimension = value.copy(unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}
