/*
 * Static helper that stores the given AuthCountryManager in the sheet's countryManager field. It
 * needs that field to remain visible within this package.
 */
package com.galnobex.live.ui.auth.sheets;

import com.galnobex.live.ui.auth.providers.AuthCountryManager;

public abstract class AuthCountrySheet_MembersInjector {
  public static void injectCountryManager(AuthCountrySheet instance,
      AuthCountryManager countryManager) {
    instance.countryManager = countryManager;
  }
}
