/*
 * Exposes the theme card's preview image, description and title under a FrameLayout root as final
 * typed fields. inflate turns the card layout into views and passes the root to bind. bind
 * resolves each child by id and constructs the binding only when all three exist, otherwise it
 * throws with the first absent id. A view inflated by other means can be passed straight to bind.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnobex.live.R;

public final class ItemThemeCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivThemePreview;

  @NonNull
  public final TextView tvThemeDesc;

  @NonNull
  public final TextView tvThemeTitle;

  public ItemThemeCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivThemePreview,
      @NonNull TextView tvThemeDesc, @NonNull TextView tvThemeTitle) {
    this.rootView = rootView;
    this.ivThemePreview = ivThemePreview;
    this.tvThemeDesc = tvThemeDesc;
    this.tvThemeTitle = tvThemeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and only added by hand when requested. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_theme_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeCardBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error names the missing view.
    int id;
    // Checking preview, then description, then title fixes which id is named. With both text views
    // absent, the error names tvThemeDesc.
    missingId: {
      id = R.id.ivThemePreview;
      ImageView ivThemePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivThemePreview == null) {
        break missingId;
      }

      id = R.id.tvThemeDesc;
      TextView tvThemeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeDesc == null) {
        break missingId;
      }

      id = R.id.tvThemeTitle;
      TextView tvThemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeTitle == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a wrong root type surfaces as ClassCastException only
      // after every child was found.
      return new ItemThemeCardBinding((FrameLayout) rootView, ivThemePreview, tvThemeDesc,
          tvThemeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
