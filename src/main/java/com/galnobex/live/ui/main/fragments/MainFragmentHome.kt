/*
 * Builds the home screen: a ViewPager2 with titled tabs bound to a TabLayout, a search icon that
 * navigates to the search destination, and a live icon that shows a coming-soon snackbar.
 * onViewCreated sets up insets, pages, clicks and a repeating shake animation in that order. The
 * shake runs on a main-looper Handler that onDestroyView clears, so pending runnables end with the
 * view. Tab fonts are applied only after the mediator attaches, because the tab views exist only
 * from then on.
 */
package com.galnobex.live.ui.main.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.galnobex.live.R
import com.galnobex.live.databinding.FragmentMainHomeBinding
import com.galnobex.live.ui.home.HomeViewModel
import com.galnobex.live.ui.home.adapters.HomeViewPagerAdapter
import com.galnobex.live.utils.setSafeOnClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainFragmentHome : Hilt_MainFragmentHome<FragmentMainHomeBinding>(FragmentMainHomeBinding::inflate) {

    private val viewModel: HomeViewModel by viewModels()

    /**
     * Bound to the main looper so the shake runnable touches views on the UI thread; onDestroyView
     * cancels through this same instance.
     */
    private val liveIconHandler = android.os.Handler(android.os.Looper.getMainLooper())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 1. تطبيق المساحة الآمنة للأسفل
        applyBottomInsetPadding(binding.homeViewPager)

        // 2. إعداد ViewPager و TabLayout
        setupViewPager()

        // 3. تفعيل النقرات والأنيميشن
        setupClickListeners()
        startLiveIconAnimation()
    }

    override fun onDestroyView() {
        // Drops every pending runnable on this handler, ending the five-second repost chain so no
        // shake stays queued once the view is gone.
        liveIconHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun setupClickListeners() {
        binding.ivHomeSearch.setSafeOnClickListener {
            findNavController().navigate(R.id.searchFragment)
        }

        // زر البث المباشر: رسالة "قريباً"
        binding.ivHomeLive.setSafeOnClickListener {
            Snackbar.make(
                binding.root,
                "قريباً.. استكشف عالم البث المباشر في سولان لايف 🎤✨",
                Snackbar.LENGTH_LONG
            ).setBackgroundTint(Color.parseColor("#333333"))
                .setTextColor(Color.WHITE)
                .show()
        }
    }

    private fun setupViewPager() {
        val adapter = HomeViewPagerAdapter(this)
        binding.homeViewPager.adapter = adapter

        // Keeps up to three pages on each side of the current one alive, so swiping among the
        // three titled tabs does not recreate their pages.
        binding.homeViewPager.offscreenPageLimit = 3

        // attach() builds the tab views, so applyCustomFormattingToTabs must run after it or it
        // would find no tabs to format.
        TabLayoutMediator(binding.homeTabLayout, binding.homeViewPager) { tab, position ->
            tab.text = when (position) {
                0 -> getString(R.string.tab_explore)
                1 -> getString(R.string.tab_following)
                2 -> getString(R.string.tab_for_you)
                else -> null
            }
        }.attach()

        // تطبيق الخط المخصص على التبويبات لضمان الشكل الاحترافي
        applyCustomFormattingToTabs()
    }

    // ======== أنيميشن زر البث المباشر ========
    fun startLiveIconAnimation() {
        // Loaded once here and reused on every repeat instead of reloading each cycle.
        val shakeAnim = android.view.animation.AnimationUtils.loadAnimation(requireContext(), com.galnobex.live.R.anim.sola_error_shake)
        val runnable = object : Runnable {
            override fun run() {
                // Safety check: Ensure fragment is still active
                if (isAdded && view != null) {
                    binding.ivHomeLive.startAnimation(shakeAnim)
                    // The runnable reposts itself every 5000 ms, so the shake repeats; the chain
                    // ends when the check above fails or the view is destroyed.
                    liveIconHandler.postDelayed(this, 5000)
                }
            }
        }
        // The first shake runs on the next pass of the main queue, then every 5000 ms after that.
        liveIconHandler.post(runnable)
    }

    fun applyCustomFormattingToTabs() {
        // الوصول إلى شريط التبويبات وتطبيق خط كايرو العادي
        val slidingTabs = binding.homeTabLayout.getChildAt(0) as? ViewGroup ?: return
        // The TabLayout's first child holds one view per tab; each tab's TextView children get the
        // cairo_regular font, and children that are not ViewGroups are skipped.
        for (i in 0 until slidingTabs.childCount) {
            val tabView = slidingTabs.getChildAt(i) as? ViewGroup ?: continue
            for (j in 0 until tabView.childCount) {
                val textView = tabView.getChildAt(j)
                if (textView is TextView) {
                    textView.typeface = androidx.core.content.res.ResourcesCompat.getFont(requireContext(), com.galnobex.live.R.font.cairo_regular)
                }
            }
        }
    }
}
