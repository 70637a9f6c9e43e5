/*
 * Declares a single method that takes a UserProfileBottomSheet, which implementing classes must
 * define.
 */
package com.galnobex.live.ui.room.fragments;

public interface UserProfileBottomSheet_GeneratedInjector {
  void injectUserProfileBottomSheet(UserProfileBottomSheet userProfileBottomSheet);
}
