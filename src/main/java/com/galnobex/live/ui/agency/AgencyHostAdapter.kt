/*
 * Renders agency hosts as list rows and passes remove taps back to the owner through a callback.
 * The owner calls submitList, and ListAdapter diffs the new list with HostDiffCallback.
 * onCreateViewHolder then inflates the row layouts, and onBindViewHolder hands each row's
 * AgencyHost to HostViewHolder.bind, which fills the texts, the online dot, the avatar and the
 * remove listener.
 */
package com.galnobex.live.ui.agency

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galnobex.live.R
import com.galnobex.live.data.models.AgencyHost
import com.galnobex.live.databinding.ItemAgencyHostBinding

/**
 * onRemoveClick receives the bound AgencyHost itself rather than a position, so the owner gets the
 * host object directly.
 */
class AgencyHostAdapter(
    private val onRemoveClick: (AgencyHost) -> Unit
) : ListAdapter<AgencyHost, AgencyHostAdapter.HostViewHolder>(HostDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HostViewHolder {
        val binding = ItemAgencyHostBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HostViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HostViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Declared inner so bind can reach the adapter's onRemoveClick; bind replaces the click
     * listener each time, so a recycled row fires only for its current host.
     */
    inner class HostViewHolder(private val binding: ItemAgencyHostBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(host: AgencyHost) {
            binding.apply {
                tvHostName.text = host.name
                tvHostId.text = "ID: ${host.solanId}"
                tvJoinDate.text = "انضم: ${host.joinDate}"
                
                vOnlineStatus.isVisible = host.isOnline
                
                tvMicHours.text = "🎙️ ${String.format("%.1f", host.micHours)} ساعة"
                tvActiveDays.text = "📅 ${host.activeDays} يوم"
                tvHostEarnings.text = formatEarnings(host.earningsGems)
                
                Glide.with(itemView.context)
                    .load(host.avatar)
                    .placeholder(R.drawable.ic_user_placeholder)
                    .into(ivHostAvatar)
                
                btnRemoveHost.setOnClickListener {
                    onRemoveClick(host)
                }
            }
        }

        private fun formatEarnings(gems: Double): String {
            // Checks run from largest to smallest: 2,500,000 gives 2.5M, 1,500 gives 1.5k, and
            // 999.9 falls through to toInt, which truncates it to 999.
            return when {
                gems >= 1_000_000 -> String.format("%.1fM", gems / 1_000_000)
                gems >= 1_000 -> String.format("%.1fk", gems / 1_000)
                else -> gems.toInt().toString()
            }
        }
    }

    /**
     * Rows are matched by id, and a matched row is rebound only when AgencyHost's equals reports a
     * difference.
     */
    class HostDiffCallback : DiffUtil.ItemCallback<AgencyHost>() {
        override fun areItemsTheSame(oldItem: AgencyHost, newItem: AgencyHost): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: AgencyHost, newItem: AgencyHost): Boolean =
            oldItem == newItem
    }
}
