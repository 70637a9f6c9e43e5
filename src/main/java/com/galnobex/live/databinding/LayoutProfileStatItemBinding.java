/*
 * Binds a stat item made of two TextViews, a count and its label, inside a LinearLayout root;
 * there is no inflate, so callers pass an already inflated view to bind, which looks up both
 * children by id and stops with an exception if either is absent.
 */
package com.galnobex.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnobex.live.R;

/**
 * Root view type: LinearLayout.
 */
public final class LayoutProfileStatItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvStatCount;

  @NonNull
  public final TextView tvStatLabel;

  public LayoutProfileStatItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvStatCount, @NonNull TextView tvStatLabel) {
    this.rootView = rootView;
    this.tvStatCount = tvStatCount;
    this.tvStatLabel = tvStatLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileStatItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named.
    int id;
    // Each lookup that returns null breaks out of this block, which skips the constructor and
    // reaches the throw with id still set to the view that failed.
    missingId: {
      id = R.id.tv_stat_count;
      TextView tvStatCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStatCount == null) {
        break missingId;
      }

      id = R.id.tv_stat_label;
      TextView tvStatLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatLabel == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; any other root type throws ClassCastException.
      return new LayoutProfileStatItemBinding((LinearLayout) rootView, tvStatCount, tvStatLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
