/*
 * Declares a single method accepting an AuthFragmentRegister, with implementers supplying the
 * body.
 */
package com.galnobex.live.ui.auth.fragments;

public interface AuthFragmentRegister_GeneratedInjector {
  void injectAuthFragmentRegister(AuthFragmentRegister authFragmentRegister);
}
