/*
 * Declares one method taking a HomeFragmentForYou, which implementing classes must provide.
 */
package com.galnobex.live.ui.home.fragments;

public interface HomeFragmentForYou_GeneratedInjector {
  void injectHomeFragmentForYou(HomeFragmentForYou homeFragmentForYou);
}
