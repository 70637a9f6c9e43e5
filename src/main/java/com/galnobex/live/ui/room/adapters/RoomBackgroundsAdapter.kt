/*
 * Shows background image URLs as thumbnails with one highlighted row, reporting each tapped URL to
 * the caller. submitList diffs the new list against the current one and swaps it in. Each holder
 * gets one click listener when it is created, which moves the selected index, rebinds the old and
 * new rows, then invokes onPreviewClick. onBindViewHolder compares each position with
 * selectedPosition, so the overlay follows the stored index.
 */
package com.galnobex.live.ui.room.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.galnobex.live.R
import com.galnobex.live.databinding.ItemRoomBackgroundBinding
import com.galnobex.live.utils.setSafeOnClickListener

class RoomBackgroundsAdapter(
    private val onPreviewClick: (String) -> Unit
) : RecyclerView.Adapter<RoomBackgroundsAdapter.BackgroundViewHolder>() {

    /**
     * Replaced as a whole by submitList and never changed in place.
     */
    private var backgroundsList = listOf<String>()
    /**
     * Index of the highlighted row, or NO_POSITION until the first click; submitList does not
     * remap it, so after items shift it still points at the same index.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    fun submitList(newList: List<String>) {
        val diffCallback = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = backgroundsList.size
            override fun getNewListSize(): Int = newList.size
            // Identity and content are both plain string equality, so a replaced URL diffs as a
            // removal plus an insertion, never a change: [a, b] to [a, c] removes b and inserts c.
            override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
                return backgroundsList[oldPos] == newList[newPos]
            }
            override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
                return backgroundsList[oldPos] == newList[newPos]
            }
        }
        // The diff is computed before the swap, so the callback still reads the old list.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // Assigned before dispatching so rebinds triggered by the updates read the new list.
        backgroundsList = newList
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackgroundViewHolder {
        val binding = ItemRoomBackgroundBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        
        val holder = BackgroundViewHolder(binding)
        
        binding.root.setSafeOnClickListener {
            // Read at click time because a recycled holder may now show another row.
            val currentPos = holder.bindingAdapterPosition
            if (currentPos != RecyclerView.NO_POSITION) {
                val previousPos = selectedPosition
                selectedPosition = currentPos
                
                // Both rows rebind so the old overlay hides and the new one shows; with row 2
                // selected, tapping row 5 rebinds 2 and 5, and tapping the same row rebinds it
                // twice.
                notifyItemChanged(previousPos)
                notifyItemChanged(selectedPosition)
                
                onPreviewClick.invoke(backgroundsList[currentPos])
            }
        }
        
        return holder
    }

    override fun onBindViewHolder(holder: BackgroundViewHolder, position: Int) {
        val imageUrl = backgroundsList[position]
        val isSelected = position == selectedPosition
        holder.bind(imageUrl, isSelected)
    }

    override fun getItemCount(): Int = backgroundsList.size

    class BackgroundViewHolder(private val binding: ItemRoomBackgroundBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(imageUrl: String, isSelected: Boolean) {
            Glide.with(binding.root.context)
                .load(imageUrl)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.ic_placeholder_room)
                .error(R.drawable.ic_placeholder_room)
                .into(binding.ivBackgroundImage)
            
            // Update UI for selection
            binding.viewSelectedOverlay.isVisible = isSelected
            // Set on every bind so a recycled holder drops a stale highlight.
            binding.tvPreviewText.isVisible = isSelected
        }
    }
}
