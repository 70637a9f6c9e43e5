/*
 * Two independent static helpers, each writing one MainActivity field: one for the SessionManager
 * and one for the ApiService. They can be called in either order, and a repeated call overwrites
 * the earlier value.
 */
package com.galnobex.live.ui.main;

import com.galnobex.live.data.api.ApiService;
import com.galnobex.live.utils.SessionManager;

public abstract class MainActivity_MembersInjector {
  public static void injectSessionManager(MainActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectApiService(MainActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
