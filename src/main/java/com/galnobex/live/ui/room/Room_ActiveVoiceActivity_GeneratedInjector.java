/*
 * Declares one method that takes a Room_ActiveVoiceActivity, with implementers supplying the body.
 */
package com.galnobex.live.ui.room;

public interface Room_ActiveVoiceActivity_GeneratedInjector {
  void injectRoom_ActiveVoiceActivity(Room_ActiveVoiceActivity room_ActiveVoiceActivity);
}
