/*
 * Sends a user report from the profile sheet: optionally compresses the selected image, submits
 * through the view model, then updates the UI on the main thread, deleting the temporary file
 * whatever the outcome.
 */
package com.galnobex.live.ui.room.fragments

import android.content.Context
import com.galnobex.live.data.models.User
import com.galnobex.live.utils.ImageUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UserProfileBottomSheet.submitReport(
    targetUser: User,
    context: Context,
    reason: String
) {
    var compressedImageFile: File? = null
    try {
        // With no selected image the file stays null and the report is sent without one.
        compressedImageFile = selectedReportImageUri?.let { ImageUtils.compressImage(context, it, 1600) }
        // A null user id means nothing is submitted and no UI step runs.
        targetUser.id?.let { targetId ->
            viewModel.submitUserReport(
                targetUserId = targetId,
                targetSolanId = targetUser.solanId ?: targetId,
                reason = reason,
                imageFile = compressedImageFile
            )
            // The sheet's UI calls are switched to the main thread because the caller's dispatcher
            // is not fixed here.
            withContext(Dispatchers.Main) {
                hideLoading()
                showToast("تم إرسال بلاغك للإدارة 🛡️")
                dismiss()
            }
        }
    } catch (e: Exception) {
        // Any exception from compression or submission lands here and its message goes to
        // handleError.
        withContext(Dispatchers.Main) {
            hideLoading()
            handleError("فشل إرسال البلاغ: ${e.message}")
        }
    } finally {
        // The compressed copy is temporary, drop it once the report is done
        compressedImageFile?.let { if (it.exists()) it.delete() }
    }
}
