/*
 * Fills the profile screen in two passes: first from the user cached in the session, then again
 * each time the view model's profile state becomes Success with a user. Both passes go through
 * showUser, which writes the text fields, toggles the role, agent and live badges, and loads the
 * avatar. The edit button navigates to editProfileFragment, and the menu icon shows
 * ProfileSettingsBottomSheet on the parent fragment manager.
 */
package com.galnobex.live.ui.main.fragments

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.galnobex.live.R
import com.galnobex.live.data.api.Resource
import com.galnobex.live.data.models.User
import com.galnobex.live.databinding.FragmentMainProfileBinding
import com.galnobex.live.ui.main.MainViewModel
import com.galnobex.live.ui.main.sheets.ProfileSettingsBottomSheet
import com.galnobex.live.utils.ImageUtils
import com.galnobex.live.utils.setSafeOnClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Own profile tab of the bottom bar (R.id.nav_profile): shows the session user at once, then the
 * copy fetched from user/profile/{id}; opens the edit screen and the settings sheet (wallet).
 */
@AndroidEntryPoint
class MainFragmentProfile : Hilt_MainFragmentProfile<FragmentMainProfileBinding>(FragmentMainProfileBinding::inflate) {

    private val viewModel: MainViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyBottomInsetPadding(binding.root)

        // Showing the cached user first fills the screen while the request runs. When the session
        // has no user, the views keep their layout defaults.
        sessionManager.getUser()?.let { showUser(it) }

        binding.btnEditProfileContainer.setSafeOnClickListener {
            findNavController().navigate(R.id.editProfileFragment)
        }
        binding.ivProfileSettingsMenu.setSafeOnClickListener {
            ProfileSettingsBottomSheet().show(parentFragmentManager, "ProfileSettings")
        }

        // The collection lives in the view lifecycle scope, so it stops when the view is
        // destroyed. Loading and error states are ignored, which leaves the last user on screen.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.profileState.collect { state ->
                if (state is Resource.Success) state.data?.let { showUser(it) }
            }
        }
        // With no stored id no request is made, and only the cached user is shown.
        sessionManager.getUserId()?.let { viewModel.getUserProfile(it) }
    }

    fun showUser(user: User) {
        binding.tvProfileName.text = user.name
        // Uses solanId when it is present: with a null solanId and an id of 42, the line reads
        // "ID: 42".
        binding.tvSolanIdDisplay.text = "ID: ${user.solanId ?: user.id}"
        // The fixed fallback replaces only a null bio; an empty bio is shown as empty.
        binding.tvProfileBio.text = user.bio ?: "أضف سيرة ذاتية..."
        binding.tvLevelValue.text = user.userLevel.toString()
        binding.tvMemberValue.text = user.memberStatus

        binding.statFollowers.tvStatCount.text = user.followersCount.toString()
        binding.statFollowers.tvStatLabel.text = "متابِعون"
        binding.statFollowing.tvStatCount.text = user.followingCount.toString()
        binding.statFollowing.tvStatLabel.text = "يتابع"
        binding.statLikes.tvStatCount.text = user.likesCount.toString()
        binding.statLikes.tvStatLabel.text = "إعجابات"

        // The role is lowercased before the check, so "Admin" shows the badge. A null role gives
        // null, which is not in the list, so the badge is hidden.
        binding.badgeSuperAdmin.isVisible = user.role?.lowercase() in listOf("super_admin", "admin", "owner")
        // Comparing to true hides the badge when either permissions or the flag is null.
        binding.badgeShippingAgent.isVisible = user.permissions?.isRechargeAgent == true
        binding.badgeHostAgent.isVisible = user.permissions?.isHostAgent == true
        binding.badgeLiveStatus.isVisible = user.isLive == true

        val avatarPath = user.avatar?.url
        // A null or empty path sets the placeholder directly. Otherwise Glide loads the URL built
        // by ImageUtils with the session token, shows the placeholder until then, and crops the
        // image to a circle.
        if (!avatarPath.isNullOrEmpty()) {
            Glide.with(this).load(ImageUtils.getSecuredGlideUrl(avatarPath, sessionManager.getToken()))
                .placeholder(R.drawable.ic_user_placeholder)
                .circleCrop()
                .into(binding.ivProfileAvatar)
        } else {
            binding.ivProfileAvatar.setImageResource(R.drawable.ic_user_placeholder)
        }
    }
}
