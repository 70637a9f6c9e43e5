package com.galnobex.live.ui.room

import android.util.Log
import kotlinx.coroutines.flow.collectLatest

class ThemeUpdateObserver(private val activity: Room_ActiveVoiceActivity) {
    suspend fun observe() {
        // The pool is cleared before applying the theme so mic-grid holders built with the old
        // theme are not reused.
        activity.viewModel.themeUpdateEvent.collectLatest { newTheme ->

            // 1. تصفير ذاكرة الكاش لعناصر شبكة المايكات
            activity.binding.rvMicGrid.recycledViewPool.clear()

            // 2. تطبيق الثيم الجديد
            activity.applySelectedTheme(newTheme)

            // 3. إجبار الواجهة على إعادة حساب التخطيط
            activity.binding.root.requestLayout()

            activity.showToast("تم تحديث ثيم الغرفة ✨")
            Log.d("Sovereign_UI", "✅ تم تغيير الهيكل البصري إلى: $newTheme")
        }
    }
}
