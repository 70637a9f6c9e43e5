// Stand-in for PeerType, an enum of the Stream SFU protocol that is not in the tree; it holds only the value its callers name.
package stream.video.sfu.models

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Other numbers decode to null here, so the messages that hold this enum keep them in their
 * unknown fields.
 */
enum class PeerType(
    override val value: Int,
) : WireEnum {
    PEER_TYPE_PUBLISHER_UNSPECIFIED(0),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PeerType> =
            object : EnumAdapter<PeerType>(PeerType::class, Syntax.PROTO_3, PEER_TYPE_PUBLISHER_UNSPECIFIED) {
                override fun fromValue(value: Int): PeerType? = PeerType.fromValue(value)
            }

        @JvmStatic
        fun fromValue(value: Int): PeerType? = if (value == 0) PEER_TYPE_PUBLISHER_UNSPECIFIED else null
    }
}
