/*
 * Shows gift recipients from a list of users and tracks one selected row. A user with id "ALL" is
 * drawn as a capsule and stands for every user. selectedPosition is shared by selectUser, bind and
 * the tap handler. Selection moves through selectUser or a tap, and only a tap reports the user
 * through onTargetSelected. A long press on a real user goes to onProfileClicked. While "ALL" is
 * selected every user row shows the selection border, so moving selection to or from "ALL" rebinds
 * the whole list; other moves refresh just the old and new rows.
 */
package com.galnobex.live.ui.room.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galnobex.live.data.models.User
import com.galnobex.live.databinding.ItemGiftTargetBinding
import com.galnobex.live.utils.ImageUtils
import com.galnobex.live.utils.setSafeOnClickListener

class GiftTargetAdapter(
    private val onTargetSelected: (User) -> Unit,
    private val onProfileClicked: (User) -> Unit
) : ListAdapter<User, GiftTargetAdapter.TargetViewHolder>(TargetDiffCallback()) {

    /**
     * Index into currentList, starting at 0, so the first item counts as selected before any tap
     * or selectUser call; submitting a new list does not reset it.
     */
    var selectedPosition = 0

    /**
     * Looks the user up by id. An unknown id, or the id already selected, changes nothing.
     * onTargetSelected is not called here.
     */
    fun selectUser(userId: String) {
        val index = currentList.indexOfFirst { it.id == userId }
        if (index != -1 && index != selectedPosition) {
            val previousPosition = selectedPosition
            selectedPosition = index
            
            // Example with list [ALL, A, B]: moving from 0 to 2 rebinds all three rows, because
            // every border depended on "ALL"; moving from 1 to 2 refreshes only rows 1 and 2.
            if (currentList.getOrNull(index)?.id == "ALL" || currentList.getOrNull(previousPosition)?.id == "ALL") {
                notifyDataSetChanged()
            } else {
                notifyItemChanged(previousPosition)
                notifyItemChanged(selectedPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TargetViewHolder {
        val binding = ItemGiftTargetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TargetViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TargetViewHolder, position: Int) {
        val user = getItem(position)
        holder.bind(user, position)
    }

    inner class TargetViewHolder(private val binding: ItemGiftTargetBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(user: User, position: Int) {
            // Recomputed on each bind from the shared selectedPosition; when true, every non-"ALL"
            // row is drawn as selected.
            val isAllSelected = currentList.getOrNull(selectedPosition)?.id == "ALL"
            
            // The "ALL" row hides avatar, border and name; only the capsule's tint and text color
            // show its selection.
            if (user.id == "ALL") {
                binding.tvAllCapsule.visibility = View.VISIBLE
                binding.ivTargetAvatar.visibility = View.INVISIBLE
                binding.viewSelectionBorder.visibility = View.INVISIBLE
                binding.tvTargetName.visibility = View.GONE

                if (position == selectedPosition) {
                    binding.tvAllCapsule.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FE2C55"))
                    binding.tvAllCapsule.setTextColor(Color.WHITE)
                } else {
                    binding.tvAllCapsule.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#333333"))
                    binding.tvAllCapsule.setTextColor(Color.parseColor("#BDBDBD"))
                }
            } else {
                binding.tvAllCapsule.visibility = View.GONE
                binding.ivTargetAvatar.visibility = View.VISIBLE
                binding.tvTargetName.visibility = View.VISIBLE
                
                binding.tvTargetName.text = user.name ?: "مستخدم"
                
                // A null avatar gives an empty string. For text like "MediaAsset(url=/a.png,
                // type=x)", the part between "url=" and the next comma is used, giving "/a.png";
                // any other text is used whole.
                val avatarStr = user.avatar?.toString() ?: ""
                val rawAvatarUrl = if (avatarStr.contains("MediaAsset(url=")) {
                    avatarStr.substringAfter("url=").substringBefore(",")
                } else {
                    avatarStr
                }
                val cleanAvatarUrl = ImageUtils.getCleanUrl(rawAvatarUrl)
                
                // Cleared first so a recycled row whose new URL is empty does not keep the
                // previous user's avatar.
                binding.ivTargetAvatar.setImageDrawable(null)
                if (cleanAvatarUrl.isNotEmpty()) {
                    Glide.with(binding.root.context)
                        .load(cleanAvatarUrl)
                        .circleCrop()
                        .into(binding.ivTargetAvatar)
                }

                if (position == selectedPosition || isAllSelected) {
                    binding.viewSelectionBorder.visibility = View.VISIBLE
                    binding.tvTargetName.setTextColor(Color.parseColor("#FE2C55"))
                } else {
                    binding.viewSelectionBorder.visibility = View.INVISIBLE
                    binding.tvTargetName.setTextColor(Color.parseColor("#BDBDBD"))
                }
            }

            // Re-set on every bind, so the handler captures this bind's user; tapping the row that
            // is already selected does nothing.
            binding.root.setSafeOnClickListener {
                it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                if (selectedPosition != adapterPosition) {
                    val lastSelected = selectedPosition
                    selectedPosition = adapterPosition
                    
                    // Shadows the outer isAllSelected and applies the same full-rebind rule as
                    // selectUser, judged from the old row and the tapped user.
                    val wasAllSelected = currentList.getOrNull(lastSelected)?.id == "ALL"
                    val isAllSelected = user.id == "ALL"

                    if (wasAllSelected || isAllSelected) {
                        notifyDataSetChanged()
                    } else {
                        notifyItemChanged(lastSelected)
                        notifyItemChanged(selectedPosition)
                    }
                    
                    // Called only after the selection and refresh are done.
                    onTargetSelected(user)
                }
            }

            // Always returns true, so the long press is consumed, even on the "ALL" row where
            // nothing else happens.
            binding.root.setOnLongClickListener {
                if (user.id != "ALL") {
                    it.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                    onProfileClicked(user)
                }
                true
            }
        }
    }

    class TargetDiffCallback : DiffUtil.ItemCallback<User>() {
        /**
         * Rows match by id, and a row rebinds when the User is no longer equal.
         */
        override fun areItemsTheSame(oldItem: User, newItem: User): Boolean = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: User, newItem: User): Boolean = oldItem == newItem
    }
}
