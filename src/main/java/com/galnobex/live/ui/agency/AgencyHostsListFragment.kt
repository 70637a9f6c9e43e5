/*
 * Shows the agency's hosts in a vertical list and asks for confirmation when a host's remove
 * button is tapped. onViewCreated attaches the single adapter and the back button, starts
 * collecting the view model's hostsList and then requests the fetch. A Success replaces the
 * adapter's list, an Error shows a toast, and other states are ignored.
 */
package com.galnobex.live.ui.agency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galnobex.live.data.api.Resource
import com.galnobex.live.data.models.AgencyHost
import com.galnobex.live.databinding.FragmentAgencyHostsListBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AgencyHostsListFragment : Hilt_AgencyHostsListFragment() {

    private var _binding: FragmentAgencyHostsListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any read outside that window throws from
     * the non-null assertion.
     */
    private val binding get() = _binding!!
    
    private val viewModel: AgencyViewModel by viewModels()
    
    /**
     * Lazy and owned by the fragment, so the same adapter instance is reused if the view is
     * recreated; its callback sends remove taps to the confirmation dialog.
     */
    private val hostAdapter by lazy {
        AgencyHostAdapter { host ->
            showRemoveHostConfirmation(host)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAgencyHostsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        setupRecyclerView()
        setupListeners()
        observeHosts()
        viewModel.fetchHosts()
    }

    private fun observeHosts() {
        // Scoped to the view lifecycle, so collection is cancelled when the view is destroyed and
        // never reaches a cleared binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.hostsList.collect { resource ->
                when (resource) {
                    is Resource.Success -> hostAdapter.submitList(resource.data)
                    is Resource.Error -> Toast.makeText(requireContext(), resource.message, Toast.LENGTH_SHORT).show()
                    else -> {}
                }
            }
        }
    }

    private fun setupRecyclerView() {
        binding.rvHostsList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = hostAdapter
            // Tells RecyclerView that content changes from the adapter do not change the
            // RecyclerView's own size.
            setHasFixedSize(true)
        }
    }

    private fun setupListeners() {
        binding.btnBack.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun showRemoveHostConfirmation(host: AgencyHost) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("إزالة مضيف")
            .setMessage("هل أنت متأكد من إزالة المضيف ${host.name} من الوكالة؟ سيتم فك ارتباطه فوراً.")
            .setNegativeButton("إلغاء", null)
            .setPositiveButton("إزالة") { _, _ ->
                Toast.makeText(requireContext(), "جاري إرسال طلب الإزالة...", Toast.LENGTH_SHORT).show()
            }
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the view tree, because the fragment can outlive its view.
        _binding = null
    }
}
