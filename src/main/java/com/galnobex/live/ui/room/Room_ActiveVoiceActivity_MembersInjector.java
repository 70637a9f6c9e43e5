/*
 * Static helper that assigns the SessionManager to the activity's sessionManager field, replacing
 * any earlier value. The field must stay non-private within this package.
 */
package com.galnobex.live.ui.room;

import com.galnobex.live.utils.SessionManager;

public abstract class Room_ActiveVoiceActivity_MembersInjector {
  public static void injectSessionManager(Room_ActiveVoiceActivity instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
