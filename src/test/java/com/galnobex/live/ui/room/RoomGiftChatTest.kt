/*
 * Robolectric tests of the gift sheet's sorting, pinning and row binding, of the mention from a
 * user's profile sheet into the chat input, and of paging in the audience list, all in room 5001.
 * Each test opens the room with openRoom and finds sheets by tag with sheet. It drives them by
 * clicking their views and waits with await on RecyclerView item counts or on adapter contents,
 * since results arrive asynchronously.
 */
package com.galnobex.live.ui.room

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galnobex.live.R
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
import org.robolectric.Shadows.shadowOf

/** Gift pinning and sort, the profile sheet's mention in the chat input, and the audience list's paging, in the host's room 5001. */
@RunWith(RobolectricTestRunner::class)
class RoomGiftChatTest : RoomTestBase() {
    /**
     * Finds the ChatMessagesFragment in the activity and returns the ChatAdapter of its message
     * list; single() fails the test if there is none or more than one.
     */
    private fun Room_ActiveVoiceActivity.chat() =
        (supportFragmentManager.fragments.filterIsInstance<ChatMessagesFragment>().single().binding.rvMessages.adapter as ChatAdapter)

    @Test
    fun giftsSortByPriceAndPinAndUnpinInEditMode() {
        val room = openRoom()
        room.openGiftPanelWithTarget(User(id = "1001", name = "Host Demo"))
        val sheet = room.sheet<GiftBottomSheet>("GiftBottomSheet")
        // The first pager page is itself an item of the pager's RecyclerView, and its item view is
        // the inner RecyclerView of gifts, which must show two items before the names are read.
        val page = (sheet.binding.vpGiftsPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView as RecyclerView
        page.await("the lucky gifts", 2)
        val names = { (page.adapter as GiftAdapter).currentList.map { it.name } }
        // Unsorted, Lucky Clover comes before Rose; the sort toggle puts the cheaper Rose first.
        assertEquals(listOf("Lucky Clover", "Rose"), names())
        sheet.binding.sortLayout.performClick()
        StubServer.await("the cheapest first") { names() == listOf("Rose", "Lucky Clover") }

        // Edit mode rebinds the page. Tapping its first gift, Rose, pins it; tapping the first
        // pinned row unpins it, leaving only slots with id -1 and an empty pinnedGifts in the view
        // model.
        sheet.binding.tvEditGifts.performClick()
        page.await("the rebound gifts", 2)
        page.getChildAt(0).performClick()
        StubServer.await("Rose pinned") { sheet.pinnedAdapter.currentList.first().name == "Rose" }
        sheet.binding.rvPinnedGifts.await("the pinned row", 4)
        sheet.binding.rvPinnedGifts.getChildAt(0).performClick()
        StubServer.await("Rose unpinned") { sheet.pinnedAdapter.currentList.all { it.id == -1 } && room.viewModel.pinnedGifts.value.isEmpty() }

        // A gift that keeps its id but comes back with a new price shows that price.
        val gifts = page.adapter as GiftAdapter
        val rose = gifts.currentList.first { it.name == "Rose" }
        gifts.submitList(gifts.currentList.map { if (it == rose) it.copy(price = rose.price + 5) else it })
        // Lays the page out, then reads the price text of the row at Rose's current index, or null
        // while that row is unbound; with Rose at price p, the wait expects the text p+5.
        val price = { page.layOut(); (page.findViewHolderForAdapterPosition(gifts.currentList.indexOfFirst { it.id == rose.id })?.itemView?.findViewById<TextView>(R.id.tvGiftPrice))?.text?.toString() }
        StubServer.await("the new price") { price() == "${rose.price + 5}" }

        // A row rebound to an empty slot, or to a gift with no image, before its image arrives keeps its placeholder.
        val unseen = { id: Int -> rose.copy(id = id, thumbnailUrl = rose.thumbnailUrl.substringBeforeLast('/') + "/$id.png") }
        val image = { row: GiftAdapter.GiftViewHolder -> row.itemView.findViewById<ImageView>(R.id.ivGiftImage) }
        // Each of these holders is bound twice before its first image can arrive: first to an
        // unseen gift, then to the first pinned slot or to a gift with an empty thumbnailUrl.
        val toEmptySlot = gifts.onCreateViewHolder(page, 0).also { it.bind(unseen(778)); it.bind(sheet.pinnedAdapter.currentList.first()) }
        val toNoImage = gifts.onCreateViewHolder(page, 0).also { it.bind(unseen(779)); it.bind(rose.copy(id = 999, thumbnailUrl = "")) }
        // A third holder, bound once, serves as the signal: the wait ends when its drawable no
        // longer comes from ic_placeholder, and later() runs before the other two are checked.
        val loadedLast = gifts.onCreateViewHolder(page, 0).also { it.bind(unseen(777)) }
        StubServer.await("the last gift's image") { shadowOf(image(loadedLast).drawable).createdFromResId != R.drawable.ic_placeholder }
        later()
        // The empty slot keeps ic_placeholder_gray and the gift with no image keeps
        // ic_placeholder, rather than the image from their first bind.
        assertEquals(R.drawable.ic_placeholder_gray, shadowOf(image(toEmptySlot).drawable).createdFromResId)
        assertEquals(R.drawable.ic_placeholder, shadowOf(image(toNoImage).drawable).createdFromResId)
    }

    @Test
    fun profileMentionOpensTheChatInputWithTheName() {
        val room = openRoom()
        // Shows the profile sheet for host 1001 under the tag "ProfileSheet", which the sheet
        // lookup then uses.
        UserProfileBottomSheet.newInstance(User(id = "1001", name = "Host Demo")).show(room.supportFragmentManager, "ProfileSheet")
        room.sheet<UserProfileBottomSheet>("ProfileSheet").binding.btnTagUser.performClick()
        StubServer.await("the chat input") { room.supportFragmentManager.findFragmentByTag("ChatInputBottomSheet") != null }
        val input = room.sheet<ChatInputBottomSheet>("ChatInputBottomSheet").binding
        // The mention is "@", the name and a trailing space, so appending "hi" produces the
        // message "@Host Demo hi".
        assertEquals("@Host Demo ", input.etChatMessage.text.toString())
        input.etChatMessage.append("hi")
        input.btnSendMessage.performClick()
        StubServer.await("the mention in the chat") { room.chat().currentList.any { it.text == "@Host Demo hi" } }
    }

    @Test
    fun audienceListLoadsTheSecondPageAtTheEnd() {
        // The crowd hook with count 40 is set before the room opens. The list first holds 30 rows,
        // and after scrolling to the last one (index 29) it grows to 41 items.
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
