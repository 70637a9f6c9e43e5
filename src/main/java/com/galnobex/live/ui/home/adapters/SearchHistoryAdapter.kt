/*
 * Shows past search strings, each row with a tap callback and a delete callback that both receive
 * the string itself. Rows are diffed by string equality alone, so edited text counts as a new item
 * and two equal strings cannot be told apart.
 */
package com.galnobex.live.ui.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.galnobex.live.databinding.ItemSearchHistoryBinding
import com.galnobex.live.utils.setSafeOnClickListener

class SearchHistoryAdapter(
    private val onDeleteClick: (String) -> Unit,
    private val onItemClick: (String) -> Unit
) : ListAdapter<String, SearchHistoryAdapter.ViewHolder>(SearchDiffCallback()) {

    class ViewHolder(val binding: ItemSearchHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.tvHistoryText.text = item
        
        // Listeners are set again on each bind so a recycled row calls back with its current
        // string.
        holder.binding.root.setSafeOnClickListener { onItemClick(item) }
        holder.binding.ivDeleteHistory.setSafeOnClickListener { onDeleteClick(item) }
    }

    class SearchDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
    }
}
