/*
 * Declares a single method that takes an AuthFragmentLogin, for implementers to define.
 */
package com.galnobex.live.ui.auth.fragments;

public interface AuthFragmentLogin_GeneratedInjector {
  void injectAuthFragmentLogin(AuthFragmentLogin authFragmentLogin);
}
