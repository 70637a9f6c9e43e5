// Stand-in for ConnectionQuality, an enum of the Stream SFU protocol that is not in the tree; it holds only the value its callers name.
package stream.video.sfu.models

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Other numbers decode to null here, so the messages that hold this enum keep them in their
 * unknown fields.
 */
enum class ConnectionQuality(
    override val value: Int,
) : WireEnum {
    CONNECTION_QUALITY_UNSPECIFIED(0),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ConnectionQuality> =
            object : EnumAdapter<ConnectionQuality>(ConnectionQuality::class, Syntax.PROTO_3, CONNECTION_QUALITY_UNSPECIFIED) {
                override fun fromValue(value: Int): ConnectionQuality? = ConnectionQuality.fromValue(value)
            }

        @JvmStatic
        fun fromValue(value: Int): ConnectionQuality? = if (value == 0) CONNECTION_QUALITY_UNSPECIFIED else null
    }
}
