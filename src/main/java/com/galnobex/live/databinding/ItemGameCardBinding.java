/*
 * Abstract data binding base for the game card layout, exposing its icon and name views as final
 * fields that the constructor sets once.
 */
package com.galnobex.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemGameCardBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView ivGameIcon;

  @NonNull
  public final TextView tvGameName;

  public ItemGameCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivGameIcon, TextView tvGameName) {
    // The component, root and local field count go to ViewDataBinding before the two view fields
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGameIcon = ivGameIcon;
    this.tvGameName = tvGameName;
  }
}
