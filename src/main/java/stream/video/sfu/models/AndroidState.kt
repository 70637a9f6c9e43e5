/*
 * Defines AndroidState, an immutable proto3 message carrying a thermal level from
 * AndroidThermalState and a power-saver flag, plus any unparsed bytes in unknownFields. Its
 * companion ADAPTER converts between bytes and instances: decode fills the two fields from a
 * ProtoReader, encodedSize and the two encode overloads skip a field left at its default
 * (UNSPECIFIED or false), and redact returns a copy without unknown data. Because defaults are
 * never written, an all-default AndroidState with no unknown fields encodes to zero bytes.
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

class AndroidState(
    @field:WireField(
        tag = 1,
        adapter = "stream.video.sfu.models.AndroidThermalState#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "thermalState",
    )
    val thermal_state: AndroidThermalState = AndroidThermalState.ANDROID_THERMAL_STATE_UNSPECIFIED,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "isPowerSaverMode",
    )
    val is_power_saver_mode: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<AndroidState, Nothing>(ADAPTER, unknownFields) {
    /**
     * HIDDEN hides this override from Kotlin callers entirely; it always throws, so new values
     * come from the constructor or copy.
     */
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AndroidState) return false
        // Unknown bytes count toward equality, so a decoded message and one built by hand with the
        // same fields differ if the decoded one kept unknown data.
        if (unknownFields != other.unknownFields) return false
        if (thermal_state != other.thermal_state) return false
        if (is_power_saver_mode != other.is_power_saver_mode) return false
        return true
    }

    override fun hashCode(): Int {
        // Caches the hash in the inherited slot, with 0 meaning not yet computed; the value starts
        // from unknownFields.hashCode() and folds in each field after multiplying by 37.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + thermal_state.hashCode()
            result = result * 37 + is_power_saver_mode.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Both fields are always printed, even at their defaults, e.g.
        // AndroidState{thermal_state=ANDROID_THERMAL_STATE_UNSPECIFIED,
        // is_power_saver_mode=false}.
        result += """thermal_state=$thermal_state"""
        result += """is_power_saver_mode=$is_power_saver_mode"""
        return result.joinToString(prefix = "AndroidState{", separator = ", ", postfix = "}")
    }

    /**
     * Arguments not given keep the current values, including the preserved unknownFields.
     */
    fun copy(
        thermal_state: AndroidThermalState = this.thermal_state,
        is_power_saver_mode: Boolean = this.is_power_saver_mode,
        unknownFields: ByteString = this.unknownFields,
    ): AndroidState = AndroidState(thermal_state, is_power_saver_mode, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<AndroidState> = object : ProtoAdapter<AndroidState>(
            FieldEncoding.LENGTH_DELIMITED,
            AndroidState::class,
            "type.googleapis.com/stream.video.sfu.models.AndroidState",
            Syntax.PROTO_3,
            null,
            "video/sfu/models/models.proto"
        ) {
            override fun encodedSize(value: AndroidState): Int {
                var size = value.unknownFields.size
                // For ANDROID_THERMAL_STATE_MODERATE (3) with power saver on, this adds 2 bytes
                // for key 8 and value 3, and the boolean adds 2 more for key 16 and value 1,
                // giving 4 plus the unknown bytes.
                if (value.thermal_state != AndroidThermalState.ANDROID_THERMAL_STATE_UNSPECIFIED) size += AndroidThermalState.ADAPTER.encodedSizeWithTag(1, value.thermal_state)
                if (value.is_power_saver_mode != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_power_saver_mode)
                return size
            }

            // Writes field 1 before field 2 and the unknown bytes last; encodedSize has to count
            // exactly the fields written here, or length prefixes of enclosing messages will not
            // match.
            override fun encode(writer: ProtoWriter, value: AndroidState) {
                if (value.thermal_state != AndroidThermalState.ANDROID_THERMAL_STATE_UNSPECIFIED) AndroidThermalState.ADAPTER.encodeWithTag(writer, 1, value.thermal_state)
                if (value.is_power_saver_mode != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_power_saver_mode)
                writer.writeBytes(value.unknownFields)
            }

            // Reverse writer order is unknown bytes, then field 2, then field 1, which yields the
            // same byte layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: AndroidState) {
                writer.writeBytes(value.unknownFields)
                if (value.is_power_saver_mode != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_power_saver_mode)
                if (value.thermal_state != AndroidThermalState.ANDROID_THERMAL_STATE_UNSPECIFIED) AndroidThermalState.ADAPTER.encodeWithTag(writer, 1, value.thermal_state)
            }

            override fun decode(reader: ProtoReader): AndroidState {
                var thermal_state: AndroidThermalState = AndroidThermalState.ANDROID_THERMAL_STATE_UNSPECIFIED
                var is_power_saver_mode: Boolean = false
                // Tags other than 1 and 2 are read as unknown fields and returned by forEachTag
                // together with any unrecognised thermal values.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> try {
                            thermal_state = AndroidThermalState.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // A thermal number outside 0..7 is preserved as an unknown varint
                            // under tag 1, and thermal_state keeps its previous value; for example
                            // 9 leaves it UNSPECIFIED if no earlier tag 1 was read.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        // A later tag 2 overwrites an earlier one.
                        2 -> is_power_saver_mode = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return AndroidState(
                    thermal_state = thermal_state,
                    is_power_saver_mode = is_power_saver_mode,
                    unknownFields = unknownFields
                )
            }

            // Both fields are kept as they are; redaction only drops unknownFields.
            override fun redact(value: AndroidState): AndroidState = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixed version number for Java serialization of this message.
        private const val serialVersionUID: Long = 0L
    }
}
