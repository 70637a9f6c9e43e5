/*
 * Lists user search results in the admin-user row layout with its manage button hidden. Each bind
 * sets the name with a fallback label, the ID line and the avatar through Glide, and passes taps
 * to onUserClick. Rows are matched by id and redrawn when the users are not equal.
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
import com.galnobex.live.data.models.User
import com.galnobex.live.databinding.ItemAdminUserBinding
import com.galnobex.live.utils.setSafeOnClickListener

class SearchUsersAdapter(
    private val onUserClick: (User) -> Unit
) : ListAdapter<User, SearchUsersAdapter.UserViewHolder>(UserDiffCallback()) {

    /**
     * Declared inner so bind can reach the adapter's onUserClick.
     */
    inner class UserViewHolder(val binding: ItemAdminUserBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(user: User) {
            // A null name shows the fixed fallback label instead.
            binding.tvAdminName.text = user.name ?: "مستخدم"
            binding.tvAdminSub.text = "Sola ID: ${user.solanId}"
            binding.btnManageAdmin.isVisible = false // Just showing user, not admin

            // When avatar.url is null, the avatar value itself is passed to Glide as the model.
            Glide.with(itemView.context)
                .load(user.avatar?.url ?: user.avatar)
                .placeholder(R.drawable.ic_user_placeholder)
                .into(binding.ivAdminAvatar)

            binding.root.setSafeOnClickListener {
                onUserClick(user)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val binding = ItemAdminUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UserViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class UserDiffCallback : DiffUtil.ItemCallback<User>() {
        /**
         * id decides identity, so a changed id counts as a removal plus an insertion rather than
         * an update.
         */
        override fun areItemsTheSame(oldItem: User, newItem: User): Boolean = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: User, newItem: User): Boolean = oldItem == newItem
    }
}
