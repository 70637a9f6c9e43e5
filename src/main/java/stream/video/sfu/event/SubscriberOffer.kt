/*
 * Carries an SDP offer text for the subscriber together with an ICE restart flag, and converts it
 * to and from protobuf bytes through the companion ADAPTER. Both fields follow proto3 identity
 * omission: false and the empty string are never written, and decode starts from those same
 * defaults, so an omitted field reads back unchanged. encodedSize and both encode paths test the
 * same conditions, so the computed length matches the bytes written. Unknown tags survive decode
 * and re-encode and take part in equals and hashCode, while redact clears only them.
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

/**
 * SubscriberOffer carries an SDP offer for the subscriber, with an ICE restart flag
 */
@Suppress("DEPRECATION", "DEPRECATION")
class SubscriberOffer(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "iceRestart",
  )
  val ice_restart: Boolean = false,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
  )
  val sdp: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<SubscriberOffer, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so use copy or the constructor to derive a changed offer.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SubscriberOffer) return false
    if (unknownFields != other.unknownFields) return false
    if (ice_restart != other.ice_restart) return false
    if (sdp != other.sdp) return false
    return true
  }

  /**
   * Caches the result in the inherited hashCode field, where 0 means not yet computed, so a real
   * hash of 0 is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + ice_restart.hashCode()
      result = result * 37 + sdp.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Prints both fields even at their defaults, and runs sdp through sanitize before joining.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """ice_restart=$ice_restart"""
    result += """sdp=${sanitize(sdp)}"""
    return result.joinToString(prefix = "SubscriberOffer{", separator = ", ", postfix = "}")
  }

  fun copy(
    ice_restart: Boolean = this.ice_restart,
    sdp: String = this.sdp,
    unknownFields: ByteString = this.unknownFields
  ): SubscriberOffer = SubscriberOffer(ice_restart, sdp, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SubscriberOffer> = object : ProtoAdapter<SubscriberOffer>(
      FieldEncoding.LENGTH_DELIMITED, 
      SubscriberOffer::class, 
      "type.googleapis.com/stream.video.sfu.event.SubscriberOffer", 
      Syntax.PROTO_3, 
      null, 
      "video/sfu/event/events.proto"
    ) {
      // An offer with ice_restart false, an empty sdp and no unknown fields has size 0, and a true
      // flag alone adds one tag byte plus one value byte.
      override fun encodedSize(value: SubscriberOffer): Int {
        var size = value.unknownFields.size
        if (value.ice_restart != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.ice_restart)
        if (value.sdp != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.sdp)
        return size
      }

      override fun encode(writer: ProtoWriter, value: SubscriberOffer) {
        if (value.ice_restart != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.ice_restart)
        if (value.sdp != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sdp)
        writer.writeBytes(value.unknownFields)
      }

      // Writes in reverse order because the reverse writer prepends, so the final bytes read tag
      // 1, tag 2, then unknown fields, as the forward encode produces.
      override fun encode(writer: ReverseProtoWriter, value: SubscriberOffer) {
        writer.writeBytes(value.unknownFields)
        if (value.sdp != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sdp)
        if (value.ice_restart != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.ice_restart)
      }

      // Tags absent from the input leave the defaults false and the empty string in place, and a
      // repeated tag keeps its last value.
      override fun decode(reader: ProtoReader): SubscriberOffer {
        var ice_restart = false
        var sdp = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> ice_restart = ProtoAdapter.BOOL.decode(reader)
            2 -> sdp = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SubscriberOffer(
          ice_restart = ice_restart,
          sdp = sdp,
          unknownFields = unknownFields
        )
      }

      // Keeps ice_restart and sdp as they are and strips only the unknown field bytes.
      override fun redact(value: SubscriberOffer): SubscriberOffer = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
