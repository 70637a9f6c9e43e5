package com.galnobex.live.ui.room.viewmodels;

public final class RoomViewModel_HiltModules {
    private RoomViewModel_HiltModules() {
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
