package com.galnobex.live.data.repository

import com.galnobex.live.data.api.ApiService
import com.galnobex.live.data.api.Resource
import com.galnobex.live.data.models.BaseResponse
import com.galnobex.live.data.models.ExchangeRequest
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response

@Singleton
class WalletRepository @Inject constructor(val apiService: ApiService) {

    /**
     * ✅ دالة مركزية للتعامل مع الاستجابات بأمان
     * تستقبل الاستدعاء (block) + النوع الجنيريك
     */
    suspend fun <T> safeApiCall(block: suspend () -> Response<BaseResponse<T>>): Resource<T> {
        // Any exception thrown by block, other than cancellation, becomes an Error.
        return try {
            val response = block()
            val body = response.body()

            // A success status with a null body is still treated as an error.
            if (response.isSuccessful && body != null) {
                // ✅ اقتنص البيانات الحقيقية المستخرجة من الـ BaseResponse
                val data = body.data

                // When data is null the result is a Success holding null, which every caller reads
                // as missing data.
                if (data != null) {
                    Resource.Success(data)
                } else {
                    // في حالات معينة قد تأتي الاستجابة ناجحة بدون حقل data
                    @Suppress("UNCHECKED_CAST")
                    Resource.Success(null as T)
                }
            } else {
                // ❌ صدّ الرسائل الخطأ: نقتنص رسالة الخطأ من السيرفر أو نصيغ واحدة ذكية
                val errorMessage = body?.message ?: response.message() ?: "فشل التواصل مع الخزنة المالية ❌"
                // The message is the server's body message if present, then the HTTP status
                // message, then the fixed fallback.
                Resource.Error(errorMessage)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // 🚨 صد أخطاء الاتصال أو مشاكل الشبكة
            val networkError = e.localizedMessage ?: "تأكد من استقرار اتصالك بالإنترنت 📡"
            Resource.Error(networkError)
        }
    }

    // 🎯 جلب رصيد اليوزر الحالي
    suspend fun getMyBalance() =
        safeApiCall {
            apiService.getMyBalance()
        }

    // 📦 جلب باقات الشراء
    suspend fun getCoinPackages() =
        safeApiCall {
            apiService.getCoinPackages()
        }

    // 🔄 تحويل الجواهر إلى كوينز
    suspend fun exchangeGems(amount: Int) =
        safeApiCall {
            // amount is passed on as given, with no range check here.
            apiService.exchangeGemsForCoins(ExchangeRequest(amount))
        }
}
