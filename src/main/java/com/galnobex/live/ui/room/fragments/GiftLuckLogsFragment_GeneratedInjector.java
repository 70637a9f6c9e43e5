/*
 * Declares a single method accepting a GiftLuckLogsFragment, with its behavior left to
 * implementers.
 */
package com.galnobex.live.ui.room.fragments;

public interface GiftLuckLogsFragment_GeneratedInjector {
  void injectGiftLuckLogsFragment(GiftLuckLogsFragment giftLuckLogsFragment);
}
