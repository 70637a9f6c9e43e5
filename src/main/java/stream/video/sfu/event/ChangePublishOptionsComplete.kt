/*
 * Defines a protobuf message with no declared fields, used as a bare signal, plus its companion
 * ADAPTER. Its only state is the unknown-field bytes. Decoding routes every tag into those bytes,
 * and encoding writes them straight back out, so any content passes through unchanged. Equality
 * and hashing compare only those bytes.
 */
package stream.video.sfu.event

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import okio.ByteString

public class ChangePublishOptionsComplete(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ChangePublishOptionsComplete, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChangePublishOptionsComplete) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * The hash is not cached and is taken from the unknown bytes alone, which agrees with equals.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * The text is the same for every instance, even when unknown bytes are present.
   */
  override fun toString(): String = "ChangePublishOptionsComplete{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): ChangePublishOptionsComplete =
      ChangePublishOptionsComplete(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ChangePublishOptionsComplete> = object :
        ProtoAdapter<ChangePublishOptionsComplete>(
      FieldEncoding.LENGTH_DELIMITED, 
      ChangePublishOptionsComplete::class, 
      "type.googleapis.com/stream.video.sfu.event.ChangePublishOptionsComplete",
      PROTO_3, 
      null, 
      "video/sfu/event/events.proto"
    ) {
      override fun encodedSize(`value`: ChangePublishOptionsComplete): Int {
        // The size is just the length of the unknown bytes, so an empty message encodes to zero
        // bytes.
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ChangePublishOptionsComplete) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: ChangePublishOptionsComplete) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): ChangePublishOptionsComplete {
        // With no known tags, every field read is stored as an unknown field and kept for
        // re-encoding.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return ChangePublishOptionsComplete(
          unknownFields = unknownFields
        )
      }

      // Redacting discards all unknown bytes, which leaves an empty message.
      override fun redact(`value`: ChangePublishOptionsComplete): ChangePublishOptionsComplete =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
