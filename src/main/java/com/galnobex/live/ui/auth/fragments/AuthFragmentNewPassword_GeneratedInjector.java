/*
 * Declares one method accepting an AuthFragmentNewPassword, which implementing classes must
 * provide.
 */
package com.galnobex.live.ui.auth.fragments;

public interface AuthFragmentNewPassword_GeneratedInjector {
  void injectAuthFragmentNewPassword(AuthFragmentNewPassword authFragmentNewPassword);
}
