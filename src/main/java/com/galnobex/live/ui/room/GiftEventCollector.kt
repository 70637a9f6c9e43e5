/*
 * Plays one gift event at a time. It starts the gift's sound, shows its animation full-screen, and
 * suspends until the animation ends. It then hides both players and tells GiftQueueManager to move
 * on. The animation runs as MP4 when the event's giftAnimation URL ends in .mp4, and as SVGA
 * otherwise. A CompletableDeferred carries the end signal from the player callbacks and timers
 * back to the suspended emit. The failure branches complete it at once, and a 20-second timeout
 * bounds the wait.
 */
package com.galnobex.live.ui.room

import androidx.lifecycle.lifecycleScope
import com.galnobex.live.utils.GiftPackManager
import com.galnobex.live.utils.GiftQueueManager
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * Because emit does not return until the animation has finished or timed out, a flow collected
 * with this collector shows gifts one after another.
 */
class GiftEventCollector(private val activity: Room_ActiveVoiceActivity) : FlowCollector<JSONObject> {

    override suspend fun emit(value: JSONObject) {
        val data = value
        // Sử dụng CompletableDeferred để đợi Video kết thúc
        val animationFinished = CompletableDeferred<Unit>()

        // --- [BƯỚC 0: HANDLE SOUND] ---
        val giftType = data.optInt("giftId")

        // 1. Kiểm tra File Local
        val localSoundFile = GiftPackManager.getGiftSoundFile(activity, giftType)

        // A packaged sound file for this giftId takes priority over any URL.
        if (localSoundFile != null) {
            activity.playGiftSound(localSoundFile.absolutePath)
        } else {
            // 2. Nếu không có local thì dùng URL trong data hoặc Cache
            val soundUrl = activity.viewModel.availableGifts.value?.find { it.id == giftType }?.soundUrl
                ?: data.optString("soundUrl", null)

            // The gift catalog's soundUrl is preferred over the event's own; if neither gives a
            // non-empty value, the gift plays without sound.
            if (!soundUrl.isNullOrEmpty()) {
                activity.playGiftSound(soundUrl)
            }
        }

        // --- [BƯỚC 1: TẢI VÀ HIỂN THỊ VIDEO] ---
        withContext(Dispatchers.Main) {
            val metrics = activity.resources.displayMetrics
            val screenWidth = metrics.widthPixels
            val screenHeight = metrics.heightPixels

            // A. SETUP CONTAINER (Fullscreen)
            val giftContainer = activity.findViewById<android.widget.FrameLayout>(com.galnobex.live.R.id.giftsContainerSovereign)
            // Sized to the full screen and pinned to all four parent edges so the animation covers
            // the whole room; a missing container is skipped.
            giftContainer?.let { container ->
                val params = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(screenWidth, screenHeight)
                params.bottomToBottom = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
                params.topToTop = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
                params.startToStart = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
                params.endToEnd = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
                container.layoutParams = params
                container.elevation = 100f
                container.translationZ = 100f
            }

            // B. DỌN DẸP PLAYER CŨ
            activity.binding.svgaPlayerView.setCallback(null)
            // Both players are stopped and their listeners detached before the new gift starts, so
            // leftovers from a previous animation do not keep playing underneath.
            activity.binding.svgaPlayerView.stopAnimation()
            activity.binding.svgaPlayerView.clear()
            activity.binding.mp4PlayerView.setAnimListener(null)
            activity.binding.mp4PlayerView.stopPlay()

            try {
                // C. PHÁT VIDEO (SVGA/MP4 dùng chung logic Callback)
                val animUrl = data.optString("giftAnimation", "")

                // The check ignores case, so gift.MP4 also goes to the MP4 player; the URL itself
                // is not loaded, and the file is looked up by giftId.
                if (animUrl.lowercase().endsWith(".mp4")) {
                    val mp4File = com.galnobex.live.utils.GiftPackManager.getGiftFile(activity, giftType)
                    if (mp4File != null) {
                        activity.binding.mp4PlayerView.apply {
                            layoutParams = android.widget.FrameLayout.LayoutParams(screenWidth, screenHeight)
                            visibility = android.view.View.VISIBLE
                            alpha = 1f
                            setAnimListener(object : IAnimListener {
                                override fun onVideoStart() {}
                                override fun onVideoComplete() {
                                    if (!animationFinished.isCompleted) {
                                        animationFinished.complete(Unit)
                                    }
                                }
                                // A playback error releases the wait immediately instead of
                                // holding the queue until the timeout.
                                override fun onFailed(errorType: Int, errorMsg: String?) { animationFinished.complete(Unit) }
                                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {}
                                override fun onVideoDestroy() {}
                            })
                            startPlay(mp4File)
                        }
                    } else { animationFinished.complete(Unit) }
                } else {
                    // Anything not ending in .mp4 is treated as SVGA and decoded from the packaged
                    // stream under the key gift_<giftId>.
                    val streamSVGA = GiftPackManager.getGiftStream(giftType)
                    if (streamSVGA != null) {
                        activity.svgaParser.decodeFromInputStream(streamSVGA, "gift_$giftType", object : com.opensource.svgaplayer.SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: com.opensource.svgaplayer.SVGAVideoEntity) {
                                // 4. Tính toán thời lượng và lưu vào Manager
                                val duration = (videoItem.frames.toDouble() / videoItem.FPS * 1000).toLong()

                                // Duration in milliseconds is frames divided by FPS times 1000;
                                // for example, 60 frames at 20 FPS gives 3000 ms, which
                                // GiftQueueManager also receives.
                                GiftQueueManager.setDynamicDuration(duration)

                                activity.binding.svgaPlayerView.apply {
                                    layoutParams = android.widget.FrameLayout.LayoutParams(screenWidth, screenHeight)
                                    visibility = android.view.View.VISIBLE
                                    alpha = 1f
                                    loops = 1
                                    // No SVGA callback is registered, so the end of this one-loop
                                    // run is detected only by the timer below.
                                    setCallback(null)
                                    setVideoItem(videoItem)
                                    startAnimation()

                                    // Dự phòng: báo kết thúc khi hết thời lượng
                                    activity.lifecycleScope.launch {
                                        // Waits the duration plus 50 ms, so 3050 ms in the example
                                        // above, then releases the wait if nothing else has.
                                        delay(duration+50)
                                        if (!animationFinished.isCompleted) { animationFinished.complete(Unit) }
                                    }
                                }
                            }
                            override fun onError() { animationFinished.complete(Unit) }
                        }, true)
                    } else { animationFinished.complete(Unit) }
                }
            } catch (e: Exception) { animationFinished.complete(Unit) }
        }

// B1: Đợi đủ thời lượng File
        kotlinx.coroutines.withTimeoutOrNull(20000) {
            // Caps the wait at 20000 ms, so a player that never reports an end still lets the next
            // gift through.
            animationFinished.await()
        }

// B2: ẨN NGAY
        withContext(kotlinx.coroutines.Dispatchers.Main) {
            // Both players are made transparent, stopped and cleared on the main thread before
            // GiftQueueManager is notified, so the next gift starts from empty players.
            activity.binding.svgaPlayerView.apply {
                // 1. Tắt Video trước
                alpha = 0f
                setBackgroundColor(android.graphics.Color.TRANSPARENT)
                stopAnimation()
                clear()
            }

            activity.binding.mp4PlayerView.apply {
                // 2. Tắt MP4 (nếu có)
                alpha = 0f
                setAnimListener(null)
                stopPlay()
            }

            // 3. Xử lý logic Hàng đợi (Gọi Manager để bóc gói gift tiếp theo)
            GiftQueueManager.onAnimationFinished()
        }
    }
}
