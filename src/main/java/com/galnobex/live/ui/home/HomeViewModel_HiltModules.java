/*
 * Holds a key module whose provide method always returns true; the private constructor blocks
 * instantiation from outside.
 */
package com.galnobex.live.ui.home;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  public abstract static class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
