package com.galnobex.live.ui.wallet.fragments;

/**
 * Generated entry point for injection for {@link com.galnobex.live.ui.wallet.fragments.WalletDashboardFragment}.
 */
public interface WalletDashboardFragment_GeneratedInjector {
  /**
   * Hilt calls this to fill the fragment's injected members.
   */
  void injectWalletDashboardFragment(WalletDashboardFragment walletDashboardFragment);
}
