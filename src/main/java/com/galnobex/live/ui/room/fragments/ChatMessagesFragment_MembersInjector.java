/*
 * Static helper that stores the given SessionManager in the fragment's sessionManager field. It
 * passes null through unchanged and overwrites any previous value.
 */
package com.galnobex.live.ui.room.fragments;

import com.galnobex.live.utils.SessionManager;

public abstract class ChatMessagesFragment_MembersInjector {
  public static void injectSessionManager(ChatMessagesFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
