/*
 * Sends a signed privacy_alert event over the shared socket for a room, and silently does nothing
 * while the socket is disconnected.
 */
package com.galnobex.live.ui.room.viewmodels

import com.galnobex.live.utils.SocketManager
import org.json.JSONObject

fun sendPrivacyAlert(userId: String, action: String, roomId: String) {
    if (SocketManager.isConnected()) {
        val ts = System.currentTimeMillis()
        // Signed with the action name, which is also sent as the type field.
        val sig = SocketManager.generateSignature(userId, action, ts)
        val alertJson = JSONObject().apply {
            put("roomId", roomId)
            put("type", action)
            put("timestamp", ts)
            put("signature", sig)
        }
        SocketManager.emit("privacy_alert", alertJson)
    }
}
