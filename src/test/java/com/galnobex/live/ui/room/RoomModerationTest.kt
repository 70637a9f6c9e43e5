/*
 * Robolectric tests of moderation in room 5001 against the stub server. They cover the settings
 * sheet's background, avatar, theme, clear-chat and admin rows, and the profile sheet's popup menu
 * for admin, mute, mic and report actions. Each test opens the room, by default with the host's
 * phone, and drives a sheet by clicking views or by calling a popup item's listener. It then
 * awaits the effect in the room's view model and in server state, read back through serverRoom()
 * or admins(). Some tests first change server state through the API, switching the signed-in phone
 * with signIn, so that a role or a seat exists before the UI is checked.
 */
package com.galnobex.live.ui.room

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galnobex.live.R
import com.galnobex.live.StubServer
import com.galnobex.live.data.models.User
import com.galnobex.live.ui.room.adapters.ChatAdapter
import com.galnobex.live.ui.room.fragments.ChatInputBottomSheet
import com.galnobex.live.ui.room.fragments.ChatMessagesFragment
import com.galnobex.live.ui.room.fragments.RoomSettingsBottomSheet
import com.galnobex.live.ui.room.fragments.UserProfileBottomSheet
import com.galnobex.live.utils.SocketManager
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** Room settings and the profile sheet's moderation menu against the stub server: host 1001 (owner of room 5001), guest 1002. */
@RunWith(RobolectricTestRunner::class)
class RoomModerationTest : RoomTestBase() {
    /**
     * Sets the default phone to the host's, the room owner's; the tests that act as the guest pass
     * GUEST_PHONE to openRoom instead.
     */
    override val defaultPhone = StubServer.HOST_PHONE
    /**
     * Taps the room settings button and returns the bindings of the sheet tagged "RoomSettings".
     */
    private fun Room_ActiveVoiceActivity.settings() = run { binding.btnRoomSettings.performClick(); sheet<RoomSettingsBottomSheet>("RoomSettings").binding }

    private fun Room_ActiveVoiceActivity.profile(id: String, name: String): UserProfileBottomSheet {
        // Shows the profile sheet for the given user under "ProfileSheet", the tag the sheet
        // lookup uses.
        UserProfileBottomSheet.newInstance(User(id = id, name = name)).show(supportFragmentManager, "ProfileSheet")
        return sheet("ProfileSheet")
    }

    /** Opens the ⋮ menu and taps the item with [itemId]; returns the item's title. */
    private fun UserProfileBottomSheet.menu(itemId: Int): String {
        binding.ivMoreOptions.performClick()
        // The menu comes from Robolectric's record of the latest PopupMenu, and the item's click
        // listener is called directly. The item's title is returned so callers can check which
        // label the current role produced.
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        val item = menu.menu.findItem(itemId)
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(item)
        return item.title.toString()
    }

    /**
     * Both helpers read straight from the stub API and block while they do; admins() reduces the
     * admin list to user ids.
     */
    private fun serverRoom() = runBlocking { StubServer.api().getRoomDetails("5001") }.body()!!.data!!
    private fun admins() = runBlocking { StubServer.api().getRoomAdmins("5001") }.body()!!.data!!.map { it.id }

    @Test
    fun backgroundPreviewThenSave() {
        val room = openRoom()
        val sheet = room.settings()
        sheet.viewSettingsList.rowRoomBackground.performClick()
        sheet.viewBackgrounds.rvBackgroundsGrid.await("the backgrounds")
        // Picks the second background (index 1), whose URL ends in /sunset.png. It first appears
        // as a preview overlay and reaches the server only after Save hides the overlay.
        sheet.viewBackgrounds.rvBackgroundsGrid.getChildAt(1).performClick()
        val picked = room.viewModel.previewBackground.value!!
        assertTrue(picked.endsWith("/sunset.png"))
        assertEquals(View.VISIBLE, room.binding.layoutPreviewOverlay.root.visibility)
        room.binding.layoutPreviewOverlay.btnSaveBackground.performClick()
        assertEquals(View.GONE, room.binding.layoutPreviewOverlay.root.visibility)
        StubServer.await("the saved background") { serverRoom().roomBackground?.url == picked }
    }

