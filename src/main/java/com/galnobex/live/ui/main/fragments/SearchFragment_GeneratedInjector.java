/*
 * Declares one method accepting a SearchFragment, with its behavior left to implementers.
 */
package com.galnobex.live.ui.main.fragments;

public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
