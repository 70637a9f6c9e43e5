/*
 * Models one signalling event as a protobuf message with twenty-two mutually exclusive payload
 * slots in the event_payload oneof, at most one of which may be set. The companion ADAPTER turns
 * instances into wire bytes and back. encodedSize sums the tagged size of whichever payload is
 * present, and the two encode overloads write it in forward or reverse order. decode collects
 * fields tag by tag and hands them to the constructor, whose init block enforces the oneof rule.
 * Bytes under tags the adapter does not recognise are kept in unknownFields so they survive a
 * round trip, while redact drops them.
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
import com.squareup.wire.internal.countNonNull
import okio.ByteString
import stream.video.sfu.models.ICETrickle

/**
 * Each payload parameter maps to a protobuf field number through its WireField tag. Numbers 7 to
 * 9, 15 and 26 are not assigned here, so a message carrying them puts those fields into
 * unknownFields on decode. Every payload defaults to null, which is the not-set state for the
 * oneof, and unknownFields defaults to ByteString.EMPTY. Passing this class's ADAPTER up to
 * Message lets the base class encode an instance without the caller naming the adapter.
 */
class SfuEvent(
  @field:WireField(
    tag = 1,
    adapter = "stream.video.sfu.event.SubscriberOffer#ADAPTER",
    jsonName = "subscriberOffer",
    oneofName = "event_payload",
  )
  val subscriber_offer: SubscriberOffer? = null,
  @field:WireField(
    tag = 2,
    adapter = "stream.video.sfu.event.PublisherAnswer#ADAPTER",
    jsonName = "publisherAnswer",
    oneofName = "event_payload",
  )
  val publisher_answer: PublisherAnswer? = null,
  @field:WireField(
    tag = 3,
    adapter = "stream.video.sfu.event.ConnectionQualityChanged#ADAPTER",
    jsonName = "connectionQualityChanged",
    oneofName = "event_payload",
  )
  val connection_quality_changed: ConnectionQualityChanged? = null,
  @field:WireField(
    tag = 4,
    adapter = "stream.video.sfu.event.AudioLevelChanged#ADAPTER",
    jsonName = "audioLevelChanged",
    oneofName = "event_payload",
  )
  val audio_level_changed: AudioLevelChanged? = null,
  @field:WireField(
    tag = 5,
    adapter = "stream.video.sfu.models.ICETrickle#ADAPTER",
    jsonName = "iceTrickle",
    oneofName = "event_payload",
  )
  val ice_trickle: ICETrickle? = null,
  @field:WireField(
    tag = 6,
    adapter = "stream.video.sfu.event.ChangePublishQuality#ADAPTER",
    jsonName = "changePublishQuality",
    oneofName = "event_payload",
  )
  val change_publish_quality: ChangePublishQuality? = null,
  @field:WireField(
    tag = 10,
    adapter = "stream.video.sfu.event.ParticipantJoined#ADAPTER",
    jsonName = "participantJoined",
    oneofName = "event_payload",
  )
  val participant_joined: ParticipantJoined? = null,
  @field:WireField(
    tag = 11,
    adapter = "stream.video.sfu.event.ParticipantLeft#ADAPTER",
    jsonName = "participantLeft",
    oneofName = "event_payload",
  )
  val participant_left: ParticipantLeft? = null,
  @field:WireField(
    tag = 12,
    adapter = "stream.video.sfu.event.DominantSpeakerChanged#ADAPTER",
    jsonName = "dominantSpeakerChanged",
    oneofName = "event_payload",
  )
  val dominant_speaker_changed: DominantSpeakerChanged? = null,
  @field:WireField(
    tag = 13,
    adapter = "stream.video.sfu.event.JoinResponse#ADAPTER",
    jsonName = "joinResponse",
    oneofName = "event_payload",
  )
  val join_response: JoinResponse? = null,
  @field:WireField(
    tag = 14,
    adapter = "stream.video.sfu.event.HealthCheckResponse#ADAPTER",
    jsonName = "healthCheckResponse",
    oneofName = "event_payload",
  )
  val health_check_response: HealthCheckResponse? = null,
  @field:WireField(
    tag = 16,
    adapter = "stream.video.sfu.event.TrackPublished#ADAPTER",
    jsonName = "trackPublished",
    oneofName = "event_payload",
  )
  val track_published: TrackPublished? = null,
  @field:WireField(
    tag = 17,
    adapter = "stream.video.sfu.event.TrackUnpublished#ADAPTER",
    jsonName = "trackUnpublished",
    oneofName = "event_payload",
  )
  val track_unpublished: TrackUnpublished? = null,
  @field:WireField(
    tag = 18,
    adapter = "stream.video.sfu.event.Error#ADAPTER",
    oneofName = "event_payload",
  )
  val error: Error? = null,
  @field:WireField(
    tag = 19,
    adapter = "stream.video.sfu.event.CallGrantsUpdated#ADAPTER",
    jsonName = "callGrantsUpdated",
    oneofName = "event_payload",
  )
  val call_grants_updated: CallGrantsUpdated? = null,
  @field:WireField(
    tag = 20,
    adapter = "stream.video.sfu.event.GoAway#ADAPTER",
    jsonName = "goAway",
    oneofName = "event_payload",
  )
  val go_away: GoAway? = null,
  @field:WireField(
    tag = 21,
    adapter = "stream.video.sfu.event.ICERestart#ADAPTER",
    jsonName = "iceRestart",
    oneofName = "event_payload",
  )
  val ice_restart: ICERestart? = null,
  @field:WireField(
    tag = 22,
    adapter = "stream.video.sfu.event.PinsChanged#ADAPTER",
    jsonName = "pinsUpdated",
    oneofName = "event_payload",
  )
  val pins_updated: PinsChanged? = null,
  @field:WireField(
    tag = 23,
    adapter = "stream.video.sfu.event.CallEnded#ADAPTER",
    jsonName = "callEnded",
    oneofName = "event_payload",
  )
  val call_ended: CallEnded? = null,
  @field:WireField(
    tag = 24,
    adapter = "stream.video.sfu.event.ParticipantUpdated#ADAPTER",
    jsonName = "participantUpdated",
    oneofName = "event_payload",
  )
  val participant_updated: ParticipantUpdated? = null,
  @field:WireField(
    tag = 25,
    adapter = "stream.video.sfu.event.ParticipantMigrationComplete#ADAPTER",
    jsonName = "participantMigrationComplete",
    oneofName = "event_payload",
  )
  val participant_migration_complete: ParticipantMigrationComplete? = null,
  @field:WireField(
    tag = 27,
    adapter = "stream.video.sfu.event.ChangePublishOptions#ADAPTER",
    jsonName = "changePublishOptions",
    oneofName = "event_payload",
  )
  val change_publish_options: ChangePublishOptions? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<SfuEvent, Nothing>(ADAPTER, unknownFields) {
  // The oneof invariant is checked at construction, so it holds on every path that builds an
  // instance: direct calls, copy, decode and redact. countNonNull counts the non-null arguments.
  // With none set the count is 0, and an empty event is accepted. With two set, for example
  // join_response and go_away, the count is 2, and require throws IllegalArgumentException
  // carrying the listed message.
  init {
    require(countNonNull(subscriber_offer, publisher_answer, connection_quality_changed,
        audio_level_changed, ice_trickle, change_publish_quality, participant_joined,
        participant_left, dominant_speaker_changed, join_response, health_check_response,
        track_published, track_unpublished, error, call_grants_updated, go_away, ice_restart,
        pins_updated, call_ended, participant_updated, participant_migration_complete,
        change_publish_options) <= 1) {
      "At most one of subscriber_offer, publisher_answer, connection_quality_changed, audio_level_changed, ice_trickle, change_publish_quality, participant_joined, participant_left, dominant_speaker_changed, join_response, health_check_response, track_published, track_unpublished, error, call_grants_updated, go_away, ice_restart, pins_updated, call_ended, participant_updated, participant_migration_complete, change_publish_options may be non-null"
    }
  }

  // The HIDDEN level removes newBuilder from Kotlin call sites while still overriding the member
  // of Message. A Java caller that reaches it gets an AssertionError instead of a builder, so
  // instances are made through the constructor or copy.
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Equality is structural. Two events match only when both are SfuEvent, they carry identical
  // unknown bytes and every payload slot is equal. An event decoded from bytes that include an
  // unrecognised tag is therefore not equal to one built in code with the same payload.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SfuEvent) return false
    // Unknown bytes are compared before any payload, so events that differ only in unrecognised
    // tags are rejected without comparing nested messages.
    if (unknownFields != other.unknownFields) return false
    if (subscriber_offer != other.subscriber_offer) return false
    if (publisher_answer != other.publisher_answer) return false
    if (connection_quality_changed != other.connection_quality_changed) return false
    if (audio_level_changed != other.audio_level_changed) return false
    if (ice_trickle != other.ice_trickle) return false
    if (change_publish_quality != other.change_publish_quality) return false
    if (participant_joined != other.participant_joined) return false
    if (participant_left != other.participant_left) return false
    if (dominant_speaker_changed != other.dominant_speaker_changed) return false
    if (join_response != other.join_response) return false
    if (health_check_response != other.health_check_response) return false
    if (track_published != other.track_published) return false
    if (track_unpublished != other.track_unpublished) return false
    if (error != other.error) return false
    if (call_grants_updated != other.call_grants_updated) return false
    if (go_away != other.go_away) return false
    if (ice_restart != other.ice_restart) return false
    if (pins_updated != other.pins_updated) return false
    if (call_ended != other.call_ended) return false
    if (participant_updated != other.participant_updated) return false
    if (participant_migration_complete != other.participant_migration_complete) return false
    if (change_publish_options != other.change_publish_options) return false
    return true
  }

  // The hash is computed once and stored in the hashCode field inherited from Message, where 0
  // means not yet computed. It starts from the unknown-bytes hash u and folds in each payload with
  // multiplier 37, using 0 for an absent slot, so a slot's position shapes the result. With only
  // change_publish_options set and hashing to 5, the result is u*37^22 + 5. With only
  // participant_migration_complete hashing to 5, it is u*37^22 + 185. Int arithmetic wraps
  // silently on overflow.
  override fun hashCode(): Int {
    var result = hashCode
    // A computed value that happens to be 0 looks the same as not cached, so such an instance
    // recomputes on every call. The result stays correct; only the memoising is lost.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (subscriber_offer?.hashCode() ?: 0)
      result = result * 37 + (publisher_answer?.hashCode() ?: 0)
      result = result * 37 + (connection_quality_changed?.hashCode() ?: 0)
      result = result * 37 + (audio_level_changed?.hashCode() ?: 0)
      result = result * 37 + (ice_trickle?.hashCode() ?: 0)
      result = result * 37 + (change_publish_quality?.hashCode() ?: 0)
      result = result * 37 + (participant_joined?.hashCode() ?: 0)
      result = result * 37 + (participant_left?.hashCode() ?: 0)
      result = result * 37 + (dominant_speaker_changed?.hashCode() ?: 0)
      result = result * 37 + (join_response?.hashCode() ?: 0)
      result = result * 37 + (health_check_response?.hashCode() ?: 0)
      result = result * 37 + (track_published?.hashCode() ?: 0)
      result = result * 37 + (track_unpublished?.hashCode() ?: 0)
      result = result * 37 + (error?.hashCode() ?: 0)
      result = result * 37 + (call_grants_updated?.hashCode() ?: 0)
      result = result * 37 + (go_away?.hashCode() ?: 0)
      result = result * 37 + (ice_restart?.hashCode() ?: 0)
      result = result * 37 + (pins_updated?.hashCode() ?: 0)
      result = result * 37 + (call_ended?.hashCode() ?: 0)
      result = result * 37 + (participant_updated?.hashCode() ?: 0)
      result = result * 37 + (participant_migration_complete?.hashCode() ?: 0)
      result = result * 37 + (change_publish_options?.hashCode() ?: 0)
      // The cache is written without synchronisation. Racing threads compute the same value from
      // the same val fields, so the worst case is redundant work.
      hashCode = result
    }
    return result
  }

  // Only set slots are listed, each as name=value using the payload's own toString. They are
  // joined with ", " inside SfuEvent{...}. An event with only ice_trickle set prints as
  // SfuEvent{ice_trickle=...}, and an event with nothing set prints SfuEvent{}. unknownFields is
  // never shown.
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (subscriber_offer != null) result += """subscriber_offer=$subscriber_offer"""
    if (publisher_answer != null) result += """publisher_answer=$publisher_answer"""
    if (connection_quality_changed != null) result +=
        """connection_quality_changed=$connection_quality_changed"""
    if (audio_level_changed != null) result += """audio_level_changed=$audio_level_changed"""
    if (ice_trickle != null) result += """ice_trickle=$ice_trickle"""
    if (change_publish_quality != null) result += """change_publish_quality=$change_publish_quality"""
    if (participant_joined != null) result += """participant_joined=$participant_joined"""
    if (participant_left != null) result += """participant_left=$participant_left"""
    if (dominant_speaker_changed != null) result +=
        """dominant_speaker_changed=$dominant_speaker_changed"""
    if (join_response != null) result += """join_response=$join_response"""
    if (health_check_response != null) result += """health_check_response=$health_check_response"""
    if (track_published != null) result += """track_published=$track_published"""
    if (track_unpublished != null) result += """track_unpublished=$track_unpublished"""
    if (error != null) result += """error=$error"""
    if (call_grants_updated != null) result += """call_grants_updated=$call_grants_updated"""
    if (go_away != null) result += """go_away=$go_away"""
    if (ice_restart != null) result += """ice_restart=$ice_restart"""
    if (pins_updated != null) result += """pins_updated=$pins_updated"""
    if (call_ended != null) result += """call_ended=$call_ended"""
    if (participant_updated != null) result += """participant_updated=$participant_updated"""
    if (participant_migration_complete != null) result +=
        """participant_migration_complete=$participant_migration_complete"""
    if (change_publish_options != null) result += """change_publish_options=$change_publish_options"""
    return result.joinToString(prefix = "SfuEvent{", separator = ", ", postfix = "}")
  }

  // Every parameter defaults to the current value, so copy keeps the existing payload unless told
  // otherwise. Switching payloads therefore needs the old slot cleared explicitly. On an event
  // holding join_response, copy(go_away = g) leaves two slots set and the constructor's require
  // throws. copy(join_response = null, go_away = g) succeeds.
  fun copy(
    subscriber_offer: SubscriberOffer? = this.subscriber_offer,
    publisher_answer: PublisherAnswer? = this.publisher_answer,
    connection_quality_changed: ConnectionQualityChanged? = this.connection_quality_changed,
    audio_level_changed: AudioLevelChanged? = this.audio_level_changed,
    ice_trickle: ICETrickle? = this.ice_trickle,
    change_publish_quality: ChangePublishQuality? = this.change_publish_quality,
    participant_joined: ParticipantJoined? = this.participant_joined,
    participant_left: ParticipantLeft? = this.participant_left,
    dominant_speaker_changed: DominantSpeakerChanged? = this.dominant_speaker_changed,
    join_response: JoinResponse? = this.join_response,
    health_check_response: HealthCheckResponse? = this.health_check_response,
    track_published: TrackPublished? = this.track_published,
    track_unpublished: TrackUnpublished? = this.track_unpublished,
    error: Error? = this.error,
    call_grants_updated: CallGrantsUpdated? = this.call_grants_updated,
    go_away: GoAway? = this.go_away,
    ice_restart: ICERestart? = this.ice_restart,
    pins_updated: PinsChanged? = this.pins_updated,
    call_ended: CallEnded? = this.call_ended,
    participant_updated: ParticipantUpdated? = this.participant_updated,
    participant_migration_complete: ParticipantMigrationComplete? =
        this.participant_migration_complete,
    change_publish_options: ChangePublishOptions? = this.change_publish_options,
    unknownFields: ByteString = this.unknownFields,
  ): SfuEvent = SfuEvent(subscriber_offer, publisher_answer, connection_quality_changed,
      audio_level_changed, ice_trickle, change_publish_quality, participant_joined,
      participant_left, dominant_speaker_changed, join_response, health_check_response,
      track_published, track_unpublished, error, call_grants_updated, go_away, ice_restart,
      pins_updated, call_ended, participant_updated, participant_migration_complete,
      change_publish_options, unknownFields)

  // Holds the serialization adapter shared by every instance and the Java serialization version
  // id.
  companion object {
    // JvmField exposes ADAPTER as a static field for Java callers. The adapter strings in the
    // WireField annotations point at these ADAPTER fields by class path and name. The constructor
    // arguments declare a length-delimited message, its type URL, proto3 syntax, no identity value
    // and the source proto file path.
    @JvmField
    val ADAPTER: ProtoAdapter<SfuEvent> = object : ProtoAdapter<SfuEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      SfuEvent::class, 
      "type.googleapis.com/stream.video.sfu.event.SfuEvent", 
      Syntax.PROTO_3, 
      null, 
      "video/sfu/event/events.proto"
    ) {
      // Reports the number of bytes the forward encoder writes: the raw unknown bytes plus, for
      // each payload, its tag, length prefix and nested size. encodedSizeWithTag contributes 0 for
      // a null value. The sum is therefore the unknown bytes plus the one present payload, and an
      // empty event with no unknown bytes sizes to 0.
      override fun encodedSize(value: SfuEvent): Int {
        // The unknown bytes are counted as they stand, because they already include their own tags
        // and lengths.
        var size = value.unknownFields.size
        size += SubscriberOffer.ADAPTER.encodedSizeWithTag(1, value.subscriber_offer)
        size += PublisherAnswer.ADAPTER.encodedSizeWithTag(2, value.publisher_answer)
        size += ConnectionQualityChanged.ADAPTER.encodedSizeWithTag(3,
            value.connection_quality_changed)
        size += AudioLevelChanged.ADAPTER.encodedSizeWithTag(4, value.audio_level_changed)
        // ICETrickle is the one payload type taken from the models package by import. Its adapter
        // is used the same way as the others.
        size += ICETrickle.ADAPTER.encodedSizeWithTag(5, value.ice_trickle)
        size += ChangePublishQuality.ADAPTER.encodedSizeWithTag(6, value.change_publish_quality)
        size += ParticipantJoined.ADAPTER.encodedSizeWithTag(10, value.participant_joined)
        size += ParticipantLeft.ADAPTER.encodedSizeWithTag(11, value.participant_left)
        size += DominantSpeakerChanged.ADAPTER.encodedSizeWithTag(12,
            value.dominant_speaker_changed)
        size += JoinResponse.ADAPTER.encodedSizeWithTag(13, value.join_response)
        size += HealthCheckResponse.ADAPTER.encodedSizeWithTag(14, value.health_check_response)
        size += TrackPublished.ADAPTER.encodedSizeWithTag(16, value.track_published)
        size += TrackUnpublished.ADAPTER.encodedSizeWithTag(17, value.track_unpublished)
        size += Error.ADAPTER.encodedSizeWithTag(18, value.error)
        size += CallGrantsUpdated.ADAPTER.encodedSizeWithTag(19, value.call_grants_updated)
        size += GoAway.ADAPTER.encodedSizeWithTag(20, value.go_away)
        size += ICERestart.ADAPTER.encodedSizeWithTag(21, value.ice_restart)
        size += PinsChanged.ADAPTER.encodedSizeWithTag(22, value.pins_updated)
        size += CallEnded.ADAPTER.encodedSizeWithTag(23, value.call_ended)
        size += ParticipantUpdated.ADAPTER.encodedSizeWithTag(24, value.participant_updated)
        size += ParticipantMigrationComplete.ADAPTER.encodedSizeWithTag(25,
            value.participant_migration_complete)
        size += ChangePublishOptions.ADAPTER.encodedSizeWithTag(27, value.change_publish_options)
        return size
      }

      // Writes the payload slots in ascending tag order, skipping null ones, and then appends the
      // unknown bytes. A decoded-then-re-encoded event keeps fields it did not recognise. If they
      // were interleaved with known tags in the input, they now come after them.
      override fun encode(writer: ProtoWriter, value: SfuEvent) {
        SubscriberOffer.ADAPTER.encodeWithTag(writer, 1, value.subscriber_offer)
        PublisherAnswer.ADAPTER.encodeWithTag(writer, 2, value.publisher_answer)
        ConnectionQualityChanged.ADAPTER.encodeWithTag(writer, 3, value.connection_quality_changed)
        AudioLevelChanged.ADAPTER.encodeWithTag(writer, 4, value.audio_level_changed)
        ICETrickle.ADAPTER.encodeWithTag(writer, 5, value.ice_trickle)
        ChangePublishQuality.ADAPTER.encodeWithTag(writer, 6, value.change_publish_quality)
        ParticipantJoined.ADAPTER.encodeWithTag(writer, 10, value.participant_joined)
        ParticipantLeft.ADAPTER.encodeWithTag(writer, 11, value.participant_left)
        DominantSpeakerChanged.ADAPTER.encodeWithTag(writer, 12, value.dominant_speaker_changed)
        JoinResponse.ADAPTER.encodeWithTag(writer, 13, value.join_response)
        HealthCheckResponse.ADAPTER.encodeWithTag(writer, 14, value.health_check_response)
        TrackPublished.ADAPTER.encodeWithTag(writer, 16, value.track_published)
        TrackUnpublished.ADAPTER.encodeWithTag(writer, 17, value.track_unpublished)
        Error.ADAPTER.encodeWithTag(writer, 18, value.error)
        CallGrantsUpdated.ADAPTER.encodeWithTag(writer, 19, value.call_grants_updated)
        GoAway.ADAPTER.encodeWithTag(writer, 20, value.go_away)
        ICERestart.ADAPTER.encodeWithTag(writer, 21, value.ice_restart)
        PinsChanged.ADAPTER.encodeWithTag(writer, 22, value.pins_updated)
        CallEnded.ADAPTER.encodeWithTag(writer, 23, value.call_ended)
        ParticipantUpdated.ADAPTER.encodeWithTag(writer, 24, value.participant_updated)
        ParticipantMigrationComplete.ADAPTER.encodeWithTag(writer, 25,
            value.participant_migration_complete)
        ChangePublishOptions.ADAPTER.encodeWithTag(writer, 27, value.change_publish_options)
        // The unknown bytes are copied verbatim with no extra tag or length, since they already
        // hold complete fields.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end toward the start, so the fields here are
      // written in descending tag order, with unknownFields first. The finished bytes then read
      // exactly as the forward encoder lays them out: ascending tags followed by the unknown
      // bytes. Both overloads must cover the same tags, or the two encoding paths would produce
      // different bytes for the same event.
      override fun encode(writer: ReverseProtoWriter, value: SfuEvent) {
        // Written first in this reverse pass so the unknown bytes land at the end of the output,
        // matching the forward encoder.
        writer.writeBytes(value.unknownFields)
        ChangePublishOptions.ADAPTER.encodeWithTag(writer, 27, value.change_publish_options)
        ParticipantMigrationComplete.ADAPTER.encodeWithTag(writer, 25,
            value.participant_migration_complete)
        ParticipantUpdated.ADAPTER.encodeWithTag(writer, 24, value.participant_updated)
        CallEnded.ADAPTER.encodeWithTag(writer, 23, value.call_ended)
        PinsChanged.ADAPTER.encodeWithTag(writer, 22, value.pins_updated)
        ICERestart.ADAPTER.encodeWithTag(writer, 21, value.ice_restart)
        GoAway.ADAPTER.encodeWithTag(writer, 20, value.go_away)
        CallGrantsUpdated.ADAPTER.encodeWithTag(writer, 19, value.call_grants_updated)
        Error.ADAPTER.encodeWithTag(writer, 18, value.error)
        TrackUnpublished.ADAPTER.encodeWithTag(writer, 17, value.track_unpublished)
        TrackPublished.ADAPTER.encodeWithTag(writer, 16, value.track_published)
        HealthCheckResponse.ADAPTER.encodeWithTag(writer, 14, value.health_check_response)
        JoinResponse.ADAPTER.encodeWithTag(writer, 13, value.join_response)
        DominantSpeakerChanged.ADAPTER.encodeWithTag(writer, 12, value.dominant_speaker_changed)
        ParticipantLeft.ADAPTER.encodeWithTag(writer, 11, value.participant_left)
        ParticipantJoined.ADAPTER.encodeWithTag(writer, 10, value.participant_joined)
        ChangePublishQuality.ADAPTER.encodeWithTag(writer, 6, value.change_publish_quality)
        ICETrickle.ADAPTER.encodeWithTag(writer, 5, value.ice_trickle)
        AudioLevelChanged.ADAPTER.encodeWithTag(writer, 4, value.audio_level_changed)
        ConnectionQualityChanged.ADAPTER.encodeWithTag(writer, 3, value.connection_quality_changed)
        PublisherAnswer.ADAPTER.encodeWithTag(writer, 2, value.publisher_answer)
        SubscriberOffer.ADAPTER.encodeWithTag(writer, 1, value.subscriber_offer)
      }

      // Each payload starts null and is set only when its tag is read, so input with no payload
      // tags decodes to an empty event. If the same tag appears twice, the later value replaces
      // the earlier one instead of being merged. If two different payload tags appear, both slots
      // end up set, and the constructor's oneof check throws IllegalArgumentException. Decode
      // fails rather than picking one.
      override fun decode(reader: ProtoReader): SfuEvent {
        var subscriber_offer: SubscriberOffer? = null
        var publisher_answer: PublisherAnswer? = null
        var connection_quality_changed: ConnectionQualityChanged? = null
        var audio_level_changed: AudioLevelChanged? = null
        var ice_trickle: ICETrickle? = null
        var change_publish_quality: ChangePublishQuality? = null
        var participant_joined: ParticipantJoined? = null
        var participant_left: ParticipantLeft? = null
        var dominant_speaker_changed: DominantSpeakerChanged? = null
        var join_response: JoinResponse? = null
        var health_check_response: HealthCheckResponse? = null
        var track_published: TrackPublished? = null
        var track_unpublished: TrackUnpublished? = null
        var error: Error? = null
        var call_grants_updated: CallGrantsUpdated? = null
        var go_away: GoAway? = null
        var ice_restart: ICERestart? = null
        var pins_updated: PinsChanged? = null
        var call_ended: CallEnded? = null
        var participant_updated: ParticipantUpdated? = null
        var participant_migration_complete: ParticipantMigrationComplete? = null
        var change_publish_options: ChangePublishOptions? = null
        // forEachTag loops over this message's tags and returns the bytes gathered by
        // readUnknownField. This is how unassigned tags such as 7 or 26 end up in unknownFields
        // instead of being lost.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each nested decode consumes that payload's length-delimited bytes, leaving the
            // reader positioned at the next tag of this message.
            1 -> subscriber_offer = SubscriberOffer.ADAPTER.decode(reader)
            2 -> publisher_answer = PublisherAnswer.ADAPTER.decode(reader)
            3 -> connection_quality_changed = ConnectionQualityChanged.ADAPTER.decode(reader)
            4 -> audio_level_changed = AudioLevelChanged.ADAPTER.decode(reader)
            5 -> ice_trickle = ICETrickle.ADAPTER.decode(reader)
            6 -> change_publish_quality = ChangePublishQuality.ADAPTER.decode(reader)
            10 -> participant_joined = ParticipantJoined.ADAPTER.decode(reader)
            11 -> participant_left = ParticipantLeft.ADAPTER.decode(reader)
            12 -> dominant_speaker_changed = DominantSpeakerChanged.ADAPTER.decode(reader)
            13 -> join_response = JoinResponse.ADAPTER.decode(reader)
            14 -> health_check_response = HealthCheckResponse.ADAPTER.decode(reader)
            16 -> track_published = TrackPublished.ADAPTER.decode(reader)
            17 -> track_unpublished = TrackUnpublished.ADAPTER.decode(reader)
            18 -> error = Error.ADAPTER.decode(reader)
            19 -> call_grants_updated = CallGrantsUpdated.ADAPTER.decode(reader)
            20 -> go_away = GoAway.ADAPTER.decode(reader)
            21 -> ice_restart = ICERestart.ADAPTER.decode(reader)
            22 -> pins_updated = PinsChanged.ADAPTER.decode(reader)
            23 -> call_ended = CallEnded.ADAPTER.decode(reader)
            24 -> participant_updated = ParticipantUpdated.ADAPTER.decode(reader)
            25 -> participant_migration_complete = ParticipantMigrationComplete.ADAPTER.decode(reader)
            27 -> change_publish_options = ChangePublishOptions.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Named arguments bind each local to its slot whatever the parameter order. Building
        // through the constructor runs the oneof check on the decoded values.
        return SfuEvent(
          subscriber_offer = subscriber_offer,
          publisher_answer = publisher_answer,
          connection_quality_changed = connection_quality_changed,
          audio_level_changed = audio_level_changed,
          ice_trickle = ice_trickle,
          change_publish_quality = change_publish_quality,
          participant_joined = participant_joined,
          participant_left = participant_left,
          dominant_speaker_changed = dominant_speaker_changed,
          join_response = join_response,
          health_check_response = health_check_response,
          track_published = track_published,
          track_unpublished = track_unpublished,
          error = error,
          call_grants_updated = call_grants_updated,
          go_away = go_away,
          ice_restart = ice_restart,
          pins_updated = pins_updated,
          call_ended = call_ended,
          participant_updated = participant_updated,
          participant_migration_complete = participant_migration_complete,
          change_publish_options = change_publish_options,
          unknownFields = unknownFields
        )
      }

      // Builds a copy in which the present payload is passed through its own adapter's redact and
      // absent slots stay null. The same slot remains set, so the oneof rule still holds.
      // unknownFields becomes an empty ByteString. A redacted event therefore re-encodes with no
      // unrecognised tags, and it is not equal to its source when the source carried any.
      override fun redact(`value`: SfuEvent): SfuEvent = value.copy(
        subscriber_offer = value.subscriber_offer?.let(SubscriberOffer.ADAPTER::redact),
        publisher_answer = value.publisher_answer?.let(PublisherAnswer.ADAPTER::redact),
        connection_quality_changed = value.connection_quality_changed?.let(ConnectionQualityChanged.ADAPTER::redact),
        audio_level_changed = value.audio_level_changed?.let(AudioLevelChanged.ADAPTER::redact),
        ice_trickle = value.ice_trickle?.let(ICETrickle.ADAPTER::redact),
        change_publish_quality = value.change_publish_quality?.let(ChangePublishQuality.ADAPTER::redact),
        participant_joined = value.participant_joined?.let(ParticipantJoined.ADAPTER::redact),
        participant_left = value.participant_left?.let(ParticipantLeft.ADAPTER::redact),
        dominant_speaker_changed = value.dominant_speaker_changed?.let(DominantSpeakerChanged.ADAPTER::redact),
        join_response = value.join_response?.let(JoinResponse.ADAPTER::redact),
        health_check_response = value.health_check_response?.let(HealthCheckResponse.ADAPTER::redact),
        track_published = value.track_published?.let(TrackPublished.ADAPTER::redact),
        track_unpublished = value.track_unpublished?.let(TrackUnpublished.ADAPTER::redact),
        error = value.error?.let(Error.ADAPTER::redact),
        call_grants_updated = value.call_grants_updated?.let(CallGrantsUpdated.ADAPTER::redact),
        go_away = value.go_away?.let(GoAway.ADAPTER::redact),
        ice_restart = value.ice_restart?.let(ICERestart.ADAPTER::redact),
        pins_updated = value.pins_updated?.let(PinsChanged.ADAPTER::redact),
        call_ended = value.call_ended?.let(CallEnded.ADAPTER::redact),
        participant_updated = value.participant_updated?.let(ParticipantUpdated.ADAPTER::redact),
        participant_migration_complete = value.participant_migration_complete?.let(ParticipantMigrationComplete.ADAPTER::redact),
        change_publish_options = value.change_publish_options?.let(ChangePublishOptions.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed version id for Java serialization of this class. Changing it makes instances
    // serialized under the old value fail to deserialize.
    private const val serialVersionUID: Long = 0L
  }
}
