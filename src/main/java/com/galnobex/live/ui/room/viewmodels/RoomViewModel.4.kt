package com.galnobex.live.ui.room.viewmodels

import android.app.Application
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.opensource.svgaplayer.SVGAParser
import com.galnobex.live.data.api.Resource
import com.galnobex.live.data.models.Gift
import com.galnobex.live.data.models.RoomModel
import com.galnobex.live.data.repository.RoomsRepository
import com.galnobex.live.utils.SessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.buffer
import okio.sink
import org.json.JSONObject

@HiltViewModel
class RoomViewModel @Inject constructor(
    application: Application,
    val repository: RoomsRepository,
    val sessionManager: SessionManager
) : AndroidViewModel(application) {


    // دالة تنزيل وتجهيز الهدايا
    fun preloadGifts(gifts: List<Gift>) {
        viewModelScope.launch(Dispatchers.IO) {
            val parser = SVGAParser(getApplication())

            gifts.forEach { gift ->
                // التوقف إذا أُلغي العمل
                if (!isActive) return@launch

                    // خطوة الفيديو MP4
                    val path = gift.localPath ?: ""
                    if (path.isNotEmpty()) {
                        // The comparison is case-insensitive, so "clip.MP4" counts as mp4. A path
                        // with no dot yields the whole path, which never matches.
                        val extension = path.substringAfterLast(".").lowercase()
                        if (extension == "mp4") {
                            // بندمج المسار مع اسم السيرفر الأساسي
                            val fullVideoUrl = "http://203.0.113.10:3000/api/v1//$path"
                            // Each mp4 gets its own coroutine, so this loop never waits and video
                            // downloads run side by side.
                            downloadMp4ToCache(sanitizeUrl(fullVideoUrl))
                        } else {
                            // احتياطي لبعض الاحتمالات
                            Log.d("Sola_Turbo", "📦 الهدية ${gift.name} جاهزة في الباكيج المحلي")
                        }
                    }

                // المعالجة الصوتية
                val soundUrl = gift.soundUrl
                // The sound is handled separately from the video, so one gift can queue both.
                if (!soundUrl.isNullOrEmpty()) {
                    val cleanSoundUrl = sanitizeUrl(soundUrl)
                    preloadGiftSound(cleanSoundUrl)
                }
            }
        }
    }

    // دالة لتنزيل الصوت
    fun preloadGiftSound(soundUrl: String) {
        val client = OkHttpClient()
        val request = Request.Builder().url(soundUrl).build()

        // تجهيز مسار الحفظ في الكاش
        val dir = File(getApplication<Application>().cacheDir, "gift_sounds")
        if (!dir.exists()) dir.mkdirs()

        // استخراج اسم الملف من الرابط (مثلاً sound1.mp3)
        val fileName = soundUrl.substringAfterLast("/")
        val file = File(dir, fileName)

        // إذا الملف موجود، أوقف التنزيل
        if (file.exists()) {
            Log.d("Sola_Sound", "🔊 الصوت موجود مسبقاً في الكاش: $fileName")
            return
        }

        // enqueue returns at once and the callback runs on an OkHttp thread, outside
        // viewModelScope, so clearing the ViewModel does not cancel it.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Sola_Sound", "❌ فشل تنزيل الصوت: $soundUrl")
            }

            override fun onResponse(call: Call, response: Response) {
                // A non-2xx reply is dropped with no log and no file.
                if (response.isSuccessful) {
                    try {
                        // حفظ الملف في الكاش
                        val sink = file.sink().buffer()
                        response.body?.source()?.let { source ->
                            sink.writeAll(source)
                        }
                        sink.close()
                        Log.d("Sola_Sound", "✅ تم تنزيل وحفظ الصوت: $fileName")
                    } catch (e: Exception) {
                        Log.e("Sola_Sound", "خطأ في حفظ الصوت", e)
                    }
                }
            }
        })
    }

    // تنزيل فيديو MP4 إلى الكاش
    fun downloadMp4ToCache(url: String) {
        viewModelScope.launch(Dispatchers.IO) {
            downloadMp4File(url = url, viewModel = this@RoomViewModel)
        }
    }

    /**
     * With no replay, a collector that subscribes after an emit misses it. The single extra slot
     * lets one emit finish without waiting for a collector.
     */
    val _createRoomState = MutableSharedFlow<Resource<RoomModel>>(extraBufferCapacity = 1)


    fun createRoom(title: String, ownerId: String, uri: Uri, context: Context) {
        viewModelScope.launch {
            _createRoomState.emit(Resource.Loading)
            try {
                val tempFile = withContext(Dispatchers.IO) {
                    getFileFromUri(context, uri)
                }
                if (tempFile == null)
                    return@launch _createRoomState.emit(Resource.Error("فشل في معالجة صورة الغلاف"))
                // getFileFromUri always names the file ".jpg", so this part is always sent as
                // image/jpeg.
                val response = repository.createRoom(
                    title.toRequestBody(), "audio".toRequestBody(), ownerId.toRequestBody(),
                    MultipartBody.Part.createFormData("image", tempFile.name, tempFile.asRequestBody("image/${if (tempFile.name.endsWith(".png", true)) "png" else if (tempFile.name.endsWith(".gif", true)) "gif" else "jpeg"}".toMediaTypeOrNull()))
                )
                // Success needs both an HTTP success and a body status of 200 or 201. A missing
                // body counts as an error.
                if (!response.isSuccessful || (response.body()?.status != 200 && response.body()?.status != 201)) _createRoomState.emit(Resource.Error(response.body()?.message ?: "خطأ من السيرفر"))
                else response.body()?.data?.let { _createRoomState.emit(Resource.Success(it)) } ?: _createRoomState.emit(Resource.Error("بيانات الغرفة فارغة"))
                if (tempFile.exists()) tempFile.delete()
            } catch (e: Exception) {
                _createRoomState.emit(Resource.Error("خطأ تقني: ${e.message}"))
            }
        }
    }

    fun getFileFromUri(context: Context, uri: Uri): File? = try {
        val file = File(context.cacheDir, "temp_room_${System.currentTimeMillis()}.jpg")
        context.contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(file).use { output -> input.copyTo(output) }
        }
        file
    } catch (e: Exception) {
        null
    }

    val _currentRoom = MutableStateFlow<RoomModel?>(null)

    // دالة إرسال الإنذار
    fun sendPrivacyAlert(type: String) {
        // With no current room, nothing is sent.
        val roomId = _currentRoom.value?._id ?: return
        // A missing user id is sent as an empty string.
        val myId = sessionManager.userId ?: ""

        // تنفيذ الإرسال في خيط خلفي
        viewModelScope.launch(Dispatchers.IO) {
            try {
                socket?.emit("room:privacy_violation_alert", JSONObject().apply {
                    put("roomId", roomId)
                    put("senderId", myId)
                    put("alertType", type)
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
