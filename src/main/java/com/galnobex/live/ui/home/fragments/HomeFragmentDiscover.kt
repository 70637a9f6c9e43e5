package com.galnobex.live.ui.home.fragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galnobex.live.R
import com.galnobex.live.data.api.Resource
import com.galnobex.live.data.models.RoomModel
import com.galnobex.live.databinding.FragmentHomeDiscoverBinding
import com.galnobex.live.ui.auth.AuthActivity
import com.galnobex.live.ui.home.HomeViewModel
import com.galnobex.live.ui.home.adapters.RoomsAdapter
import com.galnobex.live.ui.room.Room_ActiveVoiceActivity
import com.galnobex.live.utils.setSafeOnClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeFragmentDiscover : Hilt_HomeFragmentDiscover<FragmentHomeDiscoverBinding>(
    FragmentHomeDiscoverBinding::inflate
) {

    val homeViewModel: HomeViewModel by viewModels()
    lateinit var roomsAdapter: RoomsAdapter

    /**
     * Order matters here: the adapter must exist before observeViewModel starts, because each
     * Success emission calls roomsAdapter.submitList, and the collector is attached before the
     * first fetch is requested.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()

        // 🔥 نطبق الـ Padding السفلي حسب حواف الشاشة
        applyBottomInsetPadding(binding.rvDiscover)

        // The spinner shown by this pull gesture is cleared only when discoverState emits Success
        // or Error; a Loading emission also turns it on.
        binding.swipeRefreshDiscover.setOnRefreshListener {
            homeViewModel.refreshAll()
        }

        observeViewModel()

        // Runs on every view creation, including after the view is recreated, so each new view
        // requests the discover list again.
        homeViewModel.fetchDiscoverRooms()
    }

    private fun setupRecyclerView() {
        // Every room tapped in the list goes through the same login, owner and password checks as
        // the trending cards.
        roomsAdapter = RoomsAdapter { room ->
            handleRoomGatekeeper(room)
        }

        // Two vertical columns; moving items between spans lets the layout close gaps that uneven
        // item heights leave behind.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS

        binding.rvDiscover.apply {
            this.layoutManager = layoutManager
            adapter = roomsAdapter
        }
    }

    private fun observeViewModel() {
        // Collection is tied to the view's lifecycle scope, so it is cancelled with the view and
        // never touches a destroyed binding.
        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.discoverState.collect { result ->
                when (result) {
                    is Resource.Success -> {
                        binding.swipeRefreshDiscover.isRefreshing = false

                        // A null data payload is handled like an empty list.
                        val rooms = result.data ?: emptyList()

                        // With no rooms, all five trending cards are hidden and the grid is
                        // emptied, so nothing from an earlier result stays on screen.
                        if (rooms.isEmpty()) {
                            // 🔥 إخفاء بطاقات الترند وتمرير قائمة فارغة للـ Adapter
                            binding.trendingTop1.root.visibility = View.GONE
                            binding.trendingTop2.root.visibility = View.GONE
                            binding.trendingTop3.root.visibility = View.GONE
                            binding.trendingTop4.root.visibility = View.GONE
                            binding.trendingTop5.root.visibility = View.GONE
                            roomsAdapter.submitList(emptyList())
                        } else {
                            // The first five rooms go to the trending cards and the rest go to the
                            // grid. For example, 7 rooms give 5 cards and 2 grid items, while 3
                            // rooms give 3 cards and an empty grid.
                            val top5 = rooms.take(5)
                            updateTrendingUI(top5)

                            val others = rooms.drop(5)
                            roomsAdapter.submitList(others)
                        }
                    }
                    is Resource.Error -> {
                        binding.swipeRefreshDiscover.isRefreshing = false
                        Toast.makeText(context, result.message, Toast.LENGTH_SHORT).show()
                    }
                    is Resource.Loading -> {
                        binding.swipeRefreshDiscover.isRefreshing = true
                    }
                    is Resource.Idle -> {}
                }
            }
        }
    }

    /**
     * Fills up to five fixed trending cards from the list by position; index 0 uses a larger card
     * layout, and indexes 1 to 4 use the smaller layout with a Lottie rank badge and a
     * rank-specific stroke color.
     */
    fun updateTrendingUI(topRooms: List<RoomModel>) {
        // Every card is hidden first, so a shorter list than last time leaves the unused slots
        // hidden. For example, three rooms show cards 1 to 3 only.
        binding.trendingTop1.root.visibility = View.GONE
        binding.trendingTop2.root.visibility = View.GONE
        binding.trendingTop3.root.visibility = View.GONE
        binding.trendingTop4.root.visibility = View.GONE
        binding.trendingTop5.root.visibility = View.GONE

        // ── 🏆 1st Place ──────────────────────────────────────────
        topRooms.getOrNull(0)?.let { room ->
            val card = binding.trendingTop1
            card.root.visibility = View.VISIBLE
            card.tvTrendingTitle.text = room.title
            card.tvTrendingHost.text = "بواسطة: ${room.ownerName}"
            card.tvTrendingViewers.text = room.onLineCount.toString()

            // The cover and lock views are looked up by id on the card root, so either one is null
            // if the layout lacks it; setupImageAndLock accepts nulls.
            val ivCover = card.root.findViewById<ImageView>(R.id.ivRoomCover)
            val ivLockStatus = card.root.findViewById<ImageView>(R.id.ivLockStatusLarge)
            setupImageAndLock(room, ivCover, ivLockStatus)

            // The selected state is reset to false and set back to true after a post, so it
            // changes again on every refresh instead of staying at its old value.
            card.tvTrendingHost.isSelected = false
            card.tvTrendingTitle.isSelected = false
            // A zero delay still defers the change until after the current message, once the new
            // text has been set.
            card.root.postDelayed({
                card.tvTrendingHost.isSelected = true
                card.tvTrendingTitle.isSelected = true
            }, 0)

            card.root.setSafeOnClickListener { handleRoomGatekeeper(room) }
        }

        // ── 🥈 2nd Place ──────────────────────────────────────────
        topRooms.getOrNull(1)?.let { room ->
            val mini = binding.trendingTop2
            mini.root.visibility = View.VISIBLE
            mini.tvRoomTitle.text = room.title
            mini.tvHostName.text = "بواسطة: ${room.ownerName}"
            mini.tvViewerCount.text = room.onLineCount.toString()
            setupImageAndLock(room, mini.ivRoomCover, mini.ivLockStatus)
            (mini.root as? MaterialCardView)?.strokeColor = Color.parseColor("#E0E0E0")
            // The badge is looked up by id and may be null, which is why each call on it is
            // null-safe.
            val badge2 = mini.root.findViewById<LottieAnimationView>(R.id.lottieRankBadge)
            badge2?.setAnimation(R.raw.rank_2)
            badge2?.playAnimation()
            mini.tvHostName.isSelected = false
            mini.tvRoomTitle.isSelected = false
            // The delays go 0, 700, 1400, 2100 and 2800 ms for ranks 1 to 5, so the cards switch
            // to selected one after another, 700 ms apart.
            mini.root.postDelayed({
                mini.tvHostName.isSelected = true
                mini.tvRoomTitle.isSelected = true
            }, 700)
            mini.root.setSafeOnClickListener { handleRoomGatekeeper(room) }
        }

        // ── 🥉 3rd Place ──────────────────────────────────────────
        topRooms.getOrNull(2)?.let { room ->
            val mini = binding.trendingTop3
            mini.root.visibility = View.VISIBLE
            mini.tvRoomTitle.text = room.title
            mini.tvHostName.text = "بواسطة: ${room.ownerName}"
            mini.tvViewerCount.text = room.onLineCount.toString()
            setupImageAndLock(room, mini.ivRoomCover, mini.ivLockStatus)
            (mini.root as? MaterialCardView)?.strokeColor = Color.parseColor("#CD7F32")
            val badge3 = mini.root.findViewById<LottieAnimationView>(R.id.lottieRankBadge)
            badge3?.setAnimation(R.raw.rank_3)
            badge3?.playAnimation()
            mini.tvHostName.isSelected = false
            mini.tvRoomTitle.isSelected = false
            mini.root.postDelayed({
                mini.tvHostName.isSelected = true
                mini.tvRoomTitle.isSelected = true
            }, 1400)
            mini.root.setSafeOnClickListener { handleRoomGatekeeper(room) }
        }

        // ── 4th Place ──────────────────────────────────────────────
        topRooms.getOrNull(3)?.let { room ->
            val mini = binding.trendingTop4
            mini.root.visibility = View.VISIBLE
            mini.tvRoomTitle.text = room.title
            mini.tvHostName.text = "بواسطة: ${room.ownerName}"
            mini.tvViewerCount.text = room.onLineCount.toString()
            setupImageAndLock(room, mini.ivRoomCover, mini.ivLockStatus)
            (mini.root as? MaterialCardView)?.strokeColor = Color.parseColor("#B388FF")
            val badge4 = mini.root.findViewById<LottieAnimationView>(R.id.lottieRankBadge)
            badge4?.setAnimation(R.raw.rank_4)
            badge4?.playAnimation()
            mini.tvHostName.isSelected = false
            mini.tvRoomTitle.isSelected = false
            mini.root.postDelayed({
                mini.tvHostName.isSelected = true
                mini.tvRoomTitle.isSelected = true
            }, 2100)
            mini.root.setSafeOnClickListener { handleRoomGatekeeper(room) }
        }

        // ── 5th Place ──────────────────────────────────────────────
        topRooms.getOrNull(4)?.let { room ->
            val mini = binding.trendingTop5
            mini.root.visibility = View.VISIBLE
            mini.tvRoomTitle.text = room.title
            mini.tvHostName.text = "بواسطة: ${room.ownerName}"
            mini.tvViewerCount.text = room.onLineCount.toString()
            setupImageAndLock(room, mini.ivRoomCover, mini.ivLockStatus)
            (mini.root as? MaterialCardView)?.strokeColor = Color.parseColor("#00E5FF")
            val badge5 = mini.root.findViewById<LottieAnimationView>(R.id.lottieRankBadge)
            badge5?.setAnimation(R.raw.rank_5)
            badge5?.playAnimation()
            mini.tvHostName.isSelected = false
            mini.tvRoomTitle.isSelected = false
            mini.root.postDelayed({
                mini.tvHostName.isSelected = true
                mini.tvRoomTitle.isSelected = true
            }, 2800)
            mini.root.setSafeOnClickListener { handleRoomGatekeeper(room) }
        }
    }

    /**
     * Sets the lock icon from room.isLocked and loads the cover image, falling back to the
     * placeholder when there is no usable URL or no cover view.
     */
    private fun setupImageAndLock(room: RoomModel, ivCover: ImageView?, ivLock: ImageView?) {
        ivLock?.visibility = if (room.isLocked) View.VISIBLE else View.GONE
        if (room.isLocked) {
            ivLock?.setImageResource(R.drawable.ic_mic_locked)
        }

        // The room image wins only if its URL is non-empty; otherwise the background URL is used,
        // and an empty string if both are missing.
        var rawUrl = room.roomImage?.url?.takeIf { it.isNotEmpty() }
            ?: room.roomBackground?.url
                    ?: ""

        rawUrl = rawUrl.replace("\\/", "/").trim()

        // إذا تكرر البروتوكول في الرابط نأخذ آخر رابط فقط
        val finalUrl = when {
            rawUrl.indexOf("https://") != rawUrl.lastIndexOf("https://") -> {
                rawUrl.substring(rawUrl.lastIndexOf("https://"))
            }
            rawUrl.indexOf("http://") != rawUrl.lastIndexOf("http://") -> {
                rawUrl.substring(rawUrl.lastIndexOf("http://"))
            }
            else -> rawUrl
        }

        // The same placeholder is used while loading, on load error, and when nothing can be
        // loaded at all.
        if (finalUrl.isNotEmpty() && ivCover != null) {
            val customGlideUrl = GlideUrl(
                finalUrl,
                LazyHeaders.Builder()
                    .addHeader("Bypass-Tunnel-Reminder", "true")
                    .addHeader("User-Agent", "Mozilla/5.0")
                    .build()
            )

            // Glide is bound to the image view's context, and the GlideUrl sends the two extra
            // request headers with the image fetch.
            Glide.with(ivCover.context)
                .load(customGlideUrl)
                .placeholder(R.drawable.ic_placeholder_room)
                .error(R.drawable.ic_placeholder_room)
                .centerCrop()
                .into(ivCover)
        } else {
            ivCover?.setImageResource(R.drawable.ic_placeholder_room)
        }
    }

    /**
     * Gate for entering a room: no token sends the user to AuthActivity, the room's owner enters
     * directly, and anyone else must pass the password dialog when the room is locked.
     */
    fun handleRoomGatekeeper(room: RoomModel) {
        val token = sessionManager.getToken()

        // Both null and empty tokens count as logged out; the method returns after starting the
        // auth screen, so no room is opened.
        if (token.isNullOrEmpty()) {
            Toast.makeText(
                requireContext(),
                "عذراً ملكنا 👑.. سجل دخولك أولاً للانضمام للروم",
                Toast.LENGTH_LONG
            ).show()

            val intent = Intent(requireActivity(), AuthActivity::class.java)
            startActivity(intent)
            return
        }

        // Both ids have double quotes removed and are trimmed before comparing, so a stored
        // "\"42\"" matches an owner id of 42.
        val myId = sessionManager.getUserId()?.replace("\"", "")?.trim()
        val ownerId = room.ownerId?.replace("\"", "")?.trim()

        // A null user id never matches. The owner skips the password even when the room is locked.
        if (myId != null && myId == ownerId) {
            navigateToRoom(room)
            return
        }

        if (room.isLocked) {
            showPasswordDialog(room)
        } else {
            navigateToRoom(room)
        }
    }

    /**
     * Verification starts automatically once six characters have been typed; there is no confirm
     * button.
     */
    fun showPasswordDialog(room: RoomModel) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_room_password, null)
        val etPassword = dialogView.findViewById<EditText>(R.id.etRoomPassword)
        val tvWarning = dialogView.findViewById<TextView>(R.id.tvAttemptsWarning)

        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(dialogView)
            .create()

        // The transparent window background lets the inflated layout's own shape and background
        // show without the default dialog panel.
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))

        etPassword.requestFocus()
        // Together with requestFocus, this opens the keyboard as soon as the dialog appears.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit hides the previous failure message.
                tvWarning.visibility = View.INVISIBLE
            }

            override fun afterTextChanged(s: Editable?) {
                // The check fires only when the length is exactly six, so five or seven characters
                // do nothing.
                if (s?.length == 6) {
                    val password = s.toString()
                    // The field is disabled while the request runs, which blocks further typing
                    // and a second verification of the same input.
                    etPassword.isEnabled = false

                    homeViewModel.verifyRoomPassword(room.finalId, password) { isCorrect, serverMessage ->
                        if (isCorrect) {
                            dialog.dismiss()
                            navigateToRoom(room)
                        } else {
                            // clear() fires this watcher again: onTextChanged hides the warning
                            // and the length is 0, so no new check starts. The warning is
                            // therefore set visible only after the clear, which keeps it on
                            // screen.
                            etPassword.isEnabled = true
                            etPassword.text.clear()
                            tvWarning.text = serverMessage ?: "الرمز غير صحيح ❌"
                            tvWarning.visibility = View.VISIBLE

                            val shakeAnim = AnimationUtils.loadAnimation(context, R.anim.sola_error_shake)
                            dialogView.startAnimation(shakeAnim)
                            etPassword.requestFocus()
                        }
                    }
                }
            }
        })

        dialog.show()
    }

    /**
     * Passes the room id and the cover URL, which may be null, to the voice room screen.
     */
    fun navigateToRoom(room: RoomModel) {
        val intent = Intent(requireContext(), Room_ActiveVoiceActivity::class.java)
        intent.putExtra("ROOM_ID", room.finalId)
        intent.putExtra("ROOM_IMAGE", room.roomImage?.url)

        // If the voice room activity is already in the task, it is brought to the front instead of
        // a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

        startActivity(intent)
    }
}
