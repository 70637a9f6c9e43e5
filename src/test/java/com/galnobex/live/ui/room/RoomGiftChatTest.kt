package com.galnobex.live.ui.room

import androidx.recyclerview.widget.RecyclerView
import com.galnobex.live.StubServer
import com.galnobex.live.data.models.User
import com.galnobex.live.ui.room.adapters.ChatAdapter
import com.galnobex.live.ui.room.adapters.GiftAdapter
import com.galnobex.live.ui.room.fragments.AudienceListBottomSheet
import com.galnobex.live.ui.room.fragments.ChatInputBottomSheet
import com.galnobex.live.ui.room.fragments.ChatMessagesFragment
import com.galnobex.live.ui.room.fragments.GiftBottomSheet
import com.galnobex.live.ui.room.fragments.UserProfileBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Gift pinning and sort, the profile sheet's mention in the chat input, and the audience list's paging, in the host's room 5001. */
@RunWith(RobolectricTestRunner::class)
class RoomGiftChatTest : RoomTestBase() {
    private fun Room_ActiveVoiceActivity.chat() =
        (supportFragmentManager.fragments.filterIsInstance<ChatMessagesFragment>().single().binding.rvMessages.adapter as ChatAdapter)

    @Test
    fun giftsSortByPriceAndPinAndUnpinInEditMode() {
        val room = openRoom()
        room.openGiftPanelWithTarget(User(id = "1001", name = "Host Demo"))
        val sheet = room.sheet<GiftBottomSheet>("GiftBottomSheet")
        val page = (sheet.binding.vpGiftsPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView as RecyclerView
        page.await("the lucky gifts", 2)
        val names = { (page.adapter as GiftAdapter).currentList.map { it.name } }
        assertEquals(listOf("Lucky Clover", "Rose"), names())
        sheet.binding.sortLayout.performClick()
        StubServer.await("the cheapest first") { names() == listOf("Rose", "Lucky Clover") }

        sheet.binding.tvEditGifts.performClick()
        page.await("the rebound gifts", 2)
        page.getChildAt(0).performClick()
        StubServer.await("Rose pinned") { sheet.pinnedAdapter.currentList.first().name == "Rose" }
        sheet.binding.rvPinnedGifts.await("the pinned row", 4)
        sheet.binding.rvPinnedGifts.getChildAt(0).performClick()
        StubServer.await("Rose unpinned") { sheet.pinnedAdapter.currentList.all { it.id == -1 } && room.viewModel.pinnedGifts.value.isEmpty() }
    }

    @Test
    fun profileMentionOpensTheChatInputWithTheName() {
        val room = openRoom()
        UserProfileBottomSheet.newInstance(User(id = "1001", name = "Host Demo")).show(room.supportFragmentManager, "ProfileSheet")
        room.sheet<UserProfileBottomSheet>("ProfileSheet").binding.btnTagUser.performClick()
        StubServer.await("the chat input") { room.supportFragmentManager.findFragmentByTag("ChatInputBottomSheet") != null }
        val input = room.sheet<ChatInputBottomSheet>("ChatInputBottomSheet").binding
        assertEquals("@Host Demo ", input.etChatMessage.text.toString())
        input.etChatMessage.append("hi")
        input.btnSendMessage.performClick()
        StubServer.await("the mention in the chat") { room.chat().currentList.any { it.text == "@Host Demo hi" } }
    }

    @Test
    fun audienceListLoadsTheSecondPageAtTheEnd() {
        StubServer.hook("crowd", """{"roomId":"5001","count":40}""")
        val room = openRoom()
        room.binding.cvAudienceCount.performClick()
        val list = room.sheet<AudienceListBottomSheet>("AudienceList").binding.rvAudienceList
        list.await("the first page", 30)
        assertEquals(30, list.adapter!!.itemCount)
        list.scrollToPosition(29)
        list.await("the second page", 41)
    }
}
