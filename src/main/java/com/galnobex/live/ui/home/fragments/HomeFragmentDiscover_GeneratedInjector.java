/*
 * Declares one method that accepts a HomeFragmentDiscover, for implementing classes to define.
 */
package com.galnobex.live.ui.home.fragments;

public interface HomeFragmentDiscover_GeneratedInjector {
  void injectHomeFragmentDiscover(HomeFragmentDiscover homeFragmentDiscover);
}
