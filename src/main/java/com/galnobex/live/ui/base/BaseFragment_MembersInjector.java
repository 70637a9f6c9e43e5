/*
 * Static helper that assigns the SessionManager to the fragment's sessionManager field. The field
 * must not be private, or this package cannot write it.
 */
package com.galnobex.live.ui.base;

import com.galnobex.live.utils.SessionManager;

public abstract class BaseFragment_MembersInjector {
  public static void injectSessionManager(BaseFragment instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
