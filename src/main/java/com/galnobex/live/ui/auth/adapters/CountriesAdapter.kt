/*
 * Feeds a list of countries to a RecyclerView through ListAdapter, which diffs each submitted list
 * off the main thread using CountryDiffCallback. onCreateViewHolder inflates item_country.
 * onBindViewHolder passes the country at that position to bind, which fills the row and attaches
 * the tap handler.
 */
package com.galnobex.live.ui.auth.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.galnobex.live.R
import com.galnobex.live.data.models.Country
import com.galnobex.live.utils.setSafeOnClickListener

/**
 * Rows of the country sheet: flag, name and dial code. Tapping a row hands its country to onCountryClick.
 */
class CountriesAdapter(
    private val onCountryClick: (Country) -> Unit
) : ListAdapter<Country, CountriesAdapter.CountryViewHolder>(CountryDiffCallback()) {

    inner class CountryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws when the holder is built if item_country lacks this id, so a
         * missing view fails at once instead of later during bind.
         */
        private val ivFlag = ViewCompat.requireViewById<ImageView>(view, R.id.ivFlag)
        private val tvCountryName = ViewCompat.requireViewById<TextView>(view, R.id.tvCountryName)
        private val tvDialCode = ViewCompat.requireViewById<TextView>(view, R.id.tvDialCode)

        fun bind(country: Country) {
            tvCountryName.text = country.nameAr
            tvDialCode.text = country.dialCode

            // The placeholder shows while the flag loads and again if the URL fails; circleCrop
            // rounds the result.
            Glide.with(itemView.context)
                .load(country.flagUrl)
                .placeholder(R.drawable.ic_flag_placeholder)
                .error(R.drawable.ic_flag_placeholder)
                .circleCrop()
                .into(ivFlag)

            // Set on every bind so a recycled row reports the country it now shows.
            itemView.setSafeOnClickListener { onCountryClick(country) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder =
        CountryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_country, parent, false))

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class CountryDiffCallback : DiffUtil.ItemCallback<Country>() {
        /**
         * Rows match on code, so a changed name or flag under the same code is redrawn in place
         * instead of moved.
         */
        override fun areItemsTheSame(oldItem: Country, newItem: Country): Boolean = oldItem.code == newItem.code
        override fun areContentsTheSame(oldItem: Country, newItem: Country): Boolean = oldItem == newItem
    }
}
