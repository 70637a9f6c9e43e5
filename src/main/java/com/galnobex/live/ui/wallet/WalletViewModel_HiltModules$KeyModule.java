package com.galnobex.live.ui.wallet;

public abstract class WalletViewModel_HiltModules$KeyModule {
    /**
     * Always returns true; Hilt reads the presence of this key entry, not its value.
     */
    public static boolean provide() {
        return true;
    }
}
