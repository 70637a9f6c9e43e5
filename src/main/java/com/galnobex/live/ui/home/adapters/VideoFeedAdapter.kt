/*
 * Shows ChatMessage items as video cards in a RecyclerView. ListAdapter diffs each submitted list
 * through VideoDiffCallback, so only rows that changed get rebound. onCreateViewHolder inflates
 * one ItemVideoFeedBinding per row. onBindViewHolder passes the message at that position to
 * VideoViewHolder.bind, which sets the text and counts and loads both images with Glide. Tapping
 * the avatar reports the sender's id to onUserClick.
 */
package com.galnobex.live.ui.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galnobex.live.R
import com.galnobex.live.data.models.ChatMessage
import com.galnobex.live.databinding.ItemVideoFeedBinding
import com.galnobex.live.utils.setSafeOnClickListener

class VideoFeedAdapter(
    private val onUserClick: (String) -> Unit,
    private val onShareClick: (ChatMessage) -> Unit
) : ListAdapter<ChatMessage, VideoFeedAdapter.VideoViewHolder>(
    VideoDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val binding = ItemVideoFeedBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VideoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class VideoViewHolder(private val binding: ItemVideoFeedBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(video: ChatMessage) {
            // senderAvatar is used for both the big video thumbnail and the avatar; counts are fixed at "0"
            binding.tvDescription.text = video.text
            binding.tvLikeCount.text = "0" 
            binding.tvCommentCount.text = "0" 

            // The avatar is circle-cropped and shows the user placeholder until the image loads or
            // if it fails.
            Glide.with(binding.root.context)
                .load(video.senderAvatar)
                .placeholder(R.drawable.ic_user_placeholder)
                .circleCrop()
                .into(binding.ivUserAvatar)

            // The thumbnail is not cropped and shows black while it loads.
            Glide.with(binding.root.context)
                .load(video.senderAvatar)
                .placeholder(R.color.black)
                .into(binding.ivVideoThumbnail)

            // Only the avatar gets a listener, and it passes senderId rather than the whole
            // message. It is set again on every bind, so recycled rows report the current sender.
            binding.ivUserAvatar.setSafeOnClickListener { onUserClick(video.senderId) }
        }
    }

    class VideoDiffCallback : DiffUtil.ItemCallback<ChatMessage>() {
        override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
            // Two messages are the same row only when their ids match.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
            // Uses ChatMessage's equals, so any field change, such as edited text, rebinds the
            // row.
            return oldItem == newItem
        }
    }
}
