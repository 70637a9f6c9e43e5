/*
 * Declares one method receiving a RoomSettingsBottomSheet, for implementers to define.
 */
package com.galnobex.live.ui.room.fragments;

public interface RoomSettingsBottomSheet_GeneratedInjector {
  void injectRoomSettingsBottomSheet(RoomSettingsBottomSheet roomSettingsBottomSheet);
}
