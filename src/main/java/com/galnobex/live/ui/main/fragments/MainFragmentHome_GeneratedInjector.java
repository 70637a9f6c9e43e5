/*
 * Declares a single method accepting a MainFragmentHome, with implementers supplying the body.
 */
package com.galnobex.live.ui.main.fragments;

public interface MainFragmentHome_GeneratedInjector {
  void injectMainFragmentHome(MainFragmentHome mainFragmentHome);
}
