/*
 * Keeps a locally stored gift pack in step with a server version number. checkAndDownload compares
 * the server version with the one saved under pack_version and either starts a download or
 * initializes the existing file. startDownload writes to a cache temp file, moves it into
 * filesDir, records the version and then initializes the pack. initExistingPack is its fallback
 * after failures. All three methods must share the same preference name, key and file name.
 */
package com.galnobex.live.utils

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import okhttp3.OkHttpClient
import okhttp3.Request

object GiftDownloadManager {

    fun checkAndDownload(context: Context, serverVersion: Int, downloadUrl: String) {
        val prefs = context.getSharedPreferences("gift_prefs", Context.MODE_PRIVATE)
        // A default of 0 means a first run with server version 3 always downloads.
        val localVersion = prefs.getInt("pack_version", 0)

        val finalFile = File(context.filesDir, "SolaGifts.pack")

        // A missing file forces a download even when versions match, e.g. server 2 and local 2
        // with no pack.
        if (serverVersion > localVersion || !finalFile.exists()) {
            Log.d("GiftDownloader_Sola", "🆕 يوجد تحديث سيادي! (السيرفر: $serverVersion | المحلي: $localVersion). جاري السحب...")
            startDownload(context, downloadUrl, serverVersion)
        } else {
            Log.d("GiftDownloader_Sola", "✅ ملف الهدايا محدث ومحصن (إصدار: $localVersion)")
            GiftPackManager.init(finalFile)
        }
    }

    fun startDownload(context: Context, url: String, version: Int) {
        // This returns immediately and the network I/O runs on a new thread. Failures are logged,
        // never reported to the caller, and an existing pack file is loaded instead.
        Thread {
            try {
                // إزالة مسار api/v1 من روابط الأصول
                val cleanUrl = if (url.contains("/api/v1/assets/")) {
                    url.replace("/api/v1/assets/", "/assets/")
                } else {
                    // غير ذلك يتم تنظيف الرابط عبر ImageUtils
                    ImageUtils.getCleanUrl(url)
                }

                Log.d("GiftDownloader_Sola", "📥 جاري سحب الحزمة من الإحداثيات: $cleanUrl")

                val client = OkHttpClient()
                val request = Request.Builder().url(cleanUrl).build()
                val response = client.newCall(request).execute()

                if (!response.isSuccessful) {
                    Log.e("GiftDownloader_Sola", "❌ فشل سحب الحزمة: كود الخطأ ${response.code}")
                    response.close()
                    initExistingPack(context)
                    return@Thread
                }

                // Copying into cache first means the final file is replaced only after the whole
                // body has been read.
                val tempFile = File(context.cacheDir, "temp_gifts.pack")
                val inputStream = response.body?.byteStream()
                val outputStream = FileOutputStream(tempFile)
                inputStream?.use { input ->
                    outputStream.use { output ->
                        input.copyTo(output)
                    }
                }

                val finalFile = File(context.filesDir, "SolaGifts.pack")
                // The old pack is deleted so that renameTo can move the new file into its place.
                if (finalFile.exists()) finalFile.delete()
                tempFile.renameTo(finalFile)

                // The version is saved before init runs, so a later check with the same server
                // version skips the download.
                context.getSharedPreferences("gift_prefs", Context.MODE_PRIVATE)
                    .edit().putInt("pack_version", version).apply()

                val isSuccess = GiftPackManager.init(finalFile)
                if (isSuccess) {
                    Log.d("GiftDownloader_Sola", "⚡ تم دمج الحزمة وتفعيل المفاعل بنجاح (الإصدار $version)")
                } else {
                    Log.e("GiftDownloader_Sola", "❌ تم التحميل ولكن فشل المفاعل في قراءة الهيكل!")
                }

            } catch (e: Exception) {
                Log.e("GiftDownloader_Sola", "❌ فشل سحب الحزمة: ${e.message}")
                initExistingPack(context)
            }
        }.start()
    }

    private fun initExistingPack(context: Context) {
        val existing = File(context.filesDir, "SolaGifts.pack")
        // runCatching swallows exceptions from init, because this runs on paths that are already
        // handling a failure.
        if (existing.exists()) runCatching { GiftPackManager.init(existing) }
    }
}
