/*
 * Holds the wallet screen's state as StateFlows fed by WalletRepository, and starts loading as
 * soon as it is constructed. Each public flow is a read-only view of a private mutable one that
 * only this class writes. Balance and package fetches each run in their own viewModelScope
 * coroutine and write their flows only on Resource.Success, so a failure leaves the previous
 * values showing. A gem exchange publishes Loading, then the repository result, and after a
 * success it starts a fresh balance fetch.
 */
package com.galnobex.live.ui.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnobex.live.data.api.Resource
import com.galnobex.live.data.models.CoinPackage
import com.galnobex.live.data.models.ExchangeResponse
import com.galnobex.live.data.repository.AgencyRepository
import com.galnobex.live.data.repository.WalletRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class WalletViewModel @Inject constructor(
    private val walletRepository: WalletRepository,
    private val agencyRepository: AgencyRepository
) : ViewModel() {

    // --- State Flows: Wallet & Balance ---
    private val _coinBalance = MutableStateFlow(0)
    val coinBalance: StateFlow<Int> = _coinBalance.asStateFlow()

    private val _gemBalance = MutableStateFlow(0)
    val gemBalance: StateFlow<Int> = _gemBalance.asStateFlow()

    private val _balanceUsd = MutableStateFlow("0.00")
    val balanceUsd: StateFlow<String> = _balanceUsd.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    private val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    // --- State Flows: Gems Exchange ---
    private val _exchangeState = MutableStateFlow<Resource<ExchangeResponse>>(Resource.Idle)
    val exchangeState: StateFlow<Resource<ExchangeResponse>> = _exchangeState.asStateFlow()

    // --- State Flows: Recharge & Agency ---
    private val _coinPackages = MutableStateFlow<List<CoinPackage>>(emptyList())
    val coinPackages: StateFlow<List<CoinPackage>> = _coinPackages.asStateFlow()

    private val _rechargeDashboard = MutableStateFlow<Resource<Any?>>(Resource.Idle)
    private val rechargeDashboard: StateFlow<Resource<Any?>> = _rechargeDashboard.asStateFlow()

    private val _rechargeActionState = MutableStateFlow<Resource<Any?>>(Resource.Idle)
    private val rechargeActionState: StateFlow<Resource<Any?>> = _rechargeActionState.asStateFlow()

    private val _agencyDashboard = MutableStateFlow<Resource<Any?>>(Resource.Idle)
    private val agencyDashboard: StateFlow<Resource<Any?>> = _agencyDashboard.asStateFlow()

    private val _agencyHosts = MutableStateFlow<List<Any>>(emptyList())
    private val agencyHosts: StateFlow<List<Any>> = _agencyHosts.asStateFlow()

    init {
        refreshAllData()
    }

    /**
     * Both fetches launch separate coroutines, so they finish in no fixed order.
     */
    fun refreshAllData() {
        fetchWalletBalances()
        fetchPackages()
    }

    fun fetchWalletBalances() {
        viewModelScope.launch {
            val result = walletRepository.getMyBalance()
            if (result is Resource.Success) {
                val data = result.data
                // Fractional amounts are truncated by toInt, and null data gives 0.
                _coinBalance.value = data?.gold?.toInt() ?: 0
                // For example, gems of 250.0 gives a gem balance of 250, and the next assignment
                // turns it into a USD string of "2.50".
                _gemBalance.value = data?.gems?.toInt() ?: 0
                // 100 gems are worth one US dollar
                _balanceUsd.value = String.format("%.2f", (data?.gems ?: 0.0) / 100.0)
            }
        }
    }

    fun fetchPackages() {
        viewModelScope.launch {
            // The loading flag covers only the package fetch, not the balance fetch.
            _isLoading.value = true
            val result = walletRepository.getCoinPackages()
            if (result is Resource.Success) {
                // A Success with null data clears the list, while a failed result keeps the old
                // list.
                _coinPackages.value = result.data ?: emptyList()
            }
            // This runs after both success and failure results, so the flag returns to false in
            // either case.
            _isLoading.value = false
        }
    }

    // --- Gem Exchange Feature ---
    fun exchangeGems(amount: Int) {
        viewModelScope.launch {
            _exchangeState.value = Resource.Loading
            val result = walletRepository.exchangeGems(amount)
            if (result is Resource.Success) {
                // This launches its own coroutine, so exchangeState can become Success before the
                // refreshed balances arrive.
                fetchWalletBalances() // Refresh balances after successful exchange
            }
            // The result is stored whether it is Success or an error, so observers see how the
            // exchange ended.
            _exchangeState.value = result
        }
    }
}
