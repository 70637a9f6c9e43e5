/*
 * Telemetry is a protobuf message whose oneof "data" holds either a float count of connection
 * seconds or a nested Reconnection message, and its constructor rejects instances with both set.
 * The companion ADAPTER is the only path to and from bytes: encodedSize and the two encode methods
 * write tag 1, then tag 2, then any preserved unknown bytes, and decode rebuilds an instance
 * through the same constructor check. Instances are immutable; copy builds changed versions, and
 * equals and hashCode cover both data fields plus unknownFields.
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
import okio.ByteString

class Telemetry(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
        jsonName = "connectionTimeSeconds",
        oneofName = "data",
    )
    val connection_time_seconds: Float? = null,
    @field:WireField(
        tag = 2,
        adapter = "stream.video.sfu.signal.Reconnection#ADAPTER",
        oneofName = "data",
    )
    val reconnection: Reconnection? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<Telemetry, Nothing>(ADAPTER, unknownFields) {
    init {
        // countNonNull counts the non-null arguments, so setting both gives 2 and throws
        // IllegalArgumentException; this also applies to decode, which fails if the input carries
        // both tag 1 and tag 2.
        require(countNonNull(connection_time_seconds, reconnection) <= 1) {
            "At most one of connection_time_seconds, reconnection may be non-null"
        }
    }

    /**
     * Always throws, so callers must use copy to derive changed instances.
     */
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Telemetry) return false
        if (unknownFields != other.unknownFields) return false
        if (connection_time_seconds != other.connection_time_seconds) return false
        if (reconnection != other.reconnection) return false
        return true
    }

    override fun hashCode(): Int {
        // The inherited hashCode field caches the result, and 0 means not yet computed, so a
        // message whose real hash is 0 is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each field folds in as result * 37 + its hash, with a null field contributing 0.
            result = result * 37 + (connection_time_seconds?.hashCode() ?: 0)
            result = result * 37 + (reconnection?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Only non-null fields are listed, so an empty message prints as "Telemetry{}".
        if (connection_time_seconds != null) result += "connection_time_seconds=$connection_time_seconds"
        if (reconnection != null) result += "reconnection=$reconnection"
        return result.joinToString(prefix = "Telemetry{", separator = ", ", postfix = "}")
    }

    fun copy(
        connection_time_seconds: Float? = this.connection_time_seconds,
        reconnection: Reconnection? = this.reconnection,
        unknownFields: ByteString = this.unknownFields,
    ): Telemetry = Telemetry(connection_time_seconds, reconnection, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Telemetry> = object : ProtoAdapter<Telemetry>(
            FieldEncoding.LENGTH_DELIMITED,
            Telemetry::class,
            "type.googleapis.com/stream.video.sfu.signal.Telemetry",
            Syntax.PROTO_3,
            null,
            "video/sfu/signal_rpc/signal.proto"
        ) {
            override fun encodedSize(value: Telemetry): Int {
                var size = value.unknownFields.size
                // A null field adds nothing to the size, so at most one of these two lines
                // contributes bytes.
                size += ProtoAdapter.FLOAT.encodedSizeWithTag(1, value.connection_time_seconds)
                size += Reconnection.ADAPTER.encodedSizeWithTag(2, value.reconnection)
                return size
            }

            override fun encode(writer: ProtoWriter, value: Telemetry) {
                ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.connection_time_seconds)
                Reconnection.ADAPTER.encodeWithTag(writer, 2, value.reconnection)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so the steps run in the opposite
            // order to produce the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: Telemetry) {
                writer.writeBytes(value.unknownFields)
                Reconnection.ADAPTER.encodeWithTag(writer, 2, value.reconnection)
                ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.connection_time_seconds)
            }

            override fun decode(reader: ProtoReader): Telemetry {
                var connection_time_seconds: Float? = null
                var reconnection: Reconnection? = null
                // forEachTag returns every unrecognised field it skipped; if a tag repeats, the
                // later value overwrites the earlier one.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> connection_time_seconds = ProtoAdapter.FLOAT.decode(reader)
                        2 -> reconnection = Reconnection.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Telemetry(
                    connection_time_seconds = connection_time_seconds,
                    reconnection = reconnection,
                    unknownFields = unknownFields
                )
            }

            // Redaction recurses into the nested Reconnection and drops unknown bytes, but keeps
            // the connection time unchanged.
            override fun redact(value: Telemetry): Telemetry = value.copy(
                reconnection = value.reconnection?.let(Reconnection.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixed version id for Java serialization of these messages.
        private const val serialVersionUID: Long = 0L
    }
}
