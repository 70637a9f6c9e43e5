/*
 * Shows coin recharge packages and the user's coin and gem balances from WalletViewModel. On view
 * creation it builds the package adapter and wires the buttons. It then starts three collectors
 * that push each new list or balance into the binding. Selecting a package only relabels the
 * purchase button with that package's price, and tapping the button only gives haptic feedback and
 * a toast.
 */
package com.galnobex.live.ui.wallet.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.galnobex.live.databinding.ActivityCoinRechargeBinding
import com.galnobex.live.ui.wallet.WalletViewModel
import com.galnobex.live.ui.wallet.adapters.CoinPackageAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CoinRechargeFragment : Hilt_CoinRechargeFragment<ActivityCoinRechargeBinding>(ActivityCoinRechargeBinding::inflate) {
    
    private val walletViewModel: WalletViewModel by viewModels()
    
    lateinit var packageAdapter: CoinPackageAdapter

    /**
     * This order matters because observeWalletData uses packageAdapter, a lateinit field that
     * setupRecyclerView assigns; collecting first could fail on an uninitialized property.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        setupRecyclerView()
        setupClickListeners()
        observeWalletData()
    }

    private fun setupRecyclerView() {
        // The adapter starts with an empty list; rows arrive later through updateList from the
        // coinPackages collector.
        packageAdapter = CoinPackageAdapter(emptyList()) { selected ->
            binding.btnProcessRecharge.text = "شراء بـ ${selected.formattedPrice}"
        }
        
        binding.rvRechargePackages.apply {
            adapter = packageAdapter
        }
    }

    private fun setupClickListeners() {
        binding.btnHelp.setOnClickListener { findNavController().navigateUp() }
        
        binding.btnProcessRecharge.setOnClickListener {
            it.performHapticFeedback(android.view.HapticFeedbackConstants.VIRTUAL_KEY)
            showToast("جاري معالجة الدفع عبر Google Play... 💳")
        }
    }

    fun observeWalletData() {
        // Observe Coin Packages data stream
        viewLifecycleOwner.lifecycleScope.launch {
            walletViewModel.coinPackages.collectLatest { packageItems ->
                packageAdapter.updateList(packageItems)
            }
        }

        // Observe standard coin balance
        viewLifecycleOwner.lifecycleScope.launch {
            walletViewModel.coinBalance.collectLatest { coins ->
                binding.tvCurrentCoinBalance.text = coins.toString()
            }
        }

        // Observe gifts and gems rewards
        viewLifecycleOwner.lifecycleScope.launch {
            // For example, 250 gems divides to 2.5 and is shown with two decimals as 2.50.
            walletViewModel.gemBalance.collectLatest { gems ->
                binding.tvRewardCoins.text = gems.toString()
                // Conversion ratio: 100 Gems = 1 Dollar
                binding.tvRewardDollars.text = "( $${String.format("%.2f", gems / 100.0)} :من مكافآت البث"
            }
        }
    }
}
