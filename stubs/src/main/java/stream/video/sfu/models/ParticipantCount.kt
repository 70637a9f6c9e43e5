// Stand-in for ParticipantCount, a message of the Stream SFU protocol that is not in the tree; its fields stay in unknownFields.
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
class ParticipantCount(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ParticipantCount, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not generated; use copy()")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ParticipantCount) return false
        return unknownFields == other.unknownFields
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String = "ParticipantCount{}"

    fun copy(unknownFields: ByteString = this.unknownFields): ParticipantCount = ParticipantCount(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ParticipantCount> = object : ProtoAdapter<ParticipantCount>(
            FieldEncoding.LENGTH_DELIMITED,
            ParticipantCount::class,
            "type.googleapis.com/stream.video.sfu.models.ParticipantCount",
            Syntax.PROTO_3,
            null,
            "video/sfu/models/models.proto"
        ) {
            override fun encodedSize(value: ParticipantCount): Int = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: ParticipantCount) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: ParticipantCount) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): ParticipantCount =
                ParticipantCount(unknownFields = reader.forEachTag(reader::readUnknownField))

            override fun redact(value: ParticipantCount): ParticipantCount = value.copy(unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}
