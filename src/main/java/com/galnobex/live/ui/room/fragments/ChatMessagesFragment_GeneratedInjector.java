/*
 * Declares a single method that takes a ChatMessagesFragment, for implementers to define.
 */
package com.galnobex.live.ui.room.fragments;

public interface ChatMessagesFragment_GeneratedInjector {
  void injectChatMessagesFragment(ChatMessagesFragment chatMessagesFragment);
}
