/*
 * Reports a mic permission server response through onResult as a success flag and a message to
 * show.
 */
package com.galnobex.live.ui.room.viewmodels

import com.galnobex.live.data.models.BaseResponse
import org.json.JSONObject
import retrofit2.Response

// دالة مساعدة لمعالجة رد السيرفر
internal fun handleMicPermissionResponse(
    response: Response<BaseResponse<Any>>,
    onResult: (Boolean, String) -> Unit
) {
    if (response.isSuccessful) {
        val msg = response.body()?.message ?: "تم إرسال طلبك 📩"
        onResult(true, msg)
    } else {
        val errorJson = response.errorBody()?.string()
        val errMsg = try {
            // A missing or non-JSON error body throws here and yields the catch text, while valid
            // JSON without a message field gives the optString default.
            JSONObject(errorJson ?: "").optString("message", "حدث خطأ في الطلب")
        } catch (e: Exception) { "فشل إرسال الطلب ❌" }
        onResult(false, errMsg)
    }
}
