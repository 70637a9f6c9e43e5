/*
 * Declares the one method through which the component injects a MainApplication.
 */
package com.galnobex.live;

public interface MainApplication_GeneratedInjector {
  void injectMainApplication(MainApplication mainApplication);
}
