/*
 * Gives Room_ActiveVoiceActivity its Hilt wiring. The constructor registers a listener that
 * injects the activity when its context becomes available, which is before onCreate runs, so
 * fields are ready in the subclass's onCreate. onCreate then binds the SavedStateHandleHolder kept
 * by the retained component, and onDestroy clears it. The activity component is built lazily and
 * is the parent of the fragment components created under this activity.
 */
package com.galnobex.live.ui.room;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for Room_ActiveVoiceActivity. Its fields are injected once the activity has a context,
 * before its onCreate runs, and its default ViewModel factory builds the app's Hilt view models.
 */
public abstract class Hilt_Room_ActiveVoiceActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Null unless the application holds a component manager, which is why onDestroy checks it.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stops the context listener from injecting twice if the context becomes available again.
   */
  private boolean injected = false;

  Hilt_Room_ActiveVoiceActivity() {
    super();
    // Must run in the constructor, because the listener has to be registered before the context
    // becomes available.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // The holder lives in the retained component; it gets the creation extras the first time.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Only a fresh holder receives the creation extras; after a configuration change the
      // retained holder already has them.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clearing on destroy releases this activity's reference to the holder's extras.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a re-entrant call while the component is being built
      // does nothing.
      injected = true;
      ((Room_ActiveVoiceActivity_GeneratedInjector) this.generatedComponent()).injectRoom_ActiveVoiceActivity(UnsafeCasts.<Room_ActiveVoiceActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models come from the activity component's factory; any other class goes to
    // AppCompatActivity's default.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
