/*
 * Declares one method that accepts an AuthActivity, for an implementing class to define.
 */
package com.galnobex.live.ui.auth;

public interface AuthActivity_GeneratedInjector {
  void injectAuthActivity(AuthActivity authActivity);
}
