/*
 * Gives ProfileSettingsBottomSheet its Hilt wiring on top of BottomSheetDialogFragment. On the
 * first onAttach it builds a context wrapper tied to a fragment component and injects the sheet.
 * getContext and onGetLayoutInflater hand out that wrapper, so the sheet's views resolve through
 * the component. Default ViewModel creation goes through Hilt's fragment factory.
 */
package com.galnobex.live.ui.main.sheets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for ProfileSettingsBottomSheet. Its fields are injected in onAttach, from a fragment
 * component that is a child of the host activity's, and its default ViewModel factory builds the
 * app's view models.
 */
public abstract class Hilt_ProfileSettingsBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Wraps the first attached context. It stays fixed for the sheet's life, because
   * onAttach(Activity) rejects a different activity.
   */
  private ContextWrapper componentContext;

  /**
   * Decided once from the attach context. When true, the wrapper is still returned after detach.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so that the instance created under the lock is seen by threads that skip the lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads run on one attach, and this keeps injection to a single pass.
   */
  private boolean injected = false;

  Hilt_ProfileSettingsBottomSheet() {
    super();
  }

  @Override
  public void onAttach(Context context) {
    // Super first: the wrapper is built from super.getContext(), which is null until the attach
    // completes.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The check passes on the first attach, when there is no wrapper yet, or when the activity
    // found behind the wrapper is the one attaching now.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // The wrapper's LayoutInflater comes from the base context, not a clone of the fragment's.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Null once detached, unless the app opts out of the fix.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Normally a no-op; it builds the wrapper only if getContext is reached before onAttach has
    // done so.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The dialog's views inflate through this wrapper, so they resolve against the sheet's
    // fragment component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // createComponentManager is protected, so a subclass can supply its own manager. It is
          // called only once, inside the lock.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a nested or repeated call does not inject twice.
      injected = true;
      ((ProfileSettingsBottomSheet_GeneratedInjector) this.generatedComponent()).injectProfileSettingsBottomSheet(UnsafeCasts.<ProfileSettingsBottomSheet>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models come from the fragment component's factory; any other class goes to the
    // superclass factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
