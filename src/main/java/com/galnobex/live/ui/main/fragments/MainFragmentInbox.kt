package com.galnobex.live.ui.main.fragments

import com.galnobex.live.databinding.FragmentMainInboxBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Inbox tab of the bottom bar (R.id.nav_inbox); its layout has no content views yet.
 */
@AndroidEntryPoint
class MainFragmentInbox : Hilt_MainFragmentInbox<FragmentMainInboxBinding>(FragmentMainInboxBinding::inflate)
