/*
 * Holds final references to the games grid and its title text, inflating
 * R.layout.fragment_main_games through the data binding runtime, which builds the concrete
 * subclass that passes both views to the constructor.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnobex.live.R;

public abstract class FragmentMainGamesBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView rvGamesGrid;

  @NonNull
  public final TextView tvGameHubTitle;

  /**
   * Both views are stored unchanged; _localFieldCount goes to the base class.
   */
  public FragmentMainGamesBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull RecyclerView rvGamesGrid, @NonNull TextView tvGameHubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGamesGrid = rvGamesGrid;
    this.tvGameHubTitle = tvGameHubTitle;
  }

  @NonNull
  public static FragmentMainGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's current default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this type, so the layout must map to a subclass of it.
    return ViewDataBinding.<FragmentMainGamesBinding>inflateInternal(inflater, R.layout.fragment_main_games, root, attachToRoot, component);
  }
}
