/*
 * Builds the sheet's layout in code: a vertical list with the user's name on top and one button
 * per allowed action, and each button runs its action and then closes the sheet. The target comes
 * from RoomViewModel.sovereignControlTarget, and the target_user_id argument is used when nothing
 * is selected. Ids lose quotes and surrounding spaces before the self check, so a quoted session
 * id still matches the seat's id.
 */
package com.galnobex.live.ui.room.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.galnobex.live.data.models.User
import com.galnobex.live.ui.room.viewmodels.RoomViewModel
import com.galnobex.live.utils.SessionManager
import com.galnobex.live.utils.setSafeOnClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Host panel controls for one seated user, chosen with RoomViewModel.showSovereignControlPanel.
 * For myself: mute/unmute and leave the mic; for another user, with the host or admin role:
 * mute, take off the mic and kick. Both can open the user's profile.
 */
class SovereignControlBottomSheet : BottomSheetDialogFragment() {

    /**
     * Scoped to the activity, so this is the same RoomViewModel that recorded the selected target.
     */
    private val viewModel: RoomViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        // 16dp in pixels; at a density of 3.0 the padding is 48px.
        val pad = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        val selected = viewModel.sovereignControlTarget.value
        val argId = arguments?.getString(ARG_TARGET_ID).orEmpty()
        val user: User = selected?.first ?: User(id = argId)
        val role = selected?.third ?: "MEMBER"
        // A stored id of 42 wrapped in quotes with a trailing space becomes 42 here, which matches
        // the cleaned session id below.
        val targetId = (user.id ?: argId).replace("\"", "").trim()
        val myId = SessionManager(ctx).getUserId()?.replace("\"", "")?.trim().orEmpty()
        // An empty target id counts as the current user, so no moderation buttons are offered for
        // it.
        val isMe = targetId.isEmpty() || targetId == myId

        root.addView(TextView(ctx).apply {
            gravity = Gravity.CENTER
            textSize = 18f
            text = user.name ?: "مستخدم"
        })

        fun action(label: String, onClick: () -> Unit) = root.addView(Button(ctx).apply {
            text = label
            setSafeOnClickListener { onClick(); dismiss() }
        })

        if (isMe) {
            // If none of the seats holds my id, neither mic button is added.
            val mySeat = viewModel.micSeats.value.find { it.user?.id?.replace("\"", "")?.trim() == myId }
            if (mySeat != null) {
                action(if (mySeat.isMuted) "فتح المايك" else "كتم المايك") {
                    viewModel.optimisticToggleMute()
                    viewModel.toggleLocalMic()
                }
                action("مغادرة المايك") { viewModel.leaveMic() }
            }
        } else if (role == "HOST" || role == "ADMIN") {
            action("كتم المايك") { viewModel.forceMuteUser(targetId) }
            action("إنزال من المايك") { viewModel.forceMicOff(targetId) }
            // Kick is hidden only when is_owner is true; with no arguments or no flag it is shown.
            if (arguments?.getBoolean(ARG_IS_OWNER) != true) action("طرد من الغرفة") { viewModel.kickUser(targetId) }
        }
        // Checks the raw user.id, not targetId, so a selected user with no id gets no profile
        // button even when the argument id is set.
        if (!user.id.isNullOrEmpty()) {
            action("عرض الملف الشخصي") { UserProfileBottomSheet.newInstance(user).show(parentFragmentManager, "ProfileSheet") }
        }
        return root
    }

    companion object {
        private const val ARG_TARGET_ID = "target_user_id"
        private const val ARG_IS_OWNER = "is_owner"

        fun newInstance(targetUserId: String, isOwner: Boolean) = SovereignControlBottomSheet().apply {
            arguments = Bundle().apply {
                putString(ARG_TARGET_ID, targetUserId)
                putBoolean(ARG_IS_OWNER, isOwner)
            }
        }
    }
}
