/*
 * Captures eleven arguments for showSovereignEffect and, when run, forwards them as a Runnable.
 */
package com.galnobex.live.ui.room

class Room_ActiveVoiceActivityExternalSyntheticLambda51(
    val activity: Room_ActiveVoiceActivity,
    val firstText: String,
    val secondText: String,
    val firstNumber: Int,
    val thirdText: String,
    val fourthText: String,
    val fifthText: String,
    val secondNumber: Int,
    val thirdNumber: Int,
    val value: Double,
    val flag: Boolean
) : Runnable {

    override fun run() {
        // Arguments go in constructor order; reordering fields alone would silently swap
        // same-typed values such as the five Strings.
        Room_ActiveVoiceActivity.showSovereignEffect(
            activity, firstText, secondText, firstNumber, thirdText, fourthText, fifthText,
            secondNumber, thirdNumber, value, flag
        )
    }
}
