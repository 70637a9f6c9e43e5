/*
 * Holds a proto3 message that pairs a track type with a list of codecs, and keeps any unrecognised
 * wire bytes in unknownFields so they survive a decode and encode round trip. The companion
 * ADAPTER does all wire work: encodedSize, the two encode methods and decode agree on tag 1 for
 * track_type and tag 2 for codecs. track_type is left off the wire whenever it equals
 * TRACK_TYPE_UNSPECIFIED. redact and copy build new instances rather than changing one, and
 * hashCode caches its result in the inherited hashCode field.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

class SubscribeOption(
  @field:WireField(
      tag = 1,
      adapter = "stream.video.sfu.models.TrackType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "trackType",
  )
  val track_type: TrackType = TrackType.TRACK_TYPE_UNSPECIFIED,
  codecs: List<Codec> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<SubscribeOption, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
      tag = 2,
      adapter = "stream.video.sfu.models.Codec#ADAPTER",
      label = WireField.Label.REPEATED,
  )
  /**
   * Tag 2 is repeated, so an empty list puts no bytes on the wire.
   */
  val codecs: List<Codec> = immutableCopyOf("codecs", codecs)

  /**
   * Calling newBuilder always throws; use copy to derive a changed message.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SubscribeOption) return false
    // Retained unknown bytes count toward equality, so messages with the same known fields can
    // still differ.
    if (unknownFields != other.unknownFields) return false
    if (track_type != other.track_type) return false
    if (codecs != other.codecs) return false
    return true
  }

  override fun hashCode(): Int {
      // A cached value of 0 means not yet computed; a hash that really comes out as 0 is
      // recomputed on every call.
      var result = hashCode
      if (result == 0) {
  
      result = unknownFields.hashCode()
  
      result = result * 37 + track_type.hashCode()
      result = result * 37 + codecs.hashCode()

      hashCode = result
      }
      return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """track_type=$track_type"""
    // track_type is always printed, but codecs only when the list is non-empty.
    if (codecs.isNotEmpty()) result += """codecs=$codecs"""
    return result.joinToString(prefix = "SubscribeOption{", separator = ", ", postfix = "}")
  }

  fun copy(
    track_type: TrackType = this.track_type,
    codecs: List<Codec> = this.codecs,
    unknownFields: ByteString = this.unknownFields,
  ): SubscribeOption = SubscribeOption(track_type, codecs, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SubscribeOption> = object : ProtoAdapter<SubscribeOption>(
      FieldEncoding.LENGTH_DELIMITED, 
      SubscribeOption::class, 
      "type.googleapis.com/stream.video.sfu.models.SubscribeOption", 
      Syntax.PROTO_3, 
      null, 
      "video/sfu/models/models.proto"
    ) {
      override fun encodedSize(value: SubscribeOption): Int {
        var size = value.unknownFields.size
        // With the unspecified type, no codecs and no unknown fields, the size comes out as 0.
        if (value.track_type != TrackType.TRACK_TYPE_UNSPECIFIED) size += TrackType.ADAPTER.encodedSizeWithTag(1, value.track_type)
        size += Codec.ADAPTER.asRepeated().encodedSizeWithTag(2, value.codecs)
        return size
      }

      override fun encode(writer: ProtoWriter, value: SubscribeOption) {
        if (value.track_type != TrackType.TRACK_TYPE_UNSPECIFIED) TrackType.ADAPTER.encodeWithTag(writer, 1, value.track_type)
        Codec.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.codecs)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer emits fields last to first, so the bytes end up in the same order as
      // the forward encode: field 1, then field 2, then unknown fields.
      override fun encode(writer: ReverseProtoWriter, value: SubscribeOption) {
        writer.writeBytes(value.unknownFields)
        Codec.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.codecs)
        if (value.track_type != TrackType.TRACK_TYPE_UNSPECIFIED) TrackType.ADAPTER.encodeWithTag(writer, 1, value.track_type)
      }

      override fun decode(reader: ProtoReader): SubscribeOption {
        var track_type: TrackType = TrackType.TRACK_TYPE_UNSPECIFIED
        val codecs = mutableListOf<Codec>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An enum number with no TrackType constant is stored as a varint unknown field, so
            // re-encoding keeps it, and track_type keeps its earlier value.
            1 -> try {
              track_type = TrackType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Each occurrence of tag 2 appends one decoded codec.
            2 -> codecs.add(Codec.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return SubscribeOption(
          track_type = track_type,
          codecs = codecs,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps track_type, redacts each codec and drops the unknown fields.
      override fun redact(value: SubscribeOption): SubscribeOption = value.copy(
        codecs = value.codecs.redactElements(Codec.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
