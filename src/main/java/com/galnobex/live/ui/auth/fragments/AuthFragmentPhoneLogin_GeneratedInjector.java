/*
 * Declares a single method receiving an AuthFragmentPhoneLogin, defined by whichever class
 * implements it.
 */
package com.galnobex.live.ui.auth.fragments;

public interface AuthFragmentPhoneLogin_GeneratedInjector {
  void injectAuthFragmentPhoneLogin(AuthFragmentPhoneLogin authFragmentPhoneLogin);
}
