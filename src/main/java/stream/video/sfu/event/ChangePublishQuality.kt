/*
 * Holds a protobuf message with two repeated lists, AudioSender entries in field 1 and VideoSender
 * entries in field 2, plus a companion ADAPTER for binary conversion. The constructor stores
 * read-only copies of both lists. Equality, hashing and copy cover both lists and the unknown
 * bytes. The adapter sizes, writes and reads the two fields by tag and keeps unrecognized tags as
 * raw bytes. Redaction is passed down to each element's own adapter.
 */
package stream.video.sfu.event

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

public class ChangePublishQuality(
  audio_senders: List<AudioSender> = emptyList(),
  video_senders: List<VideoSender> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ChangePublishQuality, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "stream.video.sfu.event.AudioSender#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "audioSenders",
  )
  /**
   * Keeps Wire's immutable copy, so changing the caller's list later does not change this message.
   */
  public val audio_senders: List<AudioSender> = immutableCopyOf("audio_senders", audio_senders)

  @field:WireField(
    tag = 2,
    adapter = "stream.video.sfu.event.VideoSender#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "videoSenders",
  )
  public val video_senders: List<VideoSender> = immutableCopyOf("video_senders", video_senders)

  /**
   * This class offers no builder: the call always throws AssertionError, so use copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChangePublishQuality) return false
    // Unknown bytes take part in equality, so messages that differ only in unrecognized fields
    // compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (audio_senders != other.audio_senders) return false
    if (video_senders != other.video_senders) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field and built in the same order as equals
    // checks. A result of 0 is recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + audio_senders.hashCode()
      result = result * 37 + video_senders.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Empty lists are left out, so a message with both lists empty prints as
    // ChangePublishQuality{}.
    if (audio_senders.isNotEmpty()) result += """audio_senders=$audio_senders"""
    if (video_senders.isNotEmpty()) result += """video_senders=$video_senders"""
    return result.joinToString(prefix = "ChangePublishQuality{", separator = ", ", postfix = "}")
  }

  public fun copy(
    audio_senders: List<AudioSender> = this.audio_senders,
    video_senders: List<VideoSender> = this.video_senders,
    unknownFields: ByteString = this.unknownFields,
  ): ChangePublishQuality = ChangePublishQuality(audio_senders, video_senders, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ChangePublishQuality> = object :
        ProtoAdapter<ChangePublishQuality>(
      FieldEncoding.LENGTH_DELIMITED, 
      ChangePublishQuality::class, 
      "type.googleapis.com/stream.video.sfu.event.ChangePublishQuality",
      PROTO_3, 
      null, 
      "video/sfu/event/events.proto"
    ) {
      override fun encodedSize(`value`: ChangePublishQuality): Int {
        var size = value.unknownFields.size
        // Repeated fields contribute nothing when their list is empty, so a message with both
        // lists empty and no unknown bytes has size 0.
        size += AudioSender.ADAPTER.asRepeated().encodedSizeWithTag(1, value.audio_senders)
        size += VideoSender.ADAPTER.asRepeated().encodedSizeWithTag(2, value.video_senders)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ChangePublishQuality) {
        // The forward writer emits audio entries, then video entries, then unknown bytes. This
        // order fixes the byte layout the reverse encoder must reproduce.
        AudioSender.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.audio_senders)
        VideoSender.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.video_senders)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: ChangePublishQuality) {
        // The reverse writer fills the buffer from the end backwards, so the unknown bytes go
        // first and field 1 goes last to match the forward layout.
        writer.writeBytes(value.unknownFields)
        VideoSender.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.video_senders)
        AudioSender.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.audio_senders)
      }

      override fun decode(reader: ProtoReader): ChangePublishQuality {
        // The lists grow as entries arrive, and entries of the two fields may be interleaved on
        // the wire. Each list keeps the order in which its own entries were read.
        val audio_senders = mutableListOf<AudioSender>()
        val video_senders = mutableListOf<VideoSender>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 occurrence decodes one nested AudioSender message and appends it.
            1 -> audio_senders.add(AudioSender.ADAPTER.decode(reader))
            2 -> video_senders.add(VideoSender.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return ChangePublishQuality(
          audio_senders = audio_senders,
          video_senders = video_senders,
          unknownFields = unknownFields
        )
      }

      // Each element is redacted by its own adapter and the unknown bytes are dropped, so
      // unrecognized data does not survive redaction.
      override fun redact(`value`: ChangePublishQuality): ChangePublishQuality = value.copy(
        audio_senders = value.audio_senders.redactElements(AudioSender.ADAPTER),
        video_senders = value.video_senders.redactElements(VideoSender.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
