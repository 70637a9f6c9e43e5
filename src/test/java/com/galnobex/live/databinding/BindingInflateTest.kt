/*
 * Checks that two generated bindings inflate under the app theme. The item_live_room binding goes
 * through DataBindingUtil and must be retrievable again from its root view. ItemAudienceBinding
 * uses its own static inflate and must find its views.
 */
package com.galnobex.live.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.galnobex.live.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingInflateTest {
    /**
     * The theme wrapper lets the theme attributes used by these layouts resolve during inflation.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Sola))

    @Test
    fun dataBindingLayoutInflatesThroughDataBindingUtil() {
        val binding = DataBindingUtil.inflate<ItemLiveRoomBinding>(inflater, R.layout.item_live_room, null, false)
        assertNotNull(binding.tvRoomTitle)
        // getBinding returning the same instance shows that the binding is attached to its root
        // view.
        assertSame(binding, DataBindingUtil.getBinding<ItemLiveRoomBinding>(binding.root))
    }

    @Test
    fun plainBindingFindsItsViews() {
        val binding = ItemAudienceBinding.inflate(inflater, null, false)
        assertNotNull(binding.tvAudienceName)
        assertNotNull(binding.ivAudienceAvatar)
    }
}
