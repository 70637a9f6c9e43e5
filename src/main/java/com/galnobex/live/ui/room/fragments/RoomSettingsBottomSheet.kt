/*
 * Shows a room settings bottom sheet built around one ViewFlipper whose pages are switched by
 * absolute child index: 0 is the host panel, 1 the settings list, 2 the admins or banned users
 * list, 3 one admin's permissions, 4 backgrounds, and 5 is reached from the mic styles row.
 * onViewCreated shows the requested start page and then calls all six setup methods in turn. Each
 * setup method attaches click listeners and lifecycle-bound collectors that read the
 * activity-scoped RoomViewModel's flows and send user actions back to it. State passes between
 * pages through fields: currentListType picks which list flow the users page collects,
 * selectedAdmin carries the tapped admin to the permissions page, and selectedTheme holds the
 * pager's current theme for the apply button. Many actions that change the room end with
 * dismiss(), and some of them hand off to the host activity or open a SovereignControlBottomSheet.
 */
package com.galnobex.live.ui.room.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galnobex.live.R
import com.galnobex.live.data.models.MediaAsset
import com.galnobex.live.data.models.RoomTheme
import com.galnobex.live.data.models.User
import com.galnobex.live.databinding.DialogSovereignRoomSettingsBinding
import com.galnobex.live.databinding.ItemThemeCardBinding
import com.galnobex.live.ui.room.Room_ActiveVoiceActivity
import com.galnobex.live.ui.room.adapters.ManageUsersAdapter
import com.galnobex.live.ui.room.adapters.MicRequestsAdapter
import com.galnobex.live.ui.room.adapters.RoomBackgroundsAdapter
import com.galnobex.live.ui.room.viewmodels.RoomViewModel
import com.galnobex.live.utils.ImageUtils
import com.galnobex.live.utils.setSafeOnClickListener
import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The binding's inflate function is handed to the superclass, and every page reached through
 * binding below belongs to that one layout.
 */
@AndroidEntryPoint
class RoomSettingsBottomSheet : Hilt_RoomSettingsBottomSheet<DialogSovereignRoomSettingsBinding>(DialogSovereignRoomSettingsBinding::inflate) {

    /**
     * The host activity implements this, and onAttach picks it up. The backgrounds page calls it
     * just before dismissing, so the activity can show the tapped image.
     */
    interface OnRoomSettingsInteractionListener {
        fun onPreviewBackground(imageUrl: String)
    }

    /**
     * This is scoped to the activity, so the room, seats and lists observed here are the same
     * instances the activity uses, and they outlive each opening of this sheet.
     */
    private val viewModel: RoomViewModel by activityViewModels()
    /**
     * This is null before attach, after detach, and whenever the context does not implement the
     * interface. Callers use ?., so nothing happens in those cases.
     */
    var interactionListener: OnRoomSettingsInteractionListener? = null

    /**
     * This is kept so that showFastToast can cancel the previous toast before showing the next
     * one, and onDestroyView can cancel one still on screen.
     */
    var currentToast: Toast? = null

    // State holders
    var currentListType: String = "ADMIN"
    /**
     * It is set when a row is tapped on the admins list and read by the permissions page's button
     * and switches. While it is null, those controls send nothing.
     */
    var selectedAdmin: User? = null
    /**
     * The pager's page callback sets this, and the apply button does nothing while it is still
     * null.
     */
    var selectedTheme: RoomTheme? = null
    /**
     * This holds the collector started by setupUsersList so that a later call can cancel it.
     * Without that, each switch between the admins and banned lists would leave an extra collector
     * feeding an old adapter.
     */
    private var usersListJob: Job? = null

