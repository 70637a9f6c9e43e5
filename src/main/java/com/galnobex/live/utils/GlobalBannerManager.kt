/*
 * Queues gift banners and shows them one at a time inside bannerContainer. showBanner adds an item
 * and starts processNextBanner only when nothing is showing. processNextBanner takes one item,
 * builds and styles its view, sets up the taps, and hands it to animateBanner. The slide-out then
 * removes the view and calls processNextBanner again, so each banner's exit starts the next one.
 * isShowing and currentBannerView carry this state between steps, and destroy clears both, empties
 * the queue and cancels pending delayed posts.
 */
package com.galnobex.live.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.galnobex.live.R
import com.galnobex.live.ui.room.Room_ActiveVoiceActivity
import com.galnobex.live.ui.room.fragments.GiftBottomSheet
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * مدير البانرات الذكي (Queue System)
 * لضمان إظهار البانرات في أي صفحة واحدة تلو الأخرى دون تداخل.
 */
class GlobalBannerManager(
    val context: Context,
    val bannerContainer: ViewGroup
) {
    /**
     * poll returns null when the queue is empty, which ends the chain of banners.
     */
    val bannerQueue: Queue<BannerData> = ConcurrentLinkedQueue()
    /**
     * True from the moment an item is taken until the queue is found empty; it stops showBanner
     * from starting a second chain while one is running.
     */
    var isShowing = false
    /**
     * The 5-second hold is posted here so destroy can cancel it.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Kept so destroy can remove a banner that is still on screen.
     */
    var currentBannerView: View? = null

    data class BannerData(
        val senderName: String,
        val receiverName: String,
        val giftName: String,
        val giftUrl: String,
        val multiplier: Int,
        val winAmount: Double,
        val isLuck: Boolean,
        val roomId: String,
        val quantity: Int, // عدد القطع
        val type: String,
        val giftId: String
    )

    fun showBanner(data: BannerData) {
        bannerQueue.add(data)
        /**
         * While a banner is showing, the new item waits until the current banner's exit calls
         * processNextBanner.
         */
        if (!isShowing) {
            processNextBanner()
        }
    }

    fun processNextBanner() {
        // Safe Context Check
        if (context is Activity && (context.isFinishing || context.isDestroyed)) {
            destroy()
            return
        }

        // On an empty queue, isShowing is cleared so the next showBanner starts the chain again.
        val data = bannerQueue.poll() ?: run {
            isShowing = false
            return
        }

        isShowing = true
        
        // The view is inflated unattached and added in animateBanner, after its start offset is
        // set.
        val bannerView = LayoutInflater.from(context).inflate(R.layout.item_gift_banner, bannerContainer, false)
        currentBannerView = bannerView
        val root = bannerView.findViewById<View>(R.id.bannerRoot)
        val ivIcon = bannerView.findViewById<ImageView>(R.id.ivGiftPreview)
        val tvText = bannerView.findViewById<TextView>(R.id.tvBannerText)
        val ivBox = bannerView.findViewById<ImageView>(R.id.ivGiftInteractiveBox)

        Glide.with(context).load(data.giftUrl).into(ivIcon)

        // Only luck wins with a multiplier of 10 or more get the gold style; a luck win at ×9
        // falls to the grey style.
        val (bgRes, textColor) = if (data.isLuck && data.multiplier >= 10) {
            val gradient = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(0xFFF9F1D0.toInt(), 0xFFFFFFFF.toInt())
            )
            gradient.cornerRadius = 50f
            gradient to 0xFF8A7320.toInt()
        } else {
            val gradient = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(0xFFE8F0F2.toInt(), 0xFFFFFFFF.toInt())
            )
            gradient.cornerRadius = 50f
            gradient to 0xFF455A64.toInt() // رمادي داكن متناسق
        }
        root.background = bgRes
        tvText.setTextColor(textColor)

        // This uses the same test as the style, so the luck text always goes with the gold
        // colours; the quantity text shows only when quantity is above 1.
        val displayText = if (data.isLuck && data.multiplier >= 10) {
            "🎰 مبروك! ${data.senderName} فجر الحظ ×${data.multiplier} وربح ${data.winAmount.toInt()} في ${data.giftName}!"
        } else if (data.quantity > 1) {
            "👑 الداعم ${data.senderName} أرسل ${data.giftName} ×${data.quantity} إلى ${data.receiverName}"
        } else {
            "✨ الداعم ${data.senderName} أرسل ${data.giftName} إلى ${data.receiverName}"
        }
        tvText.text = displayText
        // A TextView must be selected for marquee scrolling to run.
        tvText.isSelected = true

        setupClickListeners(root, ivBox, data)
        animateBanner(bannerView, bannerContainer)
    }

    /**
     * Tapping the box opens the gift sheet inside the voice-room activity, passing null when
     * giftId is not numeric, and opens the room from anywhere else; tapping the root always opens
     * the room.
     */
    fun setupClickListeners(root: View, box: ImageView, data: BannerData) {
        box.setOnClickListener {
            if (context is Room_ActiveVoiceActivity) {
                val giftSheet = GiftBottomSheet.newInstance(null, data.giftId.toIntOrNull())
                giftSheet.show(context.supportFragmentManager, "GiftBottomSheet")
            } else {
                // إذا كان في صفحة أخرى، نوجهه للغرفة لفتح الصندوق
                navigateToRoom(data.roomId)
            }
        }

        root.setOnClickListener {
            navigateToRoom(data.roomId)
        }
    }

    fun animateBanner(bannerView: View, container: ViewGroup) {
        val screenWidth = context.resources.displayMetrics.widthPixels.toFloat()
        val isRtl = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // For a 1080 px wide LTR screen, the banner slides from 1080 to 0 over 700 ms, holds for 5
        // s, then returns to 1080 over 600 ms.
        val startPos = if (isRtl) -screenWidth else screenWidth
        bannerView.translationX = startPos

        // إضافة للحاوية
        container.addView(bannerView)

        bannerView.animate()
            .translationX(0f)
            .setDuration(700)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction {
                mainHandler.postDelayed({
                    // التأكد من أن البانر لا يزال موجوداً
                    if (bannerView.parent != null) {
                        bannerView.animate()
                            .translationX(startPos)
                            .setDuration(600)
                            .setInterpolator(AccelerateInterpolator())
                            .withEndAction {
                                container.removeView(bannerView)
                                currentBannerView = null
                                // The next banner starts only after this one is removed, so
                                // banners never overlap.
                                processNextBanner()
                            }
                            .start()
                    }
                }, 5000)
            }
            .start()
    }

    fun navigateToRoom(targetRoomId: String) {
        if (context is Room_ActiveVoiceActivity) {
        }
        
        val intent = Intent(context, Room_ActiveVoiceActivity::class.java).apply {
            putExtra("ROOM_ID", targetRoomId)
            // NEW_TASK lets a non-activity context start the activity; REORDER_TO_FRONT brings an
            // existing instance forward.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }
        context.startActivity(intent)
    }

    fun destroy() {
        // A null token removes every pending post, including the 5-second hold, so no exit
        // animation runs after teardown.
        mainHandler.removeCallbacksAndMessages(null)
        currentBannerView?.clearAnimation()
        currentBannerView?.let { bannerContainer.removeView(it) }
        currentBannerView = null
        bannerQueue.clear()
        isShowing = false
    }
}
