/*
 * Holds a device's thermal state and low-power flag as an immutable proto3 message, and converts
 * it to and from protobuf bytes through the Wire ProtoAdapter in its companion. Encoding skips
 * each field that is at its default (UNSPECIFIED, false), so a default message encodes to just its
 * unknown bytes, and decoding restores those defaults for absent fields. Bytes for tags it does
 * not know, and thermal numbers with no enum constant, are kept in unknownFields. Those bytes take
 * part in equality, hashing and re-encoding, but redact drops them.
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
import okio.ByteString

/**
 * AppleState represents the SFU specific apple state.
 */
class AppleState(
    @field:WireField(
        tag = 1,
        adapter = "stream.video.sfu.models.AppleThermalState#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "thermalState"
    )
    val thermal_state: AppleThermalState = AppleThermalState.APPLE_THERMAL_STATE_UNSPECIFIED,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "isLowPowerModeEnabled"
    )
    val is_low_power_mode_enabled: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<AppleState, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws; a changed message is made only through copy, which builds a new object.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AppleState) return false
        // Unknown bytes count here, so two messages with equal known fields but different
        // preserved unknown data are not equal.
        if (unknownFields != other.unknownFields) return false
        if (thermal_state != other.thermal_state) return false
        if (is_low_power_mode_enabled != other.is_low_power_mode_enabled) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the base class field, with 0 meaning not yet computed; a message
        // whose hash really is 0 recomputes it on every call, which gives the same result each
        // time since the fields are immutable.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + thermal_state.hashCode()
            result = result * 37 + is_low_power_mode_enabled.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "thermal_state=$thermal_state"
        result += "is_low_power_mode_enabled=$is_low_power_mode_enabled"
        return result.joinToString(prefix = "AppleState{", separator = ", ", postfix = "}")
    }

    /**
     * Returns a new message; any argument left out keeps this message's value, including its
     * unknown bytes.
     */
    fun copy(
        thermal_state: AppleThermalState = this.thermal_state,
        is_low_power_mode_enabled: Boolean = this.is_low_power_mode_enabled,
        unknownFields: ByteString = this.unknownFields
    ): AppleState = AppleState(thermal_state, is_low_power_mode_enabled, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<AppleState> = object : ProtoAdapter<AppleState>(
            FieldEncoding.LENGTH_DELIMITED,
            AppleState::class,
            "type.googleapis.com/stream.video.sfu.models.AppleState",
            Syntax.PROTO_3,
            null,
            "video/sfu/models/models.proto"
        ) {
            // Must match what encode writes. For FAIR with low power on and no unknown bytes: the
            // tag 1 key and varint 2 take one byte each, and the tag 2 key and true take one byte
            // each, giving 4.
            override fun encodedSize(value: AppleState): Int {
                var size = value.unknownFields.size
                if (value.thermal_state != AppleThermalState.APPLE_THERMAL_STATE_UNSPECIFIED) size +=
                    AppleThermalState.ADAPTER.encodedSizeWithTag(1, value.thermal_state)
                if (value.is_low_power_mode_enabled) size += ProtoAdapter.BOOL.encodedSizeWithTag(
                    2,
                    value.is_low_power_mode_enabled
                )
                return size
            }

            override fun encode(writer: ProtoWriter, value: AppleState) {
                if (value.thermal_state != AppleThermalState.APPLE_THERMAL_STATE_UNSPECIFIED) AppleThermalState.ADAPTER.encodeWithTag(
                    writer,
                    1,
                    value.thermal_state
                )
                if (value.is_low_power_mode_enabled) ProtoAdapter.BOOL.encodeWithTag(
                    writer,
                    2,
                    value.is_low_power_mode_enabled
                )
                // Unknown bytes go last, after the known fields, so a decoded message writes its
                // unrecognised data back out.
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: AppleState) {
                // ReverseProtoWriter builds output back to front, so the steps run in the opposite
                // order to produce the same bytes as the forward encode: field 1, field 2, then
                // unknown bytes.
                writer.writeBytes(value.unknownFields)
                if (value.is_low_power_mode_enabled) ProtoAdapter.BOOL.encodeWithTag(
                    writer,
                    2,
                    value.is_low_power_mode_enabled
                )
                if (value.thermal_state != AppleThermalState.APPLE_THERMAL_STATE_UNSPECIFIED) AppleThermalState.ADAPTER.encodeWithTag(
                    writer,
                    1,
                    value.thermal_state
                )
            }

            // Fields start at their proto3 defaults, so a missing tag leaves UNSPECIFIED or false,
            // and a repeated tag keeps its last value.
            override fun decode(reader: ProtoReader): AppleState {
                var thermal_state: AppleThermalState =
                    AppleThermalState.APPLE_THERMAL_STATE_UNSPECIFIED
                var is_low_power_mode_enabled = false
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> try {
                            thermal_state = AppleThermalState.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // A number with no enum constant, say 7, is kept as an unknown varint
                            // under tag 1 rather than failing the decode, and thermal_state keeps
                            // its earlier value.
                            reader.addUnknownField(
                                tag,
                                FieldEncoding.VARINT,
                                e.value.toLong()
                            )
                        }

                        2 -> is_low_power_mode_enabled = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return AppleState(
                    thermal_state = thermal_state,
                    is_low_power_mode_enabled = is_low_power_mode_enabled,
                    unknownFields = unknownFields
                )
            }

            // Drops only the unknown bytes; both known fields are kept as they are.
            override fun redact(value: AppleState): AppleState = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
