/*
 * Exercises the room's bottom sheets and the create-room form under Robolectric against the stub
 * server, building on RoomTestBase to open the room and reach its sheets. Each test signs a user
 * in, drives a sheet's views or popup menu, and checks the result on screen, in the room view
 * model, or by asking the server through StubServer.api() inside runBlocking. Some server state is
 * prepared through that API before or after the screen opens. That requires signing in as the
 * acting user, and signing back in when the open screen must keep running as someone else.
 */
package com.galnobex.live.ui.room

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.galnobex.live.R
import com.galnobex.live.StubServer
import com.galnobex.live.data.models.User
import com.galnobex.live.ui.main.MainActivity
import com.galnobex.live.ui.room.fragments.AudienceListBottomSheet
import com.galnobex.live.ui.room.fragments.CreateRoomFragment
import com.galnobex.live.ui.room.fragments.EmojiBottomSheet
import com.galnobex.live.ui.room.fragments.GiftBottomSheet
import com.galnobex.live.ui.room.fragments.GiftLuckLogsFragment
import com.galnobex.live.ui.room.fragments.RoomSettingsBottomSheet
import com.galnobex.live.ui.room.fragments.UserProfileBottomSheet
import com.galnobex.live.ui.wallet.RechargeBottomSheet
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** The room screen's sheets against the stub server: the guest (1002) or the host (1001) in the host's room 5001. */
@RunWith(RobolectricTestRunner::class)
class RoomSheetsTest : RoomTestBase() {
    /** A picked gallery image: a content URI whose stream is a one-pixel PNG. */
    private fun image(activity: Activity): Uri = Uri.parse("content://com.example.gallery/cover/7").also { uri ->
        val png = android.util.Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0)
        // The supplier builds a new stream on each open, so the picked image can be read more than
        // once.
        shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { png.inputStream() }
    }

    /** The create-room form on the main screen, signed in by [phone]. */
    private fun createRoomForm(phone: String): Pair<MainActivity, CreateRoomFragment> {
        StubServer.signIn(phone)
        // The controller is recorded in opened.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        val nav = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_main) as NavHostFragment).navController
        // Navigates straight to the create-room destination, then idles the main looper so the
        // fragment transaction completes before the fragment is fetched.
        nav.navigate(R.id.createRoomFragment)
        shadowOf(Looper.getMainLooper()).idle()
        // The current destination is the nav host's primary navigation fragment.
        return main to (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as CreateRoomFragment
    }

    private fun CreateRoomFragment.fill(main: MainActivity, title: String) {
        // Tapping the cover card starts a picker, which is answered with the registered content
        // URI.
        binding.cardRoomCover.performClick()
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(image(main)))
        binding.etRoomTitle.setText(title)
        later()
    }

    @Test
    fun createRoomChecksTheTitleAndLandsInTheNewRoom() {
        val (main, form) = createRoomForm(StubServer.GUEST_PHONE)
        // A three-letter title padded with spaces must be rejected by a toast straight after the
        // click.
        form.binding.etRoomTitle.setText("  abc  ")
        form.binding.btnStartRoom.performClick()
        assertEquals("اسم الغرفة قصير جداً", ShadowToast.getTextOfLatestToast())

        form.fill(main, "Guest Lounge")
        form.binding.btnStartRoom.performClick()
        var next: Intent? = null
        StubServer.await("the new room") {
            // MainActivity may have started other activities too, so started intents are drained
            // until one targets the room screen.
            next = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == Room_ActiveVoiceActivity::class.java.name }
            next != null
        }
        assertEquals("Guest Lounge", next!!.getStringExtra("ROOM_TITLE"))
        // The new room is expected to get id 5003, after the existing rooms 5001 and 5002.
        assertEquals("5003", next!!.getStringExtra("ROOM_ID"))
        assertTrue(main.isFinishing)
    }

    @Test
    fun createRoomRefusedForAHostWithARoom_theButtonComesBackForAnotherTry() {
        val (main, form) = createRoomForm(StubServer.HOST_PHONE)
        form.fill(main, "Second Lounge")
        form.binding.btnStartRoom.performClick()
        // The button is disabled while the request is in flight and must be enabled again after
        // the server refuses.
        assertFalse(form.binding.btnStartRoom.isEnabled)
        StubServer.await("the refusal") { ShadowToast.getTextOfLatestToast() == "خطأ من السيرفر" }
        assertTrue(form.binding.btnStartRoom.isEnabled)
    }

    @Test
    fun settingsRenameAndLockWithASixDigitPassword() {
        val room = openRoom(StubServer.HOST_PHONE)
        room.binding.btnRoomSettings.performClick()
        val settings = room.sheet<RoomSettingsBottomSheet>("RoomSettings").binding.viewSettingsList
        settings.tvCurrentRoomName.setText("Night Talk")
        settings.etRoomNotice.setText("Welcome all")
        settings.switchLockRoom.isChecked = true
        // Four digits fail the six-digit check, which shows its toast at once.
        settings.etRoomPassword.setText("1234")
        settings.btnSaveAllSettings.performClick()
        assertEquals("يجب إدخال رمز قفل مكون من 6 أرقام بالضبط ⚠️", ShadowToast.getTextOfLatestToast())

        settings.etRoomPassword.setText("654321")
        later()
        settings.btnSaveAllSettings.performClick()
        StubServer.await("the renamed, locked room") {
            // Both the shown name and the view model's lock flag must reflect the save.
            room.binding.tvRoomName.text.toString() == "Night Talk" && room.viewModel.currentRoom.value?.isLocked == true
        }
        assertEquals("Welcome all", room.viewModel.currentRoom.value?.notice)
    }

    @Test
    fun hostAcceptsAMicRequestThenKicksTheUserFromTheProfileSheet() {
        val room = openRoom(StubServer.HOST_PHONE)
        StubServer.signIn(StubServer.GUEST_PHONE)
        // The request is made as the guest directly through the API; signing back in as the host
        // gives later calls the host's session again.
        runBlocking { StubServer.api().requestMicPermission(hashMapOf("roomId" to "5001", "seatIndex" to 2)) }
        StubServer.signIn(StubServer.HOST_PHONE)
        room.binding.btnRoomSettings.performClick()
        val panel = room.sheet<RoomSettingsBottomSheet>("RoomSettings").binding.viewHostPanel
        panel.rvMicRequests.await("the mic request")
        panel.rvMicRequests.getChildAt(0).findViewById<View>(R.id.btnAcceptRequest).performClick()
        // Seat index 2 is the third seat, the one the request asked for.
        StubServer.await("the guest on seat 3") { room.viewModel.micSeats.value[2].user?.id == "1002" }

        room.binding.rvMicGrid.await("the seats", 3)
        room.binding.rvMicGrid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val profile = room.sheet<UserProfileBottomSheet>("ProfileSheet")
        StubServer.await("the profile") { profile.binding.tvUserNameSheet.text.toString() == "Guest Demo" }

        profile.binding.ivMoreOptions.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Menu item 2 is chosen, and the guest must then leave seat index 2.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(2))
        StubServer.await("the seat freed") { room.viewModel.micSeats.value[2].user == null }
    }

    @Test
    fun followFromTheProfileSheetCountsOnTheServer_aSecondTapUnfollows() {
        StubServer.signIn(StubServer.HOST_PHONE)
        // The host takes seat 0 through the API before the room opens, so the grid's first seat
        // shows the host.
        runBlocking { StubServer.api().joinMic(hashMapOf("roomId" to "5001", "seatIndex" to 0)) }
        val room = openRoom()
        // Reads the host's follower count from the server on each call.
        val followers = { runBlocking { StubServer.api().getUserProfile("1001") }.body()!!.data.followersCount }
        room.binding.rvMicGrid.await("the host's seat")
        room.binding.rvMicGrid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val profile = room.sheet<UserProfileBottomSheet>("ProfileSheet")
        StubServer.await("the profile") { profile.binding.tvUserNameSheet.text.toString() == "Host Demo" }
        profile.binding.btnFollowInSheet.performClick()
        StubServer.await("the follow") { ShadowToast.getTextOfLatestToast() == "تمت المتابعة بنجاح ✅" }
        assertEquals(1, followers())
        later()
        // After a follow the sheet offers the following button, and a tap on it unfollows.
        profile.binding.btnFollowingInSheet.performClick()
        StubServer.await("the unfollow") { ShadowToast.getTextOfLatestToast() == "تم إلغاء المتابعة 💔" }
        assertEquals(0, followers())
    }

    @Test
    fun hostBansFromTheProfileMenuAndUnbansFromTheBannedList() {
        val room = openRoom(StubServer.HOST_PHONE)
        // Reads the ids on the server's banned list for room 5001 on each call.
        val banned = { runBlocking { StubServer.api().getRoomBannedUsers("5001") }.body()!!.data!!.map { it.id } }
        // The profile sheet is shown directly with a minimal User instead of through a seat tap.
        UserProfileBottomSheet.newInstance(User(id = "1002", name = "Guest Demo")).show(room.supportFragmentManager, "ProfileSheet")
        val profile = room.sheet<UserProfileBottomSheet>("ProfileSheet")
        profile.binding.ivMoreOptions.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Menu item 3 is chosen, after which the server's banned list must hold only 1002.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(3))
        StubServer.await("the ban") { banned() == listOf("1002") }

        room.binding.btnRoomSettings.performClick()
        val sheet = room.sheet<RoomSettingsBottomSheet>("RoomSettings").binding
        sheet.viewSettingsList.rowBanned.performClick()
        sheet.viewUsersList.rvAdminsList.await("the banned list")
        // The row's manage button unbans that user, emptying the list.
        sheet.viewUsersList.rvAdminsList.getChildAt(0).findViewById<View>(R.id.btnManageAdmin).performClick()
        StubServer.await("the unban") { banned().isEmpty() }
    }

    @Test
    fun giftSentToTheHostLowersTheBalanceAndShowsInTheGiftLog() {
        val room = openRoom()
        room.openGiftPanelWithTarget(User(id = "1001", name = "Host Demo"))
        val sheet = room.sheet<GiftBottomSheet>("GiftBottomSheet")
        // The balance is shown with grouping, so 1000 coins read "1,000".
        StubServer.await("the balance") { sheet.binding.tvMyCoins.text.toString() == "1,000" }
        // Each pager page holder is itself a RecyclerView of gifts; page 0 is taken here.
        val page = (sheet.binding.vpGiftsPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView as RecyclerView
        page.await("the gifts")
        assertEquals("1001", sheet.selectedTargetUser?.id)
        later()
        page.getChildAt(0).performClick()
        page.getChildAt(0).findViewById<View>(R.id.btnSendInsideGift).performClick()
        // Any balance from 1 to 999 passes, since only a drop is checked; the gift sheet must also
        // close.
        StubServer.await("the new balance") { room.viewModel.userCoins.value in 1 until 1000 && room.supportFragmentManager.findFragmentByTag("GiftBottomSheet") == null }
        room.binding.tabGiftsOnly.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val logs = room.supportFragmentManager.fragments.filterIsInstance<GiftLuckLogsFragment>().single()
        StubServer.await("the gift in the log") { (logs.binding.rvGifts.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun giftTooExpensiveLeadsToTheWallet() {
        val room = openRoom(StubServer.AGENT_PHONE)
        room.openGiftPanelWithTarget(User(id = "1001", name = "Host Demo"))
        val sheet = room.sheet<GiftBottomSheet>("GiftBottomSheet")
        StubServer.await("the balance") { sheet.binding.tvMyCoins.text.toString() == "200" }
        // Page 1 holds gifts that cost more than the agent's 200 coins, so picking the first one
        // opens the recharge sheet instead of sending.
        val page = (sheet.binding.vpGiftsPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView as RecyclerView
        page.await("the premium gifts")
        later()
        page.getChildAt(0).run { performClick(); findViewById<View>(R.id.btnSendInsideGift).performClick() }
        assertTrue(room.sheet<RechargeBottomSheet>("RechargeBottomSheet").isAdded)
        // The balance stays unchanged because nothing was sent.
        assertEquals(200, room.viewModel.userCoins.value)
    }

    @Test
    fun emojiSheetSendsAnEmojiThatPlaysInTheRoom() {
        val room = openRoom()
        val played = mutableListOf<Any?>()
        room.binding.emojiContainer.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) { played += child?.tag }
            override fun onChildViewRemoved(parent: View?, child: View?) {}
        })
        room.binding.btnEmoji.performClick()
        val sheet = room.sheet<EmojiBottomSheet>("EmojiBottomSheet")
        sheet.binding.rvEmojis.await("the emojis")
        sheet.binding.rvEmojis.getChildAt(0).performClick()
        // Exactly one emoji view is expected, tagged with the guest's id.
        StubServer.await("the emoji animation") { played == listOf("1002") }
    }

    @Test
    fun audienceListOpensAUsersProfile() {
        val room = openRoom()
        room.binding.cvAudienceCount.performClick()
        val sheet = room.sheet<AudienceListBottomSheet>("AudienceList")
        sheet.binding.rvAudienceList.await("the audience")
        sheet.binding.rvAudienceList.getChildAt(0).performClick()
        // Tapping the first audience row must add the profile sheet.
        assertTrue(room.sheet<DialogFragment>("ProfileSheet").isAdded)
    }
}
