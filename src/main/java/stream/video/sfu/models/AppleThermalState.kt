/*
 * Lists the proto3 thermal state numbers 0 to 4 and maps wire integers to constants through
 * fromValue, which the companion EnumAdapter uses when decoding.
 */
package stream.video.sfu.models

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * AppleThermalState represents Apple's thermal state
 */
enum class AppleThermalState(override val value: Int) : WireEnum {
    /**
     * APPLE_THERMAL_STATE_UNSPECIFIED is the default when no thermal state is set
     */
    APPLE_THERMAL_STATE_UNSPECIFIED(0),

    APPLE_THERMAL_STATE_NOMINAL(1),

    APPLE_THERMAL_STATE_FAIR(2),

    APPLE_THERMAL_STATE_SERIOUS(3),

    APPLE_THERMAL_STATE_CRITICAL(4),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<AppleThermalState> = object : EnumAdapter<AppleThermalState>(
            AppleThermalState::class,
            Syntax.PROTO_3,
            APPLE_THERMAL_STATE_UNSPECIFIED
        ) {
            // Returns null for unmapped numbers, which the adapter turns into
            // EnumConstantNotFoundException, caught by decoders such as AppleState's.
            override fun fromValue(value: Int) = AppleThermalState.fromValue(value)
        }

        /**
         * Plain lookup by number; any value outside 0 to 4, including negatives, gives null.
         */
        @JvmStatic
        fun fromValue(value: Int): AppleThermalState? = when (value) {
            0 -> APPLE_THERMAL_STATE_UNSPECIFIED
            1 -> APPLE_THERMAL_STATE_NOMINAL
            2 -> APPLE_THERMAL_STATE_FAIR
            3 -> APPLE_THERMAL_STATE_SERIOUS
            4 -> APPLE_THERMAL_STATE_CRITICAL
            else -> null
        }
    }
}
