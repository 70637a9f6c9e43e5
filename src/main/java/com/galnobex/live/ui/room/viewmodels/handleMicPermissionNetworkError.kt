package com.galnobex.live.ui.room.viewmodels

// دالة مساعدة لمعالجة خطأ الشبكة
internal fun handleMicPermissionNetworkError(onResult: (Boolean, String) -> Unit) {
    // This always reports failure with one fixed connectivity message, whatever the cause.
    onResult(false, "تحقق من اتصالك بالإنترنت 📡")
}
