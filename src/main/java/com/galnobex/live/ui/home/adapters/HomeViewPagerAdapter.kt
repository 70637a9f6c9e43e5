/*
 * Supplies the three home tabs to a ViewPager2 hosted by the given fragment. The page count comes
 * from the size of the list below, while createFragment builds fresh instances by position, so the
 * list and the when branches must keep the same length and order.
 */
package com.galnobex.live.ui.home.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.galnobex.live.ui.base.BaseFragment
import com.galnobex.live.ui.home.fragments.HomeFragmentDiscover
import com.galnobex.live.ui.home.fragments.HomeFragmentFollowing
import com.galnobex.live.ui.home.fragments.HomeFragmentForYou

class HomeViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Only its size is read; createFragment never returns these instances, so adding a tab here
     * also needs a matching branch below.
     */
    private val fragments = listOf<BaseFragment<*>>(
        HomeFragmentDiscover(),
        HomeFragmentFollowing(),
        HomeFragmentForYou()
    )

    override fun getItemCount(): Int = fragments.size

    /**
     * Returns a new instance for each call, in the same order as the list above.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> HomeFragmentDiscover()
        1 -> HomeFragmentFollowing()
        2 -> HomeFragmentForYou()
        else -> throw IndexOutOfBoundsException("Position: $position")
    }
}