    companion object {
        /**
         * The index goes into the arguments, so it survives fragment recreation, and onViewCreated
         * shows it as the first flipper child. For example, 0 opens the host panel.
         */
        fun newInstance(startIndex: Int): RoomSettingsBottomSheet {
            val fragment = RoomSettingsBottomSheet()
            val args = Bundle()
            args.putInt("start_index", startIndex)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The list order is the pager order, because onPageSelected indexes this list directly;
     * position 2, for example, selects PANEL_6. The id is what the apply button sends to the view
     * model, and every entry uses the same placeholder image.
     */
    val themesList = listOf(
        RoomTheme("CLASSIC_8", "النمط الكلاسيكي (8 مقاعد)", "توزيع قياسي للمجالس الصوتية", R.drawable.ic_placeholder_room, 8),
        RoomTheme("VIP_4", "نمط النخبة (4 مقاعد)", "مخصص للاجتماعات الخاصة والمصغرة", R.drawable.ic_placeholder_room, 4),
        RoomTheme("PANEL_6", "حلقة نقاش (6 مقاعد)", "توزيع مثالي للحوارات الجماعية", R.drawable.ic_placeholder_room, 6),
        RoomTheme("STAGE_1", "منصة المتحدث الواحد", "تركيز كامل على المضيف أو المحاضر", R.drawable.ic_placeholder_room, 1),
        RoomTheme("TIKTOK_LIVE", "البث المباشر (تيك توك)", "واجهة عصرية مع مساحة عرض مخصصة", R.drawable.ic_placeholder_room, 7),
        RoomTheme("SQUARE_10", "الشبكة الاحترافية (10 مقاعد)", "أقصى سعة للمقاعد بتوزيع شبكي", R.drawable.ic_placeholder_room, 10)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, which runs before onCreateDialog builds the dialog, so the
        // custom bottom sheet theme applies to it.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialog)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that implements the interface is kept; any other host leaves the listener
        // null.
        if (context is OnRoomSettingsInteractionListener) {
            interactionListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // The field is cleared so the sheet keeps no reference to the activity after detaching.
        interactionListener = null
    }

    /**
     * The sheet container is sized inside the show listener, because the dialog's
     * design_bottom_sheet frame is only looked up once the dialog is being shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let { sheet ->
                sheet.setBackgroundColor(Color.TRANSPARENT)
                // Clearing the colour, the tint and the elevation removes the default sheet
                // surface and shadow, so only the layout's own background shows.
                sheet.backgroundTintList = null
                sheet.elevation = 0f
                val behavior = BottomSheetBehavior.from(sheet)

                val displayMetrics = requireActivity().resources.displayMetrics
                // The height is 70% of the screen; for example, 2400 px gives 1680 px. The same
                // value is used as the fixed height and as the peek height, so the collapsed and
                // expanded sizes coincide.
                val heightPixels = (displayMetrics.heightPixels * 0.7).toInt()

                sheet.layoutParams.height = heightPixels
                behavior.peekHeight = heightPixels
                behavior.state = BottomSheetBehavior.STATE_EXPANDED

                behavior.skipCollapsed = true
                // With collapsing skipped and dragging disabled, the sheet cannot be swiped down.
                // It stays at full height until dismiss() or the dialog's own cancel closes it.
                behavior.isDraggable = false
            }
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // The window animations are set on each start, when the dialog window already exists.
        dialog?.window?.setWindowAnimations(R.style.SolaBottomSheetAnimation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 🌟 الصفحة الأولى المعروضة في ViewFlipper
        val startIndex = arguments?.getInt("start_index") ?: 0
        // getInt gives 0 when the key is missing, and the elvis gives 0 when there are no
        // arguments, so the host panel opens by default.
        binding.viewFlipper.displayedChild = startIndex

        // Every page is wired here, whichever page shows first, so forward navigation finds its
        // listeners and collectors already in place.
        setupHostPanel()
        setupSettingsList()
        setupUsersList()
        setupAdminPermissions()
        setupBackgroundsList()
        setupThemesInFlipper()

        // 🌟 متابعة اسم الثيم المختار
        viewLifecycleOwner.lifecycleScope.launch {
            // The chosen theme's name is shown on the settings page; applying a theme closes the
            // sheet itself, so a name kept from an earlier choice must not close it on reopening.
            viewModel.selectedThemeName.collectLatest { themeName ->
                themeNameUpdate(binding, themeName)
            }
        }
    }

    /**
     * Cancelling the previous toast first stops rapid taps from queueing messages, so each new
     * message replaces the last one on screen.
     */
    fun showFastToast(message: String) {
        currentToast?.cancel()
        currentToast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
        currentToast?.show()
    }

    fun setupThemesInFlipper() {
        val themesView = binding.viewRoomThemes

        val adapter = ThemeAdapter(themesList)
        themesView.wheelViewPager.adapter = adapter
        // Keeping three pages bound on each side lets the neighbouring theme cards be drawn at
        // their reduced scale next to the centred one.
        themesView.wheelViewPager.offscreenPageLimit = 3

        // العودة من الثيمات إلى الأساسي داخل الفلِبر
        themesView.btnBackFromThemes.setSafeOnClickListener {
            // This returns to child 1, the settings list, which is also where this page is opened
            // from.
            navigateBackward(1)
        }

        // The centred page (position 0) is full size and opaque. One page away it is at scale 0.75
        // and alpha 0.3, and it stays there further out. For example, position -0.4 gives scale
        // 0.9 and alpha 0.72.
        themesView.wheelViewPager.setPageTransformer { page, position ->
            val absPos = kotlin.math.abs(position)
            page.scaleX = if (absPos > 1f) 0.75f else 1f - 0.25f * absPos
            page.scaleY = if (absPos > 1f) 0.75f else 1f - 0.25f * absPos
            page.alpha = if (absPos > 1f) 0.3f else 1f - 0.7f * absPos
        }

        themesView.wheelViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The position maps straight into themesList because the adapter was built from
                // that same list. Each selection also gives a tick haptic.
                selectedTheme = themesList[position]
                themesView.root.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
            }
        })

        themesView.btnApplyTheme.setSafeOnClickListener {
            // Both view-model calls get the theme id, and the second also gets the title, which
            // feeds the theme name that the settings page collects.
            selectedTheme?.let { theme ->
                viewModel.updateRoomThemeOnly(theme.id)
                viewModel.updateThemeSelection(theme.id, theme.title)
                showToast("تم تطبيق ثيم ${theme.title} ✅")
                dismiss()
            }
        }
    }

    /**
     * Wires page 0: a mute button for the current user, the mic request list and a seat map. Each
     * is kept current by its own collector on the view model's flows.
     */
    fun setupHostPanel() {
        val hostPanel = binding.viewHostPanel

        // The owner name is read once at setup and is not refreshed if the room changes later.
        hostPanel.tvHostName.text = viewModel.currentRoom.value?.ownerName ?: "المضيف"

        hostPanel.btnOpenSettings.setSafeOnClickListener { view ->
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            // A 100 ms press-down followed by a 100 ms release plays, and navigation runs only
            // after both finish, about 200 ms after the tap.
            view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).withEndAction {
                view.animate().scaleX(1f).scaleY(1f).setDuration(100).withEndAction {
                    navigateForward(1) // الانتقال للإعدادات
                }.start()
            }.start()
        }

