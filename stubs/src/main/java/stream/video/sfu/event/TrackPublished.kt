// Stand-in for TrackPublished, a message of the Stream SFU protocol that is not in the tree; its fields stay in unknownFields.
package stream.video.sfu.event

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
class TrackPublished(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TrackPublished, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not generated; use copy()")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TrackPublished) return false
        return unknownFields == other.unknownFields
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String = "TrackPublished{}"

    fun copy(unknownFields: ByteString = this.unknownFields): TrackPublished = TrackPublished(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TrackPublished> = object : ProtoAdapter<TrackPublished>(
            FieldEncoding.LENGTH_DELIMITED,
            TrackPublished::class,
            "type.googleapis.com/stream.video.sfu.event.TrackPublished",
            Syntax.PROTO_3,
            null,
            "video/sfu/event/events.proto"
        ) {
            override fun encodedSize(value: TrackPublished): Int = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: TrackPublished) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: TrackPublished) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): TrackPublished =
                TrackPublished(unknownFields = reader.forEachTag(reader::readUnknownField))

            override fun redact(value: TrackPublished): TrackPublished = value.copy(unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}
