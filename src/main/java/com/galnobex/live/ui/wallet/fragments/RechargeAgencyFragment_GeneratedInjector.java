package com.galnobex.live.ui.wallet.fragments;

/**
 * Generated entry point for injection for {@link com.galnobex.live.ui.wallet.fragments.RechargeAgencyFragment}.
 */
public interface RechargeAgencyFragment_GeneratedInjector {
  /**
   * Hilt calls this to fill the fragment's injected members.
   */
  void injectRechargeAgencyFragment(RechargeAgencyFragment rechargeAgencyFragment);
}
