/*
 * Static helper that assigns the passed AuthCountryManager to the fragment's authCountryManager
 * field, overwriting any earlier value. A null instance throws NullPointerException.
 */
package com.galnobex.live.ui.auth.fragments;

import com.galnobex.live.ui.auth.providers.AuthCountryManager;

public abstract class AuthFragmentPhoneLogin_MembersInjector {
  public static void injectAuthCountryManager(AuthFragmentPhoneLogin instance,
      AuthCountryManager authCountryManager) {
    instance.authCountryManager = authCountryManager;
  }
}
