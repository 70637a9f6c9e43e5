/*
 * Holds the agency screen's state in flows that start as Loading and are filled from the
 * repository inside viewModelScope. Each fetch method first sets its flow to Loading and then
 * replaces it with whatever Resource the repository returns. rechargeUser checks its input,
 * reports progress on a separate event flow, and on success starts a dashboard refresh so the
 * recharge data reflects the transfer.
 */
package com.galnobex.live.ui.agency

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnobex.live.data.api.Resource
import com.galnobex.live.data.models.AgencyDashboardResponse
import com.galnobex.live.data.models.AgencyHost
import com.galnobex.live.data.models.RechargeDashboardResponse
import com.galnobex.live.data.repository.AgencyRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AgencyViewModel @Inject constructor(
    private val repository: AgencyRepository
) : ViewModel() {

    /**
     * Collectors see Loading until a fetch replaces this value.
     */
    private val _dashboardData = MutableStateFlow<Resource<AgencyDashboardResponse>>(Resource.Loading)
    val dashboardData: StateFlow<Resource<AgencyDashboardResponse>> = _dashboardData.asStateFlow()

    // ✅ بيانات لوحة شحن المستخدمين المباشر
    private val _rechargeDashboard = MutableStateFlow<Resource<RechargeDashboardResponse>>(Resource.Loading)
    val rechargeDashboard: StateFlow<Resource<RechargeDashboardResponse>> = _rechargeDashboard.asStateFlow()

    private val _hostsList = MutableStateFlow<Resource<List<AgencyHost>>>(Resource.Loading)
    val hostsList: StateFlow<Resource<List<AgencyHost>>> = _hostsList.asStateFlow()

    /**
     * With default settings this shared flow has no replay, so only collectors active at emit time
     * get an event and later subscribers miss it.
     */
    private val _actionEvent = MutableSharedFlow<Resource<Any>>()
    val actionEvent = _actionEvent.asSharedFlow()

    // ✅ حالة عمليات شحن المستخدمين
    private val _rechargeActionState = MutableSharedFlow<Resource<Any>>()
    val rechargeActionState = _rechargeActionState.asSharedFlow()

    fun fetchRechargeDashboard() {
        viewModelScope.launch {
            // Going back to Loading before each call lets the UI show progress on a refresh, not
            // only on the first load.
            _rechargeDashboard.value = Resource.Loading
            val response = repository.getRechargeDashboard()
            _rechargeDashboard.value = response
        }
    }

    fun fetchHosts() {
        viewModelScope.launch {
            _hostsList.value = Resource.Loading
            _hostsList.value = repository.getAgencyHosts()
        }
    }

    fun rechargeUser(targetId: String, amount: Int) {
        // A blank id such as "  " or an amount of 0 returns at once, so no Loading or Error event
        // is emitted.
        if (targetId.isBlank() || amount <= 0) return
        viewModelScope.launch {
            _rechargeActionState.emit(Resource.Loading)
            val response = repository.executeRecharge(targetId, amount)
            if (response is Resource.Success) {
                // The repository result is replaced by a placeholder, so collectors learn only
                // that the recharge succeeded.
                _rechargeActionState.emit(Resource.Success(Any()))
                // Starts its own coroutine, so the dashboard goes to Loading and is reloaded after
                // the success event.
                fetchRechargeDashboard()
            } else {
                // Falls back to a fixed message when the failed response carries none.
                _rechargeActionState.emit(Resource.Error(response.message ?: "فشلت عملية الشحن"))
            }
        }
    }
}
