/*
 * Robolectric tests of SearchFragment, reached from the home header's search icon after signing in
 * and seeding three history entries. A query is submitted by setting the field text and firing the
 * IME search action. Results arrive asynchronously, so tests poll with StubServer.await before
 * they read the rooms and users adapters. History rows are reached through their view holders, and
 * each delete, tap and clear is checked against the history SessionManager stores.
 */
package com.galnobex.live.ui.main

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.NavHostFragment
import com.galnobex.live.R
import com.galnobex.live.StubServer
import com.galnobex.live.ui.home.adapters.SearchHistoryAdapter
import com.galnobex.live.ui.main.fragments.MainFragmentHome
import com.galnobex.live.ui.main.fragments.SearchFragment
import com.galnobex.live.utils.SessionManager
import com.galnobex.live.utils.SocketManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Search from the home header: global search of users and rooms, and the local history. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val session = SessionManager(RuntimeEnvironment.getApplication())
    private lateinit var search: SearchFragment

    @Before fun setUp() {
        StubServer.reset()
        StubServer.signIn()
        // History is seeded before the activity exists, so the fragment opens listing Lounge, Talk
        // and Host in that order.
        session.saveSearchHistory(listOf("Lounge", "Talk", "Host"))
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_main) as NavHostFragment
        (host.childFragmentManager.primaryNavigationFragment as MainFragmentHome).binding.ivHomeSearch.performClick()
        idle()
        search = host.childFragmentManager.primaryNavigationFragment as SearchFragment
    }
    @After fun tearDown() = SocketManager.disconnect()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Mimics a keyboard search: the text is set first, then IME_ACTION_SEARCH is fired on the same
     * field.
     */
    private fun submit(text: String) { search.binding.etSearch.setText(text); search.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
    /**
     * Returns null when row i has no bound view holder, which the await conditions below allow
     * while the list redraws.
     */
    private fun row(i: Int) = search.binding.rvSearchHistory.findViewHolderForAdapterPosition(i) as SearchHistoryAdapter.ViewHolder?

    @Test
    fun searchShowsMatchingRoomsAndUsers() {
        submit("e")
        StubServer.await("results") { search.trendingAdapter.itemCount > 0 }
        assertEquals(View.VISIBLE, search.binding.rvTrendingRooms.visibility)
        assertEquals(setOf("Evening Talk", "Private Lounge"), search.trendingAdapter.currentList.map { it.title }.toSet())
        assertEquals(setOf("Host Demo", "Guest Demo", "Agent Demo"), search.usersAdapter.currentList.map { it.name }.toSet())
        // The results list holds five items, matching the two rooms plus the three users.
        assertEquals(5, search.binding.rvTrendingRooms.adapter!!.itemCount)
        // The query goes to the front of the history: "e", then the three seeded entries.
        assertEquals(listOf("e", "Lounge", "Talk", "Host"), session.getSearchHistory())
    }

    @Test
    fun historyRowsSearchAgainDeleteAndClear() {
        assertEquals("Talk", row(1)!!.binding.tvHistoryText.text.toString())
        // Deleting Talk updates the stored history at once, while the list redraws later, hence
        // the await on the row at index 1 becoming Host.
        row(1)!!.binding.ivDeleteHistory.performClick()
        assertEquals(listOf("Lounge", "Host"), session.getSearchHistory())
        StubServer.await("row removed") { search.historyAdapter.itemCount == 2 && row(1)?.binding?.tvHistoryText?.text?.toString() == "Host" }

        // Tapping the Host row fills the field and searches again; Host moves to the front, giving
        // Host then Lounge.
        row(1)!!.binding.root.performClick()
        assertEquals("Host", search.binding.etSearch.text.toString())
        StubServer.await("results") { search.usersAdapter.currentList.isNotEmpty() }
        assertEquals(listOf("Host Demo"), search.usersAdapter.currentList.map { it.name })
        assertEquals(View.VISIBLE, search.binding.rvTrendingRooms.visibility)
        assertEquals(listOf("Host", "Lounge"), session.getSearchHistory())

        // Clearing empties the stored history immediately, the adapter follows asynchronously, and
        // then the toast text is checked.
        search.binding.tvClearHistory.performClick()
        assertEquals(emptyList<String>(), session.getSearchHistory())
        StubServer.await("list cleared") { search.historyAdapter.itemCount == 0 }
        assertEquals("تم مسح السجل", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun blankQueryIsNotSentAndNoMatchSaysSo() {
        // A query made only of spaces is not sent: the history is unchanged and the history list
        // stays visible.
        submit("   ")
        idle()
        assertEquals(listOf("Lounge", "Talk", "Host"), session.getSearchHistory())
        assertEquals(View.VISIBLE, search.binding.rvSearchHistory.visibility)

        // A query that matches nothing hides the results list and shows this toast.
        submit("nothing-like-this")
        StubServer.await("empty result") { ShadowToast.getTextOfLatestToast() == "لم يتم العثور على نتائج 🤷‍♂️" }
        assertEquals(View.GONE, search.binding.rvTrendingRooms.visibility)
    }
}
