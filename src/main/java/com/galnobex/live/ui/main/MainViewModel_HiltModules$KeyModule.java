package com.galnobex.live.ui.main;

public abstract class MainViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
