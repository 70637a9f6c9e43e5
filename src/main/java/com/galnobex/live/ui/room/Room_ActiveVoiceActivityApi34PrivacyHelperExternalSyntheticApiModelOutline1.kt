/*
 * An empty abstract class that declares no members or state.
 */
package com.galnobex.live.ui.room

public abstract class Room_ActiveVoiceActivityApi34PrivacyHelperExternalSyntheticApiModelOutline1 {
}
