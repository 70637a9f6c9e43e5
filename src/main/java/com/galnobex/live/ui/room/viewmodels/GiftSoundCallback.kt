/*
 * Handles the OkHttp result of a gift sound download. A successful response body is streamed into
 * targetFile; save errors and network failures are only logged.
 */
package com.galnobex.live.ui.room.viewmodels

import android.util.Log
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class GiftSoundCallback(
    private val soundUrl: String,
    private val fileName: String,
    private val targetFile: File
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        Log.e("Sola_Sound", "❌ فشل تحميل الصوت من الرابط: $soundUrl", e)
    }
    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) {
            try { response.body?.byteStream()?.use { input -> targetFile.outputStream().use { output -> input.copyTo(output) } }
                Log.d("Sola_Sound", "✅ تم كشيت (Cache) الصوت بنجاح: $fileName")
            } catch (e: Exception) { Log.e("Sola_Sound", "❌ خطأ أثناء حفظ ملف الصوت: ${e.message}") }
        }
        // Runs after both the success and non-success branches so the response is always released;
        // a non-2xx reply writes no file.
        response.close()
    }
}
