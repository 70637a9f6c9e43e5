// Stand-in for DominantSpeakerChanged, a message of the Stream SFU protocol that is not in the tree; its fields stay in unknownFields.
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
class DominantSpeakerChanged(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<DominantSpeakerChanged, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not generated; use copy()")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DominantSpeakerChanged) return false
        return unknownFields == other.unknownFields
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * Prints no fields even when unknownFields carries data, unlike a Wire-generated message,
     * which lists its set fields here.
     */
    override fun toString(): String = "DominantSpeakerChanged{}"

    fun copy(unknownFields: ByteString = this.unknownFields): DominantSpeakerChanged = DominantSpeakerChanged(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<DominantSpeakerChanged> = object : ProtoAdapter<DominantSpeakerChanged>(
            FieldEncoding.LENGTH_DELIMITED,
            DominantSpeakerChanged::class,
            "type.googleapis.com/stream.video.sfu.event.DominantSpeakerChanged",
            Syntax.PROTO_3,
            null,
            "video/sfu/event/events.proto"
        ) {
            override fun encodedSize(value: DominantSpeakerChanged): Int = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: DominantSpeakerChanged) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: DominantSpeakerChanged) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): DominantSpeakerChanged =
                DominantSpeakerChanged(unknownFields = reader.forEachTag(reader::readUnknownField))

            // Drops everything the message carries, whereas Wire's generated redact keeps the
            // declared fields that are not marked redacted.
            override fun redact(value: DominantSpeakerChanged): DominantSpeakerChanged = value.copy(unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}
