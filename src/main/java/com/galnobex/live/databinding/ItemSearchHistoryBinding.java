/*
 * Declares typed fields for the search-history row: a delete icon, a LinearLayout container and
 * the history text. The fields sit on top of the data-binding base class. The class is abstract,
 * so inflate hands the work to ViewDataBinding.inflateInternal, which inflates the layout and
 * returns the concrete binding for it. The two inflate overloads differ only in the binding
 * component passed along.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnobex.live.R;

public abstract class ItemSearchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDeleteHistory;

  /**
   * This root field is a LinearLayout inside the layout. It is separate from the ViewGroup
   * parameter named root in inflate, which is the parent.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvHistoryText;

  public ItemSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDeleteHistory, LinearLayout root, TextView tvHistoryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeleteHistory = ivDeleteHistory;
    this.root = root;
    this.tvHistoryText = tvHistoryText;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overload below is called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded unchanged, so attaching, and the parent's layout params, are
    // handled inside inflateInternal.
    return ViewDataBinding.<ItemSearchHistoryBinding>inflateInternal(inflater, R.layout.item_search_history, root, attachToRoot, component);
  }
}
