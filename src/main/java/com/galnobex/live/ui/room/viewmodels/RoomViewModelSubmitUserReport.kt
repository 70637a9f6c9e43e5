/*
 * Sends a user report to the repository as a multipart request. Each text field becomes its own
 * plain-text body, and an existing image file is attached as an optional part. The image file is
 * deleted in the finally block, so it is removed whether submission succeeds or throws.
 */
package com.galnobex.live.ui.room.viewmodels

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun RoomViewModel.sendUserReport(
    reporterId: String,
    reporterSolanId: String,
    targetUserId: String,
    targetSolanId: String,
    roomId: String,
    reason: String,
    imageFile: File?
    ) {
    try {
        // 1. Prepare request bodies
        val reporterIdReq = reporterId.toRequestBody("text/plain".toMediaTypeOrNull())
        val reporterSolanIdReq = reporterSolanId.toRequestBody("text/plain".toMediaTypeOrNull())
        val targetUserIdReq = targetUserId.toRequestBody("text/plain".toMediaTypeOrNull())
        val targetSolanIdReq = targetSolanId.toRequestBody("text/plain".toMediaTypeOrNull())
        val roomIdReq = roomId.toRequestBody("text/plain".toMediaTypeOrNull())
        val reasonReq = reason.toRequestBody("text/plain".toMediaTypeOrNull())

        // 2. Handle Image Part (Optional evidence)
        var imagePart: MultipartBody.Part? = null
        // A null or already-missing file sends the report with no image part, and the repository
        // receives null.
        if (imageFile != null && imageFile.exists()) {
            // The extension check ignores case, so photo.PNG gets image/png, while photo.jpg or
            // photo.webp both fall back to image/jpeg.
            val mimeType = if (imageFile.name.endsWith(".png", true)) "image/png" else "image/jpeg"
            val requestFile = imageFile.asRequestBody(mimeType.toMediaTypeOrNull())
            // The part uses the form field name reportImage and carries the file's own name.
            imagePart = MultipartBody.Part.createFormData("reportImage", imageFile.name, requestFile)
        }

        // 3. Execute Repository Call via ViewModel
        repository.submitReport(
            reporterIdReq, reporterSolanIdReq, targetUserIdReq,
            targetSolanIdReq, roomIdReq, reasonReq, imagePart
        )

    } catch (e: Exception) {
        // 4. Errors are ignored
    } finally {
        // Delete the report image afterwards
        imageFile?.takeIf { it.exists() }?.delete()
    }
}
