/*
 * Static helper that sets the sheet's sessionManager field to the given value. It passes null
 * through unchanged and replaces any earlier value.
 */
package com.galnobex.live.ui.base;

import com.galnobex.live.utils.SessionManager;

public abstract class BaseBottomSheet_MembersInjector {
  public static void injectSessionManager(BaseBottomSheet instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
