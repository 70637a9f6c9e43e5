/*
 * JoinResponse holds one proto3 message that carries a call state, a reconnection flag, a fast
 * reconnect deadline in seconds and a list of publish options, together with the raw bytes of any
 * tags it does not recognise. The companion ADAPTER does all wire work: encodedSize and both
 * encode methods skip each scalar or nullable field that holds its default, and they always append
 * the preserved unknown bytes; decode builds a new instance through the constructor. The equals,
 * hashCode and copy methods cover all four fields and unknownFields, so two messages that differ
 * only in preserved bytes are unequal.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString
import stream.video.sfu.models.CallState
import stream.video.sfu.models.PublishOption

public class JoinResponse(
  @WireField(
    tag = 1,
    adapter = "stream.video.sfu.models.CallState#ADAPTER",
    jsonName = "callState",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val call_state: CallState? = null,
  /**
   * True if we detected that this join request is a reconnection
   */
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val reconnected: Boolean = false,
  /**
   * Amount of time until fast reconnection expires
   */
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "fastReconnectDeadlineSeconds",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val fast_reconnect_deadline_seconds: Int = 0,
  publish_options: List<PublishOption> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<JoinResponse, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 4,
    adapter = "stream.video.sfu.models.PublishOption#ADAPTER",
    jsonName = "publishOptions",
    label = WireField.Label.REPEATED,
  )
  /**
   * This is a body property rather than a constructor val, so the list passed in goes through
   * immutableCopyOf before it is stored; its REPEATED label means no default-value omission
   * applies, and every element is written.
   */
  public val publish_options: List<PublishOption> = immutableCopyOf("publish_options",
      publish_options)

  /**
   * Calling this always throws, so change fields with copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is JoinResponse) return false
    // Unknown fields are compared first, so a message decoded from bytes with extra tags never
    // equals one built in code with the same known fields.
    if (unknownFields != other.unknownFields) return false
    if (call_state != other.call_state) return false
    if (reconnected != other.reconnected) return false
    if (fast_reconnect_deadline_seconds != other.fast_reconnect_deadline_seconds) return false
    if (publish_options != other.publish_options) return false
    return true
  }

  public override fun hashCode(): Int {
    // The inherited hashCode field caches the result, and 0 means not yet computed; a message
    // whose hash really is 0 recomputes it on each call but still gets the same value.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (call_state?.hashCode() ?: 0)
      result = result * 37 + reconnected.hashCode()
      result = result * 37 + fast_reconnect_deadline_seconds.hashCode()
      result = result * 37 + publish_options.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // A null call_state and an empty publish_options are left out, but both scalars are always
    // printed, even at false and 0.
    if (call_state != null) result += """call_state=$call_state"""
    result += """reconnected=$reconnected"""
    result += """fast_reconnect_deadline_seconds=$fast_reconnect_deadline_seconds"""
    if (publish_options.isNotEmpty()) result += """publish_options=$publish_options"""
    return result.joinToString(prefix = "JoinResponse{", separator = ", ", postfix = "}")
  }

  /**
   * Omitted arguments keep the current values; the result is built through the constructor, so a
   * new publish_options list goes through immutableCopyOf too.
   */
  public fun copy(
    call_state: CallState? = this.call_state,
    reconnected: Boolean = this.reconnected,
    fast_reconnect_deadline_seconds: Int = this.fast_reconnect_deadline_seconds,
    publish_options: List<PublishOption> = this.publish_options,
    unknownFields: ByteString = this.unknownFields,
  ): JoinResponse = JoinResponse(call_state, reconnected, fast_reconnect_deadline_seconds,
      publish_options, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<JoinResponse> = object : ProtoAdapter<JoinResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      JoinResponse::class, 
      "type.googleapis.com/stream.video.sfu.event.JoinResponse", 
      Syntax.PROTO_3, 
      null, 
      "video/sfu/event/events.proto"
    ) {
      // This must use the same conditions as encode; for example, a message with only reconnected
      // = true takes one key byte plus one value byte, which is 2 bytes plus unknownFields.size.
      public override fun encodedSize(`value`: JoinResponse): Int {
        var size = value.unknownFields.size
        if (value.call_state != null) size += CallState.ADAPTER.encodedSizeWithTag(1,
            value.call_state)
        if (value.reconnected != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2,
            value.reconnected)
        // Only zero is skipped, so a negative deadline is still written, and as a protobuf int32
        // varint it takes 10 bytes.
        if (value.fast_reconnect_deadline_seconds != 0) size +=
            ProtoAdapter.INT32.encodedSizeWithTag(3, value.fast_reconnect_deadline_seconds)
        // The repeated adapter counts one tagged entry per element, so an empty list adds 0 bytes
        // and needs no guard.
        size += PublishOption.ADAPTER.asRepeated().encodedSizeWithTag(4, value.publish_options)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: JoinResponse) {
        if (value.call_state != null) CallState.ADAPTER.encodeWithTag(writer, 1, value.call_state)
        if (value.reconnected != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
            value.reconnected)
        if (value.fast_reconnect_deadline_seconds != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3,
            value.fast_reconnect_deadline_seconds)
        PublishOption.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.publish_options)
        // Unknown bytes go after all known fields, so they survive a decode and re-encode round
        // trip.
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: JoinResponse) {
        // ReverseProtoWriter builds output from back to front, so the steps run in the reverse of
        // the forward encode, and the bytes come out in the same order.
        writer.writeBytes(value.unknownFields)
        PublishOption.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.publish_options)
        if (value.fast_reconnect_deadline_seconds != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3,
            value.fast_reconnect_deadline_seconds)
        if (value.reconnected != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
            value.reconnected)
        if (value.call_state != null) CallState.ADAPTER.encodeWithTag(writer, 1, value.call_state)
      }

      public override fun decode(reader: ProtoReader): JoinResponse {
        var call_state: CallState? = null
        var reconnected: Boolean = false
        var fast_reconnect_deadline_seconds: Int = 0
        val publish_options = mutableListOf<PublishOption>()
        // forEachTag calls the block once per tag read and returns the bytes that readUnknownField
        // collected for unmatched tags.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, each later value replaces the earlier one rather
            // than merging with it.
            1 -> call_state = CallState.ADAPTER.decode(reader)
            2 -> reconnected = ProtoAdapter.BOOL.decode(reader)
            3 -> fast_reconnect_deadline_seconds = ProtoAdapter.INT32.decode(reader)
            // Each tag-4 occurrence appends one element, keeping wire order.
            4 -> publish_options.add(PublishOption.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return JoinResponse(
          call_state = call_state,
          reconnected = reconnected,
          fast_reconnect_deadline_seconds = fast_reconnect_deadline_seconds,
          publish_options = publish_options,
          unknownFields = unknownFields
        )
      }

      // Redaction applies recursively to call_state and to each publish option and drops unknown
      // fields, while reconnected and the deadline are kept unchanged.
      public override fun redact(`value`: JoinResponse): JoinResponse = value.copy(
        call_state = value.call_state?.let(CallState.ADAPTER::redact),
        publish_options = value.publish_options.redactElements(PublishOption.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
