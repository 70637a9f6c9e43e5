/*
 * Checks that Wire messages of the Stream SFU protocol survive an encode and decode unchanged, and
 * that SfuEvent holds at most one payload of its oneof.
 */
package stream.video.sfu

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import stream.video.sfu.event.JoinRequest
import stream.video.sfu.event.ParticipantJoined
import stream.video.sfu.event.SfuEvent
import stream.video.sfu.event.SubscriberOffer
import stream.video.sfu.models.ClientDetails
import stream.video.sfu.models.Participant
import stream.video.sfu.models.TrackType

class WireRoundTripTest {
    @Test
    fun joinRequestDecodesToTheSameRequest() {
        val request = JoinRequest(
            token = "abc", session_id = "s1", subscriber_sdp = "v=0", fast_reconnect = true,
            client_details = ClientDetails(),
        )
        // Wire messages compare by all their fields and their unknown fields, so equality after
        // the round trip means nothing was lost.
        assertEquals(request, JoinRequest.ADAPTER.decode(JoinRequest.ADAPTER.encode(request)))
    }

    @Test
    fun sfuEventKeepsItsOneofPayloadAndRejectsTwo() {
        val participant = Participant(
            user_id = "u1", session_id = "s1", is_speaking = true,
            published_tracks = listOf(TrackType.TRACK_TYPE_AUDIO),
        )
        val event = SfuEvent(participant_joined = ParticipantJoined(call_cid = "default:c1", participant = participant))

        val decoded = SfuEvent.ADAPTER.decode(event.encode())

        assertEquals(event, decoded)
        assertEquals(participant, decoded.participant_joined?.participant)
        // Only the oneof arm that was set comes back; the others, such as subscriber_offer, decode
        // as null.
        assertNull(decoded.subscriber_offer)
        // The generated constructor requires at most one oneof field to be set, and it throws
        // IllegalArgumentException when two are.
        assertThrows(IllegalArgumentException::class.java) {
            SfuEvent(subscriber_offer = SubscriberOffer(sdp = "v=0"), participant_joined = event.participant_joined)
        }
    }
}
