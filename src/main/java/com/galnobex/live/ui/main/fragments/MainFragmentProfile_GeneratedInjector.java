/*
 * Declares a single method that takes a MainFragmentProfile, for implementers to define.
 */
package com.galnobex.live.ui.main.fragments;

public interface MainFragmentProfile_GeneratedInjector {
  void injectMainFragmentProfile(MainFragmentProfile mainFragmentProfile);
}
