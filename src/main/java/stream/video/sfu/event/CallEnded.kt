/*
 * Carries the reason a call ended as a one-field protobuf message, encoded and decoded by the Wire
 * ProtoAdapter in its companion. The reason is written only when it differs from
 * CALL_ENDED_REASON_UNSPECIFIED, so a message with that reason and no unknown fields encodes to
 * zero bytes, and decode turns absent input back into UNSPECIFIED. Unrecognised tags and reason
 * numbers survive in unknownFields and are written back on encode.
 */
package stream.video.sfu.event

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString
import stream.video.sfu.models.CallEndedReason

class CallEnded(
    @field:WireField(
        tag = 1,
        adapter = "stream.video.sfu.models.CallEndedReason#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val reason: CallEndedReason = CallEndedReason.CALL_ENDED_REASON_UNSPECIFIED,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<CallEnded, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws; use copy to derive a changed instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CallEnded) return false
        if (unknownFields != other.unknownFields) return false
        if (reason != other.reason) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Enum hashCode is identity based on the JVM, so this hash can differ between
            // processes and is not a stable value to persist.
            result = result * 37 + reason.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """reason=$reason"""
        return result.joinToString(
            prefix = "CallEnded{",
            separator = ", ",
            postfix = "}"
        )
    }

    fun copy(reason: CallEndedReason = this.reason, unknownFields: ByteString = this.unknownFields):
            CallEnded = CallEnded(reason, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CallEnded> = object : ProtoAdapter<CallEnded>(
            FieldEncoding.LENGTH_DELIMITED,
            CallEnded::class,
            "type.googleapis.com/stream.video.sfu.event.CallEnded",
            Syntax.PROTO_3,
            null,
            "video/sfu/event/events.proto"
        ) {
            // Size is the unknown bytes plus the reason's tag and varint; with UNSPECIFIED and
            // nothing unknown it is 0.
            override fun encodedSize(`value`: CallEnded): Int {
                var size = value.unknownFields.size
                if (value.reason != CallEndedReason.CALL_ENDED_REASON_UNSPECIFIED) size +=
                        CallEndedReason.ADAPTER.encodedSizeWithTag(1, value.reason)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: CallEnded) {
                if (value.reason != CallEndedReason.CALL_ENDED_REASON_UNSPECIFIED) CallEndedReason.ADAPTER.encodeWithTag(writer,
                    1, value.reason)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: CallEnded) {
                // Unknown bytes go first because the reverse writer builds output back to front,
                // leaving them after tag 1 in the final bytes just as the forward encode does.
                writer.writeBytes(value.unknownFields)
                if (value.reason != CallEndedReason.CALL_ENDED_REASON_UNSPECIFIED) CallEndedReason.ADAPTER.encodeWithTag(writer,
                    1, value.reason)
            }

            override fun decode(reader: ProtoReader): CallEnded {
                var reason: CallEndedReason = CallEndedReason.CALL_ENDED_REASON_UNSPECIFIED
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A reason number with no matching constant is stored as an unknown varint
                        // field and reason stays UNSPECIFIED, so the number is still written out
                        // on re-encode but reads as unspecified here.
                        1 -> try {
                            reason = CallEndedReason.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CallEnded(
                    reason = reason,
                    unknownFields = unknownFields
                )
            }

            // Only unknown bytes are removed; the reason is kept.
            override fun redact(`value`: CallEnded): CallEnded = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
