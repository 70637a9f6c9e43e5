/*
 * Holds one immutable protobuf message describing a reconnect: a strategy, announced tracks, track
 * subscriptions, an attempt counter, two string ids and any unknown fields kept from decoding. The
 * companion ADAPTER does all wire work. decode reads tags in any order into local defaults and
 * then builds the message. encodedSize and both encode methods skip scalar fields that hold their
 * proto3 default. redact strips list elements and unknown fields. equals and hashCode cover every
 * field, and copy rebuilds through the constructor, so the two lists are copied again.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString
import stream.video.sfu.models.TrackInfo
import stream.video.sfu.models.WebsocketReconnectStrategy
import stream.video.sfu.signal.TrackSubscriptionDetails

/**
 * The list parameters are plain constructor parameters rather than properties, so the class body
 * can store its own immutable copies of them. The scalar defaults equal the proto3 identity values
 * that OMIT_IDENTITY leaves off the wire, so a field left at its default is never encoded.
 */
public class ReconnectDetails(
  @field:WireField(
    tag = 1,
    adapter = "stream.video.sfu.models.WebsocketReconnectStrategy#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val strategy: WebsocketReconnectStrategy = WebsocketReconnectStrategy.WEBSOCKET_RECONNECT_STRATEGY_UNSPECIFIED,
  announced_tracks: List<TrackInfo> = emptyList(),
  subscriptions: List<TrackSubscriptionDetails> = emptyList(),
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "reconnectAttempt",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val reconnect_attempt: Int = 0,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "fromSfuId",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val from_sfu_id: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "previousSessionId",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val previous_session_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ReconnectDetails, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 3,
    adapter = "stream.video.sfu.models.TrackInfo#ADAPTER",
    jsonName = "announcedTracks",
    label = WireField.Label.REPEATED,
  )
  /**
   * Stores a copy, so later changes to the caller's list, such as the mutable list built in
   * decode, cannot alter this message. The string names the field for the library's own checks.
   */
  public val announced_tracks: List<TrackInfo> = immutableCopyOf("announced_tracks",
      announced_tracks)

  @field:WireField(
    tag = 4,
    adapter = "stream.video.sfu.signal.TrackSubscriptionDetails#ADAPTER",
    label = WireField.Label.REPEATED,
  )
  public val subscriptions: List<TrackSubscriptionDetails> = immutableCopyOf("subscriptions",
      subscriptions)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * This always throws, so callers change a message through copy instead.
   */
  public override fun newBuilder(): Nothing {
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  /**
   * unknownFields take part in equality, so two messages with the same known fields but different
   * retained unknown bytes are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReconnectDetails) return false
    if (unknownFields != other.unknownFields) return false
    if (strategy != other.strategy) return false
    if (announced_tracks != other.announced_tracks) return false
    if (subscriptions != other.subscriptions) return false
    if (reconnect_attempt != other.reconnect_attempt) return false
    if (from_sfu_id != other.from_sfu_id) return false
    if (previous_session_id != other.previous_session_id) return false
    return true
  }

  public override fun hashCode(): Int {
    // hashCode here is the cache held by Message, and 0 means not yet computed. A message whose
    // real hash is 0 recomputes on each call but still returns the same value. Each field is
    // folded in with multiplier 37, starting from unknownFields.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + strategy.hashCode()
      result = result * 37 + announced_tracks.hashCode()
      result = result * 37 + subscriptions.hashCode()
      result = result * 37 + reconnect_attempt.hashCode()
      result = result * 37 + from_sfu_id.hashCode()
      result = result * 37 + previous_session_id.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Empty lists are left out, while strategy and reconnect_attempt are printed even at their
   * defaults. Both id strings go through sanitize before printing.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """strategy=$strategy"""
    if (announced_tracks.isNotEmpty()) result += """announced_tracks=$announced_tracks"""
    if (subscriptions.isNotEmpty()) result += """subscriptions=$subscriptions"""
    result += """reconnect_attempt=$reconnect_attempt"""
    result += """from_sfu_id=${sanitize(from_sfu_id)}"""
    result += """previous_session_id=${sanitize(previous_session_id)}"""
    return result.joinToString(prefix = "ReconnectDetails{", separator = ", ", postfix = "}")
  }

  /**
   * Each argument defaults to the current value. Passing through the constructor copies the lists
   * again, so the returned message shares no mutable state with the caller.
   */
  public fun copy(
    strategy: WebsocketReconnectStrategy = this.strategy,
    announced_tracks: List<TrackInfo> = this.announced_tracks,
    subscriptions: List<TrackSubscriptionDetails> = this.subscriptions,
    reconnect_attempt: Int = this.reconnect_attempt,
    from_sfu_id: String = this.from_sfu_id,
    previous_session_id: String = this.previous_session_id,
    unknownFields: ByteString = this.unknownFields,
  ): ReconnectDetails = ReconnectDetails(strategy, announced_tracks, subscriptions,
      reconnect_attempt, from_sfu_id, previous_session_id, unknownFields)

  public companion object {
    // @JvmField exposes the adapter to Java as a static field. The arguments give the
    // length-delimited encoding, the type URL, proto3 syntax and the source .proto path.
    @JvmField
    public val ADAPTER: ProtoAdapter<ReconnectDetails> = object :
        ProtoAdapter<ReconnectDetails>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReconnectDetails::class, 
      "type.googleapis.com/stream.video.sfu.event.ReconnectDetails", 
      Syntax.PROTO_3, 
      null, 
      "video/sfu/event/events.proto"
    ) {
      // Must match the byte count that encode writes. Defaults add nothing, and an empty repeated
      // list adds nothing. For example, reconnect_attempt = 3 adds 2 bytes: one tag byte, (5 << 3)
      // | 0 = 40, and one varint byte.
      public override fun encodedSize(value: ReconnectDetails): Int {
        var size = value.unknownFields.size
        if (value.strategy != WebsocketReconnectStrategy.WEBSOCKET_RECONNECT_STRATEGY_UNSPECIFIED) size += WebsocketReconnectStrategy.ADAPTER.encodedSizeWithTag(1, value.strategy)
        size += TrackInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.announced_tracks)
        size += TrackSubscriptionDetails.ADAPTER.asRepeated().encodedSizeWithTag(4,
            value.subscriptions)
        if (value.reconnect_attempt != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5,
            value.reconnect_attempt)
        if (value.from_sfu_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6,
            value.from_sfu_id)
        if (value.previous_session_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7,
            value.previous_session_id)
        return size
      }

      // Writes the known fields in ascending tag order and then appends the retained unknown bytes
      // unchanged.
      public override fun encode(writer: ProtoWriter, value: ReconnectDetails) {
        if (value.strategy != WebsocketReconnectStrategy.WEBSOCKET_RECONNECT_STRATEGY_UNSPECIFIED) WebsocketReconnectStrategy.ADAPTER.encodeWithTag(writer, 1, value.strategy)
        TrackInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.announced_tracks)
        TrackSubscriptionDetails.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.subscriptions)
        if (value.reconnect_attempt != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5,
            value.reconnect_attempt)
        if (value.from_sfu_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.from_sfu_id)
        if (value.previous_session_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.previous_session_id)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end. The steps therefore run in the reverse
      // order of the forward encode, yielding the same byte layout: fields by ascending tag,
      // unknown bytes last.
      public override fun encode(writer: ReverseProtoWriter, value: ReconnectDetails) {
        writer.writeBytes(value.unknownFields)
        if (value.previous_session_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.previous_session_id)
        if (value.from_sfu_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.from_sfu_id)
        if (value.reconnect_attempt != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5,
            value.reconnect_attempt)
        TrackSubscriptionDetails.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.subscriptions)
        TrackInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.announced_tracks)
        if (value.strategy != WebsocketReconnectStrategy.WEBSOCKET_RECONNECT_STRATEGY_UNSPECIFIED) WebsocketReconnectStrategy.ADAPTER.encodeWithTag(writer, 1, value.strategy)
      }

      // Each local starts at its proto3 default, so an absent tag leaves that default in place. A
      // repeated tag appends to its list, while a repeated scalar tag keeps its last value.
      public override fun decode(reader: ProtoReader): ReconnectDetails {
        var strategy: WebsocketReconnectStrategy = WebsocketReconnectStrategy.WEBSOCKET_RECONNECT_STRATEGY_UNSPECIFIED
        val announced_tracks = mutableListOf<TrackInfo>()
        val subscriptions = mutableListOf<TrackSubscriptionDetails>()
        var reconnect_attempt: Int = 0
        var from_sfu_id: String = ""
        var previous_session_id: String = ""
        // forEachTag returns the bytes of every field handed to readUnknownField or
        // addUnknownField, and they become the message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If the number is not a known WebsocketReconnectStrategy constant, it is kept as an
            // unknown varint under tag 1 and strategy keeps its earlier value. Re-encoding the
            // message then still carries that number.
            1 -> try {
              strategy = WebsocketReconnectStrategy.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> announced_tracks.add(TrackInfo.ADAPTER.decode(reader))
            4 -> subscriptions.add(TrackSubscriptionDetails.ADAPTER.decode(reader))
            // The unsigned value lands in a signed Int, so values above Int.MAX_VALUE read back as
            // negative. They are still nonzero, so encode writes them again.
            5 -> reconnect_attempt = ProtoAdapter.UINT32.decode(reader)
            6 -> from_sfu_id = ProtoAdapter.STRING.decode(reader)
            7 -> previous_session_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ReconnectDetails(
          strategy = strategy,
          announced_tracks = announced_tracks,
          subscriptions = subscriptions,
          reconnect_attempt = reconnect_attempt,
          from_sfu_id = from_sfu_id,
          previous_session_id = previous_session_id,
          unknownFields = unknownFields
        )
      }

      // Strategy, reconnect_attempt and both ids pass through unchanged. Each list element is
      // redacted by its own adapter, and unknown fields are dropped.
      public override fun redact(value: ReconnectDetails): ReconnectDetails = value.copy(
        announced_tracks = value.announced_tracks.redactElements(TrackInfo.ADAPTER),
        subscriptions = value.subscriptions.redactElements(TrackSubscriptionDetails.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    // The serialVersionUID is fixed at 0.
    private const val serialVersionUID: Long = 0L
  }
}
