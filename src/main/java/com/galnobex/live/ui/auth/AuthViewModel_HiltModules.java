package com.galnobex.live.ui.auth;

/**
 * Hilt modules for AuthViewModel. KeyModule marks it as a Hilt view model in the key set
 * that the activity component hands to the view model factory.
 */
public final class AuthViewModel_HiltModules {
  private AuthViewModel_HiltModules() {
  }

  public abstract static class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
