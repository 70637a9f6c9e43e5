package com.galnobex.live.ui.auth;

public abstract class AuthViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
