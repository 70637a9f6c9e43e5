/*
 * Holds a key module whose provide method always returns true.
 */
package com.galnobex.live.ui.main;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  public abstract static class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
