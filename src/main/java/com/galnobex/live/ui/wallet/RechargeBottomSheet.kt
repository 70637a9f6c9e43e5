/*
 * Shows a bottom sheet that lists coin recharge packages and the current coin balance, both fed by
 * flows from WalletViewModel. onViewCreated builds the adapter before it starts collecting,
 * because the packages collector writes into packageAdapter. Both collectors run in the view
 * lifecycle scope, so they stop when the sheet's view is destroyed. Tapping the exchange-rewards
 * row gives haptic feedback, shows a toast and dismisses the sheet.
 */
package com.galnobex.live.ui.wallet

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.galnobex.live.databinding.ActivityCoinRechargeBinding
import com.galnobex.live.ui.wallet.adapters.CoinPackageAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RechargeBottomSheet : Hilt_RechargeBottomSheet<ActivityCoinRechargeBinding>(ActivityCoinRechargeBinding::inflate) {

    val walletViewModel: WalletViewModel by viewModels()
    lateinit var packageAdapter: CoinPackageAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before observeData: packageAdapter is lateinit, and reading it before it
        // is assigned throws.
        setupRecyclerView()
        observeData()

        binding.layoutExchangeRewards.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            showToast("فتح واجهة الاستبدال... 💎")
            dismiss()
        }

        binding.btnProcessRecharge.setOnClickListener {
        }
    }

    private fun setupRecyclerView() {
        // The adapter starts with an empty list, and the packages collector fills it later.
        packageAdapter = CoinPackageAdapter(emptyList()) {
        }
        binding.rvRechargePackages.apply {
            adapter = packageAdapter
        }
    }

    fun observeData() {
        viewLifecycleOwner.lifecycleScope.launch {
            walletViewModel.coinPackages.collectLatest { packages ->
                packageAdapter.updateList(packages)
            }
        }

        // This needs its own coroutine because collectLatest suspends until the scope ends, so a
        // second collector in the first launch would never start.
        viewLifecycleOwner.lifecycleScope.launch {
            walletViewModel.coinBalance.collectLatest { balance ->
                binding.tvCurrentCoinBalance.text = balance.toString()
            }
        }
    }
}
