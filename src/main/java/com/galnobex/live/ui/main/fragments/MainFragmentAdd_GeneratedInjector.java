/*
 * Declares a single method receiving a MainFragmentAdd, with its behavior left to implementers.
 */
package com.galnobex.live.ui.main.fragments;

public interface MainFragmentAdd_GeneratedInjector {
  void injectMainFragmentAdd(MainFragmentAdd mainFragmentAdd);
}
