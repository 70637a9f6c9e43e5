/*
 * Declares a single method taking an AuthSplashActivity, leaving its behavior to implementers.
 */
package com.galnobex.live.ui.auth;

public interface AuthSplashActivity_GeneratedInjector {
  void injectAuthSplashActivity(AuthSplashActivity authSplashActivity);
}
