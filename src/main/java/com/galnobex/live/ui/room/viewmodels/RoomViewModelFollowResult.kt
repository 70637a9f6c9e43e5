package com.galnobex.live.ui.room.viewmodels

/**
 * ── Follow & Unfollow ────────────────────────────────────────────────────────
 * يبلّغ بنتيجة المتابعة الجديدة.
 */

internal fun followResult(
    onSuccess: (Boolean) -> Unit,
    isNowFollowing: Boolean
)= onSuccess(isNowFollowing)
