/*
 * Declares a single method accepting an AudienceListBottomSheet, which implementing classes must
 * define.
 */
package com.galnobex.live.ui.room.fragments;

public interface AudienceListBottomSheet_GeneratedInjector {
  void injectAudienceListBottomSheet(AudienceListBottomSheet audienceListBottomSheet);
}
