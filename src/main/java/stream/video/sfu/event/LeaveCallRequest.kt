/*
 * LeaveCallRequest is a proto3 message with two string fields, session_id and reason, plus any
 * unrecognised bytes. Its ADAPTER writes a string only when it is non-empty, and decode starts
 * each field at an empty string, so an empty value and an absent tag decode alike. The equals and
 * hashCode methods include unknownFields, and the hash is cached in the inherited hashCode field.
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

public class LeaveCallRequest(
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "sessionId",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val session_id: String = "",
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val reason: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<LeaveCallRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Calling this always throws, so build changed instances with copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LeaveCallRequest) return false
    // Preserved unknown bytes take part in equality, so the same session_id and reason can still
    // compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (session_id != other.session_id) return false
    if (reason != other.reason) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = hashCode
    // A zero cache means the hash is not yet computed; the value is stored after the first call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + session_id.hashCode()
      result = result * 37 + reason.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Both fields are always printed, even when empty, and each goes through sanitize before it is
    // inserted.
    result += """session_id=${sanitize(session_id)}"""
    result += """reason=${sanitize(reason)}"""
    return result.joinToString(prefix = "LeaveCallRequest{", separator = ", ", postfix = "}")
  }

  public fun copy(
    session_id: String = this.session_id,
    reason: String = this.reason,
    unknownFields: ByteString = this.unknownFields,
  ): LeaveCallRequest = LeaveCallRequest(session_id, reason, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<LeaveCallRequest> = object : ProtoAdapter<LeaveCallRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      LeaveCallRequest::class, 
      "type.googleapis.com/stream.video.sfu.event.LeaveCallRequest", 
      Syntax.PROTO_3, 
      null, 
      "video/sfu/event/events.proto"
    ) {
      // For example, session_id "abc" with an empty reason takes one key byte, one length byte and
      // three data bytes, which is 5 bytes plus the unknown bytes.
      public override fun encodedSize(`value`: LeaveCallRequest): Int {
        var size = value.unknownFields.size
        if (value.session_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.session_id)
        if (value.reason != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: LeaveCallRequest) {
        // Field 1 is written before field 2, and the unknown bytes are written last.
        if (value.session_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.session_id)
        if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer needs the steps in the opposite order so that the final bytes match the
      // forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: LeaveCallRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason)
        if (value.session_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.session_id)
      }

      public override fun decode(reader: ProtoReader): LeaveCallRequest {
        var session_id: String = ""
        var reason: String = ""
        // A repeated tag overwrites the earlier value, so the last occurrence wins; unmatched tags
        // are kept in unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> session_id = ProtoAdapter.STRING.decode(reader)
            2 -> reason = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return LeaveCallRequest(
          session_id = session_id,
          reason = reason,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are dropped; session_id and reason pass through unchanged.
      public override fun redact(`value`: LeaveCallRequest): LeaveCallRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
