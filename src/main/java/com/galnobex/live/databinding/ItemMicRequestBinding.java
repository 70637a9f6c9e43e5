/*
 * Provides typed access to the mic request item: accept and reject buttons, an avatar and a name
 * under a LinearLayout root. inflate inflates R.layout.item_mic_request detached, attaches it on
 * request and hands it to bind. bind resolves the four children by id in a fixed order. It either
 * returns the binding or throws a NullPointerException naming the first id not found.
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

import com.google.android.material.button.MaterialButton;
import com.galnobex.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMicRequestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAcceptRequest;

  @NonNull
  public final MaterialButton btnRejectRequest;

  @NonNull
  public final CircleImageView ivRequesterAvatar;

  @NonNull
  public final TextView tvRequesterName;

  public ItemMicRequestBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAcceptRequest, @NonNull MaterialButton btnRejectRequest,
      @NonNull CircleImageView ivRequesterAvatar, @NonNull TextView tvRequesterName) {
    this.rootView = rootView;
    this.btnAcceptRequest = btnAcceptRequest;
    this.btnRejectRequest = btnRejectRequest;
    this.ivRequesterAvatar = ivRequesterAvatar;
    this.tvRequesterName = tvRequesterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMicRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets a non-null parent provide layout parameters. attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_mic_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMicRequestBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      // The lookups run accept, reject, avatar, then name. For example, if both buttons are
      // absent, the error names btnAcceptRequest only.
      id = R.id.btnAcceptRequest;
      MaterialButton btnAcceptRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptRequest == null) {
        break missingId;
      }

      id = R.id.btnRejectRequest;
      MaterialButton btnRejectRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnRejectRequest == null) {
        break missingId;
      }

      id = R.id.ivRequesterAvatar;
      CircleImageView ivRequesterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRequesterAvatar == null) {
        break missingId;
      }

      id = R.id.tvRequesterName;
      TextView tvRequesterName = ViewBindings.findChildViewById(rootView, id);
      if (tvRequesterName == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root other than a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new ItemMicRequestBinding((LinearLayout) rootView, btnAcceptRequest, btnRejectRequest,
          ivRequesterAvatar, tvRequesterName);
    }
    // getResourceName returns the id in package:type/entry form, so the message ends with id/
    // followed by the view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
