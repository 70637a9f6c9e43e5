/*
 * Holds the proto3 ParticipantLeft event as an immutable Wire message: a call_cid string plus an
 * optional nested Participant. The companion ADAPTER does all the byte work. encodedSize and both
 * encode methods skip fields that hold their default value. decode starts from those defaults and
 * keeps any tag it does not recognize in unknownFields. redact returns a stripped copy. equals,
 * hashCode and copy all take unknownFields into account, so two events that differ only in
 * unrecognized bytes are not equal.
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
import stream.video.sfu.models.Participant

class ParticipantLeft(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "callCid",
    label = WireField.Label.OMIT_IDENTITY,
  )
  val call_cid: String = "",
  @field:WireField(
    tag = 2,
    adapter = "stream.video.sfu.models.Participant#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
  )
  val participant: Participant? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ParticipantLeft, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so instances are made only through the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ParticipantLeft) return false
    if (unknownFields != other.unknownFields) return false
    if (call_cid != other.call_cid) return false
    if (participant != other.participant) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode is a cache field inherited from Message, where 0 means "not yet computed"; a
    // message whose real hash is 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each field is folded in with a multiply-by-37 step in declaration order, and a null
      // participant adds 0.
      result = result * 37 + call_cid.hashCode()
      result = result * 37 + (participant?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // call_cid is always listed, even when it is empty, and goes through sanitize first;
    // participant is listed only when it is set.
    result += """call_cid=${sanitize(call_cid)}"""
    if (participant != null) result += """participant=$participant"""
    return result.joinToString(prefix = "ParticipantLeft{", separator = ", ", postfix = "}")
  }

  fun copy(
    call_cid: String = this.call_cid,
    participant: Participant? = this.participant,
    unknownFields: ByteString = this.unknownFields,
  ): ParticipantLeft = ParticipantLeft(call_cid, participant, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ParticipantLeft> = object : ProtoAdapter<ParticipantLeft>(
      FieldEncoding.LENGTH_DELIMITED, 
      ParticipantLeft::class, 
      "type.googleapis.com/stream.video.sfu.event.ParticipantLeft", 
      Syntax.PROTO_3, 
      null, 
      "video/sfu/event/events.proto"
    ) {
      override fun encodedSize(value: ParticipantLeft): Int {
        var size = value.unknownFields.size
        // Under OMIT_IDENTITY, default values cost nothing; for example, call_cid "abc" costs 1
        // tag byte + 1 length byte + 3 bytes = 5. This sum must match the bytes that encode
        // writes.
        if (value.call_cid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.call_cid)
        if (value.participant != null) size += Participant.ADAPTER.encodedSizeWithTag(2, value.participant)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ParticipantLeft) {
        if (value.call_cid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.call_cid)
        if (value.participant != null) Participant.ADAPTER.encodeWithTag(writer, 2, value.participant)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds output from back to front, so writing unknownFields first puts
      // them after tags 2 and 1 in the final bytes, which is the same layout as the forward
      // encode.
      override fun encode(writer: ReverseProtoWriter, value: ParticipantLeft) {
        writer.writeBytes(value.unknownFields)
        if (value.participant != null) Participant.ADAPTER.encodeWithTag(writer, 2, value.participant)
        if (value.call_cid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.call_cid)
      }

      override fun decode(reader: ProtoReader): ParticipantLeft {
        var call_cid: String = ""
        var participant: Participant? = null
        // forEachTag visits every field and returns the bytes of the tags passed to
        // readUnknownField; if a tag repeats, the later value replaces the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> call_cid = ProtoAdapter.STRING.decode(reader)
            2 -> participant = Participant.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ParticipantLeft(
          call_cid = call_cid,
          participant = participant,
          unknownFields = unknownFields
        )
      }

      // call_cid is kept as is, the nested participant is redacted by its own adapter, and unknown
      // fields are discarded.
      override fun redact(value: ParticipantLeft): ParticipantLeft = value.copy(
        participant = value.participant?.let(Participant.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
