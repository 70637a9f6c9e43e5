/*
 * Shows a searchable country list in a dismissible fragment, with data loaded through
 * AuthCountryManager. A tapped country is sent back through the fragment result API under
 * REQUEST_KEY_COUNTRY, keyed by KEY_SELECTED_COUNTRY, and the sheet then dismisses itself. The
 * full list loads once the view exists, and each text change launches a search coroutine. A shared
 * request counter lets only the newest load or search reach the adapter.
 */
package com.galnobex.live.ui.auth.sheets

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.galnobex.live.databinding.AuthSheetCountryBinding
import com.galnobex.live.ui.auth.adapters.CountriesAdapter
import com.galnobex.live.ui.auth.providers.AuthCountryManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AuthCountrySheet : Hilt_AuthCountrySheet<AuthSheetCountryBinding>(AuthSheetCountryBinding::inflate) {

    @Inject
    lateinit var countryManager: AuthCountryManager

    private lateinit var adapter: CountriesAdapter

    /**
     * Every load and search increments this counter, and its coroutine submits only if its
     * captured number is still the latest. For example, typing "e" and then "eg" gives requests 2
     * and 3, and if request 2 finishes last its results are dropped.
     */
    private var listRequest = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run first, because loadCountries and the search callbacks both use the
        // lateinit adapter.
        setupRecyclerView()
        loadCountries()
        setupSearch()
    }

    private fun setupRecyclerView() {
        adapter = CountriesAdapter { country ->
            // Set fragment result and dismiss
            setFragmentResult(REQUEST_KEY_COUNTRY, bundleOf(KEY_SELECTED_COUNTRY to country))
            dismiss()
        }
        binding.rvCountries.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCountries.adapter = adapter
        binding.rvCountries.setHasFixedSize(true)
    }

    private fun loadCountries() {
        binding.progressBar.visibility = View.VISIBLE
        val request = ++listRequest
        viewLifecycleOwner.lifecycleScope.launch {
            val countries = countryManager.getCountries()
            if (request == listRequest) adapter.submitList(countries)
            // The progress bar is hidden even when a newer search has replaced this load's
            // results.
            binding.progressBar.visibility = View.GONE
        }
    }

    private fun setupSearch() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val query = s.toString()
                val request = ++listRequest
                viewLifecycleOwner.lifecycleScope.launch {
                    val results = countryManager.search(query)
                    if (request == listRequest) adapter.submitList(results)
                }
            }
        })
    }

    companion object {
        const val REQUEST_KEY_COUNTRY = "requestKey_country"
        const val KEY_SELECTED_COUNTRY = "selected_country"
    }
}
