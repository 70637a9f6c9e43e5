package com.galnobex.live.ui.wallet.fragments;

/**
 * Generated entry point for injection for {@link com.galnobex.live.ui.wallet.fragments.WithdrawFragment}.
 */
public interface WithdrawFragment_GeneratedInjector {
  void injectWithdrawFragment(WithdrawFragment withdrawFragment);
}
