/*
 * Defines a proto3 message that carries a session's stats strings, version strings, input device
 * lists, one platform device state and telemetry, plus the ADAPTER that turns it into wire bytes
 * and back. The constructor enforces the device_state oneof, so every path that builds an instance
 * (decode, copy or a direct call) passes through that check. Encoding skips empty strings and null
 * messages, and the two encoders must produce fields in the same order. Decode rebuilds an
 * instance from whatever tags arrive and keeps unrecognized ones in unknownFields so they are
 * written again on re-encode.
 */
package stream.video.sfu.signal

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.sanitize
import okio.ByteString
import stream.video.sfu.models.AndroidState
import stream.video.sfu.models.AppleState
import stream.video.sfu.models.InputDevices

/**
 * Immutable: every field is a val set once from the constructor, and changes go through copy.
 * Every parameter defaults to its identity value (empty string or null), so SendStatsRequest() is
 * a valid empty message that encodes to nothing beyond its unknownFields.
 */
class SendStatsRequest(
    session_id: String = "",
    subscriber_stats: String = "",
    publisher_stats: String = "",
    webrtc_version: String = "",
    sdk: String = "",
    sdk_version: String = "",
    audio_devices: InputDevices? = null,
    video_devices: InputDevices? = null,
    android: AndroidState? = null,
    apple: AppleState? = null,
    telemetry: Telemetry? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<SendStatsRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Runs on every construction, including decode and copy. Passing both android and apple throws
   * IllegalArgumentException. For example, copy(apple = x) on an instance whose android is set
   * fails unless android = null is passed as well.
   */
  init {
    // android and apple belong to the same oneof (device_state)
    require(countNonNull(android, apple) <= 1) {
      "At most one of android, apple may be non-null"
    }
  }

  /**
   * Tag 1. OMIT_IDENTITY makes the empty string count as unset: the adapter writes nothing for it
   * and decode restores it as empty, so an empty value and an absent one cannot be told apart.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "sessionId",
      schemaIndex = 0,
  )
  val session_id: String = session_id

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "subscriberStats",
      schemaIndex = 1,
  )
  val subscriber_stats: String = subscriber_stats

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "publisherStats",
      schemaIndex = 2,
  )
  val publisher_stats: String = publisher_stats

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "webrtcVersion",
      schemaIndex = 3,
  )
  val webrtc_version: String = webrtc_version

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 4,
  )
  val sdk: String = sdk

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "sdkVersion",
      schemaIndex = 5,
  )
  val sdk_version: String = sdk_version

  /**
   * Nested message fields use null as their identity. A non-null but empty InputDevices is still
   * written, as a tag with a zero-length body, so null and empty differ on the wire.
   */
  @WireField(
      tag = 7,
      adapter = "stream.video.sfu.models.InputDevices#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "audioDevices",
      schemaIndex = 6,
  )
  val audio_devices: InputDevices? = audio_devices

  @WireField(
      tag = 8,
      adapter = "stream.video.sfu.models.InputDevices#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "videoDevices",
      schemaIndex = 7,
  )
  val video_devices: InputDevices? = video_devices

  /**
   * Carries no OMIT_IDENTITY label. As a oneof member, a set android is kept even when all its own
   * fields hold defaults, so the chosen branch survives a round trip.
   */
  @WireField(
      tag = 9,
      adapter = "stream.video.sfu.models.AndroidState#ADAPTER",
      oneofName = "device_state",
      schemaIndex = 8,
  )
  val android: AndroidState? = android

  @WireField(
      tag = 10,
      adapter = "stream.video.sfu.models.AppleState#ADAPTER",
      oneofName = "device_state",
      schemaIndex = 9,
  )
  val apple: AppleState? = apple

  @WireField(
      tag = 11,
      adapter = "stream.video.sfu.signal.Telemetry#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 10,
  )
  val telemetry: Telemetry? = telemetry

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Hidden from Kotlin callers and throws AssertionError if reached. Use copy to derive a changed
   * instance.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Compares unknownFields first, then each field in declaration order. Two requests with
   * identical known fields still differ if one kept unknown tags from decode.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SendStatsRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (session_id != other.session_id) return false
    if (subscriber_stats != other.subscriber_stats) return false
    if (publisher_stats != other.publisher_stats) return false
    if (webrtc_version != other.webrtc_version) return false
    if (sdk != other.sdk) return false
    if (sdk_version != other.sdk_version) return false
    if (audio_devices != other.audio_devices) return false
    if (video_devices != other.video_devices) return false
    if (android != other.android) return false
    if (apple != other.apple) return false
    if (telemetry != other.telemetry) return false
    return true
  }

  /**
   * Caches the hash in the base class's hashCode slot, where 0 means not yet computed, so a hash
   * that happens to be 0 is recomputed on every call. Each step multiplies by 37 and adds the next
   * field's hash, with null counting as 0. For example, a running value of 1 followed by a field
   * hash of 5 gives 1*37+5 = 42. Int overflow wraps silently.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + session_id.hashCode()
      result = result * 37 + subscriber_stats.hashCode()
      result = result * 37 + publisher_stats.hashCode()
      result = result * 37 + webrtc_version.hashCode()
      result = result * 37 + sdk.hashCode()
      result = result * 37 + sdk_version.hashCode()
      result = result * 37 + (audio_devices?.hashCode() ?: 0)
      result = result * 37 + (video_devices?.hashCode() ?: 0)
      result = result * 37 + (android?.hashCode() ?: 0)
      result = result * 37 + (apple?.hashCode() ?: 0)
      result = result * 37 + (telemetry?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * The six strings are always listed, even when empty, after passing through sanitize. The five
   * message fields appear only when non-null, so an empty request prints just its six string
   * entries.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """session_id=${sanitize(session_id)}"""
    result += """subscriber_stats=${sanitize(subscriber_stats)}"""
    result += """publisher_stats=${sanitize(publisher_stats)}"""
    result += """webrtc_version=${sanitize(webrtc_version)}"""
    result += """sdk=${sanitize(sdk)}"""
    result += """sdk_version=${sanitize(sdk_version)}"""
    if (audio_devices != null) result += """audio_devices=$audio_devices"""
    if (video_devices != null) result += """video_devices=$video_devices"""
    if (android != null) result += """android=$android"""
    if (apple != null) result += """apple=$apple"""
    if (telemetry != null) result += """telemetry=$telemetry"""
    return result.joinToString(prefix = "SendStatsRequest{", separator = ", ", postfix = "}")
  }

  /**
   * Builds through the primary constructor, so the oneof check runs again. unknownFields carry
   * over unless replaced.
   */
  fun copy(
    session_id: String = this.session_id,
    subscriber_stats: String = this.subscriber_stats,
    publisher_stats: String = this.publisher_stats,
    webrtc_version: String = this.webrtc_version,
    sdk: String = this.sdk,
    sdk_version: String = this.sdk_version,
    audio_devices: InputDevices? = this.audio_devices,
    video_devices: InputDevices? = this.video_devices,
    android: AndroidState? = this.android,
    apple: AppleState? = this.apple,
    telemetry: Telemetry? = this.telemetry,
    unknownFields: ByteString = this.unknownFields
  ): SendStatsRequest = SendStatsRequest(session_id, subscriber_stats, publisher_stats,
      webrtc_version, sdk, sdk_version, audio_devices, video_devices, android, apple, telemetry,
      unknownFields)

  companion object {
    // One shared adapter. LENGTH_DELIMITED marks the message as a length-prefixed block when
    // nested, the type URL and proto path identify it, PROTO_3 selects identity-omission rules,
    // and null is passed as the message's identity value.
    @JvmField
    val ADAPTER: ProtoAdapter<SendStatsRequest> = object : ProtoAdapter<SendStatsRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      SendStatsRequest::class, 
      "type.googleapis.com/stream.video.sfu.signal.SendStatsRequest", 
      Syntax.PROTO_3, 
      null, 
      "video/sfu/signal_rpc/signal.proto"
    ) {
      // Must agree byte for byte with encode. unknownFields count in full, and each string or
      // nested message is counted only under the same condition under which encode writes it.
      override fun encodedSize(value: SendStatsRequest): Int {
        var size = value.unknownFields.size
        if (value.session_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.session_id)
        if (value.subscriber_stats != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.subscriber_stats)
        if (value.publisher_stats != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.publisher_stats)
        if (value.webrtc_version != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.webrtc_version)
        if (value.sdk != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.sdk)
        if (value.sdk_version != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.sdk_version)
        if (value.audio_devices != null) size += InputDevices.ADAPTER.encodedSizeWithTag(7, value.audio_devices)
        if (value.video_devices != null) size += InputDevices.ADAPTER.encodedSizeWithTag(8, value.video_devices)
        // The oneof members go to their adapters with no null test here, the same way encode hands
        // them over.
        size += AndroidState.ADAPTER.encodedSizeWithTag(9, value.android)
        size += AppleState.ADAPTER.encodedSizeWithTag(10, value.apple)
        if (value.telemetry != null) size += Telemetry.ADAPTER.encodedSizeWithTag(11, value.telemetry)
        return size
      }

      // Writes tags 1 to 8, then 11, then 9 and 10, then the raw unknown bytes. Fields need not
      // appear in tag order, because decode accepts tags in any order.
      override fun encode(writer: ProtoWriter, value: SendStatsRequest) {
        if (value.session_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.session_id)
        if (value.subscriber_stats != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.subscriber_stats)
        if (value.publisher_stats != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.publisher_stats)
        if (value.webrtc_version != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.webrtc_version)
        if (value.sdk != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.sdk)
        if (value.sdk_version != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.sdk_version)
        if (value.audio_devices != null) InputDevices.ADAPTER.encodeWithTag(writer, 7, value.audio_devices)
        if (value.video_devices != null) InputDevices.ADAPTER.encodeWithTag(writer, 8, value.video_devices)
        // Telemetry goes before the oneof pair. The reverse encoder below mirrors exactly this
        // sequence.
        if (value.telemetry != null) Telemetry.ADAPTER.encodeWithTag(writer, 11, value.telemetry)
        AndroidState.ADAPTER.encodeWithTag(writer, 9, value.android)
        AppleState.ADAPTER.encodeWithTag(writer, 10, value.apple)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds output from back to front. Writing unknownFields first and
      // session_id last therefore yields the forward layout: 1 to 8, 11, 9, 10, then unknown
      // bytes. A field added to one encoder must go in the mirrored position in the other, or the
      // two outputs diverge.
      override fun encode(writer: ReverseProtoWriter, value: SendStatsRequest) {
        writer.writeBytes(value.unknownFields)
        AppleState.ADAPTER.encodeWithTag(writer, 10, value.apple)
        AndroidState.ADAPTER.encodeWithTag(writer, 9, value.android)
        if (value.telemetry != null) Telemetry.ADAPTER.encodeWithTag(writer, 11, value.telemetry)
        if (value.video_devices != null) InputDevices.ADAPTER.encodeWithTag(writer, 8, value.video_devices)
        if (value.audio_devices != null) InputDevices.ADAPTER.encodeWithTag(writer, 7, value.audio_devices)
        if (value.sdk_version != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.sdk_version)
        if (value.sdk != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.sdk)
        if (value.webrtc_version != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.webrtc_version)
        if (value.publisher_stats != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.publisher_stats)
        if (value.subscriber_stats != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.subscriber_stats)
        if (value.session_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.session_id)
      }

      // Every local starts at its identity value, so a tag that never arrives decodes to the
      // default. forEachTag visits tags in arrival order, and a repeated tag overwrites the
      // earlier value, so the last one wins. Unrecognized tags are kept through readUnknownField
      // and come back from forEachTag as the unknownFields bytes.
      override fun decode(reader: ProtoReader): SendStatsRequest {
        var session_id: String = ""
        var subscriber_stats: String = ""
        var publisher_stats: String = ""
        var webrtc_version: String = ""
        var sdk: String = ""
        var sdk_version: String = ""
        var audio_devices: InputDevices? = null
        var video_devices: InputDevices? = null
        var android: AndroidState? = null
        var apple: AppleState? = null
        var telemetry: Telemetry? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> session_id = ProtoAdapter.STRING.decode(reader)
            2 -> subscriber_stats = ProtoAdapter.STRING.decode(reader)
            3 -> publisher_stats = ProtoAdapter.STRING.decode(reader)
            4 -> webrtc_version = ProtoAdapter.STRING.decode(reader)
            5 -> sdk = ProtoAdapter.STRING.decode(reader)
            6 -> sdk_version = ProtoAdapter.STRING.decode(reader)
            7 -> audio_devices = InputDevices.ADAPTER.decode(reader)
            8 -> video_devices = InputDevices.ADAPTER.decode(reader)
            9 -> android = AndroidState.ADAPTER.decode(reader)
            10 -> apple = AppleState.ADAPTER.decode(reader)
            11 -> telemetry = Telemetry.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Built through the constructor, so a payload that carries both tag 9 and tag 10 fails the
        // oneof check and throws instead of returning.
        return SendStatsRequest(
          session_id = session_id,
          subscriber_stats = subscriber_stats,
          publisher_stats = publisher_stats,
          webrtc_version = webrtc_version,
          sdk = sdk,
          sdk_version = sdk_version,
          audio_devices = audio_devices,
          video_devices = video_devices,
          android = android,
          apple = apple,
          telemetry = telemetry,
          unknownFields = unknownFields
        )
      }

      // String fields pass through unchanged. Each non-null nested message is redacted by its own
      // adapter and stays non-null, so the oneof check still holds. unknownFields are dropped.
      override fun redact(value: SendStatsRequest): SendStatsRequest = value.copy(
        audio_devices = value.audio_devices?.let(InputDevices.ADAPTER::redact),
        video_devices = value.video_devices?.let(InputDevices.ADAPTER::redact),
        android = value.android?.let(AndroidState.ADAPTER::redact),
        apple = value.apple?.let(AppleState.ADAPTER::redact),
        telemetry = value.telemetry?.let(Telemetry.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed Java serialization version for this class.
    private const val serialVersionUID: Long = 0L
  }
}
