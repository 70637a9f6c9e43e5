/*
 * Shows emoji images in a RecyclerView, each loaded from its URL with Glide and reporting a tap
 * through onEmojiClick. ListAdapter diffs each submitted list with EmojiDiffCallback.
 */
package com.galnobex.live.ui.room.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galnobex.live.data.models.Emoji
import com.galnobex.live.databinding.ItemEmojiBinding
import com.galnobex.live.utils.setSafeOnClickListener

class EmojiAdapter(private val onEmojiClick: (Emoji) -> Unit) :
    ListAdapter<Emoji, EmojiAdapter.EmojiViewHolder>(EmojiDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
        val binding = ItemEmojiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EmojiViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class EmojiViewHolder(private val binding: ItemEmojiBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(emoji: Emoji) {
            // Loaded as a static bitmap no larger than 100x100 and cached both as the source and
            // as the resized result, so an animated source shows a single frame.
            Glide.with(binding.root.context)
                .asBitmap()
                .load(emoji.url)
                .override(100, 100) // Giảm kích thước xuống 100x100 cho icon nhỏ
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.ivEmojiImage)

            // The listener is reset on each bind so it always reports the emoji currently shown in
            // this reused row.
            binding.root.setSafeOnClickListener {
                onEmojiClick(emoji)
            }
        }
    }

    /**
     * Emojis are matched by id, and contents are compared by equality, so a changed emoji with the
     * same id is rebound in place.
     */
    class EmojiDiffCallback : DiffUtil.ItemCallback<Emoji>() {
        override fun areItemsTheSame(oldItem: Emoji, newItem: Emoji): Boolean = 
            oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Emoji, newItem: Emoji): Boolean = 
            oldItem == newItem
    }
}
