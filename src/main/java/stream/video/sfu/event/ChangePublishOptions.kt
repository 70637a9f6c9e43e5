/*
 * Holds a protobuf message that pairs a list of PublishOption entries with a text reason, and
 * converts it to and from bytes through its companion ADAPTER. The constructor stores a read-only
 * copy of the list. Equality, hashing, toString and copy all cover the list, the reason and any
 * unknown field bytes. The adapter's encodedSize, both encode variants, decode and redact agree on
 * field 1 for the list and field 2 for the reason. Any other tag is kept as raw bytes so it
 * survives a decode and re-encode round trip.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString
import stream.video.sfu.models.PublishOption

public class ChangePublishOptions(
  publish_options: List<PublishOption> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val reason: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ChangePublishOptions, Nothing>(ADAPTER, unknownFields) {
  /**
   * Field 1 is repeated, so each element travels as its own tagged entry, and JSON uses the
   * camel-case name.
   */
  @field:WireField(
    tag = 1,
    adapter = "stream.video.sfu.models.PublishOption#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "publishOptions",
  )
  /**
   * Keeps Wire's immutable copy of the caller's list, so later changes to the list passed in do
   * not show up here.
   */
  public val publish_options: List<PublishOption> = immutableCopyOf("publish_options", publish_options)

  /**
   * This class offers no builder: the call always throws AssertionError, so use copy to derive
   * changed instances.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChangePublishOptions) return false
    // Unknown field bytes count toward equality, so two messages with the same list and reason but
    // different unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (publish_options != other.publish_options) return false
    if (reason != other.reason) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field. A computed result of 0 looks uncached,
    // so it is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + publish_options.hashCode()
      result = result * 37 + reason.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out of the text, but the reason is always shown after passing through
    // sanitize.
    if (publish_options.isNotEmpty()) result += """publish_options=$publish_options"""
    result += """reason=${sanitize(reason)}"""
    return result.joinToString(prefix = "ChangePublishOptions{", separator = ", ", postfix = "}")
  }

  public fun copy(
    publish_options: List<PublishOption> = this.publish_options,
    reason: String = this.reason,
    unknownFields: ByteString = this.unknownFields,
  ): ChangePublishOptions = ChangePublishOptions(publish_options, reason, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ChangePublishOptions> = object :
        ProtoAdapter<ChangePublishOptions>(
      FieldEncoding.LENGTH_DELIMITED, 
      ChangePublishOptions::class, 
      "type.googleapis.com/stream.video.sfu.event.ChangePublishOptions",
      PROTO_3, 
      null, 
      "video/sfu/event/events.proto"
    ) {
      override fun encodedSize(`value`: ChangePublishOptions): Int {
        // Adds up the unknown bytes and each tagged field. A reason of "ab" adds 4 bytes: one key
        // byte, one length byte and two characters. An empty reason adds nothing, which matches
        // encode skipping it.
        var size = value.unknownFields.size
        size += PublishOption.ADAPTER.asRepeated().encodedSizeWithTag(1, value.publish_options)
        if (value.reason != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ChangePublishOptions) {
        PublishOption.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.publish_options)
        if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: ChangePublishOptions) {
        // The reverse writer builds the output from the end backwards, so writing in the opposite
        // order to the forward encode gives the same byte layout.
        writer.writeBytes(value.unknownFields)
        if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason)
        PublishOption.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.publish_options)
      }

      override fun decode(reader: ProtoReader): ChangePublishOptions {
        // Each tag-1 entry is appended in the order it is read. If tag 2 appears more than once,
        // the last value wins. A message with no fields decodes to an empty list and an empty
        // reason.
        val publish_options = mutableListOf<PublishOption>()
        var reason: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> publish_options.add(PublishOption.ADAPTER.decode(reader))
            2 -> reason = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ChangePublishOptions(
          publish_options = publish_options,
          reason = reason,
          unknownFields = unknownFields
        )
      }

      // Redacts each PublishOption with its own adapter and drops the unknown bytes. The reason is
      // copied through unchanged.
      override fun redact(`value`: ChangePublishOptions): ChangePublishOptions = value.copy(
        publish_options = value.publish_options.redactElements(PublishOption.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
