/*
 * Maps unpublish-reason wire numbers 0 through 3 to enum constants. ADAPTER encodes them as
 * varints, with TRACK_UNPUBLISH_REASON_UNSPECIFIED as the proto3 default that is left off the
 * wire.
 */
package stream.video.sfu.models

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class TrackUnpublishReason(
    override val value: Int,
) : WireEnum {
    TRACK_UNPUBLISH_REASON_UNSPECIFIED(0),
    TRACK_UNPUBLISH_REASON_USER_MUTED(1),
    TRACK_UNPUBLISH_REASON_PERMISSION_REVOKED(2),
    TRACK_UNPUBLISH_REASON_MODERATION(3),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TrackUnpublishReason> =
            object : EnumAdapter<TrackUnpublishReason>(
                TrackUnpublishReason::class,
                Syntax.PROTO_3,
                TRACK_UNPUBLISH_REASON_UNSPECIFIED,
            ) {
                override fun fromValue(value: Int): TrackUnpublishReason? = TrackUnpublishReason.fromValue(value)
            }

        /**
         * Any number outside 0 through 3 returns null. The adapter above relies on that null to
         * report the value as an unknown enum constant rather than guess a reason.
         */
        @JvmStatic
        fun fromValue(value: Int): TrackUnpublishReason? =
            when (value) {
                0 -> TRACK_UNPUBLISH_REASON_UNSPECIFIED
                1 -> TRACK_UNPUBLISH_REASON_USER_MUTED
                2 -> TRACK_UNPUBLISH_REASON_PERMISSION_REVOKED
                3 -> TRACK_UNPUBLISH_REASON_MODERATION
                else -> null
            }
    }
}
