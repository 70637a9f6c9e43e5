/*
 * Defines the join-a-call request and the Wire ProtoAdapter that converts it to and from proto3
 * bytes. Scalar fields start at empty string, false or null, and the adapter leaves out any field
 * still at that value. The two option lists are instead written element by element under tags 9
 * and 10. encodedSize, both encode overloads and decode share one tag map: tags 1, 2, 3 and 8 are
 * strings, 4, 5 and 7 are nested messages, 6 is a bool, and 9 and 10 are repeated. Tags decode
 * does not know are kept as unknownFields and written back out when the message is encoded again.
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
import stream.video.sfu.models.ClientDetails
import stream.video.sfu.models.PublishOption
import stream.video.sfu.models.SubscribeOption

/**
 * Request to join a call session.
 */
class JoinRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val token: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "sessionId",
        schemaIndex = 1,
    )
    val session_id: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "subscriberSdp",
        schemaIndex = 2,
    )
    val subscriber_sdp: String = "",
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "publisherSdp",
        schemaIndex = 3,
    )
    val publisher_sdp: String = "",
    @field:WireField(
        tag = 4,
        adapter = "stream.video.sfu.models.ClientDetails#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "clientDetails",
        schemaIndex = 4,
    )
    val client_details: ClientDetails? = null,
    @field:WireField(
        tag = 5,
        adapter = "stream.video.sfu.event.Migration#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5,
    )
    val migration: Migration? = null,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "fastReconnect",
        schemaIndex = 6,
    )
    val fast_reconnect: Boolean = false,
    @field:WireField(
        tag = 7,
        adapter = "stream.video.sfu.event.ReconnectDetails#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "reconnectDetails",
        schemaIndex = 7,
    )
    val reconnect_details: ReconnectDetails? = null,
    preferred_publish_options: List<PublishOption> = emptyList(),
    preferred_subscribe_options: List<SubscribeOption> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<JoinRequest, Nothing>(ADAPTER, unknownFields) {
    // The constructor parameter of the same name is only a source value; this annotated body
    // property holds what immutableCopyOf returns, and that is what equals, hashCode, toString and
    // the adapter read. REPEATED means each PublishOption goes out as its own tag-9
    // length-delimited record.
    @field:WireField(
        tag = 9,
        adapter = "stream.video.sfu.models.PublishOption#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "preferredPublishOptions",
        schemaIndex = 8,
    )
    val preferred_publish_options: List<PublishOption> =
        immutableCopyOf("preferred_publish_options", preferred_publish_options)

    // Works the same way as the publish list above: each SubscribeOption goes out as a separate
    // tag-10 record, and reads use this property rather than the argument.
    @field:WireField(
        tag = 10,
        adapter = "stream.video.sfu.models.SubscribeOption#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "preferredSubscribeOptions",
        schemaIndex = 9,
    )
    val preferred_subscribe_options: List<SubscribeOption> =
        immutableCopyOf("preferred_subscribe_options", preferred_subscribe_options)

    // Calling this always throws AssertionError, so a changed message has to be built with copy.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // unknownFields is compared before any declared field, so two requests that differ only in
    // bytes from unrecognised tags are not equal. Lists are compared by element order.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is JoinRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (token != other.token) return false
        if (session_id != other.session_id) return false
        if (subscriber_sdp != other.subscriber_sdp) return false
        if (publisher_sdp != other.publisher_sdp) return false
        if (client_details != other.client_details) return false
        if (migration != other.migration) return false
        if (fast_reconnect != other.fast_reconnect) return false
        if (reconnect_details != other.reconnect_details) return false
        if (preferred_publish_options != other.preferred_publish_options) return false
        if (preferred_subscribe_options != other.preferred_subscribe_options) return false
        return true
    }

    // The result is cached in the hashCode field inherited from Message, and 0 means nothing is
    // cached yet. A request whose hash really works out to 0 is therefore recomputed on every
    // call. Each step multiplies the running value by 37 and adds the next field's hash, and a
    // null nested message adds 0.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + token.hashCode()
            result = result * 37 + session_id.hashCode()
            result = result * 37 + subscriber_sdp.hashCode()
            result = result * 37 + publisher_sdp.hashCode()
            result = result * 37 + (client_details?.hashCode() ?: 0)
            result = result * 37 + (migration?.hashCode() ?: 0)
            result = result * 37 + fast_reconnect.hashCode()
            result = result * 37 + (reconnect_details?.hashCode() ?: 0)
            result = result * 37 + preferred_publish_options.hashCode()
            result = result * 37 + preferred_subscribe_options.hashCode()
            hashCode = result
        }
        return result
    }

    // Each string value goes through sanitize, and the four strings and fast_reconnect are always
    // printed. Null nested messages and empty lists are left out, so a default request prints only
    // those five entries. unknownFields is never printed.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """token=${sanitize(token)}"""
        result += """session_id=${sanitize(session_id)}"""
        result += """subscriber_sdp=${sanitize(subscriber_sdp)}"""
        result += """publisher_sdp=${sanitize(publisher_sdp)}"""
        if (client_details != null) result += """client_details=$client_details"""
        if (migration != null) result += """migration=$migration"""
        result += """fast_reconnect=$fast_reconnect"""
        if (reconnect_details != null) result += """reconnect_details=$reconnect_details"""
        if (preferred_publish_options.isNotEmpty()) result += """preferred_publish_options=$preferred_publish_options"""
        if (preferred_subscribe_options.isNotEmpty()) result += """preferred_subscribe_options=$preferred_subscribe_options"""
        return result.joinToString(prefix = "JoinRequest{", separator = ", ", postfix = "}")
    }

    // Every argument defaults to the current value. The new instance goes back through the
    // constructor, so any list passed here is run through immutableCopyOf again.
    fun copy(
        token: String = this.token,
        session_id: String = this.session_id,
        subscriber_sdp: String = this.subscriber_sdp,
        publisher_sdp: String = this.publisher_sdp,
        client_details: ClientDetails? = this.client_details,
        migration: Migration? = this.migration,
        fast_reconnect: Boolean = this.fast_reconnect,
        reconnect_details: ReconnectDetails? = this.reconnect_details,
        preferred_publish_options: List<PublishOption> = this.preferred_publish_options,
        preferred_subscribe_options: List<SubscribeOption> = this.preferred_subscribe_options,
        unknownFields: ByteString = this.unknownFields,
    ): JoinRequest = JoinRequest(
        token = token,
        session_id = session_id,
        subscriber_sdp = subscriber_sdp,
        publisher_sdp = publisher_sdp,
        client_details = client_details,
        migration = migration,
        fast_reconnect = fast_reconnect,
        reconnect_details = reconnect_details,
        preferred_publish_options = preferred_publish_options,
        preferred_subscribe_options = preferred_subscribe_options,
        unknownFields = unknownFields,
    )

    // @JvmField exposes ADAPTER to Java as a plain static field. The adapter declares
    // length-delimited encoding, a type URL, proto3 syntax and the source .proto path.
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<JoinRequest> = object : ProtoAdapter<JoinRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            JoinRequest::class,
            "type.googleapis.com/stream.video.sfu.event.JoinRequest",
            Syntax.PROTO_3,
            null,
            "video/sfu/event/events.proto"
        ) {
            // The total has to equal the bytes the encode methods write for the same value.
            // Example: a token of "abc" with every other field at its default gives 1 key byte, 1
            // length byte and 3 data bytes, which is 5 bytes on top of any unknownFields.
            override fun encodedSize(value: JoinRequest): Int {
                var size = value.unknownFields.size
                if (value.token != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.token)
                if (value.session_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.session_id)
                if (value.subscriber_sdp != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.subscriber_sdp)
                // publisher_sdp has tag 8 but sits in fourth place, after tag 3. This follows the
                // schema order, not the tag order, and decode accepts fields in any order.
                if (value.publisher_sdp != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.publisher_sdp)
                if (value.client_details != null) size += ClientDetails.ADAPTER.encodedSizeWithTag(4, value.client_details)
                if (value.migration != null) size += Migration.ADAPTER.encodedSizeWithTag(5, value.migration)
                // The check skips false, since proto3 leaves a bool at its default value off the
                // wire.
                if (value.fast_reconnect != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.fast_reconnect)
                if (value.reconnect_details != null) size += ReconnectDetails.ADAPTER.encodedSizeWithTag(7, value.reconnect_details)
                // The repeated adapter adds one tagged record per element, so an empty list adds
                // nothing and needs no guard.
                size += PublishOption.ADAPTER.asRepeated().encodedSizeWithTag(9, value.preferred_publish_options)
                size += SubscribeOption.ADAPTER.asRepeated().encodedSizeWithTag(10, value.preferred_subscribe_options)
                return size
            }

            // Declared fields are written in schema order first. The preserved unknown bytes go
            // last, unchanged.
            override fun encode(writer: ProtoWriter, value: JoinRequest) {
                if (value.token != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.token)
                if (value.session_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.session_id)
                if (value.subscriber_sdp != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.subscriber_sdp)
                if (value.publisher_sdp != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.publisher_sdp)
                if (value.client_details != null) ClientDetails.ADAPTER.encodeWithTag(writer, 4, value.client_details)
                if (value.migration != null) Migration.ADAPTER.encodeWithTag(writer, 5, value.migration)
                if (value.fast_reconnect != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.fast_reconnect)
                if (value.reconnect_details != null) ReconnectDetails.ADAPTER.encodeWithTag(writer, 7, value.reconnect_details)
                PublishOption.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.preferred_publish_options)
                SubscribeOption.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.preferred_subscribe_options)
                writer.writeBytes(value.unknownFields)
            }

            // A ReverseProtoWriter fills its buffer from the end backward. The steps here are
            // therefore the exact reverse of the forward encode, and the finished bytes come out
            // in the same order, with unknownFields at the tail.
            override fun encode(writer: ReverseProtoWriter, value: JoinRequest) {
                writer.writeBytes(value.unknownFields)
                SubscribeOption.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.preferred_subscribe_options)
                PublishOption.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.preferred_publish_options)
                if (value.reconnect_details != null) ReconnectDetails.ADAPTER.encodeWithTag(writer, 7, value.reconnect_details)
                if (value.fast_reconnect != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.fast_reconnect)
                if (value.migration != null) Migration.ADAPTER.encodeWithTag(writer, 5, value.migration)
                if (value.client_details != null) ClientDetails.ADAPTER.encodeWithTag(writer, 4, value.client_details)
                if (value.publisher_sdp != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.publisher_sdp)
                if (value.subscriber_sdp != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.subscriber_sdp)
                if (value.session_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.session_id)
                if (value.token != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.token)
            }

            // Every local starts at its proto3 default, so a field missing from the input ends up
            // equal to the constructor default. An empty input gives a request equal to
            // JoinRequest() with empty unknownFields.
            override fun decode(reader: ProtoReader): JoinRequest {
                var token: String = ""
                var session_id: String = ""
                var subscriber_sdp: String = ""
                var publisher_sdp: String = ""
                var client_details: ClientDetails? = null
                var migration: Migration? = null
                var fast_reconnect: Boolean = false
                var reconnect_details: ReconnectDetails? = null
                val preferred_publish_options = mutableListOf<PublishOption>()
                val preferred_subscribe_options = mutableListOf<SubscribeOption>()
                // forEachTag runs the block once per field key in the input and returns the bytes
                // captured by readUnknownField as a ByteString.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a scalar or nested-message tag appears more than once, the later
                        // value replaces the earlier one, because each branch assigns rather than
                        // merges.
                        1 -> token = ProtoAdapter.STRING.decode(reader)
                        2 -> session_id = ProtoAdapter.STRING.decode(reader)
                        3 -> subscriber_sdp = ProtoAdapter.STRING.decode(reader)
                        8 -> publisher_sdp = ProtoAdapter.STRING.decode(reader)
                        4 -> client_details = ClientDetails.ADAPTER.decode(reader)
                        5 -> migration = Migration.ADAPTER.decode(reader)
                        6 -> fast_reconnect = ProtoAdapter.BOOL.decode(reader)
                        7 -> reconnect_details = ReconnectDetails.ADAPTER.decode(reader)
                        // Repeated tags append, so the list keeps the order in which the records
                        // appeared in the input.
                        9 -> preferred_publish_options.add(PublishOption.ADAPTER.decode(reader))
                        10 -> preferred_subscribe_options.add(SubscribeOption.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The mutable lists built above are handed to the constructor, and the stored
                // properties are the immutableCopyOf results.
                return JoinRequest(
                    token = token,
                    session_id = session_id,
                    subscriber_sdp = subscriber_sdp,
                    publisher_sdp = publisher_sdp,
                    client_details = client_details,
                    migration = migration,
                    fast_reconnect = fast_reconnect,
                    reconnect_details = reconnect_details,
                    preferred_publish_options = preferred_publish_options,
                    preferred_subscribe_options = preferred_subscribe_options,
                    unknownFields = unknownFields
                )
            }

            // The nested messages and every list element are passed through their own adapters'
            // redact, and unknownFields is cleared. The four strings and fast_reconnect are copied
            // as they are, because no field here is marked for redaction.
            override fun redact(value: JoinRequest): JoinRequest = value.copy(
                client_details = value.client_details?.let(ClientDetails.ADAPTER::redact),
                migration = value.migration?.let(Migration.ADAPTER::redact),
                reconnect_details = value.reconnect_details?.let(ReconnectDetails.ADAPTER::redact),
                preferred_publish_options = value.preferred_publish_options.redactElements(PublishOption.ADAPTER),
                preferred_subscribe_options = value.preferred_subscribe_options.redactElements(SubscribeOption.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixed serialization version constant for this class.
        private const val serialVersionUID: Long = 0L
    }
}
