/*
 * Declares the typed view fields for the main activity's data-binding layout. A concrete subclass
 * fills them in, and the static inflate methods have the data-binding library construct that
 * subclass.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.galnobex.live.R;

@SuppressWarnings("deprecation")
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ShapeableImageView btnCentralAdd;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final FragmentContainerView navHostFragmentMain;

  @NonNull
  public final View solaPulseWave;

  /**
   * _localFieldCount is passed to the base class to size its tracking of observable fields; the
   * subclass passes 0.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, ShapeableImageView btnCentralAdd, View dividerLine,
      FragmentContainerView navHostFragmentMain, View solaPulseWave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.btnCentralAdd = btnCentralAdd;
    this.dividerLine = dividerLine;
    this.navHostFragmentMain = navHostFragmentMain;
    this.solaPulseWave = solaPulseWave;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the application-wide default binding component, which is null unless one was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attach set to false, so the root gets no parent layout params
    // and the caller must attach it, for example through setContentView.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }
}
