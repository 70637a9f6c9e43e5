/*
 * Declares a single method taking an AuthPrivacySheet, with its behavior left to implementers.
 */
package com.galnobex.live.ui.auth.sheets;

public interface AuthPrivacySheet_GeneratedInjector {
  void injectAuthPrivacySheet(AuthPrivacySheet authPrivacySheet);
}
