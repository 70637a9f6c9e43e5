/*
 * Shows pending mic requests kept as raw JSONObjects. Rows read "name" and "avatar" for display,
 * and DiffUtil uses "userId" for identity. The accept and reject buttons hand the same JSONObject
 * back to the caller. The adapter never removes a row itself, so the caller must submit a new list
 * to reflect the decision.
 */
package com.galnobex.live.ui.room.adapters

import com.galnobex.live.di.NetworkModule
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galnobex.live.R
import com.galnobex.live.databinding.ItemMicRequestBinding
import com.galnobex.live.utils.setSafeOnClickListener
import org.json.JSONObject

class MicRequestsAdapter(
    private val onAcceptClick: (JSONObject) -> Unit,
    private val onRejectClick: (JSONObject) -> Unit
) : ListAdapter<JSONObject, MicRequestsAdapter.RequestViewHolder>(RequestDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestViewHolder {
        val binding = ItemMicRequestBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RequestViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RequestViewHolder, position: Int) {
        val request = getItem(position)
        holder.bind(request)
    }

    inner class RequestViewHolder(private val binding: ItemMicRequestBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(request: JSONObject) {
            // optString returns "" for a missing key, so a missing name leaves an empty name in
            // the label.
            val userName = request.optString("name")
            // A missing avatar is "", so it takes the relative branch below and loads SERVER_URL
            // alone; "/u/a.jpg" becomes SERVER_URL + "/u/a.jpg".
            val avatarUrl = request.optString("avatar")

            binding.tvRequesterName.text = "طلب $userName الصعود"

            // Relative avatar paths are prefixed with the server address
            val cleanUrl = if (avatarUrl.startsWith("http")) avatarUrl else NetworkModule.SERVER_URL + avatarUrl
            
            // The placeholder shows while the image loads.
            Glide.with(binding.root.context)
                .load(cleanUrl)
                .placeholder(R.drawable.ic_user_placeholder)
                .circleCrop()
                .into(binding.ivRequesterAvatar)

            binding.btnAcceptRequest.setSafeOnClickListener {
                onAcceptClick(request)
            }

            binding.btnRejectRequest.setSafeOnClickListener {
                onRejectClick(request)
            }
        }
    }

    class RequestDiffCallback : DiffUtil.ItemCallback<JSONObject>() {
        /**
         * A new request from the same userId is treated as the same row and updated in place;
         * objects lacking "userId" all compare as "" and match each other.
         */
        override fun areItemsTheSame(oldItem: JSONObject, newItem: JSONObject): Boolean {
            return oldItem.optString("userId") == newItem.optString("userId")
        }

        /**
         * Compares the serialized JSON, so a change to any field rebinds the row.
         */
        override fun areContentsTheSame(oldItem: JSONObject, newItem: JSONObject): Boolean {
            return oldItem.toString() == newItem.toString()
        }
    }
}
