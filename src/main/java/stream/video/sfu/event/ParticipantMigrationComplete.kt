/*
 * Represents the ParticipantMigrationComplete event, a proto3 message with no declared fields, so
 * its only state is the unknownFields bytes. The ADAPTER writes those bytes back unchanged, and
 * decode treats every tag it reads as unknown data. equals, hashCode and copy depend on nothing
 * else.
 */
package stream.video.sfu.event

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class ParticipantMigrationComplete(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ParticipantMigrationComplete, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ParticipantMigrationComplete) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Unlike the messages that have fields, this hash is not cached; it is recomputed from
   * unknownFields on each call.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Returns fixed text, so unknown fields never appear in it.
   */
  override fun toString(): String = "ParticipantMigrationComplete{}"

  fun copy(unknownFields: ByteString = this.unknownFields): ParticipantMigrationComplete =
      ParticipantMigrationComplete(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ParticipantMigrationComplete> =
      object : ProtoAdapter<ParticipantMigrationComplete>(
        FieldEncoding.LENGTH_DELIMITED, 
        ParticipantMigrationComplete::class, 
        "type.googleapis.com/stream.video.sfu.event.ParticipantMigrationComplete", 
        Syntax.PROTO_3, 
        null, 
        "video/sfu/event/events.proto"
      ) {
        override fun encodedSize(value: ParticipantMigrationComplete): Int {
          // The size is just the length of the raw unknown bytes, for example 0 for an instance
          // built with no arguments.
          var size = value.unknownFields.size
          return size
        }

        override fun encode(writer: ProtoWriter, value: ParticipantMigrationComplete) {
          writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, value: ParticipantMigrationComplete) {
          writer.writeBytes(value.unknownFields)
        }

        override fun decode(reader: ProtoReader): ParticipantMigrationComplete {
          // Because readUnknownField is passed directly, every tag, whatever its number, is kept
          // as unknown data.
          val unknownFields = reader.forEachTag(reader::readUnknownField)
          return ParticipantMigrationComplete(
            unknownFields = unknownFields
              )
            }

        // Redaction removes everything, so the result equals ParticipantMigrationComplete().
        override fun redact(value: ParticipantMigrationComplete): ParticipantMigrationComplete =
            value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

    private const val serialVersionUID: Long = 0L
  }
}
