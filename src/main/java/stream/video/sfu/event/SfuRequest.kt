/*
 * Holds exactly one client-to-SFU request (join, health check or leave call) or none, and turns it
 * to and from protobuf bytes through the companion ADAPTER. The constructor enforces the
 * at-most-one rule, and decode builds its result through that same constructor, so bytes that
 * carry two payload tags fail with an IllegalArgumentException. Both encode paths, encodedSize and
 * decode must agree on the same tag numbers, 1 to 3. Unknown tags are kept as raw bytes through
 * decode and re-encode, count in equals and hashCode, and are dropped only by redact.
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
import com.squareup.wire.internal.countNonNull
import okio.ByteString

/**
 * SfuRequest contains a single request from a client to the SFU
 */
@Suppress("DEPRECATION", "DEPRECATION")
class SfuRequest(
  @field:WireField(
    tag = 1,
    adapter = "stream.video.sfu.event.JoinRequest#ADAPTER",
    jsonName = "joinRequest",
    oneofName = "request_payload",
  )
  val join_request: JoinRequest? = null,
  @field:WireField(
    tag = 2,
    adapter = "stream.video.sfu.event.HealthCheckRequest#ADAPTER",
    jsonName = "healthCheckRequest",
    oneofName = "request_payload",
  )
  val health_check_request: HealthCheckRequest? = null,
  @field:WireField(
    tag = 3,
    adapter = "stream.video.sfu.event.LeaveCallRequest#ADAPTER",
    jsonName = "leaveCallRequest",
    oneofName = "request_payload",
  )
  val leave_call_request: LeaveCallRequest? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<SfuRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Counts the set payloads, so an empty request passes, while, for example, join_request plus
   * leave_call_request gives a count of 2 and makes require throw IllegalArgumentException.
   */
  init {
    require(countNonNull(join_request, health_check_request, leave_call_request) <= 1) {
      "At most one of join_request, health_check_request, leave_call_request may be non-null"
    }
  }

  /**
   * Always throws, so use copy or the constructor to derive a changed request.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SfuRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (join_request != other.join_request) return false
    if (health_check_request != other.health_check_request) return false
    if (leave_call_request != other.leave_call_request) return false
    return true
  }

  /**
   * Caches the result in the inherited hashCode field, with 0 meaning not yet computed, so a
   * combination that really hashes to 0 is recomputed on every call; an unset payload contributes
   * 0 to the 37-based mix.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (join_request?.hashCode() ?: 0)
      result = result * 37 + (health_check_request?.hashCode() ?: 0)
      result = result * 37 + (leave_call_request?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Lists only the payloads that are set, so a request with none set prints as SfuRequest{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (join_request != null) result += """join_request=$join_request"""
    if (health_check_request != null) result += """health_check_request=$health_check_request"""
    if (leave_call_request != null) result += """leave_call_request=$leave_call_request"""
    return result.joinToString(prefix = "SfuRequest{", separator = ", ", postfix = "}")
  }

  /**
   * Setting a second payload here without passing null for the current one fails the constructor's
   * at-most-one check.
   */
  fun copy(
    join_request: JoinRequest? = this.join_request,
    health_check_request: HealthCheckRequest? = this.health_check_request,
    leave_call_request: LeaveCallRequest? = this.leave_call_request,
    unknownFields: ByteString = this.unknownFields
  ): SfuRequest = SfuRequest(join_request, health_check_request, leave_call_request, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SfuRequest> = object : ProtoAdapter<SfuRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      SfuRequest::class, 
      "type.googleapis.com/stream.video.sfu.event.SfuRequest", 
      Syntax.PROTO_3, 
      null, 
      "video/sfu/event/events.proto"
    ) {
      // Null payloads add nothing, so the size is the unknown bytes plus the tagged,
      // length-prefixed size of the single set payload, and it must match what encode writes.
      override fun encodedSize(value: SfuRequest): Int {
        var size = value.unknownFields.size
        size += JoinRequest.ADAPTER.encodedSizeWithTag(1, value.join_request)
        size += HealthCheckRequest.ADAPTER.encodedSizeWithTag(2, value.health_check_request)
        size += LeaveCallRequest.ADAPTER.encodedSizeWithTag(3, value.leave_call_request)
        return size
      }

      override fun encode(writer: ProtoWriter, value: SfuRequest) {
        JoinRequest.ADAPTER.encodeWithTag(writer, 1, value.join_request)
        HealthCheckRequest.ADAPTER.encodeWithTag(writer, 2, value.health_check_request)
        LeaveCallRequest.ADAPTER.encodeWithTag(writer, 3, value.leave_call_request)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so writing unknown fields first and tags
      // 3 to 1 yields the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: SfuRequest) {
        writer.writeBytes(value.unknownFields)
        LeaveCallRequest.ADAPTER.encodeWithTag(writer, 3, value.leave_call_request)
        HealthCheckRequest.ADAPTER.encodeWithTag(writer, 2, value.health_check_request)
        JoinRequest.ADAPTER.encodeWithTag(writer, 1, value.join_request)
      }

      override fun decode(reader: ProtoReader): SfuRequest {
        var join_request: JoinRequest? = null
        var health_check_request: HealthCheckRequest? = null
        var leave_call_request: LeaveCallRequest? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If the same tag appears twice, the later value replaces the earlier one.
            1 -> join_request = JoinRequest.ADAPTER.decode(reader)
            2 -> health_check_request = HealthCheckRequest.ADAPTER.decode(reader)
            3 -> leave_call_request = LeaveCallRequest.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SfuRequest(
          join_request = join_request,
          health_check_request = health_check_request,
          leave_call_request = leave_call_request,
          unknownFields = unknownFields
        )
      }

      // Redacts the set payload through its own adapter and clears unknown fields, since their
      // contents cannot be inspected.
      override fun redact(value: SfuRequest): SfuRequest = value.copy(
        join_request = value.join_request?.let(JoinRequest.ADAPTER::redact),
        health_check_request = value.health_check_request?.let(HealthCheckRequest.ADAPTER::redact),
        leave_call_request = value.leave_call_request?.let(LeaveCallRequest.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
