/*
 * Declares a single method that accepts a MainActivity, for implementers to define.
 */
package com.galnobex.live.ui.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
