/*
 * Declares a single method receiving an EmojiBottomSheet, which implementing classes must provide.
 */
package com.galnobex.live.ui.room.fragments;

public interface EmojiBottomSheet_GeneratedInjector {
  void injectEmojiBottomSheet(EmojiBottomSheet emojiBottomSheet);
}
