/*
 * Turns a mic-approval HTTP response into a callback result and removes the pending mic request
 * from the view model only on success.
 */
package com.galnobex.live.ui.room.viewmodels

import com.galnobex.live.data.models.BaseResponse
import retrofit2.Response

internal suspend fun approveMicResult(
    response: Response<BaseResponse<Any>>,
    viewModel: RoomViewModel,
    targetUserId: String,
    onResult: (Boolean, String) -> Unit
) {
    // Success needs an HTTP 2xx code and a body status of 200, so a missing body counts as
    // failure.
    if (response.isSuccessful && response.body()?.status == 200) {
        viewModel.removeMicRequest(targetUserId)
        onResult(true, response.body()?.message ?: "تم القبول")
    } else {
        val errorMsg = response.body()?.message ?: "حدث خطأ، تأكد أن المقعد فارغ"
        onResult(false, errorMsg)
    }
}
