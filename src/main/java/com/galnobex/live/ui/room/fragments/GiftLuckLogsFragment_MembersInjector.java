/*
 * Static helper that sets the fragment's sessionManager field to the given SessionManager. A null
 * instance throws NullPointerException, and a repeated call replaces the earlier value.
 */
package com.galnobex.live.ui.room.fragments;

import com.galnobex.live.utils.SessionManager;

public abstract class GiftLuckLogsFragment_MembersInjector {
  public static void injectSessionManager(GiftLuckLogsFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
