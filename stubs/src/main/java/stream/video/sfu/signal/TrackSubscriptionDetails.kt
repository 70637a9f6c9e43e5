// Stand-in for TrackSubscriptionDetails, a message of the Stream SFU protocol that is not in the tree; its fields stay in unknownFields.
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
class TrackSubscriptionDetails(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TrackSubscriptionDetails, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not generated; use copy()")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TrackSubscriptionDetails) return false
        return unknownFields == other.unknownFields
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String = "TrackSubscriptionDetails{}"

    fun copy(unknownFields: ByteString = this.unknownFields): TrackSubscriptionDetails = TrackSubscriptionDetails(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TrackSubscriptionDetails> = object : ProtoAdapter<TrackSubscriptionDetails>(
            FieldEncoding.LENGTH_DELIMITED,
            TrackSubscriptionDetails::class,
            "type.googleapis.com/stream.video.sfu.signal.TrackSubscriptionDetails",
            Syntax.PROTO_3,
            null,
            "video/sfu/signal_rpc/signal.proto"
        ) {
            override fun encodedSize(value: TrackSubscriptionDetails): Int = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: TrackSubscriptionDetails) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: TrackSubscriptionDetails) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): TrackSubscriptionDetails =
                TrackSubscriptionDetails(unknownFields = reader.forEachTag(reader::readUnknownField))

            // Everything this stub decodes lands in unknownFields, so redacting it empties the
            // whole message, whereas a message generated by Wire keeps its declared fields and
            // clears only unknown and redacted ones.
            override fun redact(value: TrackSubscriptionDetails): TrackSubscriptionDetails = value.copy(unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}
