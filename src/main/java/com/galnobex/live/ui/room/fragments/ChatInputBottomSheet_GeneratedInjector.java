/*
 * Declares one method receiving a ChatInputBottomSheet, with its behavior left to implementers.
 */
package com.galnobex.live.ui.room.fragments;

public interface ChatInputBottomSheet_GeneratedInjector {
  void injectChatInputBottomSheet(ChatInputBottomSheet chatInputBottomSheet);
}
