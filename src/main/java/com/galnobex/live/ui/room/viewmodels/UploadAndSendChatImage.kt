/*
 * Compresses a picked image, uploads it as a multipart part, and posts the returned URL as a chat
 * message through the view model. Work runs on the caller's dispatcher, and only the send and the
 * error toasts switch to the main dispatcher. The temporary compressed file is removed in finally
 * on success, failure or exception.
 */
package com.galnobex.live.ui.room.viewmodels

import android.content.Context
import android.net.Uri
import android.widget.Toast
import com.galnobex.live.utils.ImageUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UploadAndSendChatImage(
    private val context: Context,
    private val imageUri: Uri,
    private val model: RoomViewModel
) {
    suspend operator fun invoke() {
        // تعريف المتغير خارج try لضمان إمكانية الوصول إليه في finally
        var compressedFile: File? = null

        try {
            // 1. ضغط الصورة
            compressedFile = ImageUtils.compressImage(
                context = context,
                imageUri = imageUri,
                targetSize = 1600
            )

            // A null or missing file ends silently, with no toast and nothing for finally to
            // delete.
            if (compressedFile == null || !compressedFile.exists()) return

            // 2. تحديد نوع الملف الصحيح
            val isGif = compressedFile.name.endsWith(".gif", ignoreCase = true)
            // The type comes from the compressed file's extension: a .gif name gives image/gif,
            // and any other name gives image/jpeg.
            val mimeType = if (isGif) "image/gif" else "image/jpeg"

            // 3. تجهيز جسم الطلب (Multipart)
            val requestFile = compressedFile.asRequestBody(mimeType.toMediaTypeOrNull())
            // The part goes under the form field chat, carrying the file's own name.
            val body = MultipartBody.Part.createFormData("chat", compressedFile.name, requestFile)

            // 4. عملية الرفع
            val response = model.repository.uploadChatImage(body)

            if (response.isSuccessful && response.body() != null) {
                // استخراج الرابط من الاستجابة
                val imageUrl = response.body()
                    ?.getAsJsonObject("data")
                    ?.get("url")
                    ?.asString

                // The URL is read from data.url in the JSON body, and a missing or blank value
                // drops the image without telling the user.
                if (!imageUrl.isNullOrBlank()) {
                    // The message type matches the MIME choice: gif for GIF files and image
                    // otherwise.
                    val finalType = if (isGif) "gif" else "image"

                    // الإرسال على الخيط الرئيسي
                    withContext(Dispatchers.Main) {
                        // إرسال الصورة كرسالة دردشة
                        model.sendChatMessage(content = imageUrl, messageType = finalType)
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, "فشل رفع الصورة للسيرفر ❌", Toast.LENGTH_SHORT).show()
                }
            }

        } catch (e: Exception) {
            // Exceptions from compression, upload or parsing all end here with one generic toast.
            withContext(Dispatchers.Main) {
                Toast.makeText(context, "حدث خطأ أثناء الإرسال، تحقق من الشبكة", Toast.LENGTH_SHORT).show()
            }
        } finally {
            // حذف الملف المؤقت في جميع الحالات
            compressedFile?.let {
                if (it.exists()) {
                    it.delete()
                }
            }
        }
    }
}
