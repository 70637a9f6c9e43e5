/*
 * Shows audience users as rows with a name and a round avatar, and reports row taps through a
 * callback. Each row is inflated from a view-binding layout. Each bind either loads the avatar
 * with Glide or resets it to a placeholder. ListAdapter diffing applies list updates, matching
 * rows by user id.
 */
package com.galnobex.live.ui.room.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.galnobex.live.R
import com.galnobex.live.data.models.User
import com.galnobex.live.databinding.ItemAudienceBinding
import com.galnobex.live.utils.ImageUtils
import com.galnobex.live.utils.setSafeOnClickListener

class AudienceAdapter(
    private val onUserClick: (User) -> Unit
) : ListAdapter<User, AudienceAdapter.ViewHolder>(UserDiffCallback()) {

    /**
     * Declared inner so that bind can reach the adapter's onUserClick callback.
     */
    inner class ViewHolder(private val binding: ItemAudienceBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(user: User) {
            binding.tvAudienceName.text = user.name
            // A null avatar, a null URL or an empty URL all take the placeholder branch.
            if(!user.avatar?.url.isNullOrEmpty()) {
                Glide.with(binding.ivAudienceAvatar.context)
                    .load(ImageUtils.getCleanUrl(user.avatar?.url))
                    .placeholder(R.drawable.ic_user_placeholder)
                    .error(R.drawable.ic_user_placeholder)
                    .circleCrop()
                    .into(binding.ivAudienceAvatar)
            } else {
                // Clearing cancels any pending load for this recycled view, so a previous user's
                // image cannot overwrite the placeholder.
                Glide.with(binding.ivAudienceAvatar.context).clear(binding.ivAudienceAvatar)
                binding.ivAudienceAvatar.setImageResource(R.drawable.ic_user_placeholder)
            }

            // The listener is replaced on every bind, so a recycled row reports its current user.
            binding.root.setSafeOnClickListener { onUserClick(user) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAudienceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class UserDiffCallback : DiffUtil.ItemCallback<User>() {
        /**
         * Rows with the same id count as one item, and User's equals then decides whether the row
         * must be rebound.
         */
        override fun areItemsTheSame(oldItem: User, newItem: User) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: User, newItem: User) = oldItem == newItem
    }
}