    @Test
    fun roomAvatarIsPickedAndUploaded() {
        val room = openRoom()
        val before = serverRoom().roomImage?.url
        room.settings().viewSettingsList.rowRoomAvatar.performClick()
        // The picker result is answered with a Uri whose content stream is registered with the
        // resolver, so the activity can read an image from it. The wait passes once the room image
        // URL is set and differs from the one before.
        val uri = Uri.parse("content://com.example.gallery/avatar/1")
        val png = android.util.Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0)
        shadowOf(room.contentResolver).registerInputStreamSupplier(uri) { png.inputStream() }
        shadowOf(room).receiveResult(shadowOf(room).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        StubServer.await("the new room avatar") { serverRoom().roomImage?.url.let { it != null && it != before } }
    }

    @Test
    fun themeChangesTheSeatLayout() {
        val room = openRoom()
        val sheet = room.settings()
        sheet.viewSettingsList.rowMicStyles.performClick()
        // The mic styles row flips the sheet to child 5, where the room themes are.
        assertEquals(5, sheet.viewFlipper.displayedChild)
        // Laying the sheet out draws the theme pages, which a ViewPager2 wants as large as itself.
        sheet.root.layOut()
        // Selecting page 1 without animation and applying it sets theme VIP_4 with four seats.
        // After idle the settings sheet is gone, while the toast shown on apply is not cancelled.
        sheet.viewRoomThemes.wheelViewPager.setCurrentItem(1, false)
        sheet.viewRoomThemes.btnApplyTheme.performClick()
        assertEquals("تم تطبيق ثيم نمط النخبة (4 مقاعد) ✅", ShadowToast.getTextOfLatestToast())
        val applied = ShadowToast.getLatestToast()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(room.supportFragmentManager.findFragmentByTag("RoomSettings"))
        assertFalse(shadowOf(applied).isCancelled)
        StubServer.await("four seats") { room.viewModel.micSeats.value.size == 4 && serverRoom().maxSeats == 4 }
        assertEquals("VIP_4", serverRoom().roomThemeId)
    }

    @Test
    fun clearChatEmptiesTheMessages() {
        val room = openRoom()
        // A message is sent first so that clearing the chat has something to remove.
        room.binding.tvOpenChatInput.performClick()
        room.sheet<ChatInputBottomSheet>("ChatInputBottomSheet").binding.run { etChatMessage.setText("hello room"); btnSendMessage.performClick() }
        val chat = room.supportFragmentManager.fragments.filterIsInstance<ChatMessagesFragment>().single()
        val said = { (chat.binding.rvMessages.adapter as ChatAdapter).currentList.any { it.text == "hello room" } }
        StubServer.await("the message") { said() }
        later()
        room.settings().viewSettingsList.rowClearChat.performClick()
        StubServer.await("the chat cleared") { !said() }
    }

    @Test
    fun ownerGrantsAdminThenRemovesItFromTheAdminList() {
        val room = openRoom()
        // Item 1 on a guest who holds no role carries this label; choosing it makes 1002 the only
        // admin.
        assertEquals("تعيين كمشرف للغرفة", room.profile("1002", "Guest Demo").menu(1))
        StubServer.await("the new admin") { admins() == listOf("1002") }

        later()
        val sheet = room.settings()
        sheet.viewSettingsList.rowAdmins.performClick()
        sheet.viewUsersList.rvAdminsList.await("the admin list")
        // The first admin row's manage button flips the sheet to child 3, the permissions page,
        // whose remove button clears the admin on the server and in the view model.
        sheet.viewUsersList.rvAdminsList.getChildAt(0).findViewById<View>(R.id.btnManageAdmin).performClick()
        assertEquals(3, sheet.viewFlipper.displayedChild)
        sheet.viewAdminPermissions.btnRemoveAdminRole.performClick()
        StubServer.await("the admin removed") { admins().isEmpty() && room.viewModel.roomAdmins.value.isEmpty() }
    }

    @Test
    fun ownerRemovesAdminFromTheProfileMenu() {
        val room = openRoom()
        // The role is granted through the API, and fetchRoomAdmins is awaited so the view model
        // knows 1002 is an admin before the menu is built; item 1 then carries the remove label.
        runBlocking { StubServer.api().toggleAdminRole(hashMapOf("roomId" to "5001", "targetUserId" to "1002", "action" to "add")) }
        room.viewModel.fetchRoomAdmins()
        StubServer.await("the admin") { room.viewModel.roomAdmins.value.any { it.id == "1002" } }
        assertEquals("إزالة رتبة الإشراف", room.profile("1002", "Guest Demo").menu(1))
        StubServer.await("the admin removed") { admins().isEmpty() }
    }

