/*
 * Declares a single method that takes an EditNameFragment, for implementers to define.
 */
package com.galnobex.live.ui.main.fragments;

public interface EditNameFragment_GeneratedInjector {
  void injectEditNameFragment(EditNameFragment editNameFragment);
}
