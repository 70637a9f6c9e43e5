/*
 * Runs a room's gift picker as a fixed-height bottom sheet. The user picks a recipient, a quantity
 * and a gift, then sends it. onViewCreated builds the recipient strip, the pinned row and a
 * three-page pager of category grids, then starts collecting view-model flows and requests gifts
 * and balance. Each gifts emission is stored in allGifts, and every page adapter created so far is
 * refilled by filtering on category and sorting by price. Edit mode, sort order, quantity and
 * selected target are fields shared by all click handlers. A send is debounced, checked against
 * the balance, deducted locally, handed to the room activity or the view model, and then the sheet
 * dismisses.
 */
package com.galnobex.live.ui.room.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.PopupWindow
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galnobex.live.R
import com.galnobex.live.data.models.Gift
import com.galnobex.live.data.models.MediaAsset
import com.galnobex.live.data.models.User
import com.galnobex.live.databinding.SheetGiftListBinding
import com.galnobex.live.ui.room.Room_ActiveVoiceActivity
import com.galnobex.live.ui.room.adapters.GiftAdapter
import com.galnobex.live.ui.room.adapters.GiftTargetAdapter
import com.galnobex.live.ui.room.viewmodels.RoomViewModel
import com.galnobex.live.utils.ImageUtils

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class GiftBottomSheet : Hilt_GiftBottomSheet(SheetGiftListBinding::inflate) {
    /**
     * Scoped to the activity, so coins, seats and gift lists are the same instance the room screen
     * uses.
     */
    val viewModel: RoomViewModel by activityViewModels()

    lateinit var pinnedAdapter: GiftAdapter
    /**
     * Keyed by pager position and filled lazily in onBindViewHolder, so only pages that have been
     * bound appear here; re-sorting and the preselected-gift lookup see only these.
     */
    val pageAdapters = mutableMapOf<Int, GiftAdapter>()

    var isEditMode = false
    var isSortAscending = false

    /**
     * Latest gift list from the view model; each page shows a filtered, sorted view of it.
     */
    var allGifts: List<Gift> = emptyList()
    /**
     * Price multiplier, changed only by the quantity popup, so it is always one of 1, 5, 10 or 99.
     */
    var selectedQuantity: Int = 1

    lateinit var targetAdapter: GiftTargetAdapter
    var selectedTargetUser: User? = null

    /**
     * Starts at 0 so the first send is never blocked, because elapsedRealtime counts from boot.
     */
    var lastGiftSendTime: Long = 0

    var externalTargetUser: User? = null
    /**
     * Both preselection ids are consumed once by the collectors and then set to null.
     */
    var preSelectedGiftId: Int? = null
    var preSelectedTargetId: String? = null

    companion object {
        /**
         * The values live only in fields, not in the arguments bundle, so a fragment the system
         * recreates starts with them null.
         */
        fun newInstance(targetUser: User? = null, giftId: Int? = null): GiftBottomSheet = GiftBottomSheet().apply {
            this.externalTargetUser = targetUser
            this.preSelectedTargetId = targetUser?.id
            this.preSelectedGiftId = giftId
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before onCreateDialog to affect the dialog's theme.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The sheet's container view is looked up only once the dialog is shown, so sizing waits
        // for this listener.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<android.widget.FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                it.setBackgroundColor(Color.TRANSPARENT)

                val behavior = BottomSheetBehavior.from(it)
                val metrics = requireContext().resources.displayMetrics

                // 60% of screen height; for example, 2000 px gives a 1200 px sheet.
                val height = (metrics.heightPixels * 0.60).toInt()

                it.layoutParams.height = height
                // Peek equal to full height, expanded, collapse skipped and dragging off together
                // keep the sheet open at one fixed size.
                behavior.peekHeight = height
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
                behavior.isDraggable = false
            }
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()

        // Set in onStart, when the dialog's window exists.
        dialog?.window?.setWindowAnimations(R.style.SolaBottomSheetAnimation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.clipChildren = false
        binding.root.clipToPadding = false

        // The adapters must exist before observeServerData, because its collectors call submitList
        // on the lateinit adapters. Fetching comes after observing so the results are collected.
        setupTargetRecyclerView()
        setupPinnedRecyclerView()
        setupGiftViewPager()
        setupSovereignListeners()

        observeServerData()

        viewModel.fetchGifts()
        viewModel.fetchRealTimeBalance()
    }

    fun setupGiftViewPager() {
        val pagerAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Three pages, matching the three category tabs and the position mapping in
            // updatePageData.
            override fun getItemCount(): Int = 3
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val rv = RecyclerView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(-1, -1)
                    layoutManager = GridLayoutManager(context, 4)
                    clipChildren = false
                    clipToPadding = false
                    isNestedScrollingEnabled = false
                }
                return object : RecyclerView.ViewHolder(rv) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val rv = holder.itemView as RecyclerView
                // getOrPut keeps one adapter per position across rebinds. The callback captures
                // this position, so it can clear selections on every other page.
                val adapter = pageAdapters.getOrPut(position) {
                    GiftAdapter(onGiftSelected = { gift ->
                        if (isEditMode) {
                            viewModel.pinGift(gift.id)
                            requireView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        } else {
                            // Outside edit mode, selecting here clears the pinned row and every
                            // other page, leaving one selected gift across the sheet.
                            pinnedAdapter.clearSelection()
                            pageAdapters.forEach { (p, a) -> if (p != position) a.clearSelection() }
                        }
                    }, onSendClicked = { gift ->
                        if (!isEditMode) sendGiftToServer(gift)
                    }).apply { isPinnedSection = false }
                }
                rv.adapter = adapter
                // Filled on every bind, because gifts may have arrived before this page existed.
                updatePageData(position, adapter)
            }
        }

        binding.vpGiftsPager.apply {
            adapter = pagerAdapter
            // With three pages and a limit of 2, all pages are within range of page 0, so all
            // three adapters get created.
            offscreenPageLimit = 2
            clipChildren = false
            clipToPadding = false

            (getChildAt(0) as? RecyclerView)?.apply {
                clipChildren = false
                clipToPadding = false
            }

            translationZ = 20f

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Tab colors follow swipes as well as tab taps.
                override fun onPageSelected(position: Int) { updateTabsUI(position) }
            })
        }
    }

    fun setupPinnedRecyclerView() {
        pinnedAdapter = GiftAdapter(onGiftSelected = { gift ->
            if (isEditMode && gift.id != -1) {
                viewModel.unpinGift(gift.id)
                requireView().performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            } else {
                // Selecting a pinned gift clears selections on every page adapter.
                pageAdapters.values.forEach { it.clearSelection() }
            }
        }, onSendClicked = { gift -> sendGiftToServer(gift) }).apply { isPinnedSection = true }

        binding.rvPinnedGifts.apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = pinnedAdapter
            isNestedScrollingEnabled = false
            clipChildren = false
            clipToPadding = false
        }
    }

    fun filterAndSortGifts() {
        // Does nothing until the first gifts emission has arrived.
        if (allGifts.isEmpty()) return
        pageAdapters.forEach { (pos, adapter) -> updatePageData(pos, adapter) }
    }

    fun updateTabsUI(position: Int) {
        // All three tabs are reset to grey before the active one is made white.
        for (i in 0 until 3) {
            val tabView = binding.categoriesLayout.getChildAt(i) as? TextView
            tabView?.setTextColor(Color.parseColor("#888888"))
        }
        val activeView = binding.categoriesLayout.getChildAt(position) as? TextView
        activeView?.setTextColor(Color.WHITE)
        binding.tvSortLabel.setTextColor(Color.WHITE)
    }

    fun setupSovereignListeners() {
        for (i in 0 until 3) {
            // A tab tap only moves the pager; onPageSelected then recolors the tabs.
            binding.categoriesLayout.getChildAt(i).setOnClickListener {
                it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                binding.vpGiftsPager.currentItem = i
            }
        }

        binding.sortLayout.setOnClickListener { v ->
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            // Each tap flips the order and rotates the icon by a further 180 degrees before
            // refiltering.
            isSortAscending = !isSortAscending
            binding.btnSortGifts.animate().rotationBy(180f).setDuration(300).start()
            filterAndSortGifts()
        }

        binding.btnSelectQuantity.setOnClickListener { v ->
            v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            showQuantityPopupWindow(v)
        }

        binding.rechargeLayout.setOnClickListener { v ->
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            openWalletStore()
        }

        binding.tvEditGifts.setOnClickListener { v ->
            v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            // The new mode is pushed to the pinned adapter and to each page adapter created so
            // far. notifyDataSetChanged rebinds all of their items.
            isEditMode = !isEditMode

            pinnedAdapter.isEditMode = isEditMode
            pinnedAdapter.clearSelection()
            pinnedAdapter.notifyDataSetChanged()

            pageAdapters.values.forEach {
                it.isEditMode = isEditMode
                it.clearSelection()
                it.notifyDataSetChanged()
            }

            // The label text and color swap with the mode.
            binding.tvEditGifts.text = if (isEditMode) "تم" else "تعديل"
            binding.tvEditGifts.setTextColor(Color.parseColor(if (isEditMode) "#00C853" else "#FE2C55"))
        }
    }

    fun updatePageData(position: Int, adapter: GiftAdapter) {
        // Page 1 maps to "premium", so a gift whose type is "Premium_Box" matches through the
        // case-insensitive contains. Every position above 1 maps to "interactive".
        val category = when (position) {
            0 -> "lucky"
            1 -> "premium"
            else -> "interactive"
        }
        val filtered = allGifts.filter { it.type.contains(category, ignoreCase = true) }
        // Descending is the default. Prices 10, 500, 50 show as 500, 50, 10.
        val sorted = if (isSortAscending) filtered.sortedBy { it.price } else filtered.sortedByDescending { it.price }
        adapter.submitList(sorted)
    }

    fun observeServerData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors run only while the view is at least STARTED. They are cancelled on stop
            // and relaunched on start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.userCoins.collectLatest { coins ->
                        binding.tvMyCoins.text = String.format("%,d", coins)
                    }
                }

                launch {
                    viewModel.availableGifts.collectLatest { gifts ->
                        allGifts = gifts
                        filterAndSortGifts()

                        // Checks only pages whose adapters exist and whose currentList already
                        // holds the gift. The id is cleared after the first emission whether or
                        // not a page was found.
                        preSelectedGiftId?.let { targetGiftId ->
                            val targetPageIndex = pageAdapters.entries.firstOrNull {
                                it.value.currentList.any { gift -> gift.id == targetGiftId }
                            }?.key

                            targetPageIndex?.let { index ->
                                binding.vpGiftsPager.currentItem = index
                            }
                            preSelectedGiftId = null
                        }
                    }
                }

                launch {
                    viewModel.pinnedGifts.collectLatest { pinnedList ->
                        val displayList = pinnedList.toMutableList()
                        // Fill the pinned row with empty placeholder slots
                        while (displayList.size < 4) {
                            displayList.add(Gift(-1, "", 0, "none", "", "", null))
                        }
                        pinnedAdapter.submitList(displayList)
                    }
                }

                launch {
                    viewModel.micSeats.collectLatest { seats ->
                        val currentUserId = viewModel.sessionManager.userId?.replace("\"", "")?.trim()

                        val usersOnMic = seats.mapNotNull { it.user }

                        // The owner arrives as an id or a map, so the user is built from the room's owner fields.
                        val roomOwner = viewModel.currentRoom.value?.takeIf { it.ownerId.isNotEmpty() }
                            ?.let { User(id = it.ownerId, name = it.ownerName, avatar = MediaAsset(url = it.ownerAvatar)) }

                        val usersToShow = mutableListOf<User>()

                        // The "ALL" sentinel is always first, and choosing it means the gift goes
                        // to everyone.
                        usersToShow.add(User(id = "ALL"))

                        // The owner is added after ALL only if not already seated, so no user
                        // appears twice.
                        if (roomOwner != null && usersOnMic.none { it.id == roomOwner.id }) {
                            usersToShow.add(roomOwner)
                        }

                        usersToShow.addAll(usersOnMic)

                        // An external target not already listed is inserted at index 1, directly
                        // after ALL and ahead of the owner.
                        if (externalTargetUser != null && usersToShow.none { it.id == externalTargetUser!!.id }) {
                            usersToShow.add(1, externalTargetUser!!)
                        }

                        targetAdapter.submitList(usersToShow)

                        // The target passed in is selected once; later seat updates keep the
                        // user's own choice.
                        if (preSelectedTargetId != null) {
                            targetAdapter.selectUser(preSelectedTargetId!!)
                            // find returns null if the id is not in the list, which leaves the
                            // target as ALL.
                            selectedTargetUser = usersToShow.find { it.id == preSelectedTargetId }
                            preSelectedTargetId = null
                        } else if (selectedTargetUser == null) {
                            // With no choice yet, ALL is highlighted, and selectedTargetUser stays
                            // null, which also means ALL.
                            targetAdapter.selectUser("ALL")
                        }
                    }
                }
            }
        }
    }

    fun sendGiftToServer(gift: Gift) {
        // Ignore repeated sends within 500 ms
        if (SystemClock.elapsedRealtime() - lastGiftSendTime < 500) return
        lastGiftSendTime = SystemClock.elapsedRealtime()

        // A null selection is treated as the "ALL" target.
        val targetId = selectedTargetUser?.id ?: "ALL"

        val currentUserId = viewModel.sessionManager.userId?.replace("\"", "")?.trim()

        // Sending to ALL with nobody on a seat gives haptic feedback and aborts, leaving the sheet
        // open.
        if (targetId == "ALL") {
            val seatsUsers = viewModel.micSeats.value.mapNotNull { it.user }
            if (seatsUsers.isEmpty()) {
                requireView().performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                return
            }
        }

        // For example, price 99 × quantity 10 costs 990 coins.
        val totalCost = gift.price * selectedQuantity
        val currentCoins = viewModel.userCoins.value

        // Too few coins opens the wallet, and openWalletStore also dismisses the sheet.
        if (currentCoins < totalCost) {
            requireView().performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            openWalletStore()
            return
        }

        // The balance is lowered locally before the send is handed on, and the userCoins collector
        // updates the shown figure.
        viewModel.userCoins.value = currentCoins - totalCost

        val toUserName = selectedTargetUser?.name ?: "الجميع"

        val cleanGiftIcon = ImageUtils.getCleanUrl(gift.thumbnailUrl)

        requireView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

        // Inside the room activity, the send goes through it along with the cleaned icon URL;
        // otherwise the view model sends it without an icon.
        val activity = activity as? Room_ActiveVoiceActivity
        if (activity != null) {
            activity.initiateGiftSend(gift.id, targetId, toUserName, selectedQuantity, cleanGiftIcon)
        } else {
            viewModel.sendGift(gift.id, targetId, toUserName, selectedQuantity)
        }

        dismiss()
    }

    fun openWalletStore() {
        (activity as? Room_ActiveVoiceActivity)?.openWalletDialog()
        dismiss()
    }

    fun showQuantityPopupWindow(anchorView: View) {
        val quantities = listOf(1, 5, 10, 99)

        val popupView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_narrow_quantity_list, null)

        val density = resources.displayMetrics.density
        // 54 dp converted to pixels; at density 3 that is 162 px.
        val popupWidthPx = (54 * density).toInt()

        // The last argument makes the popup focusable.
        val popupWindow = PopupWindow(
            popupView,
            popupWidthPx,
            WindowManager.LayoutParams.WRAP_CONTENT,
            true
        )

        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.elevation = 15f

        val lvQuantities = popupView.findViewById<android.widget.ListView>(R.id.lvQuantities)

        val numberAdapter = object : ArrayAdapter<Int>(requireContext(), R.layout.item_narrow_quantity, quantities) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // Reuses convertView when the list recycles a row.
                val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_narrow_quantity, parent, false)
                val qtyValue = getItem(position)!!

                val tvQty = view.findViewById<TextView>(R.id.tvQuantityText)

                tvQty.text = "x$qtyValue"

                // The current quantity is highlighted so the user sees which one is active.
                if (qtyValue == selectedQuantity) {
                    tvQty.setTextColor(Color.parseColor("#FE2C55"))
                } else {
                    tvQty.setTextColor(Color.WHITE)
                }

                return view
            }
        }

        lvQuantities.adapter = numberAdapter

        lvQuantities.setOnItemClickListener { _, _, position, _ ->
            selectedQuantity = quantities[position]
            binding.tvSelectedQuantity.text = "x$selectedQuantity"
            popupWindow.dismiss()
        }

        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)

        // The popup is measured before showing because its height is needed to place it above the
        // anchor.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        // Centers it on the anchor: x 500, width 100 and popup 162 give 500 + 50 − 81 = 469.
        val xOffset = location[0] + (anchorView.width / 2) - (popupWidthPx / 2)

        // Places it above the anchor with an 8 dp gap: y 1800, height 600 and density 3 give 1800
        // − 600 − 24 = 1176.
        val yOffset = location[1] - popupView.measuredHeight - (8 * density).toInt()

        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, xOffset, yOffset)
    }

    fun setupTargetRecyclerView() {
        targetAdapter = GiftTargetAdapter(
            onTargetSelected = { user -> selectedTargetUser = if (user.id == "ALL") null else user },
            onProfileClicked = { user -> openUserProfile(user) }
        )
        binding.rvGiftTargets.apply {
            layoutManager = LinearLayoutManager(this@GiftBottomSheet.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = targetAdapter
        }
    }

    private fun openUserProfile(user: User) {
        // The ALL sentinel has no profile to show.
        if (user.id == "ALL") return

        UserProfileBottomSheet.newInstance(user).show(parentFragmentManager, "UserProfile")
    }

    override fun onDestroyView() {
        // Adapters are detached from the old views. pageAdapters is cleared so a new view builds
        // fresh page adapters, and the other adapters are reassigned by the setup calls.
        binding.rvGiftTargets.adapter = null

        binding.rvPinnedGifts.adapter = null
        binding.vpGiftsPager.adapter = null
        pageAdapters.clear()
        super.onDestroyView()
    }
}
