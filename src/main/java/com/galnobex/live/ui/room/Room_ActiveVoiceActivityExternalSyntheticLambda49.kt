/*
 * Holds a room response's arguments and, when run, passes them unchanged to handleRoomResponse, so
 * the call can be posted as a Runnable.
 */
package com.galnobex.live.ui.room

import org.json.JSONObject

class Room_ActiveVoiceActivityExternalSyntheticLambda49(
    val activity: Room_ActiveVoiceActivity,
    val flag: Boolean,
    val value: Double,
    val firstText: String,
    val number: Int,
    val secondText: String,
    val json: JSONObject
) : Runnable {

    override fun run() {
        Room_ActiveVoiceActivity.handleRoomResponse(activity, flag, value, firstText, number, secondText, json)
    }
}
