/*
 * Writes the supplied SessionManager straight into the sessionManager field of the given
 * WalletDashboardFragment, storing whatever value is passed.
 */
package com.galnobex.live.ui.wallet.fragments;

import com.galnobex.live.utils.SessionManager;

public abstract class WalletDashboardFragment_MembersInjector {
  public static void injectSessionManager(WalletDashboardFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
