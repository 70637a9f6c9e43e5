/*
 * Renders each CoinPackage through an inflated item binding and tracks a single highlighted row by
 * its position. A tap records the new position and rebinds the old and new rows so that only the
 * tapped row gets the selected background. It then passes the package to the callback. updateList
 * replaces the whole list but leaves the stored position unchanged.
 */
package com.galnobex.live.ui.wallet.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galnobex.live.R
import com.galnobex.live.data.models.CoinPackage
import com.galnobex.live.databinding.ItemCoinPackageBinding

/**
 * Adapter for displaying coin packages.
 * Handles selection highlighting and data binding.
 */
class CoinPackageAdapter(
    private var packages: List<CoinPackage>,
    private val onPackageSelected: (CoinPackage) -> Unit
) : RecyclerView.Adapter<CoinPackageAdapter.PackageViewHolder>() {

    /**
     * This starts at 0, so the first package is highlighted before any tap.
     */
    private var selectedPosition = 0

    fun updateList(newList: List<CoinPackage>) {
        this.packages = newList
        // With no diffing, every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageViewHolder {
        val binding = ItemCoinPackageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PackageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PackageViewHolder, position: Int) {
        // For example, with selectedPosition 2, row 2 gets the selected drawable and every other
        // row gets the unselected one.
        holder.bind(packages[position], position == selectedPosition)
    }

    override fun getItemCount() = packages.size

    inner class PackageViewHolder(
        private val binding: ItemCoinPackageBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CoinPackage, isSelected: Boolean) {
            binding.apply {
                tvCoinAmount.text = item.coins.toString()
                tvPackagePrice.text = item.formattedPrice

                // Apply selection style
                val backgroundRes = if (isSelected) {
                    R.drawable.bg_coin_package_selected
                } else {
                    R.drawable.bg_coin_package_unselected
                }
                layoutPackageRoot.setBackgroundResource(backgroundRes)

                root.setOnClickListener {
                    val previousSelected = selectedPosition
                    // The position is read at click time rather than at bind time because rows can
                    // shift after binding.
                    selectedPosition = bindingAdapterPosition

                    // If the holder has no adapter position, both the redraw and the callback are
                    // skipped.
                    if (selectedPosition != RecyclerView.NO_POSITION) {
                        // For example, tapping row 3 while row 1 is selected rebinds row 1 as
                        // unselected and row 3 as selected.
                        notifyItemChanged(previousSelected)
                        notifyItemChanged(selectedPosition)
                        onPackageSelected(item)
                    }
                }
            }
        }
    }
}
