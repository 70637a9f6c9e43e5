/*
 * Builds the application's Hilt singleton component and injects MainApplication's fields from it
 * once, at the start of onCreate.
 */
package com.galnobex.live;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainApplication extends Application implements GeneratedComponentManager<Object> {
  /**
   * The supplier passes this application to ApplicationContextModule so the component can provide
   * the application context.
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerMainApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_MainApplication.this)).build();
    }
  });

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection precedes super.onCreate so injected fields are set before the rest of start-up
    // runs.
    hiltInternalInject();
    super.onCreate();
  }

  public void hiltInternalInject() {
    // The flag makes repeat calls do nothing; the cast assumes the component implements
    // MainApplication_GeneratedInjector.
    if (!injected) {
      injected = true;
      ((MainApplication_GeneratedInjector) generatedComponent()).injectMainApplication(UnsafeCasts.<MainApplication>unsafeCast(this));
    }
  }

  public boolean injected = false;
}
