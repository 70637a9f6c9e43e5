/*
 * Binds live-room mic seats into RecyclerView items and picks one of two seat layouts by theme. A
 * full bind splits into empty-seat and occupied-seat handling, while a "VOLUME_UPDATE" payload
 * skips both and only drives the wave animation. Binds share the theme, the owner and admin ids,
 * and a current-user id that is read from SessionManager once and then cached. Until an empty-seat
 * bind fills that cache, onCurrentListChanged returns early. A theme change, or a change in
 * whether the current user holds a seat, rebinds every item, because "request mic" visibility
 * depends on both.
 */
package com.galnobex.live.ui.room.adapters

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.imageview.ShapeableImageView
import com.galnobex.live.R
import com.galnobex.live.data.models.MicSeat
import com.galnobex.live.utils.ImageUtils
import com.galnobex.live.utils.SessionManager
import com.galnobex.live.utils.setSafeOnClickListener
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * currentToken goes to ImageUtils to build avatar URLs, and onSeatClick receives the seat captured
 * at the last full bind of that row.
 */
class MicAdapter(
    private val currentToken: String?,
    private val onSeatClick: (MicSeat) -> Unit
) : ListAdapter<MicSeat, MicAdapter.MicViewHolder>(MicDiffCallback()) {

    /**
     * getItemViewType reads this value, so rebinding all items after a change lets them pick up
     * the other layout; setting the same value again does nothing.
     */
    var currentTheme: String = "CLASSIC_8"
        set(value) {
            if (field != value) {
                field = value
                notifyItemRangeChanged(0, itemCount)
            }
        }

    /**
     * Neither this nor adminIds triggers a rebind when set, so a new value shows up on the next
     * full bind of each occupied seat.
     */
    var roomOwnerId: String? = null
    var adminIds: List<String> = emptyList()

    /**
     * Example: the current user takes a seat, so wasOnMic is false and isOnMic is true; every row
     * rebinds so that empty seats hide their request prompt.
     */
    override fun onCurrentListChanged(previousList: List<MicSeat>, currentList: List<MicSeat>) {
        super.onCurrentListChanged(previousList, currentList)
        val myId = cachedMyUserId ?: return
        // Ids are stripped of double quotes and trimmed, the same as the cached id, so a stored
        // "\"42\" " matches 42.
        val wasOnMic = previousList.any { it.user?.id?.replace("\"", "")?.trim() == myId }
        val isOnMic = currentList.any { it.user?.id?.replace("\"", "")?.trim() == myId }
        if (wasOnMic != isOnMic) notifyItemRangeChanged(0, itemCount)
    }

    /**
     * The theme decides the type: 2 for TIKTOK_LIVE and 1 for everything else, which
     * onCreateViewHolder maps to the two layouts.
     */
    override fun getItemViewType(position: Int): Int {
        return if (currentTheme == "TIKTOK_LIVE") 2 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MicViewHolder {
        val layoutRes = if (viewType == 2) R.layout.item_room_mic_seat_tiktok else R.layout.item_room_mic_seat_classic
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return MicViewHolder(view)
    }

    override fun onViewRecycled(holder: MicViewHolder) {
        super.onViewRecycled(holder)
        val context = holder.itemView.context
        // Glide refuses requests for a destroyed Activity, so cleanup is skipped while the screen
        // is going away.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        
        holder.ivUserAvatar?.let { Glide.with(context).clear(it) }
        holder.ivMicStageBackground?.let { Glide.with(context).clear(it) }
        holder.clearAnimations()
    }

    override fun onBindViewHolder(holder: MicViewHolder, position: Int) {
        val seat = getItem(position)

        if (seat.user == null) {
            handleEmptySeat(holder, seat.isLocked, holder.itemView.context)
        } else {
            handleOccupiedSeat(holder, seat)
        }

        // The listener is set again on every full bind so the lambda captures the seat now in this
        // row, not one from an earlier bind.
        holder.itemView.setSafeOnClickListener { onSeatClick(seat) }
    }

    fun handleEmptySeat(holder: MicViewHolder, isLocked: Boolean, context: Context) {
        val myId = getMyUserIdCached(context)

        // With no cached id this is false, so empty unlocked seats still show the request prompt.
        val isAmIOnMic = myId != null && currentList.any { it.user?.id?.replace("\"", "")?.trim() == myId }

        val displayIcon = if (isLocked) R.drawable.ic_mic_locked else R.drawable.ic_seat_empty

        // Local empty state: plain translucent background, no image load
        holder.ivMicStageBackground?.apply {
            visibility = View.VISIBLE
            // Clearing first cancels any blurred load left from an occupied bind, so that image
            // cannot land on this recycled view later.
            Glide.with(context).clear(this)
            setImageDrawable(null) // Null out image
            setBackgroundColor(EMPTY_SEAT_DIM_COLOR) // Consistent translucent dim
        }
        holder.viewDimmer?.visibility = View.GONE
        holder.layoutMicPoints?.visibility = View.GONE
        holder.tvMicUserNameSmall?.visibility = View.GONE

        holder.ivUserAvatar?.apply {
            visibility = View.VISIBLE
            alpha = 1.0f
            Glide.with(context).clear(this)
            setImageResource(displayIcon)
        }

        holder.ivMicStatus?.visibility = View.GONE
        holder.ivOfflineIndicator?.visibility = View.GONE
        // The prompt is hidden for locked seats, when the current user already holds any seat, and
        // in the TIKTOK_LIVE theme.
        holder.tvRequestMic?.visibility = if (isLocked || isAmIOnMic || currentTheme == "TIKTOK_LIVE") View.GONE else View.VISIBLE
        // Locked seats show a fixed label, and unlocked seats clear the text so a recycled row
        // keeps no old name.
        holder.tvUserName?.text = if(isLocked) "مغلق" else ""

        holder.ivUserRankBadge?.visibility = View.GONE
        holder.clearAnimations()
    }

    /**
     * Examples: 999 gives "999", 1500 gives "1.5k", and 2340000 gives "2.3M". String.format uses
     * the default locale, so the decimal separator can differ.
     */
    fun formatPoints(points: Long): String {
        return when {
            points >= 1000000 -> String.format("%.1fM", points / 1000000.0)
            points >= 1000 -> String.format("%.1fk", points / 1000.0)
            else -> points.toString()
        }
    }

    fun handleOccupiedSeat(holder: MicViewHolder, seat: MicSeat) {
        val context = holder.itemView.context
        val user = seat.user

        val rawUrl = user?.avatar?.url
        // A blank URL, or one holding a stringified JS object, is treated as no image, so both
        // Glide requests below load null.
        val secureUrl = if (rawUrl.isNullOrBlank() || rawUrl.contains("[object Object]")) {
            null
        } else {
            ImageUtils.getSecuredGlideUrl(rawUrl, currentToken)
        }

        // Get display points (from seat object if it exists, fallback to user object)
        val displayPoints = if (seat.dailyGems > 0) seat.dailyGems.toLong() else (user?.dailyGems ?: 0L)
        holder.tvMicPoints?.text = formatPoints(displayPoints)

        // Blurred background using the same URL as the avatar
        holder.ivMicStageBackground?.apply {
            visibility = View.VISIBLE
            alpha = 1.0f
            // Small decode size with blur radius 25 and sampling 3
            Glide.with(context)
                .load(secureUrl)
                .override(60, 60)
                .transform(BlurTransformation(25, 3))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(this)
        }
        holder.viewDimmer?.apply {
            visibility = View.VISIBLE
            // The dimmer at 20% sits over the blurred image; empty seats hide it and use their own
            // translucent background.
            alpha = 0.2f
        }
        holder.ivUserAvatar?.apply {
            visibility = View.VISIBLE
            Glide.with(context).load(secureUrl).circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(this)
        }
        holder.layoutMicPoints?.visibility = View.VISIBLE
        holder.tvMicUserNameSmall?.apply {
            text = user?.name ?: "Guest"
            visibility = View.VISIBLE
        }

        holder.ivOfflineIndicator?.visibility = if (seat.isOffline) View.VISIBLE else View.GONE
        holder.tvRequestMic?.visibility = View.GONE
        holder.tvUserName?.text = ""

        // Handle Mic Status (Muted)
        val showMuted = seat.isMuted && !seat.isOffline
        holder.ivMicStatus?.visibility = if (showMuted) View.VISIBLE else View.GONE
        if (showMuted) holder.ivMicStatus?.setImageResource(R.drawable.ic_mic_off)

        // Rank Badge
        val userId = user?.id?.replace("\"", "")?.trim() ?: ""
        val cleanOwnerId = roomOwnerId?.replace("\"", "")?.trim() ?: ""

        holder.ivUserRankBadge?.apply {
            // The owner check comes first, so an owner who is also in adminIds gets the crown.
            // adminIds entries are compared as given, without quote stripping.
            if (userId == cleanOwnerId) {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_crown_owner)
            } else if (adminIds.contains(userId)) {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_admin_delegate)
            } else {
                visibility = View.GONE
            }
        }

        // Multi-layer mic wave animation
        val isActuallySpeaking = seat.isSpeaking && !seat.isMuted && !seat.isOffline
        animateMicWave(holder, seat.audioLevel, isActuallySpeaking)
    }

    fun animateMicWave(holder: MicViewHolder, audioLevel: Int, shouldAnimate: Boolean) {
        val waveViews = listOf(holder.waveLayer1, holder.waveLayer2, holder.waveLayer3)
        // Levels of 5 or below count as silence and fade the waves out. Example at audioLevel 50:
        // vol is 0.5, layer 1 scales to 0.91 at alpha 0.35, and layer 3 scales to 1.03 at alpha
        // 0.15.
        if (shouldAnimate && audioLevel > 5) {
            // Normalize level to 0..1
            val vol = audioLevel.coerceIn(0, 100) / 100f

            waveViews.forEachIndexed { index, view ->
                view?.let {
                    if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE

                    // Outer layers start larger and pulse with the volume
                    val baseScale = 0.85f + (index * 0.06f)
                    val dynamicScale = baseScale + (vol * 0.12f)

                    // Outer layers are fainter
                    val alpha = (0.35f - (index * 0.1f))

                    // Cancelling first stops rapid volume updates from stacking; each update
                    // retargets a short 120 ms animation from the current state.
                    it.animate().cancel()
                    it.animate()
                        .scaleX(dynamicScale)
                        .scaleY(dynamicScale)
                        .alpha(alpha)
                        .setDuration(120)
                        .start()
                }
            }
        } else {
            waveViews.forEach {
                // Only visible layers fade, and the end action sets them INVISIBLE so the next
                // speaking update sees them as hidden and shows them again.
                if (it != null && it.visibility == View.VISIBLE) {
                    it.animate().cancel()
                    it.animate()
                        .scaleX(0.7f)
                        .scaleY(0.7f)
                        .alpha(0f)
                        .setDuration(150)
                        .withEndAction { it.visibility = View.INVISIBLE }
                        .start()
                }
            }
        }
    }

    private var cachedMyUserId: String? = null
    /**
     * A separate flag stops a null id from being looked up again on every bind; the id is fixed
     * for the adapter's lifetime.
     */
    private var isUserIdFetched = false

    fun getMyUserIdCached(context: Context): String? {
        if (!isUserIdFetched) {
            cachedMyUserId = SessionManager(context.applicationContext).getUserId()?.replace("\"", "")?.trim()
            isUserIdFetched = true
        }
        return cachedMyUserId
    }

    // Fast path for audio volume changes: only the wave animation is updated
    override fun onBindViewHolder(holder: MicViewHolder, position: Int, payloads: MutableList<Any>) {
        // Any other payload, or none, falls through to the base class, which calls the full
        // two-argument bind.
        if (payloads.isNotEmpty() && payloads.contains("VOLUME_UPDATE")) {
            val seat = getItem(position)
            val isActuallySpeaking = seat.isSpeaking && !seat.isMuted && !seat.isOffline
            animateMicWave(holder, seat.audioLevel, isActuallySpeaking)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    class MicDiffCallback : DiffUtil.ItemCallback<MicSeat>() {
        /**
         * Seats match by index, so a different user on the same index counts as a content change.
         * No payload is produced here, so such a change gets a full rebind.
         */
        override fun areItemsTheSame(oldItem: MicSeat, newItem: MicSeat): Boolean = oldItem.index == newItem.index
        override fun areContentsTheSame(oldItem: MicSeat, newItem: MicSeat): Boolean = oldItem == newItem
    }

    /**
     * Every view is nullable because the two layouts need not contain every id, and each use above
     * is null-guarded.
     */
    inner class MicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivUserRankBadge: ImageView? = itemView.findViewById(R.id.ivUserRankBadge)
        val ivUserAvatar: ShapeableImageView? = itemView.findViewById(R.id.ivUserAvatar)
        val ivMicStageBackground: ImageView? = itemView.findViewById(R.id.ivMicStageBackground)
        val viewDimmer: View? = itemView.findViewById(R.id.viewDimmer)
        val waveLayer1: View? = itemView.findViewById(R.id.waveLayer1)
        val waveLayer2: View? = itemView.findViewById(R.id.waveLayer2)
        val waveLayer3: View? = itemView.findViewById(R.id.waveLayer3)
        val ivMicStatus: ImageView? = itemView.findViewById(R.id.ivMicStatus)
        val ivOfflineIndicator: ImageView? = itemView.findViewById(R.id.ivOfflineIndicator)
        val tvUserName: TextView? = itemView.findViewById(R.id.tvUserName)
        val tvRequestMic: View? = itemView.findViewById(R.id.tvRequestMic)
        val tvMicUserNameSmall: TextView? = itemView.findViewById(R.id.tvMicUserNameSmall)
        val layoutMicPoints: View? = itemView.findViewById(R.id.layoutMicPoints)
        val tvMicPoints: TextView? = itemView.findViewById(R.id.tvMicPoints)

        /**
         * INVISIBLE rather than GONE keeps the layers' layout space, so showing them again does
         * not shift the seat.
         */
        fun clearAnimations() {
            listOf(waveLayer1, waveLayer2, waveLayer3).forEach { view ->
                view?.animate()?.cancel()
                view?.visibility = View.INVISIBLE
            }
        }
    }

    companion object {
        private val EMPTY_SEAT_DIM_COLOR = Color.parseColor("#4D000000") // 30% opacity black
    }
}
