/*
 * Clears the flag that marks a mic join as in progress.
 */
package com.galnobex.live.ui.room.viewmodels

internal fun RoomViewModel.joinMicDirectlyReset() {
    isJoiningMic = false
}
