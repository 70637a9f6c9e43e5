// Stand-in for Reconnection, a message of the Stream SFU protocol that is not in the tree; its fields stay in unknownFields.
package stream.video.sfu.signal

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
class Reconnection(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<Reconnection, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not generated; use copy()")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Reconnection) return false
        return unknownFields == other.unknownFields
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String = "Reconnection{}"

    fun copy(unknownFields: ByteString = this.unknownFields): Reconnection = Reconnection(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Reconnection> = object : ProtoAdapter<Reconnection>(
            FieldEncoding.LENGTH_DELIMITED,
            Reconnection::class,
            "type.googleapis.com/stream.video.sfu.signal.Reconnection",
            Syntax.PROTO_3,
            null,
            "video/sfu/signal_rpc/signal.proto"
        ) {
            override fun encodedSize(value: Reconnection): Int = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: Reconnection) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: Reconnection) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): Reconnection =
                Reconnection(unknownFields = reader.forEachTag(reader::readUnknownField))

            override fun redact(value: Reconnection): Reconnection = value.copy(unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}
