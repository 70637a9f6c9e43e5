/*
 * Models an immutable protobuf message holding a string call_cid and an optional Participant, with
 * the Wire ProtoAdapter that sizes, encodes, decodes and redacts it. A null participant is treated
 * as absent: it is skipped when sizing, encoding, hashing and printing, and decodes back as null.
 * An empty call_cid is likewise never written. Bytes of unrecognised tags are preserved in
 * unknownFields and written back after the known fields.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString
import stream.video.sfu.models.Participant

class ParticipantJoined(
    call_cid: String = "",
    participant: Participant? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ParticipantJoined, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "callCid")
    /**
     * OMIT_IDENTITY means an empty string is not encoded and decodes as "".
     */
    val call_cid: String = call_cid

    @field:WireField(tag = 2,
            adapter = "stream.video.sfu.models.Participant#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY)
    /**
     * Null when tag 2 was missing from the input; for a message field, OMIT_IDENTITY means null is
     * left out rather than written as an empty message.
     */
    val participant: Participant? = participant

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Compares unknown bytes first, then each field; participant is compared with its own equals,
     * so null equals only null.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ParticipantJoined) return false
        if (unknownFields != other.unknownFields) return false
        if (call_cid != other.call_cid) return false
        if (participant != other.participant) return false
        return true
    }

    /**
     * Result is cached in the inherited field; a null participant contributes 0, e.g.
     * unknown*37*37 + cid*37 when participant is null.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + call_cid.hashCode()
            result = result * 37 + (participant?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // call_cid is always listed, while participant appears only when it is set.
        result += """call_cid=${sanitize(call_cid)}"""
        if (participant != null) result += """participant=$participant"""
        return result.joinToString(prefix = "ParticipantJoined{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps the current value, including unknownFields.
     */
    fun copy(
        call_cid: String = this.call_cid,
        participant: Participant? = this.participant,
        unknownFields: ByteString = this.unknownFields,
    ): ParticipantJoined = ParticipantJoined(call_cid, participant, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ParticipantJoined> = object : ProtoAdapter<ParticipantJoined>(
            FieldEncoding.LENGTH_DELIMITED, 
            ParticipantJoined::class, 
            "type.googleapis.com/stream.video.sfu.event.ParticipantJoined", 
            Syntax.PROTO_3, 
            null, 
            "video/sfu/event/events.proto"
        ) {
            // Must match encode byte for byte, because it sizes the length prefix when this
            // message is nested.
            override fun encodedSize(value: ParticipantJoined): Int {
                var size = value.unknownFields.size
                if (value.call_cid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.call_cid)
                // Adds the tag, length prefix and nested body size for a set participant.
                if (value.participant != null) size += Participant.ADAPTER.encodedSizeWithTag(2, value.participant)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ParticipantJoined) {
                if (value.call_cid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.call_cid)
                if (value.participant != null) Participant.ADAPTER.encodeWithTag(writer, 2, value.participant)
                writer.writeBytes(value.unknownFields)
            }

            // Written back to front, so unknown bytes go first here and tag 1 last, giving the
            // same wire order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: ParticipantJoined) {
                writer.writeBytes(value.unknownFields)
                if (value.participant != null) Participant.ADAPTER.encodeWithTag(writer, 2, value.participant)
                if (value.call_cid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.call_cid)
            }

            // If tag 2 occurs more than once, each decode replaces participant, so only the last
            // occurrence is kept.
            override fun decode(reader: ProtoReader): ParticipantJoined {
                var call_cid: String = ""
                var participant: Participant? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> call_cid = ProtoAdapter.STRING.decode(reader)
                        2 -> participant = Participant.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ParticipantJoined(
                    call_cid = call_cid,
                    participant = participant,
                    unknownFields = unknownFields
                )
            }

            // Clears unknown bytes and runs Participant's own redaction on a set participant;
            // call_cid is kept.
            override fun redact(value: ParticipantJoined): ParticipantJoined = value.copy(
                participant = value.participant?.let(Participant.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixed serialization version for instances of this class.
        private const val serialVersionUID = 0L
    }
}
