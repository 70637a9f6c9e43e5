/*
 * Models an immutable protobuf message with a string from_sfu_id, a list of TrackInfo and a list
 * of TrackSubscriptionDetails, together with the Wire ProtoAdapter that sizes, encodes, decodes
 * and redacts it. Decoding collects each tag into locals and only then builds one instance.
 * Encoding writes only non-default values, so an empty string and empty lists add no bytes. Fields
 * with unrecognised tags are kept as raw bytes in unknownFields and written back unchanged.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize
import okio.ByteString
import stream.video.sfu.models.TrackInfo
import stream.video.sfu.signal.TrackSubscriptionDetails

class Migration(
    from_sfu_id: String = "",
    announced_tracks: List<TrackInfo> = emptyList(),
    subscriptions: List<TrackSubscriptionDetails> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<Migration, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "fromSfuId")
    /**
     * Because of OMIT_IDENTITY an empty id is never written and decodes back as an empty string,
     * so "absent" and "" cannot be told apart.
     */
    val from_sfu_id: String = from_sfu_id

    @field:WireField(tag = 2,
            adapter = "stream.video.sfu.models.TrackInfo#ADAPTER",
            label = WireField.Label.REPEATED,
            jsonName = "announcedTracks")
    /**
     * Repeated field with tag 2: an empty list encodes to nothing, and decoding appends one
     * element per tag-2 entry in wire order.
     */
    val announced_tracks: List<TrackInfo> = immutableCopyOf("announced_tracks", announced_tracks)

    @field:WireField(tag = 3,
            adapter = "stream.video.sfu.signal.TrackSubscriptionDetails#ADAPTER",
            label = WireField.Label.REPEATED)
    /**
     * Tag 3 has no jsonName here, unlike the other two fields.
     */
    val subscriptions: List<TrackSubscriptionDetails> = immutableCopyOf("subscriptions", subscriptions)

    /**
     * Always throws AssertionError; use copy() to derive a changed message instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * unknownFields takes part in equality, so two messages with equal known fields but different
     * preserved unknown bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Migration) return false
        if (unknownFields != other.unknownFields) return false
        if (from_sfu_id != other.from_sfu_id) return false
        if (announced_tracks != other.announced_tracks) return false
        if (subscriptions != other.subscriptions) return false
        return true
    }

    override fun hashCode(): Int {
        // hashCode is the inherited cache field; 0 means "not yet computed", so a message whose
        // real hash is 0 is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Combines as ((unknown*37 + id)*37 + tracks)*37 + subscriptions; list hashes depend
            // on element order.
            result = result * 37 + from_sfu_id.hashCode()
            result = result * 37 + announced_tracks.hashCode()
            result = result * 37 + subscriptions.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The id is always printed, through sanitize, while the lists appear only when non-empty.
        result += """from_sfu_id=${sanitize(from_sfu_id)}"""
        if (announced_tracks.isNotEmpty()) result += """announced_tracks=$announced_tracks"""
        if (subscriptions.isNotEmpty()) result += """subscriptions=$subscriptions"""
        return result.joinToString(prefix = "Migration{", separator = ", ", postfix = "}")
    }

    fun copy(
        from_sfu_id: String = this.from_sfu_id,
        announced_tracks: List<TrackInfo> = this.announced_tracks,
        subscriptions: List<TrackSubscriptionDetails> = this.subscriptions,
        unknownFields: ByteString = this.unknownFields,
    ): Migration = Migration(from_sfu_id, announced_tracks, subscriptions, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Migration> = object : ProtoAdapter<Migration>(
            FieldEncoding.LENGTH_DELIMITED, 
            Migration::class, 
            "type.googleapis.com/stream.video.sfu.event.Migration", 
            Syntax.PROTO_3, 
            null, 
            "video/sfu/event/events.proto"
        ) {
            // Must add up to exactly the bytes encode writes, since the result is used to size the
            // output; unknown bytes count as-is.
            override fun encodedSize(value: Migration): Int {
                var size = value.unknownFields.size
                if (value.from_sfu_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.from_sfu_id)
                size += TrackInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.announced_tracks)
                size += TrackSubscriptionDetails.ADAPTER.asRepeated().encodedSizeWithTag(3, value.subscriptions)
                return size
            }

            // Forward writer: tags 1, 2, 3 in order, then the preserved unknown bytes.
            override fun encode(writer: ProtoWriter, value: Migration) {
                if (value.from_sfu_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.from_sfu_id)
                TrackInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.announced_tracks)
                TrackSubscriptionDetails.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.subscriptions)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills from the end, so the steps run in reverse to yield the same
            // byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: Migration) {
                writer.writeBytes(value.unknownFields)
                TrackSubscriptionDetails.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.subscriptions)
                TrackInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.announced_tracks)
                if (value.from_sfu_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.from_sfu_id)
            }

            // A repeated tag 1 leaves the last value; tags 2 and 3 accumulate; any other tag is
            // read into unknownFields.
            override fun decode(reader: ProtoReader): Migration {
                var from_sfu_id: String = ""
                val announced_tracks = mutableListOf<TrackInfo>()
                val subscriptions = mutableListOf<TrackSubscriptionDetails>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> from_sfu_id = ProtoAdapter.STRING.decode(reader)
                        2 -> announced_tracks.add(TrackInfo.ADAPTER.decode(reader))
                        3 -> subscriptions.add(TrackSubscriptionDetails.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Migration(
                    from_sfu_id = from_sfu_id,
                    announced_tracks = announced_tracks,
                    subscriptions = subscriptions,
                    unknownFields = unknownFields
                )
            }

            // Drops unknown bytes and redacts each list element with its own adapter; from_sfu_id
            // is left as it is.
            override fun redact(value: Migration): Migration = value.copy(
                announced_tracks = value.announced_tracks.redactElements(TrackInfo.ADAPTER),
                subscriptions = value.subscriptions.redactElements(TrackSubscriptionDetails.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID = 0L
    }
}
