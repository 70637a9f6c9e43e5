/*
 * Shows rooms in a RecyclerView as cards with the host name, the title and a round image.
 * ListAdapter diffs each submitted list through TrendingDiffCallback, so only rooms that were
 * added, moved or changed get rebound. onCreateViewHolder inflates one binding per row.
 * onBindViewHolder passes the room at that position to ViewHolder.bind, which fills the views and
 * sends taps to the onRoomClick callback.
 */
package com.galnobex.live.ui.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galnobex.live.R
import com.galnobex.live.data.models.RoomModel
import com.galnobex.live.databinding.ItemTrendingRoomBinding
import com.galnobex.live.utils.setSafeOnClickListener

class TrendingRoomsAdapter(
    private val onRoomClick: (RoomModel) -> Unit
) : ListAdapter<RoomModel, TrendingRoomsAdapter.ViewHolder>(
    TrendingDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTrendingRoomBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(private val binding: ItemTrendingRoomBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(room: RoomModel) {
            val safeHostName = room.ownerName

            binding.tvHostName.text = safeHostName
            // A TextView must be selected for marquee ellipsizing to scroll, so a long host name
            // scrolls if the layout uses marquee.
            binding.tvHostName.isSelected = true
            binding.tvLiveTitle.text = room.title

            // The room's image, not an owner avatar, fills the circle-cropped avatar view.
            Glide.with(binding.root.context)
                .load(room.roomImage)
                .placeholder(R.drawable.ic_user_placeholder)
                .circleCrop()
                .into(binding.ivHostAvatar)

            // The listener is set again on every bind, so a recycled row reports the room it now
            // shows.
            binding.root.setSafeOnClickListener {
                onRoomClick(room)
            }
        }
    }

    class TrendingDiffCallback : DiffUtil.ItemCallback<RoomModel>() {
        override fun areItemsTheSame(oldItem: RoomModel, newItem: RoomModel): Boolean {
            // Identity uses id and falls back to _id when id is null. An old room (null, "a") and
            // a new room (null, "a") both resolve to "a", so they count as the same item.
            return (oldItem.id ?: oldItem._id) == (newItem.id ?: newItem._id)
        }

        override fun areContentsTheSame(oldItem: RoomModel, newItem: RoomModel): Boolean {
            // Compares with RoomModel's equals, and any difference rebinds the row in place.
            return oldItem == newItem
        }
    }
}
