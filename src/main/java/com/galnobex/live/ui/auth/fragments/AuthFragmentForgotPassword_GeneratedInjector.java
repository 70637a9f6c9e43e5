/*
 * Declares one method receiving an AuthFragmentForgotPassword, with the body left to implementers.
 */
package com.galnobex.live.ui.auth.fragments;

public interface AuthFragmentForgotPassword_GeneratedInjector {
  void injectAuthFragmentForgotPassword(AuthFragmentForgotPassword authFragmentForgotPassword);
}
