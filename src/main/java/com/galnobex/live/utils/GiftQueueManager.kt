package com.galnobex.live.utils

import android.util.Log
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * GiftQueueManager - المايسترو الذكي
 * يدير تسلسل ظهور الهدايا، التحميل المسبق (Preloading)، ويكتشف النوع (SVGA vs Video).
 */
object GiftQueueManager {

    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val giftQueue = ConcurrentLinkedQueue<JSONObject>()
    private var isPlaying = AtomicBoolean(false)
    private var watchdogJob: Job? = null

    // 1. Flow للإرسال للمسرح (PlayGift)
    private val _playGiftFlow = MutableSharedFlow<JSONObject>(extraBufferCapacity = 64)
    val playGiftFlow: SharedFlow<JSONObject> = _playGiftFlow.asSharedFlow()

    // 2. Flow للتحميل المسبق (Preload) للهدية القادمة
    private val _preloadGiftFlow = MutableSharedFlow<JSONObject>(extraBufferCapacity = 64)
    val preloadGiftFlow: SharedFlow<JSONObject> = _preloadGiftFlow.asSharedFlow()

    /**
     * إضافة هدية للطابور إن كانت جاهزة محلياً، وإلا إعادة الفحص مرة واحدة بعد 3 ثوانٍ
     */
    fun addGiftToQueue(giftData: JSONObject) {
        val giftId = giftData.optInt("giftId")
        val localPath = giftData.optString("localPath", "")

        // التحقق من جاهزية الهدية محلياً
        if (GiftPackManager.hasGift(giftId)) {
            Log.d("GiftQueue_Sola", "📦 الهدية $giftId جاهزة محلياً، تم الإدخال للطابور.")
            giftQueue.add(giftData)
            
            // Only the caller that flips the flag from false to true starts playback; while a gift
            // is showing, later gifts just wait in the queue.
            if (isPlaying.compareAndSet(false, true)) {
                processNextGiftInternal()
            }
        } else {
            scope.launch {
                Log.w("GiftQueue_Sola", "⏳ الهدية $giftId غير جاهزة، إعادة محاولة الفحص بعد 3 ثوانٍ...")
                delay(3000)
                if (GiftPackManager.hasGift(giftId)) {
                    // Re-enters once the gift is ready. If it is still missing after the 3000 ms
                    // wait, the gift is logged and dropped with no further retry.
                    addGiftToQueue(giftData)
                } else {
                    Log.e("GiftQueue_Sola", "❌ فشل استراتيجي: الهدية $giftId غير موجودة في ملف الباكيج الحالي.")
                }
            }
        }
    }

    /**
     * قلب المعالجة: يسحب الهدية التالية ويرسلها للعرض، ويطلب التحميل المسبق لما بعدها
     */
    fun processNextGiftInternal() {
        val currentGift = giftQueue.poll()
        if (currentGift != null) {
            scope.launch {
                val giftId = currentGift.optInt("giftId")
                val localPath = currentGift.optString("localPath", "")
                val isVideo = GiftPackManager.isVideoGift(localPath)

                // 1. إضافة معلومات المحرك للبيانات
                currentGift.put("is_video_type", isVideo)

                // 2. إرسال للظهور الفوري
                Log.d("GiftQueue_Sola", "🚀 إرسال الهدية $giftId للمسرح (المحرك: ${if(isVideo) "Video" else "SVGA"})")
                // With no subscriber collecting at this moment, the gift is not delivered, and the
                // queue only moves on when the watchdog fires.
                _playGiftFlow.emit(currentGift)

                // 3. إرسال للتحميل المسبق (Preview) إذا وجد شيء في الطابور
                giftQueue.peek()?.let { nextGift ->
                    _preloadGiftFlow.emit(nextGift)
                }

                // 4. تفعيل الحارس (Watchdog) لضمان الاستمرارية
                startAdaptiveWatchdog(15000) 
            }
        } else {
            // Releasing the flag lets the next addGiftToQueue call restart playback.
            isPlaying.set(false)
            Log.d("GiftQueue_Sola", "🏟️ المسرح فارغ، بانتظار هدايا جديدة.")
            // A gift queued just before the flag was released is picked up here.
            if (giftQueue.isNotEmpty() && isPlaying.compareAndSet(false, true)) {
                processNextGiftInternal()
            }
        }
    }

    /**
     * دالة ديناميكية لجعل الحارس ذكياً حسب مدة الأنميشن
     */
    fun setDynamicDuration(durationMs: Long) {
        // A zero or negative duration becomes 5000, so the watchdog waits 5500 ms.
        val safeDuration = if (durationMs > 0) durationMs else 5000L
        Log.d("GiftQueue_Sola", "⏱️ تحديث توقيت المسرح: $safeDuration ms")
        startAdaptiveWatchdog(safeDuration + 500) // إضافة هامش أمان صغير
    }

    fun startAdaptiveWatchdog(timeoutMs: Long) {
        // Cancelling first keeps only one watchdog pending at a time.
        watchdogJob?.cancel()
        watchdogJob = scope.launch {
            delay(timeoutMs)
            if (isPlaying.get()) {
                Log.w("GiftQueue_Sola", "🚨 تدخل طوارئ: المسرح لم يستجب، تحريك الطابور إجبارياً.")
                onAnimationFinished()
            }
        }
    }

    /**
     * دالة تُستدعى عند انتهاء الأنميشن
     */
    fun onAnimationFinished() {
        // Cancel first so the pending watchdog cannot advance the queue a second time.
        watchdogJob?.cancel()
        Log.d("GiftQueue_Sola", "🏁 الهدية انتهت، جاري سحب الهدية القادمة...")
        processNextGiftInternal()
    }

    /**
     * تطهير الطابور وإيقاف الحارس
     */
    fun clearAll() {
        giftQueue.clear()
        watchdogJob?.cancel()
        isPlaying.set(false)
        Log.i("GiftQueue_Sola", "🧹 تم تطهير الطابور بنجاح.")
    }
}
