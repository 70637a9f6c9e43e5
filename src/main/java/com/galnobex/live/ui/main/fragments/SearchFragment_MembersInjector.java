/*
 * Static helper that writes the given SessionManager into the fragment's appSessionManager field,
 * not a field named sessionManager. A null instance throws NullPointerException.
 */
package com.galnobex.live.ui.main.fragments;

import com.galnobex.live.utils.SessionManager;

public abstract class SearchFragment_MembersInjector {
  public static void injectAppSessionManager(SearchFragment instance,
      SessionManager appSessionManager) {
    instance.appSessionManager = appSessionManager;
  }
}
