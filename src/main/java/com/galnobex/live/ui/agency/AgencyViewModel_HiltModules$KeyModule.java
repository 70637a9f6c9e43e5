package com.galnobex.live.ui.agency;

public abstract class AgencyViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
