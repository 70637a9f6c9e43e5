// Stand-in for HealthCheckRequest, a message of the Stream SFU protocol that is not in the tree; its fields stay in unknownFields.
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
class HealthCheckRequest(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<HealthCheckRequest, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not generated; use copy()")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is HealthCheckRequest) return false
        return unknownFields == other.unknownFields
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String = "HealthCheckRequest{}"

    fun copy(unknownFields: ByteString = this.unknownFields): HealthCheckRequest = HealthCheckRequest(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<HealthCheckRequest> = object : ProtoAdapter<HealthCheckRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            HealthCheckRequest::class,
            "type.googleapis.com/stream.video.sfu.event.HealthCheckRequest",
            Syntax.PROTO_3,
            null,
            "video/sfu/event/events.proto"
        ) {
            override fun encodedSize(value: HealthCheckRequest): Int = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: HealthCheckRequest) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: HealthCheckRequest) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): HealthCheckRequest =
                HealthCheckRequest(unknownFields = reader.forEachTag(reader::readUnknownField))

            override fun redact(value: HealthCheckRequest): HealthCheckRequest = value.copy(unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}
