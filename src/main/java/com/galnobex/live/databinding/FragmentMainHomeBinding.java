/*
 * Holds final references to the home screen's header, tab strip, page container and two header
 * icons, inflating R.layout.fragment_main_home through the data binding runtime. The runtime
 * builds the concrete subclass, which passes each view to the constructor; the TabLayout and
 * ViewPager2 are only held here, and nothing here links them together.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galnobex.live.R;

public abstract class FragmentMainHomeBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final TabLayout homeTabLayout;

  @NonNull
  public final ViewPager2 homeViewPager;

  @NonNull
  public final ImageView ivHomeLive;

  @NonNull
  public final ImageView ivHomeSearch;

  /**
   * Each view argument is stored unchanged; _localFieldCount goes to the base class.
   */
  public FragmentMainHomeBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ConstraintLayout clHeader, @NonNull TabLayout homeTabLayout,
      @NonNull ViewPager2 homeViewPager, @NonNull ImageView ivHomeLive,
      @NonNull ImageView ivHomeSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHeader = clHeader;
    this.homeTabLayout = homeTabLayout;
    this.homeViewPager = homeViewPager;
    this.ivHomeLive = ivHomeLive;
    this.ivHomeSearch = ivHomeSearch;
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's current default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only lends layout parameters.
    return ViewDataBinding.<FragmentMainHomeBinding>inflateInternal(inflater, R.layout.fragment_main_home, root, attachToRoot, component);
  }
}
