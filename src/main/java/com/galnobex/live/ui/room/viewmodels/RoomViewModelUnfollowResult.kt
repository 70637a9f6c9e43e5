/*
 * Reports an unfollow by calling onSuccess with false, meaning no longer following.
 */
package com.galnobex.live.ui.room.viewmodels

internal fun unfollowResult(
    onSuccess: (Boolean) -> Unit
) = onSuccess(false)
