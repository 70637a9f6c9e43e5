/*
 * Drives the voice room activity under Robolectric against the stub server. Each test resets the
 * server, signs the host in, and opens the room with an intent that carries the room id. It then
 * waits on the activity's views or acts as the host through a second socket or signed HTTP calls.
 * The activity controller and the extra sockets are shared state, and tearDown releases them after
 * every test so no connection carries into the next one. Socket and network replies arrive
 * asynchronously, so outcomes are awaited through StubServer.await with a named condition. Plain
 * asserts follow a click only when the result is synchronous.
 */
package com.galnobex.live.ui.room

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.galnobex.live.R
import com.galnobex.live.StubServer
import com.galnobex.live.data.models.AuthResponse
import com.galnobex.live.di.NetworkModule
import com.galnobex.live.ui.main.MainActivity
import com.galnobex.live.ui.room.fragments.ChatMessagesFragment
import com.galnobex.live.utils.GiftDownloadManager
import com.galnobex.live.utils.GiftPackManager
import com.galnobex.live.utils.SocketManager
import io.socket.client.IO
import io.socket.client.Socket
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/**
 * The voice room screen against the stub server: the signed-in user opens room 5001 "Evening Talk" (owner 1001)
 * with the intent Discover's room entry builds; the other user acts through its own socket or signed REST calls.
 */
