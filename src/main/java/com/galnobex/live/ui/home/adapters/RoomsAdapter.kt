/*
 * Renders live rooms as cards in a staggered grid, fed by list submissions that DiffCallback
 * compares by finalId and full equality. Each bind sets the card height from its position,
 * restarts the title and host marquees after a staggered delay, and shows a lock icon for locked
 * rooms. It picks the cover URL from the room image or the background, normalizes it and loads it
 * with Glide. Taps pass the bound room to onRoomClick.
 */
package com.galnobex.live.ui.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.galnobex.live.R
import com.galnobex.live.data.models.RoomModel
import com.galnobex.live.databinding.ItemLiveRoomBinding
import com.galnobex.live.utils.setSafeOnClickListener

class RoomsAdapter(
    private val onRoomClick: (RoomModel) -> Unit
) : ListAdapter<RoomModel, RoomsAdapter.RoomViewHolder>(DiffCallback) {

    companion object DiffCallback : DiffUtil.ItemCallback<RoomModel>() {
        override fun areItemsTheSame(oldItem: RoomModel, newItem: RoomModel): Boolean {
            // finalId decides identity, so a room whose finalId changes is treated as a removal
            // plus an insertion rather than an update.
            return oldItem.finalId == newItem.finalId
        }

        override fun areContentsTheSame(oldItem: RoomModel, newItem: RoomModel): Boolean {
            // Relies on RoomModel equality, so any differing field rebinds the card and restarts
            // its animations.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomViewHolder {
        val binding = ItemLiveRoomBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RoomViewHolder(binding, onRoomClick)
    }

    override fun onBindViewHolder(holder: RoomViewHolder, position: Int) {
        // The adapter position, not the room, drives the height and the marquee delay, so a room
        // that moves position can change height.
        holder.bind(getItem(position), position)
    }

    class RoomViewHolder(
        private val binding: ItemLiveRoomBinding,
        private val onRoomClick: (RoomModel) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(room: RoomModel, position: Int) {
            // Alternate item heights for a staggered grid
            val params = binding.root.layoutParams
            val density = binding.root.context.resources.displayMetrics.density
            // Even positions get 260dp and odd ones 200dp; at density 2.0 that is 520px and 400px.
            params.height = if (position % 2 == 0) (260 * density).toInt() else (200 * density).toInt()
            binding.root.layoutParams = params

            binding.tvRoomTitle.text = room.title
            binding.tvHostName.text = "بواسطة: ${room.ownerName}"
            
            // Reset selection first, then re-enable it to restart the marquee
            binding.tvHostName.isSelected = false
            binding.tvRoomTitle.isSelected = false
            // The delay is (position % 4) * 700 ms, so position 3 waits 2100 ms and position 5
            // waits 700 ms.
            binding.root.postDelayed({
                binding.tvHostName.isSelected = true
                binding.tvRoomTitle.isSelected = true
            }, (position % 4) * 700L) // Stagger starts differently for each item

            binding.tvViewerCount.text = "${room.onLineCount}"

            // Animation
            binding.lottieLiveBadge.playAnimation()

            // Lock status
            binding.ivLockStatus.isVisible = room.isLocked
            // The icon is only set when locked; unlocked rooms hide the view instead.
            if (room.isLocked) {
                binding.ivLockStatus.setImageResource(R.drawable.ic_mic_locked)
            }

            // Cover Image with Glide
            val coverUrl = (room.roomImage?.url?.takeIf { it.isNotEmpty() } 
                ?: room.roomBackground?.url) ?: ""

            // Clean the URL and keep only the last occurrence if the scheme appears twice
            val fixedUrl = coverUrl.orEmpty().replace("\\/", "/").trim()
            val finalUrl = when {
                fixedUrl.indexOf("https://") != fixedUrl.lastIndexOf("https://") -> 
                    fixedUrl.substring(fixedUrl.lastIndexOf("https://"))
                fixedUrl.indexOf("http://") != fixedUrl.lastIndexOf("http://") -> 
                    fixedUrl.substring(fixedUrl.lastIndexOf("http://"))
                else -> fixedUrl
            }

            // An empty result, from no image and no background URL, skips Glide and shows the
            // placeholder directly.
            if (finalUrl.isNotEmpty()) {
                Glide.with(binding.root.context)
                    .load(finalUrl)
                    .placeholder(R.drawable.ic_placeholder_room)
                    .error(R.drawable.ic_placeholder_room)
                    .centerCrop()
                    .into(binding.ivRoomCover)
            } else {
                binding.ivRoomCover.setImageResource(R.drawable.ic_placeholder_room)
            }

            // Click
            binding.root.setSafeOnClickListener {
                // Captures the room from this bind, so a recycled card reports the room it now
                // shows.
                onRoomClick(room)
            }
        }
    }
}
