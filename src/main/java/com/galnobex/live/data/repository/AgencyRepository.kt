/*
 * Wraps three agency API calls (recharge dashboard, recharging a user by code, listing hosts) and
 * turns each Retrofit response into a Resource. Each method catches exceptions and returns
 * Resource.Error instead of throwing; one injected ApiService is shared.
 */
package com.galnobex.live.data.repository

import com.galnobex.live.data.api.ApiService
import com.galnobex.live.data.api.Resource
import com.galnobex.live.data.models.AgencyHost
import com.galnobex.live.data.models.RechargeDashboardResponse
import com.galnobex.live.data.models.RechargeRequest
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AgencyRepository @Inject constructor(private val apiService: ApiService) {

    suspend fun getRechargeDashboard(): Resource<RechargeDashboardResponse> {
        return try {
            val response = apiService.getAgencyRechargeDashboard()
            val wrapperBody = response.body()
            // Either a null wrapper body or a null data field sends the call to the error branch,
            // even on HTTP success.
            val data = wrapperBody?.data

            if (response.isSuccessful && data != null) {
                Resource.Success(data)
            } else {
                Resource.Error(response.message() ?: "فشل تحديث بيانات شحن الوكالة")
            }
        } catch (e: Exception) {
            Resource.Error("عطل في الرادار المالي: ${e.message}")
        }
    }

    suspend fun executeRecharge(userCode: String, amount: Int): Resource<Any?> {
        return try {
            val request = RechargeRequest(userCode, amount)
            val response = apiService.rechargeUserByAgent(request)

            if (response.isSuccessful) {
                // Success depends only on the HTTP status; the body is never read, so Success
                // carries a plain Any instance.
                Resource.Success(Any())
            } else {
                Resource.Error(response.message() ?: "فشلت عملية الشحن")
            }
        } catch (e: Exception) {
            // Unlike the other two methods, this drops the exception's message and returns fixed
            // text.
            Resource.Error("فشل تنفيذ الشحن: تأكد من اتصال الشبكة")
        }
    }

    suspend fun getAgencyHosts(): Resource<List<AgencyHost>> {
        return try {
            val response = apiService.getAgencyHosts()
            // A null body or null list falls through to Resource.Error; an empty list still counts
            // as Success.
            val data = response.body()?.data

            if (response.isSuccessful && data != null) {
                Resource.Success(data)
            } else {
                Resource.Error(response.message() ?: "فشل جلب قائمة المضيفين")
            }
        } catch (e: Exception) {
            Resource.Error("عطل في الرادار المالي: ${e.message}")
        }
    }
}
