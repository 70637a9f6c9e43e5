/*
 * Declares one method that takes an AuthFragmentPhoneOtp, for implementers to define.
 */
package com.galnobex.live.ui.auth.fragments;

public interface AuthFragmentPhoneOtp_GeneratedInjector {
  void injectAuthFragmentPhoneOtp(AuthFragmentPhoneOtp authFragmentPhoneOtp);
}
