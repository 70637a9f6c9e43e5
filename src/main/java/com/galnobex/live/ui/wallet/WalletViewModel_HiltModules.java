package com.galnobex.live.ui.wallet;

/**
 * Hilt modules for WalletViewModel. KeyModule marks it as a Hilt view model in the key set
 * that the activity component hands to the view model factory.
 */
public final class WalletViewModel_HiltModules {
    private WalletViewModel_HiltModules() {
    }

    public abstract static class KeyModule {
        /**
         * Always returns true; Hilt reads the presence of this key entry, not its value.
         */
        public static boolean provide() {
            return true;
        }
    }
}
