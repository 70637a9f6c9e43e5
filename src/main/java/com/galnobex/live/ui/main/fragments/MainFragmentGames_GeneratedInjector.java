/*
 * Declares one method that takes a MainFragmentGames, for implementing classes to define.
 */
package com.galnobex.live.ui.main.fragments;

public interface MainFragmentGames_GeneratedInjector {
  void injectMainFragmentGames(MainFragmentGames mainFragmentGames);
}