    @Test
    fun moderationMenuFollowsTheRole() {
        // The host makes guest 1002 an admin, then the room is opened as that guest. On the
        // owner's profile there is no ⋮ menu, only report, while on user 1003 the menu holds
        // exactly items 2, 3 and 4.
        StubServer.signIn(StubServer.HOST_PHONE)
        runBlocking { StubServer.api().toggleAdminRole(hashMapOf("roomId" to "5001", "targetUserId" to "1002", "action" to "add")) }
        val room = openRoom(StubServer.GUEST_PHONE)
        val onHost = room.profile("1001", "Host Demo")
        assertEquals(View.GONE, onHost.binding.ivMoreOptions.visibility)
        assertEquals(View.VISIBLE, onHost.binding.ivReportUser.visibility)
        onHost.dismiss()
        val onAgent = room.profile("1003", "Agent")
        StubServer.await("the admin's menu") { onAgent.binding.ivMoreOptions.visibility == View.VISIBLE }
        onAgent.binding.ivMoreOptions.performClick()
        val items = ShadowPopupMenu.getLatestPopupMenu().menu
        assertEquals(listOf(2, 3, 4), (0 until items.size()).map { items.getItem(it).itemId })
    }

    @Test
    fun chatMuteTogglesFromTheProfileMenu() {
        val room = openRoom()
        // Item 4 toggles chat mute: the first choice puts 1002 into mutedUsers on the server and
        // in currentRoom, and the second choice, under a different label, empties the list.
        assertEquals("كتم الدردشة الكتابية", room.profile("1002", "Guest Demo").menu(4))
        StubServer.await("the chat mute") { serverRoom().mutedUsers == listOf("1002") && room.viewModel.currentRoom.value?.mutedUsers == listOf("1002") }
        later()
        assertEquals("إلغاء كتم الدردشة", room.profile("1002", "Guest Demo").menu(4))
        StubServer.await("the chat unmute") { serverRoom().mutedUsers.isNullOrEmpty() }
    }

    @Test
    fun ownerTakesAGuestOffTheMic() {
        val room = openRoom()
        // The guest asks for seat index 2 and the host approves it through the API, with sign-in
        // switched between the two calls; index 2 is the third seat.
        StubServer.signIn(StubServer.GUEST_PHONE)
        runBlocking { StubServer.api().requestMicPermission(hashMapOf("roomId" to "5001", "seatIndex" to 2)) }
        StubServer.signIn(StubServer.HOST_PHONE)
        runBlocking { StubServer.api().approveMicRequest(hashMapOf("roomId" to "5001", "targetUserId" to "1002", "seatIndex" to 2)) }
        StubServer.await("the guest on seat 3") { room.viewModel.micSeats.value[2].user?.id == "1002" }
        val profile = room.profile("1002", "Guest Demo")
        // With the guest seated, the force-mic-off button shows, and tapping it empties seat index
        // 2.
        assertEquals(View.VISIBLE, profile.binding.btnForceMicOffSheet.visibility)
        profile.binding.btnForceMicOffSheet.performClick()
        StubServer.await("the seat freed") { room.viewModel.micSeats.value[2].user == null }
    }

    @Test
    fun reportWithAnImageReachesTheServer() {
        val room = openRoom(StubServer.GUEST_PHONE)
        val profile = room.profile("1001", "Host Demo")
        profile.binding.ivReportUser.performClick()
        assertEquals(View.VISIBLE, profile.binding.llReportContainer.visibility)
        profile.binding.etReportReason.setText("rude")
        profile.binding.btnSubmitReport.performClick()
        // A four-letter reason is refused with this toast, and no report is sent at this step.
        assertEquals("يرجى كتابة سبب واضح (10 أحرف على الأقل)", ShadowToast.getTextOfLatestToast())

        // The image is attached through the picker result, served from a registered content
        // stream; the hint text changes before a longer reason is submitted.
        profile.binding.btnAttachReportImage.performClick()
        val uri = Uri.parse("content://com.example.gallery/evidence/1")
        val png = android.util.Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0)
        shadowOf(room.contentResolver).registerInputStreamSupplier(uri) { png.inputStream() }
        shadowOf(room).receiveResult(shadowOf(room).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        assertEquals("تم اختيار صورة ✅", profile.binding.tvAttachHint.text.toString())
        profile.binding.etReportReason.setText("insults in the chat")
        later()
        profile.binding.btnSubmitReport.performClick()
        // The report is read back from the reports hook. The wait ends once its body has an http
        // image URL, and then the target 1001 and the reason are checked.
        StubServer.await("the report") { StubServer.hook("reports", get = true).contains("\"image\":\"http") }
        val report = StubServer.hook("reports", get = true)
        assertTrue(report.contains("\"targetUserId\":\"1001\"") && report.contains("insults in the chat"))
    }
}
