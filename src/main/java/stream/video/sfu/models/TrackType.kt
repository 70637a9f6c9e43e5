/*
 * Maps track-type wire numbers 0 through 4 to enum constants. ADAPTER reads and writes them as
 * varints, treating TRACK_TYPE_UNSPECIFIED as the default value that proto3 fields omit.
 */
package stream.video.sfu.models

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class TrackType(
    override val value: Int,
) : WireEnum {
    TRACK_TYPE_UNSPECIFIED(0),
    TRACK_TYPE_AUDIO(1),
    TRACK_TYPE_VIDEO(2),
    TRACK_TYPE_SCREEN_SHARE(3),

    TRACK_TYPE_SCREEN_SHARE_AUDIO(4),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TrackType> =
            object : EnumAdapter<TrackType>(
                TrackType::class,
                Syntax.PROTO_3,
                TRACK_TYPE_UNSPECIFIED,
            ) {
                override fun fromValue(value: Int): TrackType? = TrackType.fromValue(value)
            }

        /**
         * Returns null for any number outside 0 through 4. EnumAdapter then raises
         * EnumConstantNotFoundException, which TrackInfo.decode catches and keeps as an unknown
         * field.
         */
        @JvmStatic
        fun fromValue(value: Int): TrackType? =
            when (value) {
                0 -> TRACK_TYPE_UNSPECIFIED
                1 -> TRACK_TYPE_AUDIO
                2 -> TRACK_TYPE_VIDEO
                3 -> TRACK_TYPE_SCREEN_SHARE
                4 -> TRACK_TYPE_SCREEN_SHARE_AUDIO
                else -> null
            }
    }
}
