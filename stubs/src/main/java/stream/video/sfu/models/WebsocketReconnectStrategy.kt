// Stand-in for WebsocketReconnectStrategy, an enum of the Stream SFU protocol that is not in the tree; it holds only the value its callers name.
package stream.video.sfu.models

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Other numbers decode to null here, so the messages that hold this enum keep them in their
 * unknown fields.
 */
enum class WebsocketReconnectStrategy(
    override val value: Int,
) : WireEnum {
    WEBSOCKET_RECONNECT_STRATEGY_UNSPECIFIED(0),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<WebsocketReconnectStrategy> =
            object : EnumAdapter<WebsocketReconnectStrategy>(WebsocketReconnectStrategy::class, Syntax.PROTO_3, WEBSOCKET_RECONNECT_STRATEGY_UNSPECIFIED) {
                override fun fromValue(value: Int): WebsocketReconnectStrategy? = WebsocketReconnectStrategy.fromValue(value)
            }

        @JvmStatic
        fun fromValue(value: Int): WebsocketReconnectStrategy? = if (value == 0) WEBSOCKET_RECONNECT_STRATEGY_UNSPECIFIED else null
    }
}
