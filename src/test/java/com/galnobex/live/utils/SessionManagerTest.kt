/*
 * Checks that SessionManager keeps its state in storage shared by all instances built on the same
 * context. A new instance reads what an earlier one saved. After clearSession the tokens, the user
 * and the search history are gone, while the block flag remains.
 */
package com.galnobex.live.utils

import android.app.Application
import com.galnobex.live.data.models.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionManagerTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun loginIsKeptAcrossInstancesAndLogoutKeepsTheBlockFlag() {
        SessionManager(context).apply {
            saveAuthTokens("access-1", "refresh-1", null)
            saveUser(User(id = "1001", name = "Host Demo"))
            saveSearchHistory(listOf("talk"))
        }
        // A fresh instance (as Dagger or a view model builds one) sees the same session.
        val session = SessionManager(context)
        assertEquals("access-1", session.token)
        assertEquals("1001", session.userId)
        assertEquals("Host Demo", session.user?.name)
        assertEquals(listOf("talk"), session.getSearchHistory())

        // The account is marked blocked before clearing, which shows that clearSession does not
        // reset the block flag.
        session.markAsBlocked()
        session.clearSession()
        val after = SessionManager(context)
        assertNull(after.getToken())
        assertNull(after.getRefreshToken())
        assertNull(after.getUser())
        assertTrue(after.getSearchHistory().isEmpty())
        assertTrue(after.isBlocked())
    }
}
