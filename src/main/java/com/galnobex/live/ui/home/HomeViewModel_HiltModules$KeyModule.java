package com.galnobex.live.ui.home;

public abstract class HomeViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