        // 🌟 زر كتم الميكروفون (إضاءة وأيقونة حسب الحالة)
        var isCurrentlyMuted = false
        // This id is read once and captured by the seat collector below. Missing ids never match a
        // seat.
        val currentUserId = sessionManager.getUserId()

        // Both ids have double quotes removed and surrounding spaces trimmed before they are
        // compared, so a stored id written as "42" in quotes matches a seat user id of 42.
        viewLifecycleOwner.lifecycleScope.launch {
            // isCurrentlyMuted is shared between this collector and the click listener. Each seat
            // emission resets it from the seat's isMuted, which overwrites any value the tap set
            // optimistically.
            viewModel.micSeats.collectLatest { seats ->
                // ✅ التحقق القوي: نبحث في المقاعد بناءً على هوية المستخدم المسجل (user !== null) وليس رقم الـ index
                val userSeat = seats.find { seat ->
                    currentUserId != null &&
                    seat.user?.id?.replace("\"", "")?.trim() == currentUserId?.replace("\"", "")?.trim()
                }

                // The seat is found by matching the session user id against the seat user's id.
                // Seats with no user never match, and with no match the
                // button becomes INVISIBLE, so the panel layout does not shift.
                if (userSeat != null) {
                    // The button shows only while the current user holds a seat. Its icon and tint
                    // then follow that seat's mute state on every emission.
                    hostPanel.btnHostMute.visibility = View.VISIBLE
                    isCurrentlyMuted = userSeat.isMuted

                    // ضبط الأيقونة ولون الإضاءة بناءً على حالة الميكرفون
                    if (isCurrentlyMuted) {
                        hostPanel.btnHostMute.setImageResource(com.galnobex.live.R.drawable.ic_mic_off)
                        hostPanel.btnHostMute.setColorFilter(android.graphics.Color.parseColor("#FF3B30")) // أحمر عند الكتم
                    } else {
                        hostPanel.btnHostMute.setImageResource(com.galnobex.live.R.drawable.ic_mic)
                        hostPanel.btnHostMute.setColorFilter(android.graphics.Color.WHITE) // أبيض عند التفعيل
                    }
                } else {
                    // إذا لم يكن في المقعد، نخفي الزر مع إبقاء مكانه في الإطار العلوي
                    hostPanel.btnHostMute.visibility = View.INVISIBLE
                }
            }
        }

        // The icon and tint flip before the view-model calls, so the tap shows immediately.
        // optimisticToggleMute and toggleLocalMic then both run on every tap, in that order.
        hostPanel.btnHostMute.setOnClickListener { view ->
            // 📳 هزة لمسية لطيفة
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

            // قلب الحالة فوراً
            isCurrentlyMuted = !isCurrentlyMuted

            // تحديث الأيقونة ولون الإضاءة فوراً استجابةً للمس
            if (isCurrentlyMuted) {
                hostPanel.btnHostMute.setImageResource(com.galnobex.live.R.drawable.ic_mic_off)
                hostPanel.btnHostMute.setColorFilter(android.graphics.Color.parseColor("#FF3B30"))
            } else {
                hostPanel.btnHostMute.setImageResource(com.galnobex.live.R.drawable.ic_mic)
                hostPanel.btnHostMute.setColorFilter(android.graphics.Color.WHITE)
            }

            // ⚡ تبديل الكتم داخل الفيوموديل والميكرفون المحلي معاً
            viewModel.optimisticToggleMute()
            viewModel.toggleLocalMic()

            showFastToast(if (isCurrentlyMuted) "تم كتم الصوت" else "تم فتح الصوت ")
        }

        // تحميل طلبات الانضمام للمايك
        val requestsAdapter = MicRequestsAdapter(
            onAcceptClick = { requestData ->
                val reqUserId = requestData.optString("userId")
                val targetSeatIndex = requestData.optInt("seatIndex")
                val reqName = requestData.optString("name")
                viewModel.approveMicRequest(reqUserId, targetSeatIndex) { success, msg ->
                    if (success) {
                        // The toast waits for approveMicRequest's callback. On failure, the
                        // message the callback returns is shown after the prefix.
                        showFastToast("تم قبول طلب $reqName ✅")
                    } else {
                        showFastToast("فشل القبول: $msg")
                    }
                }
            },
            onRejectClick = { requestData ->
                val reqUserId = requestData.optString("userId")
                val reqName = requestData.optString("name")
                viewModel.rejectMicRequest(reqUserId)
                viewModel.removeMicRequest(reqUserId)
                showFastToast("تم رفض طلب $reqName")
            }
        )

