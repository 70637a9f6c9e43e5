// Stand-in for ICERestart, a message of the Stream SFU protocol that is not in the tree; its fields stay in unknownFields.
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
class ICERestart(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ICERestart, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not generated; use copy()")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ICERestart) return false
        return unknownFields == other.unknownFields
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String = "ICERestart{}"

    fun copy(unknownFields: ByteString = this.unknownFields): ICERestart = ICERestart(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ICERestart> = object : ProtoAdapter<ICERestart>(
            FieldEncoding.LENGTH_DELIMITED,
            ICERestart::class,
            "type.googleapis.com/stream.video.sfu.event.ICERestart",
            Syntax.PROTO_3,
            null,
            "video/sfu/event/events.proto"
        ) {
            override fun encodedSize(value: ICERestart): Int = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: ICERestart) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: ICERestart) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): ICERestart =
                ICERestart(unknownFields = reader.forEachTag(reader::readUnknownField))

            override fun redact(value: ICERestart): ICERestart = value.copy(unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}
