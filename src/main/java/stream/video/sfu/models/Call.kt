/*
 * Holds one call's description as an immutable protobuf message and converts it to and from the
 * wire format through the ADAPTER in its companion object. Decoding reads tagged fields into local
 * defaults and then builds the object. Encoding writes only the fields that differ from their
 * empty or null defaults, so a default value and an absent one produce the same bytes. Fields with
 * unrecognised tags are kept as raw bytes in unknownFields and written back out, so they survive a
 * decode and encode round trip. Equality, hashing and copy all cover the same seven fields plus
 * those unknown bytes.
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
import com.squareup.wire.internal.immutableCopyOfStruct
import com.squareup.wire.internal.sanitize
import java.time.Instant
import kotlin.collections.joinToString
import okio.ByteString

/**
 * Call represents a video call/conference
 */
public class Call(
  /**
   * type of call
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val type: String = "",
  id: String = "",
  created_by_user_id: String = "",
  host_user_id: String = "",
  custom: Map<String, Any?>? = null,
  created_at: Instant? = null,
  updated_at: Instant? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Call, Nothing>(ADAPTER, unknownFields) {
  /**
   * id of call
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val id: String = id

  /**
   * user_id of the user who created the call
   */
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "createdByUserId",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val created_by_user_id: String = created_by_user_id

  /**
   * user_id of the host user
   */
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "hostUserId",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val host_user_id: String = host_user_id

  /**
   * custom call data
   */
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRUCT_MAP",
    label = WireField.Label.OMIT_IDENTITY,
  )
  /**
   * Unlike the other fields, custom is not stored as passed but run through immutableCopyOfStruct
   * under the name "custom"; null stays allowed and means the field is neither encoded nor
   * printed.
   */
  public val custom: Map<String, Any?>? = immutableCopyOfStruct("custom", custom)

  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INSTANT",
    jsonName = "createdAt",
    label = WireField.Label.OMIT_IDENTITY,
  )
  /**
   * Creation time; null means unset, and a null value is skipped by encodedSize, both encode
   * methods and toString.
   */
  public val created_at: Instant? = created_at

  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INSTANT",
    jsonName = "updatedAt",
    label = WireField.Label.OMIT_IDENTITY,
  )
  /**
   * Last update time; same null rules as created_at.
   */
  public val updated_at: Instant? = updated_at

  /**
   * Always throws AssertionError, so derive a changed instance with copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields is compared as well, so two calls with identical known fields but different
   * unrecognised bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Call) return false
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (id != other.id) return false
    if (created_by_user_id != other.created_by_user_id) return false
    if (host_user_id != other.host_user_id) return false
    if (custom != other.custom) return false
    if (created_at != other.created_at) return false
    if (updated_at != other.updated_at) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
   * message whose real hash is 0 is recomputed on every call. Fields are folded in declaration
   * order with multiplier 37, and a null field counts as 0.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + created_by_user_id.hashCode()
      result = result * 37 + host_user_id.hashCode()
      result = result * 37 + (custom?.hashCode() ?: 0)
      result = result * 37 + (created_at?.hashCode() ?: 0)
      result = result * 37 + (updated_at?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * The four strings are always listed, passed through sanitize, even when empty; custom and the
   * timestamps appear only when non-null, and unknownFields never appears.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=${sanitize(type)}"""
    result += """id=${sanitize(id)}"""
    result += """created_by_user_id=${sanitize(created_by_user_id)}"""
    result += """host_user_id=${sanitize(host_user_id)}"""
    if (custom != null) result += """custom=$custom"""
    if (created_at != null) result += """created_at=$created_at"""
    if (updated_at != null) result += """updated_at=$updated_at"""
    return result.joinToString(prefix = "Call{", separator = ", ", postfix = "}")
  }

  /**
   * Every parameter defaults to the current value, and the result goes through the constructor
   * again, so custom is passed through immutableCopyOfStruct once more.
   */
  public fun copy(
    type: String = this.type,
    id: String = this.id,
    created_by_user_id: String = this.created_by_user_id,
    host_user_id: String = this.host_user_id,
    custom: Map<String, Any?>? = this.custom,
    created_at: Instant? = this.created_at,
    updated_at: Instant? = this.updated_at,
    unknownFields: ByteString = this.unknownFields,
  ): Call = Call(type, id, created_by_user_id, host_user_id, custom, created_at, updated_at,
      unknownFields)

  public companion object {
    private const val serialVersionUID: Long = 0L

    // Messages are encoded length-delimited under proto3 rules; the type URL and the .proto path
    // identify the schema this adapter serves.
    @JvmField
    public val ADAPTER: ProtoAdapter<Call> = object : ProtoAdapter<Call>(
      FieldEncoding.LENGTH_DELIMITED, 
      Call::class, 
      "type.googleapis.com/stream.video.sfu.models.Call", 
      Syntax.PROTO_3, 
      null, 
      "video/sfu/models/models.proto"
    ) {
      // Must apply exactly the same skip rules as encode, or the length written ahead of a nested
      // message will not match its bytes; the total is the unknown bytes plus each non-default
      // field with its tag.
      override fun encodedSize(value: Call): Int {
        var size = value.unknownFields.size
        if (value.type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.type)
        if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.id)
        if (value.created_by_user_id != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(3, value.created_by_user_id)
        if (value.host_user_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
            value.host_user_id)
        if (value.custom != null) size += ProtoAdapter.STRUCT_MAP.encodedSizeWithTag(5, value.custom)
        if (value.created_at != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(6,
            value.created_at)
        if (value.updated_at != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(7,
            value.updated_at)
        return size
      }

      // Writes tags in ascending order 1 to 7, then appends the preserved unknown bytes.
      override fun encode(writer: ProtoWriter, value: Call) {
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.id)
        if (value.created_by_user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.created_by_user_id)
        if (value.host_user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.host_user_id)
        if (value.custom != null) ProtoAdapter.STRUCT_MAP.encodeWithTag(writer, 5, value.custom)
        if (value.created_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 6, value.created_at)
        if (value.updated_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 7, value.updated_at)
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter fills its output from the end backwards, so the steps run in the
      // opposite order to the forward encode (unknown bytes first, then tags 7 down to 1) and
      // still yield the same byte layout.
      override fun encode(writer: ReverseProtoWriter, value: Call) {
        writer.writeBytes(value.unknownFields)
        if (value.updated_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 7, value.updated_at)
        if (value.created_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 6, value.created_at)
        if (value.custom != null) ProtoAdapter.STRUCT_MAP.encodeWithTag(writer, 5, value.custom)
        if (value.host_user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.host_user_id)
        if (value.created_by_user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.created_by_user_id)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.id)
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type)
      }

      // Locals start at the proto3 defaults, so a tag missing from the input leaves "" or null. A
      // tag that appears twice overwrites the earlier value, so the last one wins. forEachTag
      // returns the bytes gathered by readUnknownField for unrecognised tags.
      override fun decode(reader: ProtoReader): Call {
        var type: String = ""
        var id: String = ""
        var created_by_user_id: String = ""
        var host_user_id: String = ""
        var custom: Map<String, Any?>? = null
        var created_at: Instant? = null
        var updated_at: Instant? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> type = ProtoAdapter.STRING.decode(reader)
            2 -> id = ProtoAdapter.STRING.decode(reader)
            3 -> created_by_user_id = ProtoAdapter.STRING.decode(reader)
            4 -> host_user_id = ProtoAdapter.STRING.decode(reader)
            5 -> custom = ProtoAdapter.STRUCT_MAP.decode(reader)
            6 -> created_at = ProtoAdapter.INSTANT.decode(reader)
            7 -> updated_at = ProtoAdapter.INSTANT.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Call(
          type = type,
          id = id,
          created_by_user_id = created_by_user_id,
          host_user_id = host_user_id,
          custom = custom,
          created_at = created_at,
          updated_at = updated_at,
          unknownFields = unknownFields
        )
      }

      // The four string fields are kept unchanged; custom and the timestamps are redacted by their
      // own adapters only when non-null, and all unknown bytes are dropped.
      override fun redact(value: Call): Call = value.copy(
        custom = value.custom?.let(ProtoAdapter.STRUCT_MAP::redact),
        created_at = value.created_at?.let(ProtoAdapter.INSTANT::redact),
        updated_at = value.updated_at?.let(ProtoAdapter.INSTANT::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
