/*
 * Reports a change to a participant's call grants together with a text message, as a protobuf
 * message handled by the Wire ProtoAdapter in its companion. The nested grants are written only
 * when non-null and the message only when non-empty, so decode cannot tell an empty string from an
 * absent one. Unrecognised tags are preserved in unknownFields and re-emitted on encode, and
 * redaction clears them while redacting the nested grants through their own adapter.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString
import stream.video.sfu.models.CallGrants

class CallGrantsUpdated(
    @field:WireField(
        tag = 1,
        adapter = "stream.video.sfu.models.CallGrants#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "currentGrants",
    )
    val current_grants: CallGrants? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val message: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<CallGrantsUpdated, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws; build changed values with copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CallGrantsUpdated) return false
        if (unknownFields != other.unknownFields) return false
        if (current_grants != other.current_grants) return false
        if (message != other.message) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null current_grants counts as 0; the result is cached in the base class field
            // while it is non-zero.
            result = result * 37 + (current_grants?.hashCode() ?: 0)
            result = result * 37 + message.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (current_grants != null) result += """current_grants=$current_grants"""
        // The message goes through Wire's sanitize before printing, while current_grants is
        // printed only when present.
        result += """message=${sanitize(message)}"""
        return result.joinToString(
            prefix = "CallGrantsUpdated{",
            separator = ", ",
            postfix = "}"
        )
    }

    fun copy(
        current_grants: CallGrants? = this.current_grants,
        message: String = this.message,
        unknownFields: ByteString = this.unknownFields,
    ): CallGrantsUpdated = CallGrantsUpdated(current_grants, message, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CallGrantsUpdated> = object : ProtoAdapter<CallGrantsUpdated>(
            FieldEncoding.LENGTH_DELIMITED,
            CallGrantsUpdated::class,
            "type.googleapis.com/stream.video.sfu.event.CallGrantsUpdated",
            Syntax.PROTO_3,
            null,
            "video/sfu/event/events.proto"
        ) {
            // Example: message "ok" with null grants and no unknown bytes gives 4 (one key byte
            // for tag 2, one length byte, two UTF-8 bytes); an empty message adds nothing.
            override fun encodedSize(`value`: CallGrantsUpdated): Int {
                var size = value.unknownFields.size
                if (value.current_grants != null) size += CallGrants.ADAPTER.encodedSizeWithTag(1,
                        value.current_grants)
                if (value.message != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.message)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: CallGrantsUpdated) {
                if (value.current_grants != null) CallGrants.ADAPTER.encodeWithTag(writer, 1,
                    value.current_grants)
                if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: CallGrantsUpdated) {
                // Reverse order (unknown bytes, tag 2, tag 1) because the reverse writer prepends,
                // producing the same bytes as the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message)
                if (value.current_grants != null) CallGrants.ADAPTER.encodeWithTag(writer, 1,
                    value.current_grants)
            }

            override fun decode(reader: ProtoReader): CallGrantsUpdated {
                var current_grants: CallGrants? = null
                var message: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A repeated tag 1 replaces the earlier grants instead of merging them,
                        // and a repeated tag 2 keeps the last string.
                        1 -> current_grants = CallGrants.ADAPTER.decode(reader)
                        2 -> message = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CallGrantsUpdated(
                    current_grants = current_grants,
                    message = message,
                    unknownFields = unknownFields
                )
            }

            // The message text is kept as is; only the nested grants are redacted and unknown
            // bytes dropped.
            override fun redact(`value`: CallGrantsUpdated): CallGrantsUpdated = value.copy(
                current_grants = value.current_grants?.let(CallGrants.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
