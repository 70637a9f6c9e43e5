/*
 * Declares a single method receiving a ProfileSettingsBottomSheet, for implementing classes to
 * define.
 */
package com.galnobex.live.ui.main.sheets;

public interface ProfileSettingsBottomSheet_GeneratedInjector {
  void injectProfileSettingsBottomSheet(ProfileSettingsBottomSheet profileSettingsBottomSheet);
}
