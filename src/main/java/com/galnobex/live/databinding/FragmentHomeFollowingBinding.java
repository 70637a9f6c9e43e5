/*
 * Holds final references to the empty-state layout and the following list, inflating
 * R.layout.fragment_home_following through the data binding runtime, whose concrete subclass
 * supplies both views to the constructor.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnobex.live.R;

public abstract class FragmentHomeFollowingBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView rvFollowing;

  /**
   * Both views are required; the base class receives _localFieldCount to size its observed-field
   * tracking.
   */
  public FragmentHomeFollowingBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull LinearLayout layoutEmpty, @NonNull RecyclerView rvFollowing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmpty = layoutEmpty;
    this.rvFollowing = rvFollowing;
  }

  @NonNull
  public static FragmentHomeFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's current default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this type, so the layout must map to a subclass of it.
    return ViewDataBinding.<FragmentHomeFollowingBinding>inflateInternal(inflater, R.layout.fragment_home_following, root, attachToRoot, component);
  }
}
