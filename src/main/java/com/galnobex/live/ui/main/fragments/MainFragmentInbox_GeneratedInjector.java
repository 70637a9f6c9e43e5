/*
 * Declares one method receiving a MainFragmentInbox, which implementing classes must provide.
 */
package com.galnobex.live.ui.main.fragments;

public interface MainFragmentInbox_GeneratedInjector {
  void injectMainFragmentInbox(MainFragmentInbox mainFragmentInbox);
}
