/*
 * Lists the thermal levels with their wire numbers 0 to 7 and supplies the adapter that converts
 * between those numbers and the constants.
 */
package stream.video.sfu.models

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class AndroidThermalState(
    override val value: Int,
) : WireEnum {
    ANDROID_THERMAL_STATE_UNSPECIFIED(0),
    ANDROID_THERMAL_STATE_NONE(1),
    ANDROID_THERMAL_STATE_LIGHT(2),
    ANDROID_THERMAL_STATE_MODERATE(3),
    ANDROID_THERMAL_STATE_SEVERE(4),
    ANDROID_THERMAL_STATE_CRITICAL(5),
    ANDROID_THERMAL_STATE_EMERGENCY(6),
    ANDROID_THERMAL_STATE_SHUTDOWN(7),
    ;

    companion object {
        /**
         * The adapter treats ANDROID_THERMAL_STATE_UNSPECIFIED as the proto3 default, and a null
         * from fromValue makes decoding an unknown number fail with EnumConstantNotFoundException,
         * which AndroidState's decode catches.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<AndroidThermalState> = object : EnumAdapter<AndroidThermalState>(
            AndroidThermalState::class,
            Syntax.PROTO_3,
            AndroidThermalState.ANDROID_THERMAL_STATE_UNSPECIFIED
        ) {
            override fun fromValue(value: Int): AndroidThermalState? = AndroidThermalState.fromValue(value)
        }

        /**
         * Maps each defined number to its constant and returns null for anything else, such as -1
         * or 8.
         */
        @JvmStatic
        fun fromValue(value: Int): AndroidThermalState? = when (value) {
            0 -> ANDROID_THERMAL_STATE_UNSPECIFIED
            1 -> ANDROID_THERMAL_STATE_NONE
            2 -> ANDROID_THERMAL_STATE_LIGHT
            3 -> ANDROID_THERMAL_STATE_MODERATE
            4 -> ANDROID_THERMAL_STATE_SEVERE
            5 -> ANDROID_THERMAL_STATE_CRITICAL
            6 -> ANDROID_THERMAL_STATE_EMERGENCY
            7 -> ANDROID_THERMAL_STATE_SHUTDOWN
            else -> null
        }
    }
}
