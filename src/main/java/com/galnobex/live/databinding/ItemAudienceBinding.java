/*
 * Holds typed references to the views of the audience item layout: an avatar and a name under a
 * LinearLayout root. inflate builds the view tree from R.layout.item_audience and hands it to
 * bind. bind looks up each child by id and either returns a binding or throws when a child is
 * absent. Callers may also call bind directly on a view that is already inflated.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnobex.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemAudienceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAudienceAvatar;

  @NonNull
  public final TextView tvAudienceName;

  public ItemAudienceBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivAudienceAvatar, @NonNull TextView tvAudienceName) {
    this.rootView = rootView;
    this.ivAudienceAvatar = ivAudienceAvatar;
    this.tvAudienceName = tvAudienceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout parameters.
    // Attaching is done separately below, so attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_audience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudienceBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivAudienceAvatar;
      CircleImageView ivAudienceAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAudienceAvatar == null) {
        break missingId;
      }

      id = R.id.tvAudienceName;
      TextView tvAudienceName = ViewBindings.findChildViewById(rootView, id);
      if (tvAudienceName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException, and only
      // after both lookups have succeeded.
      return new ItemAudienceBinding((LinearLayout) rootView, ivAudienceAvatar, tvAudienceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
