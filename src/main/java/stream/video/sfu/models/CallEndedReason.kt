/*
 * Lists the reasons a call can end as protobuf enum constants, each carrying its wire integer, and
 * maps integers back to constants through fromValue, which ADAPTER reuses.
 */
package stream.video.sfu.models

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class CallEndedReason(
  override val value: Int,
) : WireEnum {
  CALL_ENDED_REASON_UNSPECIFIED(0),
  CALL_ENDED_REASON_ENDED(1),
  CALL_ENDED_REASON_LIVE_ENDED(2),
  CALL_ENDED_REASON_KICKED(3),
  CALL_ENDED_REASON_SESSION_ENDED(4),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CallEndedReason> = object : EnumAdapter<CallEndedReason>(
      CallEndedReason::class,
      Syntax.PROTO_3,
      CALL_ENDED_REASON_UNSPECIFIED) {
      override fun fromValue(`value`: Int) = CallEndedReason.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): CallEndedReason? = when (value) {
      0 -> CALL_ENDED_REASON_UNSPECIFIED
      1 -> CALL_ENDED_REASON_ENDED
      2 -> CALL_ENDED_REASON_LIVE_ENDED
      3 -> CALL_ENDED_REASON_KICKED
      4 -> CALL_ENDED_REASON_SESSION_ENDED
      else -> null
    }
  }
}