        // Requests are read with opt getters, so a missing key yields a default value rather than
        // an exception. Rejecting a request calls both rejectMicRequest and removeMicRequest.
        hostPanel.rvMicRequests.layoutManager = LinearLayoutManager(requireContext())
        hostPanel.rvMicRequests.adapter = requestsAdapter

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.micRequestsList.collectLatest { requests ->
                requestsAdapter.submitList(requests)
                // The count text and the empty-state label both follow each emission; an empty
                // list shows the label and a count of 0.
                hostPanel.tvMicRequestsCount.text = "طلبات انضمام للمايك (${requests.size})"
                hostPanel.tvNoRequests.visibility = if (requests.isEmpty()) View.VISIBLE else View.GONE
            }
        }

        // The grid is rebuilt from scratch on each seat emission: all children are removed, then
        // one view is inflated per seat. An empty list returns early and leaves the previous grid
        // in place.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.micSeats.collectLatest { seats ->
                if (seats.isEmpty()) return@collectLatest
                val seatGrid = hostPanel.seatMapGrid
                seatGrid.removeAllViews()
                seats.forEachIndexed { index, seat ->
                    val layoutId = if (index == 0) com.galnobex.live.R.layout.item_mic_ring_host else com.galnobex.live.R.layout.item_mic_ring_seated
                    val itemView = LayoutInflater.from(requireContext()).inflate(layoutId, seatGrid, false)

                    val params = GridLayout.LayoutParams().apply {
                        // A width of 0 with a column weight of 1 shares the grid width evenly
                        // among the seats in each row.
                        width = 0
                        height = GridLayout.LayoutParams.WRAP_CONTENT
                        columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
                        rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
                        // The margin is 8 dp converted to pixels; for example, density 3 gives 24
                        // px on every side.
                        val marginPixels = (8 * resources.displayMetrics.density).toInt()
                        setMargins(marginPixels, marginPixels, marginPixels, marginPixels)
                    }
                    itemView.layoutParams = params

                    val avatarCard = itemView.findViewById<com.google.android.material.card.MaterialCardView>(com.galnobex.live.R.id.cardAvatar)
                    val ivAvatar = itemView.findViewById<ImageView>(com.galnobex.live.R.id.ivAvatar)
                    val tvSeatNumber = itemView.findViewById<TextView>(com.galnobex.live.R.id.tvSeatNumber)
                    val tvAngle = itemView.findViewById<TextView>(com.galnobex.live.R.id.tvAngle)
                    val tvUserName = itemView.findViewById<TextView>(com.galnobex.live.R.id.tvUserName)
                    val ivMuteStatus = itemView.findViewById<ImageView>(com.galnobex.live.R.id.ivMuteStatus)
                    val ivStatus = itemView.findViewById<ImageView>(com.galnobex.live.R.id.ivStatus)
                    val soundWaveContainer = itemView.findViewById<LinearLayout>(com.galnobex.live.R.id.soundWaveContainer)

                    // Seat numbers shown to the user start at 1, while index stays 0-based for
                    // view-model calls.
                    tvSeatNumber.text = (index + 1).toString()
                    val totalSeats = seats.size
                    // The start angle depends on the seat count, and every other count starts at
                    // 0. Each following seat is 360 divided by the count further on.
                    val baseAngle = when (totalSeats) {
                        8 -> 22.5
                        10 -> 18.0
                        9, 12 -> 0.0
                        else -> 0.0
                    }
                    // For example, with 8 seats, index 3 gives 22.5 + 3 × 45 = 157.5, shown
                    // truncated as 157°. With 10 seats, index 9 gives 18 + 9 × 36 = 342.
                    val rawDegree = (baseAngle + (index * (360.0 / totalSeats))) % 360.0
                    tvAngle.text = "${rawDegree.toInt()}°"

                    // Seat 0 always shows the room owner's name and avatar from currentRoom,
                    // whatever user the seat holds, with a crown status icon.
                    if (index == 0) {
                        tvUserName.text = viewModel.currentRoom.value?.ownerName ?: "المضيف"
                        ivStatus.visibility = View.VISIBLE
                        ivStatus.setImageResource(R.drawable.ic_crown_pulse)

                        val sessionManager = com.galnobex.live.utils.SessionManager(requireContext())
                        val ownerIdFromSession = sessionManager.getUserId()
                        val ownerAvatarRelativeUrl = viewModel.currentRoom.value?.ownerAvatar

                        // 💡 الشرط المزدوج: نسمح بفتح اللوحة فقط إذا كان هوية الحساب تطابق المالك، وفي نفس الوقت الواجهة تعكس صلاحية المضيف
                        val isActuallyOwner = !ownerIdFromSession.isNullOrEmpty() && viewModel.currentRoom.value?.isOwner(ownerIdFromSession) == true
                        // Both checks must hold: the session id is non-empty and passes the room's
                        // isOwner, and the role flow reads HOST. Otherwise the host avatar gets a
                        // transparent stroke and is not clickable.
                        val isUiHostPanel = viewModel.currentUserRole.value == "HOST"

                        if (isActuallyOwner && isUiHostPanel) {
                            avatarCard.setStrokeColor(android.graphics.Color.parseColor("#FFC107"))
                            avatarCard.isClickable = true
                            avatarCard.isFocusable = true
                            avatarCard.setOnClickListener {
                                it.performHapticFeedback(32)
                                // The user passed on is built from the session id and the room's
                                // owner fields, not from the seat. The order is: view model first,
                                // then this sheet dismissed, then the control sheet shown with an
                                // empty id and false.
                                val userObj = com.galnobex.live.data.models.User(
                                    id = ownerIdFromSession,
                                    name = viewModel.currentRoom.value?.ownerName ?: "المضيف",
                                    avatar = MediaAsset(url = ownerAvatarRelativeUrl),
                                    role = "HOST"
                                )
                                viewModel.showSovereignControlPanel(
                                    user = userObj,
                                    isTargetInRoom = true,
                                    currentAdminRole = "HOST"
                                )

                                // إغلاق القائمة الرئيسية لكي لا تتراكم الشاشات فوق بعضها
                                dismiss()

                                // فتح لوحة التحكم السفلية
                                val sovereignSheet = SovereignControlBottomSheet.newInstance("", false)
                                sovereignSheet.show(parentFragmentManager, "SovereignControlBS")
                            }
                        } else {
                            // الأمان لغير المالك: لا يمكنه رؤية کنترولاته
                            avatarCard.setStrokeColor(android.graphics.Color.TRANSPARENT)
                            avatarCard.isClickable = false
                            avatarCard.isFocusable = false
                            avatarCard.setOnClickListener { null }
                        }
                        val ownerAvatarRelative = viewModel.currentRoom.value?.ownerAvatar
                        if (!ownerAvatarRelative.isNullOrEmpty()) {
                            // A non-empty relative path goes to ImageUtils.getSecuredGlideUrl
                            // together with the session token. A null or empty path sets the
                            // placeholder without any request.
                            val absoluteUrl = com.galnobex.live.utils.ImageUtils.getSecuredGlideUrl(ownerAvatarRelative,sessionManager.getToken())
                            Glide.with(itemView.context)
                                .load(absoluteUrl)
                                .placeholder(com.galnobex.live.R.drawable.ic_user_placeholder)
                                .error(com.galnobex.live.R.drawable.ic_user_placeholder)
                                .into(ivAvatar)
                        } else {
                            ivAvatar.setImageResource(com.galnobex.live.R.drawable.ic_user_placeholder)
                        }
                    } else {
                        // Seats other than 0 take their name, avatar and state from the seat's
                        // user. A seat with no user is drawn as an empty, tappable slot.
                        val seatUser = seat.user
                        if (seatUser != null) {
                            tvUserName.text = seatUser.name ?: "مجهول"
                            ivStatus.visibility = View.GONE
                            // The sound wave shows only while the seat reports isSpeaking.
                            if (seat.isSpeaking) soundWaveContainer.visibility = View.VISIBLE else soundWaveContainer.visibility = View.GONE

                            // 🌟 فتح لوحة التحكم عند الضغط على الأفاتار لإدارة المستخدم
                            val targetAvatarRelative = seatUser.avatar?.url
                            // Any viewer can open the control sheet for a seated user. The role
                            // sent is the current role, or MEMBER when the flow holds null, and
                            // isOwner tells the new sheet whether the target owns the room.
                            avatarCard.setOnClickListener {
                                it.performHapticFeedback(32)

                                val currentRole = viewModel.currentUserRole.value ?: "MEMBER"

                                // 1. إرسال البيانات للـ ViewModel
                                viewModel.showSovereignControlPanel(
                                    user = seatUser,
                                    isTargetInRoom = true,
                                    currentAdminRole = currentRole
                                )

                                // 2. إغلاق القائمة الحالية
                                dismiss()

                                // 3. فتح لوحة التحكم السفلية
                                val sovereignSheet = SovereignControlBottomSheet.newInstance(
                                    targetUserId = seatUser.id ?: "",
                                    isOwner = viewModel.currentRoom.value?.isOwner(seatUser.id) == true
                                )
                                sovereignSheet.show(parentFragmentManager, "SovereignControlBS")
                            }

                            // إظهار حالة الميكروفون إذا كان مكتوماً للمقعد
                            if (seat.isMuted) {
                                // The status icon is always visible for an occupied seat, and only
                                // its drawable changes with isMuted.
                                ivStatus.visibility = View.VISIBLE
                                ivStatus.setImageResource(R.drawable.ic_mic_off)
                            } else {
                                ivStatus.visibility = View.VISIBLE
                                ivStatus.setImageResource(R.drawable.ic_mic_on)
                            }

                            // Unlike the host slot, a failed load here sets no error drawable,
                            // only the placeholder while loading.
                            if (!targetAvatarRelative.isNullOrEmpty()) {
                                val avatarFullUrl = com.galnobex.live.utils.ImageUtils.getSecuredGlideUrl(targetAvatarRelative, sessionManager.getToken())
                                Glide.with(itemView.context)
                                    .load(avatarFullUrl)
                                    .placeholder(com.galnobex.live.R.drawable.ic_user_placeholder)
                                    .into(ivAvatar)
                            } else {
                                ivAvatar.setImageResource(com.galnobex.live.R.drawable.ic_user_placeholder)
                            }
                        } else {
                            // An empty seat shows the open-mic icon with a grey 2-pixel stroke,
                            // and tapping it may lead to a seat invite.
                            tvUserName.text = "فارغ"
                            ivAvatar.setImageResource(com.galnobex.live.R.drawable.ic_mic_open)
                            avatarCard.setStrokeColor(android.graphics.Color.parseColor("#4A5263"))
                            avatarCard.setStrokeWidth(2)

                            // 🌟 إذا كان المقعد فارغاً، إظهار لوحة خيار الجلوس فيه (Take Seat)
                            avatarCard.setOnClickListener {
                                // Each tap reads a fresh session and searches the seats as they
                                // are now, using the flow's current value rather than the list
                                // this grid was built from.
                                val sess = com.galnobex.live.utils.SessionManager(requireContext())
                                // Ids are compared with quotes and spaces stripped, as elsewhere.
                                val currentUserIdNum = sess.getUserId()?.replace("\"", "")?.trim() ?: ""

                                // التحقق الذكي: هل المستخدم جالس على مقعد غيره؟
                                val alreadySeatedIndex = viewModel.micSeats.value.indexOfFirst { it.user?.id?.replace("\"", "")?.trim() == currentUserIdNum }

                                // For example, a user seated at index 2 who taps empty seat 5 gets
                                // alreadySeatedIndex 2, which is neither -1 nor 5, so only the
                                // notice appears and no dialog opens.
                                if (alreadySeatedIndex != -1 && alreadySeatedIndex != index) {
                                    com.galnobex.live.utils.DialogUtils.showSolaToast(requireContext(), "أنت جالس على مقعد آخر حالياً! قم بمغادرته أولاً.")
                                } else if (alreadySeatedIndex == index) {
                                    com.galnobex.live.utils.DialogUtils.showSolaToast(requireContext(), "أنت جالس على هذا المقعد بالفعل.")
                                } else {
                                    val targetSeatIndex = index
                                    // 🌟 فحص ما إذا كان المستخدم جالساً على أي مقعد آخر في الغرفة
                                    val currentSeatIndex = viewModel.micSeats.value.indexOfFirst { s ->
                                        s.user?.id?.replace("\"", "")?.trim() == currentUserIdNum
                                    }

                                    // Being seated elsewhere changes the wording of the request.
                                    val eventTypeLabel = if (currentSeatIndex != -1) {
                                        "موافقة الصعود إلى المقعد ${targetSeatIndex + 1}: "
                                    } else {
                                        "موافقة الجلوس على المقعد"
                                    }
                                    val customMessage = "يطلب المضيف $eventTypeLabel ${targetSeatIndex + 1}"

                                    // بناء كائن المستخدم مباشرة بالهوية المحفوظة محلياً لضمان بصمة صحيحة في رسالة السيرفر
                                    val userFromSession = com.galnobex.live.data.models.User(
                                        id = currentUserIdNum,
                                        name = sess.getUserName() ?: "أنت",
                                        avatar = MediaAsset(url = sess.getUserAvatar())
                                    )

                                    // The invite goes out only when the user confirms. It carries
                                    // the session-built user and the tapped index, and the success
                                    // toast follows at once without waiting for any result.
                                    com.galnobex.live.utils.DialogUtils.showSolaConfirmationDialog(
                                        context = requireContext(),
                                        title = "مقعد شاغر",
                                        message = "⚠️ $customMessage",
                                        confirmText = "تأكيد الجلوس",
                                        cancelText = "إلغاء",
                                        onConfirmClick = {
                                            viewModel.sendSeatInvite(
                                                targetUserId = userFromSession.id.toString(),
                                                seatIndex = targetSeatIndex,
                                                targetUser = userFromSession
                                            )
                                            com.galnobex.live.utils.DialogUtils.showSolaToast(requireContext(), "تم إرسال طلب الموافقة للمضيف بنجاح ")
                                        }
                                    )
                                }
                            }
                        }
                    }
                    // Views are added in seat order, so grid position matches seat index.
                    seatGrid.addView(itemView)
                }
            }
        }

    }

    /**
     * Wires page 1. The fields are filled once from currentRoom when the sheet is set up, and no
     * collector refreshes them. Edits stay local until save, except that switching the lock off
     * calls unlockRoom at once.
     */
    fun setupSettingsList() {
        val settings = binding.viewSettingsList

        val currentRoomData = viewModel.currentRoom.value
        settings.tvCurrentRoomName.setText(currentRoomData?.title ?: "غرفة جديدة")
        settings.etRoomNotice.setText(currentRoomData?.notice ?: "")

        // The room image is loaded only for a non-empty url; otherwise the view keeps its layout
        // image.
        currentRoomData?.roomImage?.url?.takeIf { it.isNotEmpty() }?.also { imageUrl ->
            Glide.with(this@RoomSettingsBottomSheet)
                .load(ImageUtils.getSecuredGlideUrl(imageUrl, sessionManager.getToken()))
                .placeholder(R.drawable.ic_user_placeholder)
                .into(settings.ivCurrentRoomAvatar)
        }

        // 🌟 1️⃣ تعطيل مؤقت للمستمع ومنع التعارض الكارثي عند تهيئة الواجهة
        settings.switchLockRoom.setOnCheckedChangeListener(null)

        val isCurrentlyLocked = currentRoomData?.isLocked == true
        // The listener was removed just before this, so setting isChecked from room data does not
        // run the unlock branch with its unlockRoom call and toast.
        settings.switchLockRoom.isChecked = isCurrentlyLocked

        // 🌟 2️⃣ تعبئة الباسورد الحالي داخل مستطيل الإدخال إذا كانت الغرفة مقفلة
        if (isCurrentlyLocked) {
            settings.etRoomPassword.visibility = View.VISIBLE
            // A locked room shows its current password in the field, so saving again without edits
            // keeps the same value.
            settings.etRoomPassword.setText(currentRoomData?.password ?: "")
        } else {
            settings.etRoomPassword.visibility = View.GONE
            settings.etRoomPassword.setText("")
        }

        // تفعيل المستمع باحترافية (الذي يتعامل مع ضغطات المضيف الاحترافية)
        settings.switchLockRoom.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Turning the switch on only reveals and focuses the field, and locking is applied
                // at save. Turning it off clears the field and unlocks immediately, without save.
                settings.etRoomPassword.visibility = View.VISIBLE
                settings.etRoomPassword.requestFocus()
            } else {
                settings.etRoomPassword.visibility = View.GONE
                settings.etRoomPassword.text?.clear()
                viewModel.unlockRoom()
                showFastToast("تم إلغاء قفل الغرفة 🔓")
            }
        }

        // 🌟 أسلوب المايك
        settings.rowMicStyles.setSafeOnClickListener { view ->
            view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            // The mic styles row opens child 5.
            navigateForward(5)
        }

        settings.btnBackToPanel.setSafeOnClickListener {
            hideKeyboard()
            // The keyboard is hidden before leaving so it does not stay open over the host panel.
            navigateBackward(0)
        }

        settings.rowAdmins.setSafeOnClickListener {
            hideKeyboard()
            // The order matters: the type and title are set, the fetch starts, and setupUsersList
            // then rebuilds the adapter and collector for the chosen type before child 2 is shown.
            currentListType = "ADMIN"
            binding.viewUsersList.tvAdminListTitle.text = "المشرفون"
            viewModel.fetchRoomAdmins()
            setupUsersList()
            navigateForward(2)
        }

        // ✅ صفحة المحظورين
        settings.rowBanned.setSafeOnClickListener {
            hideKeyboard()
            // This follows the same sequence as the admins row. The adapter is rebuilt with
            // BANNED, so tapping a row unbans that user instead of opening permissions.
            currentListType = "BANNED"
            binding.viewUsersList.tvAdminListTitle.text = "المحظورون"
            viewModel.fetchRoomBannedUsers()
            setupUsersList()
            navigateForward(2)
        }

        // ✅ إجراءات سريعة: مسح الشات
        settings.rowClearChat.setSafeOnClickListener {
            hideKeyboard()
            viewModel.clearRoomChat()
            showToast("تم مسح الدردشة")
            dismiss()
        }

        settings.rowRoomAvatar.setSafeOnClickListener {
            // The cast is soft: a host that is not Room_ActiveVoiceActivity triggers nothing, but
            // the sheet still closes.
            val activity = activity as? Room_ActiveVoiceActivity
            activity?.triggerImageSelection("ROOM_AVATAR")
            dismiss()
        }

        settings.rowRoomBackground.setSafeOnClickListener {
            hideKeyboard()
            // The fetch starts before navigating, and the backgrounds collector set up in
            // setupBackgroundsList fills the grid when results arrive.
            viewModel.fetchRoomBackgrounds()
            navigateForward(4)
        }

        settings.btnSaveAllSettings.setSafeOnClickListener {
            hideKeyboard()

            val newName = settings.tvCurrentRoomName.text.toString()
            val newNotice = settings.etRoomNotice.text.toString()
            // Every field is read at tap time. A locked room needs a trimmed password of exactly 6
            // characters; "12345 " trims to 5 and is refused, and the sheet stays open. Unlocked
            // saves pass an empty password, since the field is hidden and cleared whenever the
            // lock is off.
            val isLocked = settings.switchLockRoom.isChecked

            // 🌟 3️⃣ استلام رمز الباسورد من الإدخال الجديد
            val typedPassword = settings.etRoomPassword.text.toString().trim()

            // 4️⃣ التحقق الأمني القاطع: إلزام إدخال 6 أرقام بالضبط إذا كان القفل مفعلاً
            if (isLocked && typedPassword.length != 6) {
                showFastToast("يجب إدخال رمز قفل مكون من 6 أرقام بالضبط ⚠️")
                settings.etRoomPassword.requestFocus()
                return@setSafeOnClickListener
            }

            // تحديث بقية البيانات
            viewModel.updateRoomSettings(newName, newNotice, isLocked, typedPassword)
            showToast("تم الحفظ بنجاح ✅")
            dismiss()
        }
    }

    /**
     * Runs once at view creation and again each time the admins or banned row opens. Each call
     * builds a fresh adapter with the current list type and replaces the previous collector.
     */
    fun setupUsersList() {
        val usersView = binding.viewUsersList

        usersView.btnBackToSettings.setSafeOnClickListener {
            navigateBackward(1)
        }

        val manageAdapter = ManageUsersAdapter(currentListType) { selectedUser ->
            if (currentListType == "ADMIN") {
                selectedAdmin = selectedUser
                // The tapped user is stored before moving to child 3, so the permissions page acts
                // on them.
                navigateForward(3)
            } else {
                // ✅ إلغاء حظر العضو عند الضغط عليه في قسم المحظورين
                selectedUser.id?.let { targetId ->
                    viewModel.unbanUser(targetId)
                    // This toast follows the unban call directly and does not wait for any result.
                    // A user without an id is ignored.
                    showFastToast("تمت إزالة الحظر بنجاح ✅")
                }
            }
        }

        usersView.rvAdminsList.layoutManager = LinearLayoutManager(requireContext())
        usersView.rvAdminsList.adapter = manageAdapter

        // The old collector is cancelled first, so only the adapter built in this call receives
        // list updates.
        usersListJob?.cancel()
        usersListJob = viewLifecycleOwner.lifecycleScope.launch {
            // currentListType is read once when the collector starts. A later change only switches
            // flows through another setupUsersList call.
            if (currentListType == "ADMIN") {
                viewModel.roomAdmins.collectLatest { adminsList -> manageAdapter.submitList(adminsList) }
            } else {
                viewModel.roomBannedUsers.collectLatest { bannedList -> manageAdapter.submitList(bannedList) }
            }
        }
    }

    fun setupAdminPermissions() {
        val perms = binding.viewAdminPermissions

        // Going back lands on child 2, the list this admin was picked from.
        perms.btnBackFromPermissions.setSafeOnClickListener { navigateBackward(2) }

        perms.btnRemoveAdminRole.setSafeOnClickListener {
            // Without a selected admin id, nothing is sent and the page stays. On removal, the
            // sheet goes back to the list; toggleAdmin refetches the admins once the server has
            // confirmed, so the removed user drops out.
            selectedAdmin?.id?.let { targetId ->
                viewModel.toggleAdmin(targetId, "remove")
                showFastToast("تم سحب الإشراف من ${selectedAdmin?.name}")
                navigateBackward(2)
            }
        }

        // The switches are not set from the admin's existing privileges here. Each toggle sends
        // one privilege update for the selected admin, and nothing is sent while selectedAdmin is
        // null.
        perms.switchMuteAccess.setOnCheckedChangeListener { _, isChecked ->
            selectedAdmin?.id?.let { viewModel.updateAdminPrivilege(it, "mute", isChecked) }
        }
        perms.switchBanAccess.setOnCheckedChangeListener { _, isChecked ->
            selectedAdmin?.id?.let { viewModel.updateAdminPrivilege(it, "ban", isChecked) }
        }
        perms.switchKickAccess.setOnCheckedChangeListener { _, isChecked ->
            selectedAdmin?.id?.let { viewModel.updateAdminPrivilege(it, "kick", isChecked) }
        }
    }

    /**
     * Wires page 4. A tapped background first goes to the view model as a local preview, then to
     * the activity listener, and the sheet closes last.
     */
    fun setupBackgroundsList() {
        val bgsView = binding.viewBackgrounds

        bgsView.btnBackFromBackgrounds.setSafeOnClickListener { navigateBackward(1) }

        val backgroundAdapter = RoomBackgroundsAdapter { imageUrl ->
            // 1. تحديث الفيوموديل بالمعاينة المحلية
            viewModel.setLocalPreview(imageUrl)

            // 2. 🌟 إبلاغ الأكتفتي لعرض الخلفية المختارة
            interactionListener?.onPreviewBackground(imageUrl)

            // 3. إغلاق الشيت
            dismiss()
        }

        // The backgrounds are laid out three per row.
        bgsView.rvBackgroundsGrid.layoutManager = GridLayoutManager(requireContext(), 3)
        bgsView.rvBackgroundsGrid.adapter = backgroundAdapter

        bgsView.btnPickCustomBackground.setSafeOnClickListener {
            val activity = activity as? Room_ActiveVoiceActivity
            // This hands image picking to the activity with the BACKGROUND key and closes the
            // sheet, in the same pattern as the room avatar row.
            activity?.triggerImageSelection("BACKGROUND")
            dismiss()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The grid follows every emission of the backgrounds flow, including the results of
            // the fetch started from the settings row.
            viewModel.roomBackgrounds.collectLatest { bgList ->
                backgroundAdapter.submitList(bgList)
            }
        }
    }

    /**
     * The argument is an absolute child index, not a step count. Forward and backward differ only
     * in which slide animations are set before switching.
     */
    fun navigateForward(index: Int) {
        binding.viewFlipper.setInAnimation(requireContext(), R.anim.sola_slide_in_left)
        binding.viewFlipper.setOutAnimation(requireContext(), R.anim.sola_slide_out_right)
        binding.viewFlipper.displayedChild = index
    }

    fun navigateBackward(index: Int) {
        binding.viewFlipper.setInAnimation(requireContext(), R.anim.sola_slide_in_right)
        binding.viewFlipper.setOutAnimation(requireContext(), R.anim.sola_slide_out_left)
        // For example, navigateBackward(2) from the permissions page shows the users list, with
        // the reverse slide animations.
        binding.viewFlipper.displayedChild = index
    }

    /**
     * The item count equals themesList's size, so pager positions map one to one onto themesList
     * entries. Each card binds the title, the description and the drawable.
     */
    inner class ThemeAdapter(val items: List<RoomTheme>) : RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder>() {

        inner class ThemeViewHolder(val b: ItemThemeCardBinding) : RecyclerView.ViewHolder(b.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
            return ThemeViewHolder(ItemThemeCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
            val item = items[position]
            holder.b.apply {
                tvThemeTitle.text = item.title
                tvThemeDesc.text = item.description
                ivThemePreview.setImageResource(item.imageRes)
            }
        }

        override fun getItemCount() = items.size
    }

    override fun onDestroyView() {
        // The toast is cancelled before the view is torn down. clearSelectedUserProfile then runs
        // on the activity-scoped view model every time this view is destroyed, dismiss included.
        currentToast?.cancel()
        super.onDestroyView()
        viewModel.clearSelectedUserProfile()
    }
}
