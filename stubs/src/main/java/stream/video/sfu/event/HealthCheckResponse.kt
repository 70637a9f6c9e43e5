// Stand-in for HealthCheckResponse, a message of the Stream SFU protocol that is not in the tree; its fields stay in unknownFields.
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
class HealthCheckResponse(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<HealthCheckResponse, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not generated; use copy()")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is HealthCheckResponse) return false
        return unknownFields == other.unknownFields
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String = "HealthCheckResponse{}"

    fun copy(unknownFields: ByteString = this.unknownFields): HealthCheckResponse = HealthCheckResponse(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<HealthCheckResponse> = object : ProtoAdapter<HealthCheckResponse>(
            FieldEncoding.LENGTH_DELIMITED,
            HealthCheckResponse::class,
            "type.googleapis.com/stream.video.sfu.event.HealthCheckResponse",
            Syntax.PROTO_3,
            null,
            "video/sfu/event/events.proto"
        ) {
            override fun encodedSize(value: HealthCheckResponse): Int = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: HealthCheckResponse) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: HealthCheckResponse) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): HealthCheckResponse =
                HealthCheckResponse(unknownFields = reader.forEachTag(reader::readUnknownField))

            override fun redact(value: HealthCheckResponse): HealthCheckResponse = value.copy(unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}
