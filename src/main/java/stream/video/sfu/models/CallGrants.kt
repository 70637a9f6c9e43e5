/*
 * Holds three boolean permission flags as an immutable proto3 message, with a companion
 * ProtoAdapter that sizes, encodes, decodes and redacts it. Flags equal to false are never
 * written, so an all-false message encodes to just its preserved unknown bytes. Decoding starts
 * every flag at false and overwrites it for each matching tag, while unrecognized tags are kept in
 * unknownFields and written back out after the known fields. Equality and the cached hash both
 * include those unknown bytes.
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
import okio.ByteString

public class CallGrants(
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "canPublishAudio",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val can_publish_audio: Boolean = false,
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "canPublishVideo",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val can_publish_video: Boolean = false,
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "canScreenshare",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val can_screenshare: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CallGrants, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so a changed instance can only come from copy or the constructor.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CallGrants) return false
    // Unknown bytes are compared first, so two messages with identical flags but different
    // preserved unknown fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (can_publish_audio != other.can_publish_audio) return false
    if (can_publish_video != other.can_publish_video) return false
    if (can_screenshare != other.can_screenshare) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the base class, with 0 meaning not yet computed; a message whose
    // folded value really is 0 recomputes on every call, and each field is folded in as result *
    // 37 + fieldHash.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + can_publish_audio.hashCode()
      result = result * 37 + can_publish_video.hashCode()
      result = result * 37 + can_screenshare.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Unlike CallState.toString, all three flags are printed even when false.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """can_publish_audio=${can_publish_audio}"""
    result += """can_publish_video=${can_publish_video}"""
    result += """can_screenshare=${can_screenshare}"""
    return result.joinToString(prefix = "CallGrants{", separator = ", ", postfix = "}")
  }

  public fun copy(
    can_publish_audio: Boolean = this.can_publish_audio,
    can_publish_video: Boolean = this.can_publish_video,
    can_screenshare: Boolean = this.can_screenshare,
    unknownFields: ByteString = this.unknownFields,
  ): CallGrants = CallGrants(can_publish_audio, can_publish_video, can_screenshare, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CallGrants> = object : ProtoAdapter<CallGrants>(
      FieldEncoding.LENGTH_DELIMITED, 
      CallGrants::class, 
      "type.googleapis.com/stream.video.sfu.models.CallGrants", 
      Syntax.PROTO_3, 
      null, 
      "video/sfu/models/models.proto"
    ) {
      // Each true flag adds one key byte and one varint value byte, so a message with all three
      // flags true and no unknown bytes sizes to 6.
      public override fun encodedSize(`value`: CallGrants): Int {
        var size = value.unknownFields.size
        if (value.can_publish_audio != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1,
            value.can_publish_audio)
        if (value.can_publish_video != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2,
            value.can_publish_video)
        if (value.can_screenshare != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3,
            value.can_screenshare)
        return size
      }

      // Must write exactly the fields that encodedSize counted, or the length prefix of an
      // enclosing message will not match.
      public override fun encode(writer: ProtoWriter, `value`: CallGrants) {
        if (value.can_publish_audio != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1,
            value.can_publish_audio)
        if (value.can_publish_video != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
            value.can_publish_video)
        if (value.can_screenshare != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.can_screenshare)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so fields go in reverse order (unknown
      // bytes first, tag 1 last) to produce the same bytes as the forward encoder: tag 1, tag 2,
      // tag 3, then unknown bytes.
      public override fun encode(writer: ReverseProtoWriter, `value`: CallGrants) {
        writer.writeBytes(value.unknownFields)
        if (value.can_screenshare != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.can_screenshare)
        if (value.can_publish_video != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
            value.can_publish_video)
        if (value.can_publish_audio != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1,
            value.can_publish_audio)
      }

      public override fun decode(reader: ProtoReader): CallGrants {
        var can_publish_audio: Boolean = false
        var can_publish_video: Boolean = false
        var can_screenshare: Boolean = false
        // forEachTag returns the bytes collected by readUnknownField; if a tag appears twice, the
        // later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> can_publish_audio = ProtoAdapter.BOOL.decode(reader)
            2 -> can_publish_video = ProtoAdapter.BOOL.decode(reader)
            3 -> can_screenshare = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CallGrants(
          can_publish_audio = can_publish_audio,
          can_publish_video = can_publish_video,
          can_screenshare = can_screenshare,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; the three flags are kept unchanged.
      public override fun redact(`value`: CallGrants): CallGrants = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
