/*
 * Declares a single method receiving a HomeFragmentFollowing, with the body left to implementers.
 */
package com.galnobex.live.ui.home.fragments;

public interface HomeFragmentFollowing_GeneratedInjector {
  void injectHomeFragmentFollowing(HomeFragmentFollowing homeFragmentFollowing);
}
