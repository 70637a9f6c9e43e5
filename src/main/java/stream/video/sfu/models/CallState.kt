/*
 * Holds a snapshot of a call as an immutable proto3 message: repeated Participant and Pin entries,
 * an optional start Instant and an optional ParticipantCount. The companion adapter sizes and
 * encodes repeated fields through asRepeated on each element adapter, and writes the nullable
 * fields only when they are non-null. Decoding appends repeated entries in the order they arrive,
 * keeps the last value for each singular field and preserves unrecognized tags. Redaction calls
 * each nested adapter's redact and drops the unknown bytes.
 */
package stream.video.sfu.models

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import java.time.Instant
import okio.ByteString

public class CallState(
  participants: List<Participant> = emptyList(),
  started_at: Instant? = null,
  participant_count: ParticipantCount? = null,
  pins: List<Pin> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CallState, Nothing>(ADAPTER, unknownFields) {
  /**
   * A null start time means tag 2 is absent and is neither sized nor written.
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INSTANT",
    jsonName = "startedAt",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val started_at: Instant? = started_at

  @field:WireField(
    tag = 3,
    adapter = "stream.video.sfu.models.ParticipantCount#ADAPTER",
    jsonName = "participantCount",
    label = WireField.Label.OMIT_IDENTITY,
  )
  /**
   * Stays null when tag 3 never arrives; it is not replaced with an empty ParticipantCount.
   */
  public val participant_count: ParticipantCount? = participant_count

  @field:WireField(
    tag = 1,
    adapter = "stream.video.sfu.models.Participant#ADAPTER",
    label = WireField.Label.REPEATED,
  )
  /**
   * The list is stored through immutableCopyOf rather than kept as the caller's reference; an
   * empty list produces no tag 1 entries on the wire.
   */
  public val participants: List<Participant> = immutableCopyOf("participants", participants)

  @field:WireField(
    tag = 4,
    adapter = "stream.video.sfu.models.Pin#ADAPTER",
    label = WireField.Label.REPEATED,
  )
  public val pins: List<Pin> = immutableCopyOf("pins", pins)

  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CallState) return false
    // Lists are compared with List equality, so the same participants in a different order make
    // the messages unequal.
    if (unknownFields != other.unknownFields) return false
    if (participants != other.participants) return false
    if (started_at != other.started_at) return false
    if (participant_count != other.participant_count) return false
    if (pins != other.pins) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + participants.hashCode()
      // A null started_at or participant_count hashes to 0 through Kotlin's nullable hashCode, so
      // missing fields still fold in.
      result = result * 37 + started_at.hashCode()
      result = result * 37 + participant_count.hashCode()
      result = result * 37 + pins.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Null and empty fields are left out, so a default instance prints as CallState{}.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (participants.isNotEmpty()) result += """participants=${participants}"""
    if (started_at != null) result += """started_at=${started_at}"""
    if (participant_count != null) result += """participant_count=${participant_count}"""
    if (pins.isNotEmpty()) result += """pins=${pins}"""
    return result.joinToString(prefix = "CallState{", separator = ", ", postfix = "}")
  }

  public fun copy(
    participants: List<Participant> = this.participants,
    started_at: Instant? = this.started_at,
    participant_count: ParticipantCount? = this.participant_count,
    pins: List<Pin> = this.pins,
    unknownFields: ByteString = this.unknownFields,
  ): CallState = CallState(participants, started_at, participant_count, pins, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CallState> = object : ProtoAdapter<CallState>(
      FieldEncoding.LENGTH_DELIMITED, 
      CallState::class, 
      "type.googleapis.com/stream.video.sfu.models.CallState", 
      Syntax.PROTO_3, 
      null, 
      "video/sfu/models/models.proto"
    ) {
      public override fun encodedSize(`value`: CallState): Int {
        var size = value.unknownFields.size
        // For a repeated message field, each element adds its own key, length prefix and body, so
        // two participants contribute two separate tagged entries.
        size += Participant.ADAPTER.asRepeated().encodedSizeWithTag(1, value.participants)
        if (value.started_at != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(2,
            value.started_at)
        if (value.participant_count != null) size +=
            ParticipantCount.ADAPTER.encodedSizeWithTag(3, value.participant_count)
        size += Pin.ADAPTER.asRepeated().encodedSizeWithTag(4, value.pins)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: CallState) {
        Participant.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.participants)
        if (value.started_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 2,
            value.started_at)
        if (value.participant_count != null) ParticipantCount.ADAPTER.encodeWithTag(writer, 3,
            value.participant_count)
        Pin.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.pins)
        writer.writeBytes(value.unknownFields)
      }

      // Written in reverse field order so the reverse writer ends up with the same byte layout as
      // the forward encode: tags 1 to 4, then unknown bytes.
      public override fun encode(writer: ReverseProtoWriter, `value`: CallState) {
        writer.writeBytes(value.unknownFields)
        Pin.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.pins)
        if (value.participant_count != null) ParticipantCount.ADAPTER.encodeWithTag(writer, 3,
            value.participant_count)
        if (value.started_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 2,
            value.started_at)
        Participant.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.participants)
      }

      public override fun decode(reader: ProtoReader): CallState {
        val participants = mutableListOf<Participant>()
        var started_at: Instant? = null
        var participant_count: ParticipantCount? = null
        val pins = mutableListOf<Pin>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Tag 1 may appear many times and interleaved with other tags; each occurrence is
            // decoded as a full Participant and appended, which keeps the wire order.
            1 -> participants.add(Participant.ADAPTER.decode(reader))
            2 -> started_at = ProtoAdapter.INSTANT.decode(reader)
            // Plain assignment keeps only the last occurrence of tag 3 if it is repeated.
            3 -> participant_count = ParticipantCount.ADAPTER.decode(reader)
            4 -> pins.add(Pin.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return CallState(
          participants = participants,
          started_at = started_at,
          participant_count = participant_count,
          pins = pins,
          unknownFields = unknownFields
        )
      }

      // Each participant and pin is passed through its own adapter's redact, and the timestamp
      // goes through INSTANT's redact only when present.
      public override fun redact(`value`: CallState): CallState = value.copy(
        participants = value.participants.redactElements(Participant.ADAPTER),
        started_at = value.started_at?.let(ProtoAdapter.INSTANT::redact),
        participant_count = value.participant_count?.let(ParticipantCount.ADAPTER::redact),
        pins = value.pins.redactElements(Pin.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
