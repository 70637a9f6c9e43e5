/*
 * Holds one participant's session state as an immutable proto3 message and converts it to and from
 * the protobuf wire format through its companion ADAPTER. Decoding starts every field at its
 * default, overwrites fields tag by tag, and hands the results to the constructor. Encoding writes
 * only fields that differ from their defaults, so encodedSize and both encode methods must test
 * the same conditions in the same way. Unrecognized tags and unknown enum numbers are kept in
 * unknownFields and written back after the known fields. equals compares every field including
 * unknownFields, and hashCode caches its result in the base message.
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
import com.squareup.wire.internal.immutableCopyOfStruct
import com.squareup.wire.internal.sanitize
import java.time.Instant
import okio.ByteString

/**
 * Participant represents a RTC user session
 */
class Participant(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "userId",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val user_id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "sessionId",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val session_id: String = "",
    published_tracks: List<TrackType> = emptyList(),
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INSTANT",
        jsonName = "joinedAt",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val joined_at: Instant? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "trackLookupPrefix",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val track_lookup_prefix: String = "",
    @field:WireField(
        tag = 6,
        adapter = "stream.video.sfu.models.ConnectionQuality#ADAPTER",
        jsonName = "connectionQuality",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val connection_quality: ConnectionQuality = ConnectionQuality.CONNECTION_QUALITY_UNSPECIFIED,
    /**
     *  is_speaking (opt.) speaking indicator
     */
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "isSpeaking",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val is_speaking: Boolean = false,
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "isDominantSpeaker",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val is_dominant_speaker: Boolean = false,
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
        jsonName = "audioLevel",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val audio_level: Float = 0f,
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val name: String = "",
    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val image: String = "",
    custom: Map<String, *>? = null,
    roles: List<String> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<Participant, Nothing>(ADAPTER, unknownFields) {
    // The track list is declared in the class body so that the stored property can be built by
    // passing the constructor parameter of the same name through immutableCopyOf. It is labelled
    // REPEATED rather than OMIT_IDENTITY, so an empty list contributes no bytes at all.
    @field:WireField(
        tag = 3,
        adapter = "stream.video.sfu.models.TrackType#ADAPTER",
        jsonName = "publishedTracks",
        label = WireField.Label.REPEATED,
    )
    val published_tracks: List<TrackType> = immutableCopyOf("published_tracks", published_tracks)

    /**
     *  custom is a struct that clients can use for their own data
     */
    @field:WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#STRUCT_MAP",
        label = WireField.Label.OMIT_IDENTITY,
    )
    // A null custom means absent and is neither encoded nor printed. An empty map is not null, so
    // it is still encoded under tag 12.
    val custom: Map<String, *>? = immutableCopyOfStruct("custom", custom)

    // Each role is written as its own tag 13 entry. On decode, each entry appends one string, so
    // the order on the wire is kept.
    @field:WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED,
    )
    val roles: List<String> = immutableCopyOf("roles", roles)

    // This always throws AssertionError. To derive a changed message, use copy with named
    // arguments.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // unknownFields is compared before any known field, so two messages that differ only in
    // preserved unknown bytes are not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Participant) return false
        if (unknownFields != other.unknownFields) return false
        if (user_id != other.user_id) return false
        if (session_id != other.session_id) return false
        if (published_tracks != other.published_tracks) return false
        if (joined_at != other.joined_at) return false
        if (track_lookup_prefix != other.track_lookup_prefix) return false
        if (connection_quality != other.connection_quality) return false
        if (is_speaking != other.is_speaking) return false
        if (is_dominant_speaker != other.is_dominant_speaker) return false
        if (audio_level != other.audio_level) return false
        if (name != other.name) return false
        if (image != other.image) return false
        if (custom != other.custom) return false
        if (roles != other.roles) return false
        return true
    }

    // Each field is folded in declaration order as result * 37 + fieldHash, with null fields
    // counting as 0, and the total is stored in super.hashCode. For example, if unknownFields
    // hashes to 0 and user_id hashes to 5, the result is 0 * 37 + 5 = 5 before session_id is mixed
    // in. Int arithmetic wraps silently on overflow.
    override fun hashCode(): Int {
        var result = super.hashCode
        // A stored 0 means the hash has not been computed yet. A message whose hash really is 0 is
        // therefore recomputed on every call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + user_id.hashCode()
            result = result * 37 + session_id.hashCode()
            result = result * 37 + published_tracks.hashCode()
            result = result * 37 + (joined_at?.hashCode() ?: 0)
            result = result * 37 + track_lookup_prefix.hashCode()
            result = result * 37 + connection_quality.hashCode()
            result = result * 37 + is_speaking.hashCode()
            result = result * 37 + is_dominant_speaker.hashCode()
            result = result * 37 + audio_level.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + image.hashCode()
            result = result * 37 + (custom?.hashCode() ?: 0)
            result = result * 37 + roles.hashCode()
            super.hashCode = result
        }
        return result
    }

    // Produces "Participant{name=value, ...}" with string fields passed through sanitize.
    // published_tracks, joined_at, custom and roles appear only when non-empty or non-null. Every
    // other field is always listed, even at its default.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """user_id=${sanitize(user_id)}"""
        result += """session_id=${sanitize(session_id)}"""
        if (published_tracks.isNotEmpty()) result += """published_tracks=$published_tracks"""
        if (joined_at != null) result += """joined_at=$joined_at"""
        result += """track_lookup_prefix=${sanitize(track_lookup_prefix)}"""
        result += """connection_quality=$connection_quality"""
        result += """is_speaking=$is_speaking"""
        result += """is_dominant_speaker=$is_dominant_speaker"""
        result += """audio_level=$audio_level"""
        result += """name=${sanitize(name)}"""
        result += """image=${sanitize(image)}"""
        if (custom != null) result += """custom=$custom"""
        // Roles are a list of strings, so the whole list goes through sanitize rather than being
        // interpolated directly as published_tracks is.
        if (roles.isNotEmpty()) result += """roles=${sanitize(roles)}"""
        return result.joinToString(prefix = "Participant{", separator = ", ", postfix = "}")
    }

    // Any argument left out keeps this message's value, including unknownFields. The lists and the
    // map go through the constructor's copying again.
    fun copy(
        user_id: String = this.user_id,
        session_id: String = this.session_id,
        published_tracks: List<TrackType> = this.published_tracks,
        joined_at: Instant? = this.joined_at,
        track_lookup_prefix: String = this.track_lookup_prefix,
        connection_quality: ConnectionQuality = this.connection_quality,
        is_speaking: Boolean = this.is_speaking,
        is_dominant_speaker: Boolean = this.is_dominant_speaker,
        audio_level: Float = this.audio_level,
        name: String = this.name,
        image: String = this.image,
        custom: Map<String, *>? = this.custom,
        roles: List<String> = this.roles,
        unknownFields: ByteString = this.unknownFields
    ): Participant = Participant(user_id, session_id, published_tracks, joined_at, track_lookup_prefix, connection_quality,
            is_speaking, is_dominant_speaker, audio_level, name, image, custom, roles, unknownFields)

    companion object {
        // @JvmField exposes ADAPTER to Java as a static field. The superclass arguments give the
        // length-delimited wire encoding, the class, the type URL, proto3 syntax and the schema
        // file path.
        @JvmField
        val ADAPTER: ProtoAdapter<Participant> = object : ProtoAdapter<Participant>(
            FieldEncoding.LENGTH_DELIMITED,
            Participant::class,
            "type.googleapis.com/stream.video.sfu.models.Participant",
            Syntax.PROTO_3,
            null,
            "video/sfu/models/models.proto"
        ) {
            // The sum must match what encode writes byte for byte, because a length prefix
            // computed from it must agree with the bytes produced. Each optional field counts only
            // under the same default test that encode uses, and unknownFields adds its raw byte
            // count.
            override fun encodedSize(value: Participant): Int {
                var size = value.unknownFields.size
                if (value.user_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id)
                if (value.session_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.session_id)
                // Repeated fields are sized unconditionally, because an empty list adds 0.
                size += TrackType.ADAPTER.asRepeated().encodedSizeWithTag(3, value.published_tracks)
                if (value.joined_at != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(4, value.joined_at)
                if (value.track_lookup_prefix != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.track_lookup_prefix)
                if (value.connection_quality != ConnectionQuality.CONNECTION_QUALITY_UNSPECIFIED) size += ConnectionQuality.ADAPTER.encodedSizeWithTag(6, value.connection_quality)
                if (value.is_speaking != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_speaking)
                if (value.is_dominant_speaker != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(8, value.is_dominant_speaker)
                // compareTo is used rather than != so that -0.0f is separated from 0.0f.
                // Float.compare(-0.0f, 0.0f) is -1, so -0.0f counts as set and is written. NaN
                // also compares unequal to 0 and is written.
                if (value.audio_level.compareTo(0.0f) != 0) size += ProtoAdapter.FLOAT.encodedSizeWithTag(9, value.audio_level)
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.name)
                if (value.image != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.image)
                if (value.custom != null) size += ProtoAdapter.STRUCT_MAP.encodedSizeWithTag(12, value.custom)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(13, value.roles)
                return size
            }

            // Writes the known fields in ascending tag order, skipping proto3 default values, and
            // appends the preserved unknownFields bytes last.
            override fun encode(writer: ProtoWriter, value: Participant) {
                if (value.user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id)
                if (value.session_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.session_id)
                TrackType.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.published_tracks)
                if (value.joined_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 4, value.joined_at)
                if (value.track_lookup_prefix != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.track_lookup_prefix)
                if (value.connection_quality != ConnectionQuality.CONNECTION_QUALITY_UNSPECIFIED) ConnectionQuality.ADAPTER.encodeWithTag(writer, 6, value.connection_quality)
                if (value.is_speaking != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_speaking)
                if (value.is_dominant_speaker != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.is_dominant_speaker)
                if (value.audio_level.compareTo(0.0f) != 0) ProtoAdapter.FLOAT.encodeWithTag(writer, 9, value.audio_level)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.name)
                if (value.image != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.image)
                if (value.custom != null) ProtoAdapter.STRUCT_MAP.encodeWithTag(writer, 12, value.custom)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 13, value.roles)
                // Unknown bytes go after tag 13, so a decode-then-encode round trip keeps them,
                // but places them after all known fields.
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its output from the end backwards. Writing unknownFields
            // first and then the tags in descending order therefore yields the same byte layout as
            // the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: Participant) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 13, value.roles)
                if (value.custom != null) ProtoAdapter.STRUCT_MAP.encodeWithTag(writer, 12, value.custom)
                if (value.image != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.image)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.name)
                if (value.audio_level.compareTo(0.0f) != 0) ProtoAdapter.FLOAT.encodeWithTag(writer, 9, value.audio_level)
                if (value.is_dominant_speaker != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.is_dominant_speaker)
                if (value.is_speaking != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_speaking)
                if (value.connection_quality != ConnectionQuality.CONNECTION_QUALITY_UNSPECIFIED) ConnectionQuality.ADAPTER.encodeWithTag(writer, 6, value.connection_quality)
                if (value.track_lookup_prefix != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.track_lookup_prefix)
                if (value.joined_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 4, value.joined_at)
                TrackType.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.published_tracks)
                if (value.session_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.session_id)
                if (value.user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id)
            }

            // Every local starts at the same default as the constructor, so a tag absent from the
            // input decodes to the constructor default. If a non-repeated tag appears twice, the
            // later value overwrites the earlier one.
            override fun decode(reader: ProtoReader): Participant {
                var user_id: String = ""
                var session_id: String = ""
                val published_tracks = mutableListOf<TrackType>()
                var joined_at: Instant? = null
                var track_lookup_prefix: String = ""
                var connection_quality: ConnectionQuality = ConnectionQuality.CONNECTION_QUALITY_UNSPECIFIED
                var is_speaking: Boolean = false
                var is_dominant_speaker: Boolean = false
                var audio_level: Float = 0f
                var name: String = ""
                var image: String = ""
                var custom: Map<String, *>? = null
                val roles = mutableListOf<String>()
                // forEachTag runs the block once per field on the wire. It returns the bytes of
                // every field handed to readUnknownField or addUnknownField, which become
                // unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> user_id = ProtoAdapter.STRING.decode(reader)
                        2 -> session_id = ProtoAdapter.STRING.decode(reader)
                        // A number with no TrackType constant raises
                        // EnumConstantNotFoundException. Instead of failing the whole decode, the
                        // number is recorded as a varint unknown field under tag 3, and encode
                        // later writes it back with the other unknown bytes.
                        3 -> try {
                            TrackType.ADAPTER.tryDecode(reader, published_tracks)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        4 -> joined_at = ProtoAdapter.INSTANT.decode(reader)
                        5 -> track_lookup_prefix = ProtoAdapter.STRING.decode(reader)
                        // The same fallback applies here. On an unknown number, connection_quality
                        // stays CONNECTION_QUALITY_UNSPECIFIED and the raw value is kept under tag
                        // 6 in unknownFields.
                        6 -> try {
                            connection_quality = ConnectionQuality.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        7 -> is_speaking = ProtoAdapter.BOOL.decode(reader)
                        8 -> is_dominant_speaker = ProtoAdapter.BOOL.decode(reader)
                        9 -> audio_level = ProtoAdapter.FLOAT.decode(reader)
                        10 -> name = ProtoAdapter.STRING.decode(reader)
                        11 -> image = ProtoAdapter.STRING.decode(reader)
                        // If tag 12 appears more than once, the later map overwrites the earlier
                        // one.
                        12 -> custom = ProtoAdapter.STRUCT_MAP.decode(reader)
                        // Each occurrence of tag 13 appends one role, so three entries on the wire
                        // give a list of three.
                        13 -> roles.add(ProtoAdapter.STRING.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The mutable lists built above are handed to the constructor, which passes them
                // through immutableCopyOf before storing them.
                return Participant(
                    user_id = user_id,
                    session_id = session_id,
                    published_tracks = published_tracks,
                    joined_at = joined_at,
                    track_lookup_prefix = track_lookup_prefix,
                    connection_quality = connection_quality,
                    is_speaking = is_speaking,
                    is_dominant_speaker = is_dominant_speaker,
                    audio_level = audio_level,
                    name = name,
                    image = image,
                    custom = custom,
                    roles = roles,
                    unknownFields = unknownFields
                )
            }

            // Returns a copy with joined_at and custom passed through their adapters' redact
            // functions and unknownFields cleared to empty. Every other field, including user_id,
            // name and image, is kept unchanged.
            override fun redact(value: Participant): Participant = value.copy(
                joined_at = value.joined_at?.let(ProtoAdapter.INSTANT::redact),
                custom = value.custom?.let(ProtoAdapter.STRUCT_MAP::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // This is the fixed serial version for Java serialization of the message.
        private const val serialVersionUID: Long = 0L
    }
}