@RunWith(RobolectricTestRunner::class)
class RoomScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by open, or by a test that builds the activity itself; tearDown drives it through pause,
     * stop and destroy, and skips it while it is still null.
     */
    private var controller: ActivityController<Room_ActiveVoiceActivity>? = null
    /**
     * Every socket that hostSocket connects is kept here so tearDown can disconnect it; the app's
     * own connection through SocketManager is closed separately.
     */
    private val sockets = mutableListOf<Socket>()
    /**
     * Filled in setUp from the host's sign-in; asHost and hostSocket read its token, so neither
     * works before setUp has run.
     */
    private lateinit var host: AuthResponse

    @Before
    fun setUp() {
        // Reset first so each test starts from fresh server state rather than what the previous
        // test changed.
        StubServer.reset()
        // The host signs in first; enter signs another phone in afterwards, while this field keeps
        // the host's token for the host-side helpers.
        host = StubServer.signIn(StubServer.HOST_PHONE)
    }

    @After
    fun tearDown() {
        // The null-checked chain skips teardown when no activity was built.
        controller?.pause()?.stop()?.destroy()
        sockets.forEach { it.disconnect() }
        SocketManager.disconnect()
    }

    private fun open(roomId: String = "5001"): Room_ActiveVoiceActivity {
        // Uses the same extras as the room entry in Discover, including an explicitly null image,
        // plus REORDER_TO_FRONT; setup() then runs create, start and resume.
        val intent = Intent(app, Room_ActiveVoiceActivity::class.java).putExtra("ROOM_ID", roomId)
            .putExtra("ROOM_IMAGE", null as String?).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        controller = Robolectric.buildActivity(Room_ActiveVoiceActivity::class.java, intent).setup()
        return controller!!.get()
    }

    private fun enter(phone: String = StubServer.GUEST_PHONE): Room_ActiveVoiceActivity {
        // setUp has already signed in the host, so a second sign-in is skipped only for the host
        // phone.
        if (phone != StubServer.HOST_PHONE) StubServer.signIn(phone)
        // The room counts as loaded only when the server's room name is shown and the grid has
        // bound its first seat; seat(0) stays null until the RecyclerView lays out.
        return open().also { a -> StubServer.await("the room") { a.binding.tvRoomName.text == "Evening Talk" && a.seat(0) != null } }
    }

    /**
     * Null when position i has no bound view holder, for example before the grid's first layout.
     */
    private fun Room_ActiveVoiceActivity.seat(i: Int): View? = binding.rvMicGrid.findViewHolderForAdapterPosition(i)?.itemView
    /**
     * Answers the occupant name only while the label is shown, so a seat whose label is hidden
     * reads as null rather than as stale text.
     */
    private fun Room_ActiveVoiceActivity.seatName(i: Int) = seat(i)?.findViewById<TextView>(R.id.tvMicUserNameSmall)?.takeIf { it.isShown }?.text?.toString()
    /**
     * The chat list sits in the pager fragment tagged "f0", the tag ViewPager2's
     * FragmentStateAdapter gives position 0; only rows that are currently laid out are returned,
     * not the whole adapter.
     */
    private fun Room_ActiveVoiceActivity.chatRows(): List<View> =
        (supportFragmentManager.findFragmentByTag("f0") as ChatMessagesFragment).binding.rvMessages.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
    /**
     * requireView throws if the sheet has no view yet, so callers first await the fragment's view.
     */
    private fun Room_ActiveVoiceActivity.sheet(tag: String) = (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    /**
     * Gathers visible text depth first across a view tree; hidden TextViews are skipped, so a
     * label that is not shown cannot satisfy an assertion.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> if (isShown) listOf(text.toString()) else emptyList()
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** A REST call as the host, signed as the app signs its requests; answers the JSON body. */
    private fun asHost(path: String, body: String? = null): JSONObject {
        // The timestamp and user id feed both the headers and generateSignature, which also covers
        // the body (an empty string for a GET), so all three must match what is sent.
        val ts = System.currentTimeMillis()
        // Fixed to the host's id, the owner of room 5001.
        val id = "1001"
        val request = Request.Builder().url(NetworkModule.BASE_URL + path).header("Authorization", "Bearer ${host.token}")
            .header("X-Sola-User", id).header("X-Sola-Timestamp", ts.toString())
            .header("X-Sola-Signature", SocketManager.generateSignature(id, body ?: "", ts))
        // Only a non-null body turns the request into a POST; otherwise it stays a GET.
        body?.let { request.post(it.toRequestBody("application/json".toMediaType())) }
        // Runs synchronously on the test thread and parses the reply as JSON; a reply without a
        // body or with a non-JSON body throws.
        return OkHttpClient().newCall(request.build()).execute().use { JSONObject(it.body!!.string()) }
    }

    /** The host's own socket, joined to room 5001; [events] are recorded with their first argument. */
    private fun hostSocket(vararg events: String, seen: MutableList<JSONObject> = mutableListOf()): Socket {
        val token = host.token
        // forceNew gives the host a connection apart from the one the app's SocketManager holds in
        // the same process; the token travels in the query string.
        val socket = IO.socket(NetworkModule.SERVER_URL, IO.Options().apply { transports = arrayOf("websocket"); query = "token=$token"; forceNew = true })
        val joined = CountDownLatch(1)
        // The join counts as done once room_chat_history arrives after join_room.
        socket.on("room_chat_history") { joined.countDown() }
        // Joining on the connect event also joins again after any reconnect.
        socket.on(Socket.EVENT_CONNECT) { socket.emit("join_room", "5001") }
        // Listeners are attached before connect so no early event is missed; the list is locked
        // because socket callbacks run on the client's own threads, and the tests read it under
        // the same lock.
        events.forEach { e -> socket.on(e) { args -> synchronized(seen) { seen += args[0] as JSONObject } } }
        sockets += socket.connect()
        // Fails the test if the history does not arrive within ten seconds.
        assertTrue(joined.await(10, TimeUnit.SECONDS))
        return socket
    }

    /**
     * Sends as user 1001 with a signed payload; type is "text" by default and "image" when the
     * text is an image URL.
     */
    private fun Socket.say(text: String, type: String = "text") = emit("sendMessage",
        SocketManager.createSignedPayload("1001", text, mapOf("roomId" to "5001", "text" to text, "type" to type)))

    @Test
    fun enteringShowsTheRoomsNameSeatsAndLiveOnlineCount() {
        val a = enter()
        // Room 5001 has eight seats; the next test expects six for room 5002.
        assertEquals(8, a.binding.rvMicGrid.adapter!!.itemCount)
        // At first only the guest is present, so the count reads 1, and it rises to 2 once the
        // host's socket joins.
        StubServer.await("my presence") { a.binding.tvLiveCount.text == "1" }
        hostSocket()
        StubServer.await("the host's arrival") { a.binding.tvLiveCount.text == "2" }
    }

    @Test
    fun anotherRoomOpenedFromDiscoverReplacesTheOpenOne() {
        val a = enter(StubServer.AGENT_PHONE)
        // newIntent hands a second room to the existing activity instead of starting a new one,
        // and the same activity must then switch to room 5002.
        controller!!.newIntent(Intent(app, Room_ActiveVoiceActivity::class.java).putExtra("ROOM_ID", "5002"))
        StubServer.await("the other room") { a.binding.tvRoomName.text == "Private Lounge" && a.binding.rvMicGrid.adapter!!.itemCount == 6 }
        assertEquals("5002", a.roomId)
    }

    @Test
    fun anIntentWithoutARoomClosesTheScreen() {
        StubServer.signIn(StubServer.GUEST_PHONE)
        // The intent has no ROOM_ID extra at all, so the activity finishes during setup and shows
        // a toast.
        controller = Robolectric.buildActivity(Room_ActiveVoiceActivity::class.java, Intent(app, Room_ActiveVoiceActivity::class.java)).setup()
        assertTrue(controller!!.get().isFinishing)
        assertEquals("الغرفة غير موجودة", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theHostTakesAnEmptySeat() {
        // Granted up front so taking a seat can turn on the microphone without a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val a = enter(StubServer.HOST_PHONE)
        // Lists the seats whose request-mic label is visible; seat 2 offers it before the click,
        // and no seat does once the host is seated.
        val asking = { (0 until 8).filter { a.seat(it)?.findViewById<View>(R.id.tvRequestMic)?.isShown == true } }
        assertTrue(2 in asking())
        a.seat(2)!!.performClick()
        StubServer.await("my seat") { a.seatName(2) == "Host Demo" }
        assertEquals(emptyList<Int>(), asking())
        // streamCall and its microphone state may be null until the call is set up; only a true
        // value ends the wait.
        StubServer.await("the open microphone") { a.streamCall?.microphone?.isEnabled?.value == true }
    }

    @Test
    fun aGuestsSeatTapRequestsTheMicAndCountsDown() {
        val requests = mutableListOf<JSONObject>()
        // The host joins before the guest enters so the mic request reaches the host's socket.
        hostSocket("mic_request_received", seen = requests)
        val a = enter()
        a.seat(3)!!.performClick()
        StubServer.await("the waiting dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val texts = ShadowDialog.getLatestDialog().window!!.decorView.texts()
        assertTrue(texts.any { it.contains("بانتظار موافقة المضيف") })
        // Any number from 1 to 60 passes, since the countdown may have ticked by the time it is
        // read.
        assertTrue(texts.any { it.toIntOrNull() in 1..60 })   // the request's cooldown
        StubServer.await("the host's request") { synchronized(requests) { requests.any { it.getString("userId") == "1002" } } }
        // A request alone does not seat the guest; no seat shows the guest's name until the host
        // answers.
        assertTrue((0 until 8).none { a.seatName(it) == "Guest Demo" })
    }

    private fun invitedDialogButton(label: String): View {
        // The host invites user 1002 over REST, and the guest's screen must raise a dialog that
        // names the host.
        asHost("room/admin/invite", """{"roomId":"5001","targetUserId":"1002"}""")
        StubServer.await("the invite") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(root.texts().any { it.contains("Host Demo") })
        // Exactly one view may carry the label, or single() throws.
        return root.findViewsWithTextCompat(label)
    }

    private fun View.findViewsWithTextCompat(label: String): View =
        ArrayList<View>().also { findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }.single()

    @Test
    fun anAcceptedInviteSeatsTheGuest() {
        val a = enter()
        // Accepting is expected to seat the guest on seat 0.
        invitedDialogButton("قبول").performClick()
        StubServer.await("my seat") { a.seatName(0) == "Guest Demo" }
    }

    @Test
    fun aDeclinedInviteTellsTheHost() {
        val declined = mutableListOf<JSONObject>()
        hostSocket("mic_invite_declined", seen = declined)
        val a = enter()
        invitedDialogButton("رفض").performClick()
        StubServer.await("the host's notice") { synchronized(declined) { declined.any { it.getString("userId") == "1002" } } }
        // Declining must also close the invite dialog.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
        assertTrue((0 until 8).none { a.seatName(it) == "Guest Demo" })
    }

    @Test
    fun theHostMutesThenLeavesTheMicFromTheirSeat() {
        val a = enter(StubServer.HOST_PHONE)
        // The first tap on a free seat seats the host; a second tap on the same seat opens the
        // host's own profile sheet instead.
        a.seat(1)!!.performClick()
        StubServer.await("my seat") { a.seatName(1) == "Host Demo" }
        a.seat(1)!!.performClick()
        StubServer.await("my profile sheet") { a.supportFragmentManager.findFragmentByTag("ProfileSheet")?.view != null }
        a.sheet("ProfileSheet").findViewById<View>(R.id.btnToggleMuteSheet).performClick()
        // The local mute icon and the server's seat record must both agree, so the wait covers the
        // round trip.
        StubServer.await("the muted seat") {
            a.seat(1)?.findViewById<View>(R.id.ivMicStatus)?.visibility == View.VISIBLE &&
                asHost("room/5001").getJSONObject("data").getJSONArray("seats").getJSONObject(1).getBoolean("isMuted")
        }
        a.sheet("ProfileSheet").findViewById<View>(R.id.btnLeaveMicSheet).performClick()
        // The seat counts as free only when the grid no longer shows the host and the server
        // reports no user on seat 1.
        StubServer.await("the free seat") { a.seatName(1) != "Host Demo" && asHost("room/5001").getJSONObject("data").getJSONArray("seats").getJSONObject(1).isNull("user") }
    }

    @Test
    fun chatTextIsSentAndReceived() {
        val socket = hostSocket()
        val a = enter()
        a.binding.tvOpenChatInput.performClick()
        StubServer.await("the chat input") { a.supportFragmentManager.findFragmentByTag("ChatInputBottomSheet")?.view != null }
        // Whitespace alone must leave the send button disabled.
        a.sheet("ChatInputBottomSheet").findViewById<EditText>(R.id.etChatMessage).setText("   ")
        assertFalse(a.sheet("ChatInputBottomSheet").findViewById<View>(R.id.btnSendMessage).isEnabled)
        a.sheet("ChatInputBottomSheet").findViewById<EditText>(R.id.etChatMessage).setText("hello room")
        a.sheet("ChatInputBottomSheet").findViewById<View>(R.id.btnSendMessage).performClick()
        StubServer.await("my message") { a.chatRows().any { "hello room" in it.texts() } }
        socket.say("hi guest")
        // The row must show both the text and the sender's name.
        StubServer.await("the host's message") { a.chatRows().any { "hi guest" in it.texts() && "Host Demo" in it.texts() } }
    }

    @Test
    fun aChatMuteClosesTheOpenChatInput() {
        val a = enter()
        a.binding.tvOpenChatInput.performClick()
        StubServer.await("the chat input") { a.supportFragmentManager.findFragmentByTag("ChatInputBottomSheet")?.view != null }
        asHost("room/admin/mute-chat", """{"roomId":"5001","targetUserId":"1002"}""")
        // The chat-mute event must remove the open chat input sheet.
        StubServer.await("the mute") { a.supportFragmentManager.findFragmentByTag("ChatInputBottomSheet") == null }
        // The expected toast text ends with a space and must match exactly.
        assertEquals("تم كتمك من قبل الإدارة ", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun chatImagesAreSentFromThePickerAndReceived() {
        val socket = hostSocket()
        val a = enter()
        val png = File(app.cacheDir, "picked.png").apply {
            // A gift image downloaded from the stub server serves as the picked file, so the
            // upload carries real image bytes.
            writeBytes(OkHttpClient().newCall(Request.Builder().url("${NetworkModule.SERVER_URL}/assets/gifts/1.png").build()).execute().body!!.bytes())
        }
        a.binding.tvOpenChatInput.performClick()
        StubServer.await("the chat input") { a.supportFragmentManager.findFragmentByTag("ChatInputBottomSheet")?.view != null }
        a.sheet("ChatInputBottomSheet").findViewById<View>(R.id.btnAttachImage).performClick()
        // The attach button starts a picker for result; that result is then delivered back with a
        // file URI.
        val picker = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        // Counts the laid-out rows whose image view is visible; text rows keep it hidden.
        val images = { a.chatRows().count { it.findViewById<ImageView>(R.id.ivMessageImage).visibility == View.VISIBLE } }
        StubServer.await("my image") { images() == 1 }
        // An image message carries the image URL as its text.
        socket.say("${NetworkModule.SERVER_URL}/assets/gifts/2.png", "image")
        StubServer.await("the host's image") { images() == 2 }
    }

    @Test
    fun aMentionOfMeShowsANotification() {
        val socket = hostSocket()
        val a = enter()
        // The mention is an @ followed by the guest's display name.
        socket.say("@Guest Demo come up")
        StubServer.await("the mention notice") { a.window.decorView.texts().any { it.contains("Host Demo") && it.contains("أشار إليك") } }
    }

    @Test
    fun anIncomingGiftPlaysItsAnimationAndSound() {
        // The gift pack is downloaded first, and the wait ends once GiftPackManager reports gift
        // 5.
        GiftDownloadManager.checkAndDownload(app, 1, "${NetworkModule.SERVER_URL}/assets/SolaGifts.pack")
        StubServer.await("the gift pack") { GiftPackManager.hasGift(5) }
        val players = mutableListOf<ShadowMediaPlayer>()
        // Robolectric's media player only prepares a data source that has media info registered,
        // so 60 seconds of audio are registered for the sound file in the cache directory.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(File(app.cacheDir, "sola_snd_5.mp3").absolutePath), ShadowMediaPlayer.MediaInfo(60_000, 0))
        // Every player created from here on is recorded so the sound's start can be detected.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        val a = enter()
        val ts = System.currentTimeMillis()
        // The body carries its own signature over the literal "send_gift" and ts, plus a
        // transaction id built from ts.
        asHost("wallet/send-gift", """{"roomId":"5001","giftId":5,"receiverId":"1002","receiverName":"","quantity":1,""" +
            """"signature":"${SocketManager.generateSignature("1001", "send_gift", ts)}","timestamp":$ts,"transactionId":"t-$ts"}""")
        // A view that is visible with zero alpha is read as a video that played and faded out.
        StubServer.await("the gift's video, played to its end") { a.binding.mp4PlayerView.visibility == View.VISIBLE && a.binding.mp4PlayerView.alpha == 0f }
        StubServer.await("the gift's sound") { players.any { it.state == ShadowMediaPlayer.State.STARTED } }
    }

    @Test
    fun aSentEmojiIsAnimatedOverTheRoom() {
        val a = enter()
        a.binding.btnEmoji.performClick()
        val grid = { (a.sheet("EmojiBottomSheet").findViewById<View>(R.id.rvEmojis) as ViewGroup) }
        StubServer.await("the emoji list") { a.supportFragmentManager.findFragmentByTag("EmojiBottomSheet")?.view != null && grid().childCount > 0 }
        val shown = mutableListOf<Any?>()   // the animation removes its view when it ends
        // Records the tag of each view added to the emoji container, before the animation removes
        // it.
        a.binding.emojiContainer.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) { shown += child.tag }
            override fun onChildViewRemoved(parent: View, child: View) {}
        })
        grid().getChildAt(0).performClick()
        // Each added emoji view is tagged with the sender's id.
        StubServer.await("my emoji") { "1002" in shown }
    }

    @Test
    fun spotlightVotesCountMyLike() {
        val a = enter(StubServer.HOST_PHONE)
        // Starts the image picker, whose result is delivered a few lines below.
        a.binding.btnUploadSpotlight.performClick()
        val png = File(app.cacheDir, "spotlight.png").apply {
            writeBytes(OkHttpClient().newCall(Request.Builder().url("${NetworkModule.SERVER_URL}/assets/backgrounds/night.png").build()).execute().body!!.bytes())
        }
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        StubServer.await("the spotlight's reactions") { a.binding.layoutReactions.visibility == View.VISIBLE }
        a.binding.btnLikeSpotlight.performClick()
        // Exactly one like and no dislikes are expected after a single tap.
        StubServer.await("my like") { a.binding.tvLikeSpotlightCount.text == "1" && a.binding.tvDislikeSpotlightCount.text == "0" }
    }

    /**
     * Shared by the kick and ban tests: the host acts over REST, and the guest's room must finish
     * with the given toast.
     */
    private fun expelled(action: String, message: String) {
        val a = enter()
        asHost("room/admin/$action", """{"roomId":"5001","targetUserId":"1002"}""")
        StubServer.await("the $action") { a.isFinishing && ShadowToast.getTextOfLatestToast() == message }
    }

    @Test
    fun beingKickedClosesTheRoom() = expelled("kick", "تم طردك من الغرفة 👢")

    @Test
    fun beingBannedClosesTheRoom() = expelled("ban", "تم حظرك من هذه الغرفة نهائياً 🚫")

    @Test
    fun aMissingRoomLeadsToCreatingOne() {
        StubServer.signIn(StubServer.GUEST_PHONE)
        // No room 9999 exists, so the screen must send the user on to create one.
        val a = open("9999")
        StubServer.await("the redirect") { shadowOf(a).peekNextStartedActivity() != null }
        val next = shadowOf(a).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The redirect asks MainActivity to open the create-room form through this extra.
        assertTrue(next.getBooleanExtra("OPEN_CREATE_ROOM", false))
        assertTrue(a.isFinishing)
    }

    @Test
    fun leavingTheRoomClosesItAndTakesMeOffTheList() {
        val a = enter()
        // The online count is read through the host's REST call, and it must include the guest
        // before the guest leaves.
        StubServer.await("my presence") { asHost("room/5001").getJSONObject("data").getInt("onLineCount") == 1 }
        a.binding.btnExitMenu.performClick()
        // Finishing happens right on the click, while the departure reaches the server
        // asynchronously.
        assertTrue(a.isFinishing)
        StubServer.await("my departure") { asHost("room/5001").getJSONObject("data").getInt("onLineCount") == 0 }
    }
}
