package com.galnobex.live.ui.agency;

/**
 * Hilt modules for AgencyViewModel. KeyModule marks it as a Hilt view model in the key set
 * that the activity component hands to the view model factory.
 */
public final class AgencyViewModel_HiltModules {
  private AgencyViewModel_HiltModules() {
  }

  public abstract static class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
