/*
 * Declares one method that takes a GiftBottomSheet, for implementing classes to define.
 */
package com.galnobex.live.ui.room.fragments;

public interface GiftBottomSheet_GeneratedInjector {
  void injectGiftBottomSheet(GiftBottomSheet giftBottomSheet);
}
