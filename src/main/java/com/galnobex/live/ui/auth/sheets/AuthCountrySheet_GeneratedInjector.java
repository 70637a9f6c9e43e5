/*
 * Declares one method receiving an AuthCountrySheet, which implementing classes must define.
 */
package com.galnobex.live.ui.auth.sheets;

public interface AuthCountrySheet_GeneratedInjector {
  void injectAuthCountrySheet(AuthCountrySheet authCountrySheet);
}
