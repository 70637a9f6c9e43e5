/*
 * Static helper that writes the given SessionManager into the activity's sessionManager field.
 * That field must stay non-private for this package to reach it.
 */
package com.galnobex.live.ui.auth;

import com.galnobex.live.utils.SessionManager;

public abstract class AuthSplashActivity_MembersInjector {
  public static void injectSessionManager(AuthSplashActivity instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
