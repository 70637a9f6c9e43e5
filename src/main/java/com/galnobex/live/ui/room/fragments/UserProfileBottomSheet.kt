/*
 * Shows a room member's profile in an expanded bottom sheet and lets the viewer follow, mention,
 * gift, report or moderate that member. The sheet is first drawn from the User passed in its
 * arguments by newInstance. updateFullProfileUI draws it again when the view model's
 * selectedUserProfile delivers the full profile, and the role-dependent parts are redrawn each
 * time roomAdmins emits. Identity checks compare ids after stripping double quotes and trimming,
 * using the session id, room owner, admin list and mic seats held in the activity-scoped
 * RoomViewModel. Follow actions change the UI before the server answers and roll it back on a
 * failed callback. Moderation goes through a popup menu whose item ids 1 to 4 select admin toggle,
 * kick, ban and chat mute.
 */
package com.galnobex.live.ui.room.fragments

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galnobex.live.R
import com.galnobex.live.data.models.RoomModel
import com.galnobex.live.data.models.User
import com.galnobex.live.databinding.DialogUserProfileBinding
import com.galnobex.live.ui.room.Room_ActiveVoiceActivity
import com.galnobex.live.ui.room.viewmodels.RoomViewModel
import com.galnobex.live.utils.ImageUtils
import com.galnobex.live.utils.setSafeOnClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * binding and sessionManager used below are inherited from the Hilt-generated base, which inflates
 * DialogUserProfileBinding.
 */
