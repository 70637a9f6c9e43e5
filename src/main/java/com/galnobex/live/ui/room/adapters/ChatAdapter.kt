/*
 * Renders room chat rows in a RecyclerView, turning each ChatMessage into an avatar, a rank badge,
 * a sender name and either text or an image. onBindViewHolder hands each message to
 * ChatViewHolder.bind. That method resolves image paths through getCleanImageUrl, attaches the
 * session token only for URLs on the server's own origin via tokenFor, and picks the badge from
 * roomOwnerId and adminIds. Those two fields are shared by all rows, so updateRoomContext must be
 * called when they change to redraw the badges. Rows at new, higher positions slide in once, and
 * recycled rows have their Glide loads cleared.
 */
package com.galnobex.live.ui.room.adapters

import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galnobex.live.R
import com.galnobex.live.data.models.ChatMessage
import com.galnobex.live.databinding.ItemRoomChatBinding
import com.galnobex.live.di.NetworkModule
import com.galnobex.live.utils.ImageUtils
import com.galnobex.live.utils.setSafeOnClickListener

/**
 * currentToken may be null, in which case no image request carries a token.
 */
class ChatAdapter(
    private val currentToken: String?,
    private val onUserClick: (ChatMessage) -> Unit,
    private val onImageClick: (String) -> Unit
) : ListAdapter<ChatMessage, ChatAdapter.ChatViewHolder>(ChatDiffCallback()) {

    var roomOwnerId: String? = null
        private set
    var adminIds: Set<String> = emptySet()
        private set
    /**
     * Highest position that has already played the entry animation; -1 means none yet, so position
     * 0 animates first.
     */
    private var lastAnimatedPosition = -1

    private val baseDomain = NetworkModule.BASE_URL.replace("/api/v1/", "").removeSuffix("/")

    private fun tokenFor(url: String): String? {
        val target = Uri.parse(url)
        val base = Uri.parse(baseDomain)
        val sameOrigin = target.scheme.equals(base.scheme, true)
                && target.host != null
                && target.host.equals(base.host, true)
                && target.port == base.port
        return if (sameOrigin) currentToken else null
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        val message = getItem(position)
        holder.bind(message)
        setTikTokAnimation(holder.itemView, position)
    }

    /**
     * Cancels both Glide targets so a reused row neither shows the previous message's pictures nor
     * receives a load that finishes late.
     */
    override fun onViewRecycled(holder: ChatViewHolder) {
        super.onViewRecycled(holder)
        holder.clearImages()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        val binding = ItemRoomChatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChatViewHolder(binding)
    }

    /**
     * Quotes and whitespace are stripped so these ids compare with the cleaned sender ids in bind;
     * for example, "\"u1\" " becomes u1. Every row is rebound only when the cleaned owner or admin
     * set actually differs, because any row's badge may change.
     */
    fun updateRoomContext(ownerId: String?, admins: List<String>) {
        val cleanOwnerId = ownerId?.replace("\"", "")?.trim()
        val cleanAdmins = admins.map { it.replace("\"", "").trim() }.toSet()
        if (roomOwnerId != cleanOwnerId || adminIds != cleanAdmins) {
            roomOwnerId = cleanOwnerId
            adminIds = cleanAdmins
            notifyDataSetChanged()
        }
    }

    /**
     * Only positions beyond the highest animated one fade in and slide up 80 px over 300 ms, so
     * scrolling back does not replay the effect. Other positions are reset to full opacity and no
     * offset, since a recycled view may still carry an earlier animation's start state.
     */
    fun setTikTokAnimation(viewToAnimate: View, position: Int) {
        if (position > lastAnimatedPosition) {
            viewToAnimate.alpha = 0f
            viewToAnimate.translationY = 80f
            viewToAnimate.animate()
                .translationY(0f).alpha(1f).setDuration(300)
                .setInterpolator(DecelerateInterpolator())
                .withLayer().start()
            lastAnimatedPosition = position
        } else {
            viewToAnimate.clearAnimation()
            viewToAnimate.alpha = 1f
            viewToAnimate.translationY = 0f
        }
    }

    /**
     * Returns an empty string for null, blank, the literal text null, or the default avatar name,
     * which bind treats as no avatar. Absolute URLs only have /api/v1/uploads/ collapsed to
     * /uploads/. Relative paths are joined to baseDomain, so /uploads/a.png and a.png both become
     * baseDomain/uploads/a.png.
     */
    fun getCleanImageUrl(rawUrl: String?): String {
        if (rawUrl.isNullOrBlank() || rawUrl == "null" || rawUrl == "default_avatar.png") return ""
        return when {
            rawUrl.startsWith("http://") || rawUrl.startsWith("https://") ->
                rawUrl.replace("/api/v1/uploads/", "/uploads/")

            else -> {
                val cleanPath  = rawUrl.removePrefix("/")
                if (cleanPath.startsWith("uploads/")) "$baseDomain/$cleanPath"
                else "$baseDomain/uploads/$cleanPath"
            }
        }
    }

    inner class ChatViewHolder(private val binding: ItemRoomChatBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun clearImages() {
            Glide.with(binding.root.context).clear(binding.ivMessageImage)
            Glide.with(binding.root.context).clear(binding.ivSenderAvatar)
        }

        fun bind(message: ChatMessage) {
            val context = binding.root.context

            val isSystemInfo = message.senderId == "SYSTEM_ALERT"
                    || message.senderId == "ROOM_NOTICE"
                    || message.isSystemMessage

            if (isSystemInfo) {
                binding.ivSenderAvatar.visibility = View.GONE
                binding.ivChatRankBadge.visibility = View.GONE
            } else {
                binding.ivSenderAvatar.visibility = View.VISIBLE

                val finalAvatarUrl = getCleanImageUrl(message.senderAvatar)
                // An empty URL clears the view instead of loading, so no avatar from a previous
                // binding remains.
                if (finalAvatarUrl.isEmpty()) {
                    Glide.with(context).clear(binding.ivSenderAvatar)
                } else {
                    Glide.with(context)
                        .load(ImageUtils.getSecuredGlideUrl(finalAvatarUrl, tokenFor(finalAvatarUrl)))
                        .circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(binding.ivSenderAvatar)
                }

                val cleanSenderId = message.senderId.replace("\"", "").trim()
                val cleanOwnerId  = roomOwnerId ?: ""

                // Owner is checked before admin, so an owner who is also listed as admin gets the
                // crown.
                binding.ivChatRankBadge.run {
                    when {
                        cleanSenderId == cleanOwnerId -> {
                            visibility = View.VISIBLE
                            setImageResource(R.drawable.ic_crown_owner)
                        }
                        cleanSenderId in adminIds -> {
                            visibility = View.VISIBLE
                            setImageResource(R.drawable.ic_admin_delegate)
                        }
                        else -> visibility = View.GONE
                    }
                }
            }

            // Image and gif messages carry their URL in text; the click handler passes that raw
            // text, not the cleaned URL.
            val isMedia = message.type.equals("image", true) ||
                    message.type.equals("gif", true)

            if (isMedia) {
                binding.tvMessageText.visibility = View.GONE
                binding.ivMessageImage.visibility = View.VISIBLE

                val finalChatImageUrl = getCleanImageUrl(message.text)

                Glide.with(context)
                    .load(ImageUtils.getSecuredGlideUrl(finalChatImageUrl, tokenFor(finalChatImageUrl)))
                    .placeholder(R.drawable.bg_input_field_grey)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(600, 600)
                    .into(binding.ivMessageImage)

                binding.ivMessageImage.setSafeOnClickListener { onImageClick(message.text) }
            } else {
                binding.ivMessageImage.visibility = View.GONE
                binding.tvMessageText.visibility = View.VISIBLE
                binding.tvMessageText.text = message.text
                Glide.with(context).clear(binding.ivMessageImage)
            }

            binding.tvSenderName.text = message.senderName

            // Màu sắc
            if (message.type == "SYSTEM_LUCK" || message.senderId == "system_luck") {
                binding.tvSenderName.setTextColor(Color.parseColor("#FFD700"))
                binding.tvMessageText.setTextColor(Color.parseColor("#FFD700"))
            } else {
                // Reached only for non-luck messages; SYSTEM_ALERT is tested before
                // isSystemMessage, so a flagged alert still gets the red name.
                when {
                    message.senderId == "SYSTEM_ALERT" -> {
                        binding.tvSenderName.setTextColor(Color.RED)
                        binding.tvMessageText.setTextColor(Color.WHITE)
                    }
                    message.isSystemMessage -> {
                        binding.tvSenderName.setTextColor(Color.GREEN)
                        binding.tvMessageText.setTextColor(Color.WHITE)
                    }
                    else -> {
                        binding.tvSenderName.setTextColor(Color.parseColor("#FFD700"))
                        binding.tvMessageText.setTextColor(Color.WHITE)
                    }
                }
            }

            // Dùng canClick để chặn click vào system message / alert / notice
            val canClick = !message.isSystemMessage
                    && message.senderId != "SYSTEM_ALERT"
                    && message.senderId != "ROOM_NOTICE"
                    && message.senderId != "system_luck"

            // The listener is set on every bind because views are reused, but it ignores taps on
            // system, alert, notice and luck rows. For other rows, the sender id is passed with
            // quotes and whitespace removed.
            val profileAction = View.OnClickListener {
                if (canClick) {
                    // Trim senderId trước khi pass vào để đảm bảo sạch từ đầu
                    onUserClick(message.copy(senderId = message.senderId.replace("\"", "").trim()))
                }
            }
            binding.ivSenderAvatar.setOnClickListener(profileAction)
            binding.tvSenderName.setOnClickListener(profileAction)
        }
    }

    class ChatDiffCallback : DiffUtil.ItemCallback<ChatMessage>() {
        /**
         * Besides equal ids, a pending old item and a non-pending new item with the same sender
         * and text count as one row. Confirming a sent message therefore updates that row in place
         * instead of removing and reinserting it.
         */
        override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
            // Tin nhắn đang chờ gửi được coi là cùng item với bản đã xác nhận
            if (oldItem.isPending && !newItem.isPending
                && oldItem.senderId == newItem.senderId
                && oldItem.text == newItem.text
            ) return true
            return oldItem.id == newItem.id
        }

        /**
         * Rows are rebound whenever ChatMessage equality reports a difference.
         */
        override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
            return oldItem == newItem
        }
    }
}
