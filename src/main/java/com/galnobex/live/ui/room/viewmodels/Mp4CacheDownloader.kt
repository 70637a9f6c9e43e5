/*
 * Downloads an MP4 gift file into the app cache once, naming it by the URL's last path segment,
 * and logs failures instead of throwing.
 */
package com.galnobex.live.ui.room.viewmodels

import android.app.Application
import android.util.Log

import java.io.File
import java.io.FileOutputStream
import java.net.URL

internal suspend fun downloadMp4ToCache(url: String, viewModel: RoomViewModel) {
    try {
        val fileName = url.substringAfterLast("/")
        val cacheFile = File(viewModel.getApplication<Application>().cacheDir, "gifts_$fileName")
        // A file already cached skips the download, so URLs ending in the same segment share one
        // file.
        if (cacheFile.exists()) return
        Log.d("Sola_Turbo", "⏳ جاري تحميل طائرة MP4 للكاش: $fileName")
        val connection = URL(url)
        // Writing to a .tmp file first keeps a partial download from taking the final name.
        val tmpFile = File(cacheFile.parentFile, cacheFile.name + ".tmp")
        connection.openStream().use { input ->
            FileOutputStream(tmpFile).use { output ->
                input.copyTo(output)
            }
        }
        // If the rename fails, the temp file is deleted and a later call downloads again.
        if (!tmpFile.renameTo(cacheFile)) tmpFile.delete()
        Log.d("Sola_Turbo", "✅ تم طبخ وحفظ MP4 بنجاح!")
    } catch (e: Exception) {
        Log.e("Sola_Turbo", "❌ فشل تحميل MP4: ${e.message}")
    }
}
