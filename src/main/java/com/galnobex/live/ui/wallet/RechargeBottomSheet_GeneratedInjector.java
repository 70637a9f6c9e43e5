package com.galnobex.live.ui.wallet;

/**
 * Generated entry point for injection for {@link com.galnobex.live.ui.wallet.RechargeBottomSheet}.
 */
public interface RechargeBottomSheet_GeneratedInjector {
  /**
   * Hilt calls this to fill the bottom sheet's injected members.
   */
  void injectRechargeBottomSheet(RechargeBottomSheet rechargeBottomSheet);
}