@AndroidEntryPoint
class UserProfileBottomSheet :
    Hilt_UserProfileBottomSheet<DialogUserProfileBinding>(DialogUserProfileBinding::inflate) {

    /**
     * User decoded from the "user_data" argument. toggleReportView reads it again to rebuild the
     * controls. If the argument is missing it stays null and only the profile observer is set up.
     */
    private var user: User? = null
    /**
     * Scoped to the host activity, so the room, mic seats and admin list are the same instances
     * the activity uses, and they outlive this sheet.
     */
    internal val viewModel: RoomViewModel by activityViewModels()

    /**
     * Set before a follow or unfollow request and cleared in its callback. Taps in between are
     * ignored, so two toggle requests are never in flight together to flip the follow state twice.
     */
    private var isFollowProcessing = false

    /**
     * Evidence image picked for a report; reset to null whenever the report panel is closed.
     */
    internal var selectedReportImageUri: Uri? = null

    /**
     * Last toast from showFastToast, kept so the next one and onDestroyView can cancel it.
     */
    private var currentToast: Toast? = null

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment starts; registering from a click handler would throw.
     */
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        if (uri != null) {
            // A cancelled picker returns null, which leaves any earlier selection and preview as
            // they were.
            selectedReportImageUri = uri
            binding.ivReportImagePreview.visibility = View.VISIBLE
            binding.ivReportImagePreview.setImageURI(uri)
            binding.tvAttachHint.text = "تم اختيار صورة ✅"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if called before the dialog is created, hence onCreate rather
        // than onCreateDialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        dialog.setOnShowListener {
            // The Material bottom-sheet container exists only once the dialog is shown, so it is
            // looked up in the show listener.
            val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {

                // Clears the container's own background so that only the sheet layout's background
                // is drawn.
                bottomSheet.setBackgroundColor(Color.TRANSPARENT)

                val behavior = BottomSheetBehavior.from(bottomSheet)

                // Opens fully expanded; skipCollapsed makes a downward drag dismiss the sheet
                // instead of stopping at a peek height.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
            }
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // The dialog window is available by onStart, so the window animation is set here.
        dialog?.window?.setWindowAnimations(R.style.SolaBottomSheetAnimation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fadeInAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.sola_fade_in)
        binding.root.startAnimation(fadeInAnim)

        // API 33 added the typed getSerializable overload. Older versions use the untyped call,
        // where as? yields null for a value of the wrong type.
        @Suppress("DEPRECATION")
        user = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("user_data", User::class.java)
        } else {
            arguments?.getSerializable("user_data") as? User
        }

        user?.let { targetUser ->
            setupUserData(targetUser)
            setupBadges(targetUser)
            setupAdminControls(targetUser)
            setupSmartActions(targetUser)
            setupReportLogic(targetUser)

            // The full profile arrives later through selectedUserProfile, observed below.
            targetUser.id?.let { id -> viewModel.fetchUserProfile(id) }

            // Nothing else loads the admin list on entering a room, so a room admin would never
            // see the moderation controls: load it, and redraw the role-dependent parts once it arrives.
            viewModel.fetchRoomAdmins()
            // Collected in the view lifecycle scope, so collection stops when the view is
            // destroyed. Each emission re-runs the three admin-dependent setups with the new list.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.roomAdmins.collect { setupBadges(targetUser); setupAdminControls(targetUser); setupSmartActions(targetUser) }
            }


            binding.btnSendGiftFromProfile.setOnClickListener { view ->

                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)


                // The activity is captured before dismiss(), because once the sheet is dismissed
                // the fragment can be detached and activity may be null.
                val roomActivity = activity as? Room_ActiveVoiceActivity

                dismiss()

                if (roomActivity != null) {

                    roomActivity.openGiftPanelWithTarget(targetUser)
                } else {
                    showToast("حدث خطأ في فتح قائمة الهدايا")
                }
            }
        }

        // Null values are skipped; onDestroyView clears this profile in the view model.
        viewModel.selectedUserProfile.observe(viewLifecycleOwner) { fullUser ->
            if (fullUser != null) {
                updateFullProfileUI(fullUser)
            }
        }

    }


    /**
     * Shows the ⋮ button only when the viewer is the room owner or an admin, is not looking at
     * their own profile, and the target is not the owner. For example, a session id of "\"42\""
     * becomes 42 before comparison. With no current room it returns early and leaves the button as
     * it was. An empty owner id makes both owner flags false. Each call rebinds the click listener
     * with fresh flags.
     */
    fun setupAdminControls(targetUser: User) {
        val room = viewModel.currentRoom.value ?: return
        val myId = sessionManager.getUserId()?.replace("\"", "")?.trim() ?: ""
        val targetId = targetUser.id?.replace("\"", "")?.trim() ?: ""
        val roomOwnerId = room.ownerId.orEmpty().replace("\"", "").trim()

        val amIOwner = myId == roomOwnerId && roomOwnerId.isNotEmpty()
        val isTargetOwner = targetId == roomOwnerId && roomOwnerId.isNotEmpty()
        val isMe = myId == targetId

        val adminsList = viewModel.roomAdmins.value ?: emptyList()
        val amIAdmin = adminsList.any { it.id?.replace("\"", "")?.trim() == myId }
        val isTargetAdmin = adminsList.any { it.id?.replace("\"", "")?.trim() == targetId }

        // Checks the cleaned target id against mutedUsers entries exactly as they are stored.
        val isTargetMuted = room.mutedUsers?.contains(targetId) == true

        if ((amIOwner || amIAdmin) && !isMe && !isTargetOwner) {
            binding.ivMoreOptions.visibility = View.VISIBLE

            binding.ivMoreOptions.setSafeOnClickListener {
                // The owner and admin flags, mute state and room are captured now, so the menu
                // reflects the state at the last setup, not at the moment of the tap.
                UserProfileBottomSheetViewClick(this, amIOwner, isTargetAdmin, isTargetMuted, targetId, room).invoke(it)
            }
        } else {
            binding.ivMoreOptions.visibility = View.GONE
        }
    }


    /**
     * Picks the action buttons for the viewer's relation to the target. On their own profile,
     * viewers see only leave-mic and mute controls, and only while seated. For anyone else they
     * get mention, plus either invite-to-mic or force-mute and mic-off if they are owner or admin.
     * The follow, mute, leave and mention listeners are bound on every call, whether or not their
     * buttons are visible.
     */
    fun setupSmartActions(targetUser: User) {
        val myId = sessionManager.getUserId()?.replace("\"", "")?.trim() ?: ""
        val targetId = targetUser.id?.replace("\"", "")?.trim() ?: ""
        val isMyOwnProfile = targetId == myId

        val room = viewModel.currentRoom.value
        binding.ivReportUser.visibility = if (isMyOwnProfile) View.GONE else View.VISIBLE

        val myMicSeat = viewModel.micSeats.value?.find { val id = it.user?.id?.replace("\"", "")?.trim(); id == myId }
        val amIOnMic = myMicSeat != null
        // A local captured by the toggle listener below; each call starts it again from the
        // viewer's current seat.
        var isMuted = myMicSeat?.isMuted ?: false

        if (isMyOwnProfile) {
            binding.btnFollowInSheet.visibility = View.GONE
            binding.btnFollowingInSheet.visibility = View.GONE
            binding.btnTagUser.visibility = View.GONE
            binding.btnInviteToMicSheet.visibility = View.GONE
            binding.btnForceMuteSheet.visibility = View.GONE
            binding.btnForceMicOffSheet.visibility = View.GONE

            if (amIOnMic) {
                binding.btnLeaveMicSheet.visibility = View.VISIBLE
                binding.btnToggleMuteSheet.visibility = View.VISIBLE
                updateMuteButtonUI(isMuted)
            } else {
                binding.btnLeaveMicSheet.visibility = View.GONE
                binding.btnToggleMuteSheet.visibility = View.GONE
                // Only this branch hides the whole action row. toggleReportView(false) shows it
                // again and then calls this method, which hides it again when needed.
                binding.llActionButtons.visibility = View.GONE
            }

        } else {
            binding.btnTagUser.visibility = View.VISIBLE
            binding.btnLeaveMicSheet.visibility = View.GONE
            binding.btnToggleMuteSheet.visibility = View.GONE

            // With no current room, the left side is null and never equals myId, so ownership is
            // false.
            val amIOwner = room?.ownerId?.replace("\"", "")?.trim() == myId
            val amIAdmin = viewModel.roomAdmins.value?.any { it.id?.replace("\"", "")?.trim() == myId } == true
            val hasPower = amIOwner || amIAdmin

            if (hasPower) {
                // The target's presence on a mic seat decides between the force-mute and mic-off
                // pair and the invite button.
                val isTargetOnMic = viewModel.micSeats.value?.any { val id = it.user?.id?.replace("\"", "")?.trim(); id == targetId } == true

                if (isTargetOnMic) {
                    binding.btnInviteToMicSheet.visibility = View.GONE
                    binding.btnForceMuteSheet.visibility = View.VISIBLE
                    binding.btnForceMicOffSheet.visibility = View.VISIBLE

                    binding.btnForceMuteSheet.setSafeOnClickListener {
                        viewModel.forceMuteUser(targetId)
                        showToast("تم إرسال أمر الكتم 🤫")
                        dismiss()
                    }

                    binding.btnForceMicOffSheet.setSafeOnClickListener {
                        viewModel.forceMicOff(targetId)
                        showToast("تم إنزاله من المايك 🔻")
                        dismiss()
                    }
                } else {
                    binding.btnForceMuteSheet.visibility = View.GONE
                    binding.btnForceMicOffSheet.visibility = View.GONE
                    binding.btnInviteToMicSheet.visibility = View.VISIBLE

                    binding.btnInviteToMicSheet.setSafeOnClickListener {
                        viewModel.inviteToMic(targetId)
                        showToast("تم إرسال دعوة الصعود للمايك 📩")
                        dismiss()
                    }
                }
            } else {
                binding.btnInviteToMicSheet.visibility = View.GONE
                binding.btnForceMuteSheet.visibility = View.GONE
                binding.btnForceMicOffSheet.visibility = View.GONE
            }
        }


        binding.btnToggleMuteSheet.setSafeOnClickListener { view ->
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            // The local state and icon are flipped before the view model calls, so the button
            // responds at once.
            isMuted = !isMuted
            updateMuteButtonUI(isMuted)
            viewModel.optimisticToggleMute()
            viewModel.toggleLocalMic()
            showFastToast(if(isMuted) "تم كتم الصوت 🔇" else "تم فتح الصوت 🎙️")
        }

        binding.btnLeaveMicSheet.setSafeOnClickListener {
            viewModel.leaveMic()
            dismiss()
        }

        binding.btnFollowInSheet.setSafeOnClickListener { view ->
            if (isFollowProcessing) return@setSafeOnClickListener
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

            // After showFollowingState the follow button shows a chat icon and message label. When
            // the loaded profile says the target is already followed, a tap only shows a toast and
            // closes. Before the full profile loads, value is null and the tap is treated as a
            // follow.
            val currentUser = viewModel.selectedUserProfile.value
            val isCurrentlyFollowing = currentUser?.isFollowedByMe == true
            if (isCurrentlyFollowing) {


                showToast("جاري فتح المحادثة... 💬")
                dismiss()
            } else {
                // The button state and follower count change before the request and are undone
                // only if the callback reports failure.
                isFollowProcessing = true
                showFollowingState()
                updateFollowStatsOptimistically(true)

                viewModel.toggleFollowUser(targetId) { success ->
                    isFollowProcessing = false
                    // The callback can arrive after onDestroyView; view is then null and it
                    // returns without touching binding. The processing flag has already been
                    // cleared.
                    if (this@UserProfileBottomSheet.view == null) return@toggleFollowUser
                    if (!success) {
                        showFollowState()
                        updateFollowStatsOptimistically(false)
                        showFastToast("فشل الاتصال بالخادم 📡")
                    } else {
                        showFastToast("تمت المتابعة بنجاح ✅")

                    }
                }
            }
        }

        binding.btnFollowingInSheet.setSafeOnClickListener { view ->
            if (isFollowProcessing) return@setSafeOnClickListener
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            isFollowProcessing = true

            // Unfollow mirrors follow: the UI reverts first and is restored to following if the
            // request fails.
            showFollowState()
            updateFollowStatsOptimistically(false)

            viewModel.toggleFollowUser(targetId) { success ->
                isFollowProcessing = false
                if (this@UserProfileBottomSheet.view == null) return@toggleFollowUser
                if (!success) {
                    showFollowingState()
                    updateFollowStatsOptimistically(true)
                    showFastToast("فشل الاتصال بالخادم 📡")
                } else {
                    showFastToast("تم إلغاء المتابعة 💔")
                }
            }
        }

        binding.btnTagUser.setSafeOnClickListener {
            // Passes the target's name, or a fixed placeholder when the name is null.
            viewModel.triggerMention(targetUser.name ?: "مستخدم")
            dismiss()
        }
    }

    /**
     * Fills the header from the full profile. The ID line uses solanId and falls back to id. The
     * stats line starts with the followers number as its own space-separated token, which
     * updateFollowStatsOptimistically depends on.
     */
    fun updateFullProfileUI(fullUser: User) {
        val fadeInAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.sola_fade_in)
        binding.tvUserNameSheet.text = fullUser.name ?: "مستخدم"
        binding.tvUserIdSheet.text = "ID: ${fullUser.solanId ?: fullUser.id}"
        binding.tvUserBio.text = fullUser.bio ?: "لا توجد سيرة ذاتية"
        val followersCount = fullUser.followersCount
        val followingCount = fullUser.followingCount
        binding.tvFollowStats.setText("$followersCount متابع • $followingCount يتابعهم")

        setupProfessionalLevelUI(fullUser)

        // The avatar is loaded only for a non-empty URL; otherwise the current image stays.
        if (!fullUser.avatar?.url.isNullOrEmpty()) {
            Glide.with(this)
                .load(ImageUtils.getCleanUrl(fullUser.avatar?.url))
                .circleCrop()
                .into(binding.ivUserAvatarSheet)
        }

        updateBadgesVisibility(fullUser, fadeInAnim)

        setupActionButtons(fullUser)

        // One Animation instance is shared by the bio, the ID row and the badge row.
        binding.tvUserBio.startAnimation(fadeInAnim)
        binding.llIdAndBadges.startAnimation(fadeInAnim)
    }

    /**
     * Builds "rank level" and enlarges and bolds from the first occurrence of the level digits to
     * the end. For rank "Knight" and level 7, the text is "Knight 7", numberIndex is 7, and the
     * span covers index 7 to 8. A null rank name uses a fixed default.
     */
    private fun setupProfessionalLevelUI(user: User) {
        // Looked up through the root with null-safe use, so a layout without tvLevelValue is
        // tolerated.
        val levelText = binding.root.findViewById<TextView>(R.id.tvLevelValue)
        val rankName = user.rankName ?: "مستكشف"
        val levelNum = user.userLevel.toString()
        val fullText = "$rankName $levelNum"

        val spannable = SpannableString(fullText)
        val numberIndex = fullText.indexOf(levelNum)
        if (numberIndex != -1) {
            spannable.setSpan(StyleSpan(Typeface.BOLD), numberIndex, fullText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(RelativeSizeSpan(1.4f), numberIndex, fullText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        levelText?.text = spannable
        // Color.parseColor throws on a malformed string; the catch then applies a fixed fallback
        // color.
        user.rankColor?.let { hex ->
            try { levelText?.setTextColor(Color.parseColor(hex)) } catch (e: Exception) { levelText?.setTextColor(Color.parseColor("#3F51B5")) }
        }
        // The rank icon is only ever shown here, never hidden.
        if (!user.rankIcon.isNullOrEmpty()) {
            binding.ivRankIcon.visibility = View.VISIBLE
            Glide.with(this).load(user.rankIcon).into(binding.ivRankIcon)
        }
    }

    /**
     * Hides all three role badges first, so a repeat call shows only those that still apply. The
     * container is shown when any badge applies but is not hidden by this method.
     */
    fun updateBadgesVisibility(fullUser: User, fadeInAnim: Animation) {
        binding.badgeSuperAdmin.visibility = View.GONE
        binding.badgeShippingAgent.visibility = View.GONE
        binding.badgeHostAgent.visibility = View.GONE
        var hasBadges = false

        // The role is lowercased before matching; null becomes "user", which matches no branch.
        when (fullUser.role?.lowercase() ?: "user") {
            "super_admin", "admin", "owner" -> {
                applyMinimalBadgeStyle(
                    binding.badgeSuperAdmin,
                    binding.ivBadgeIconSuper,
                    binding.tvBadgeTextSuper,
                    "#B8860B"
                )
                hasBadges = true
            }
        }

        if (fullUser.permissions?.isRechargeAgent == true) {
            applyMinimalBadgeStyle(
                binding.badgeShippingAgent,
                binding.ivBadgeIconShip,
                binding.tvBadgeTextShip,
                "#4682B4"
            )
            hasBadges = true
        }

        if (fullUser.permissions?.isHostAgent == true) {
            applyMinimalBadgeStyle(
                binding.badgeHostAgent,
                binding.ivBadgeIconHost,
                binding.tvBadgeTextHost,
                "#800080"
            )
            hasBadges = true
        }

        if (hasBadges) {
            binding.llRoleBadges.visibility = View.VISIBLE
            binding.llRoleBadges.startAnimation(fadeInAnim)
        }
    }

    /**
     * The gift button is shown in both branches. On one's own profile the follow button is hidden.
     * For anyone else, isFollowedByMe selects the message or follow look. Two null ids compare
     * equal and take the own-profile branch.
     */
    fun setupActionButtons(user: User) {
        val myId = sessionManager.getUserId()?.replace("\"", "")?.trim()
        val targetId = user.id?.replace("\"", "")?.trim()

        if (targetId == myId) {
            binding.btnSendGiftFromProfile.visibility = View.VISIBLE
            binding.btnFollowInSheet.visibility = View.GONE
        } else {
            binding.btnSendGiftFromProfile.visibility = View.VISIBLE
            if (user.isFollowedByMe == true) showFollowingState() else showFollowState()
        }
    }

    /**
     * Shows a placeholder name until the full profile replaces it. The avatar tap only plays an
     * animation and shows a toast.
     */
    fun setupUserData(user: User) {
        binding.tvUserNameSheet.text = user.name ?: "جاري التحميل..."
        val zoomInAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.sola_avatar_press)
        binding.ivUserAvatarSheet.setSafeOnClickListener { view ->
            view.startAnimation(zoomInAnim)
            showFastToast("عرض الصورة بحجم كامل 🔍")
        }
    }

    /**
     * Owner takes precedence over admin, so at most one of the two badges is visible. The ids are
     * compared unmodified.
     */
    fun setupBadges(targetUser: User) {
        val room = viewModel.currentRoom.value
        val admins = viewModel.roomAdmins.value ?: emptyList()
        val isOwner = room?.ownerId == targetUser.id
        val isAdmin = admins.any { it.id == targetUser.id }

        if (isOwner) {
            binding.ivOwnerBadge.visibility = View.VISIBLE
            binding.ivOwnerBadge.setImageResource(R.drawable.ic_crown_owner)
            binding.ivOwnerBadge.setColorFilter(Color.parseColor("#2196F3"))
            binding.ivAdminBadge.visibility = View.GONE
        } else if (isAdmin) {
            binding.ivAdminBadge.visibility = View.VISIBLE
            binding.ivAdminBadge.setImageResource(R.drawable.ic_admin_delegate)
            binding.ivAdminBadge.setColorFilter(Color.parseColor("#9E9E9E"))
            binding.ivOwnerBadge.visibility = View.GONE
        } else {
            binding.ivOwnerBadge.visibility = View.GONE
            binding.ivAdminBadge.visibility = View.GONE
        }
    }

    fun setupReportLogic(targetUser: User) {
        binding.ivReportUser.setSafeOnClickListener { toggleReportView(true) }
        binding.btnCancelReport.setSafeOnClickListener { toggleReportView(false) }
        binding.btnAttachReportImage.setSafeOnClickListener { pickImageLauncher.launch("image/*") }

        binding.btnSubmitReport.setSafeOnClickListener {
            val reason = binding.etReportReason.text.toString().trim()
            // The reason is trimmed first. For example, "  spam  " becomes 4 characters, fails the
            // 10-character minimum, shakes the field and shows a toast.
            if (reason.length < 10) {
                val shakeAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.sola_error_shake)
                binding.etReportReason.startAnimation(shakeAnim)
                showToast("يرجى كتابة سبب واضح (10 أحرف على الأقل)")
                return@setSafeOnClickListener
            }

            // The application context is taken while the fragment is still attached;
            // requireContext would throw if it were called after detachment.
            val safeContext = requireContext().applicationContext
            hideKeyboard()
            showLoading()

            // Runs on the IO dispatcher in the fragment's lifecycleScope rather than the view's,
            // so it is cancelled only when the fragment itself is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                submitReport(targetUser, safeContext, reason)
            }
        }

    }

    /**
     * Swaps the profile views with the report container.
     */
    fun toggleReportView(showReport: Boolean) {
        val profileVisibility = if (showReport) View.GONE else View.VISIBLE
        val reportVisibility = if (showReport) View.VISIBLE else View.GONE

        binding.ivUserAvatarSheet.visibility = profileVisibility
        binding.tvUserNameSheet.visibility = profileVisibility

        binding.llIdAndBadges.visibility = profileVisibility
        binding.tvFollowStats.visibility = profileVisibility
        binding.tvUserBio.visibility = profileVisibility
        binding.llLevelsContainer.visibility = profileVisibility
        binding.llRoleBadges.visibility = profileVisibility
        binding.btnOpenGiftGallery.visibility = profileVisibility
        binding.llActionButtons.visibility = profileVisibility
        binding.ivReportUser.visibility = profileVisibility
        binding.ivMoreOptions.visibility = profileVisibility
        binding.llReportContainer.visibility = reportVisibility

        // Closing the report panel clears the reason, the image and the hint. It then re-runs the
        // admin and smart-action setups, because the blanket VISIBLE above would otherwise show
        // the ⋮ and action buttons to viewers who should not see them.
        if (!showReport) {
            binding.etReportReason.text?.clear()
            selectedReportImageUri = null
            binding.ivReportImagePreview.visibility = View.GONE
            binding.tvAttachHint.text = "إرفاق صورة دليل (اختياري)"
            user?.let { setupAdminControls(it); setupSmartActions(it) }
        }
    }

    private fun applyMinimalBadgeStyle(layout: LinearLayout, icon: ImageView, text: TextView, colorHex: String) {
        val customColor = Color.parseColor(colorHex)
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.bg_badge_outline) as? GradientDrawable
        drawable?.let {
            // mutate() gives this badge its own drawable state. Without it, changing the stroke
            // would alter the shared constant state of every drawable loaded from
            // bg_badge_outline.
            val mutatedDrawable = it.mutate() as GradientDrawable
            // 1.5dp converted to pixels and truncated: 3 px at density 2.0, 2 px at density 1.5
            // (2.25 truncated).
            val strokePixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, resources.displayMetrics).toInt()
            mutatedDrawable.setStroke(strokePixels, customColor)
            layout.background = mutatedDrawable
        }
        text.setTextColor(customColor)
        icon.setColorFilter(customColor)
        layout.visibility = View.VISIBLE
    }

    private fun showFastToast(message: String) {
        // Cancelling the previous toast stops rapid taps from queueing messages one after another.
        currentToast?.cancel()


        currentToast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
        currentToast?.show()
    }


    /**
     * Turns the follow button into the message look with a rounded background built in code.
     * btnFollowingInSheet is hidden here as well as in showFollowState.
     */
    private fun showFollowingState() {
        binding.btnFollowingInSheet.visibility = View.GONE
        binding.btnFollowInSheet.visibility = View.VISIBLE

        binding.btnFollowInSheet.apply {
            text = "مراسلة"
            setTextColor(Color.parseColor("#888888"))

            val cornerRadius = 60f
            background = GradientDrawable().apply {
                this.cornerRadius = cornerRadius
                setColor(Color.parseColor("#1A888888"))
                setStroke(2, Color.parseColor("#4D888888"))
            }

            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chat_outline_modern, 0, 0, 0)
        }
    }

    private fun showFollowState() {
        binding.btnFollowingInSheet.visibility = View.GONE
        binding.btnFollowInSheet.visibility = View.VISIBLE

        binding.btnFollowInSheet.apply {
            text = "متابعة"
            setTextColor(Color.WHITE)
            setBackgroundResource(R.drawable.bg_button_red_premium)
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_custom, 0, 0, 0)
        }
    }

    /**
     * Reads the first space-separated token as the followers count and returns early if it is not
     * a number. For example, "120 …" becomes "121 …" on follow. Unfollowing at 0 stays 0 because
     * of coerceAtLeast. replaceFirst swaps the first occurrence of that token's text.
     */
    fun updateFollowStatsOptimistically(isFollowing: Boolean) {
        val currentText = binding.tvFollowStats.text.toString()
        try {

            val parts = currentText.split(" ")
            if (parts.isNotEmpty()) {
                val followersCount = parts[0].toIntOrNull() ?: return
                val newCount = if (isFollowing) followersCount + 1 else (followersCount - 1).coerceAtLeast(0)

                val newText = currentText.replaceFirst(parts[0], newCount.toString())
                binding.tvFollowStats.text = newText
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Sets the icon and tint for the muted or open state.
     */
    fun updateMuteButtonUI(isMuted: Boolean) {
        if (isMuted) {
            binding.btnToggleMuteSheet.setImageResource(R.drawable.ic_mic_off)
            binding.btnToggleMuteSheet.setColorFilter(Color.parseColor("#FF3B30"))
        } else {
            binding.btnToggleMuteSheet.setImageResource(R.drawable.ic_mic)
            binding.btnToggleMuteSheet.setColorFilter(Color.parseColor("#1A1A1A"))
        }
    }

    override fun onDestroyView() {
        // Pending toasts are cancelled so none appears after the sheet is gone.
        currentToast?.cancel()
        super.onDestroyView()
        // LiveData replays its last value to new observers. Clearing it keeps the next sheet from
        // briefly drawing this user's profile.
        viewModel.clearSelectedUserProfile()
    }

    companion object {
        /** The moderation menu of [sheet]'s ⋮ button; the flags and ids are read when the sheet is set up. */
        fun handleViewClick(sheet: UserProfileBottomSheet, amIOwner: Boolean, isTargetAdmin: Boolean, isTargetMuted: Boolean, targetId: String, room: RoomModel, view: View): Any? = with(sheet) {
            // The themed wrapper applies the popup's style to the menu.
            val wrapper = ContextThemeWrapper(requireContext(), R.style.SovereignPopupMenu)
            val popup = PopupMenu(wrapper, view)

            // Only the owner gets item 1 to grant or remove admin; admins see items 2 to 4.
            if (amIOwner) {
                if (isTargetAdmin) popup.menu.add(0, 1, 0, "إزالة رتبة الإشراف").setIcon(R.drawable.ic_admin_mute)
                else popup.menu.add(0, 1, 0, "تعيين كمشرف للغرفة").setIcon(R.drawable.ic_admin_badge)
            }
            popup.menu.add(0, 2, 1, "طرد مؤقت للمستخدم").setIcon(R.drawable.ic_admin_eject)
            popup.menu.add(0, 3, 2, "حظر نهائي من الغرفة").setIcon(R.drawable.ic_report_flag)

            if (isTargetMuted) {
                popup.menu.add(0, 4, 3, "إلغاء كتم الدردشة").setIcon(R.drawable.ic_chat_outline_modern)
            } else {
                popup.menu.add(0, 4, 3, "كتم الدردشة الكتابية").setIcon(R.drawable.ic_mic_locked)
            }


            // Force the popup menu to show its item icons
            try {
                // Reads the private mPopup field by name. If it is absent nothing happens; any
                // reflection failure is printed and the menu still shows, without icons.
                val fMPopup = popup.javaClass.declaredFields.firstOrNull { it.name == "mPopup" }
                fMPopup?.let { field ->
                    field.isAccessible = true
                    val menuPopupHelper = field.get(popup)
                    val classPopupHelper = Class.forName(menuPopupHelper!!.javaClass.name)
                    val setForceIcons = classPopupHelper.getMethod("setForceShowIcon", Boolean::class.javaPrimitiveType)
                    setForceIcons.invoke(menuPopupHelper, true)
                }
            } catch (e: Exception) { e.printStackTrace() }

            popup.setOnMenuItemClickListener { item ->
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                when(item.itemId) {
                    1 -> {
                        // The direction comes from the admin flag captured when the sheet was set
                        // up.
                        val action = if (isTargetAdmin) "remove" else "add"
                        viewModel.toggleAdmin(targetId, action)

                        // Re-fetches the admin list 500 ms later, posted on the sheet's root view;
                        // any exception from the fetch is swallowed.
                        binding.root.postDelayed({
                            try { viewModel.fetchRoomAdmins() } catch(e: Exception) {
                            }
                        }, 500)
                        showToast(if(action=="add") "تم التعيين كمشرف 👮‍♂️" else "تم إزالة الإشراف 🔻")
                        dismiss()
                        true
                    }
                    2 -> { viewModel.kickUser(targetId); dismiss(); true }
                    3 -> { viewModel.banUser(targetId); dismiss(); true }
                    4 -> {
                        // The same call is made for both mute and unmute. The room details are
                        // re-fetched by finalId 500 ms later, and room.mutedUsers is what selects
                        // this item's label next time.
                        viewModel.muteUserChatText(targetId)
                        binding.root.postDelayed({
                            try { viewModel.fetchRoomDetails(room.finalId) } catch(e: Exception) { }
                        }, 500)
                        val toastMsg = if (isTargetMuted) "تم فك الكتم عن الدردشة 💬" else "تم كتم الدردشة الكتابية للمستخدم 🤫"
                        showToast(toastMsg)
                        dismiss()
                        true
                    }
                    else -> false
                }
            }
            popup.show()
        }

        /**
         * Stores the user under "user_data", the key onViewCreated reads back; User must be
         * Serializable for putSerializable.
         */
        fun newInstance(user: User): UserProfileBottomSheet {
            val sheet = UserProfileBottomSheet()
            val args = Bundle()
            args.putSerializable("user_data", user)
            sheet.arguments = args
            return sheet
        }
    }
}
