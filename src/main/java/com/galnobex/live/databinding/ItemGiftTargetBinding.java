/*
 * Binds the gift target item layout: an avatar, two text views and a selection border under a
 * ConstraintLayout root. inflate inflates R.layout.item_gift_target without attaching, adds it to
 * the parent on request and passes it to bind. bind looks up the four children in field order. It
 * throws a NullPointerException with the first id not found and otherwise builds the binding.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnobex.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemGiftTargetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivTargetAvatar;

  @NonNull
  public final TextView tvAllCapsule;

  @NonNull
  public final TextView tvTargetName;

  /**
   * Typed as a plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View viewSelectionBorder;

  public ItemGiftTargetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivTargetAvatar, @NonNull TextView tvAllCapsule,
      @NonNull TextView tvTargetName, @NonNull View viewSelectionBorder) {
    this.rootView = rootView;
    this.ivTargetAvatar = ivTargetAvatar;
    this.tvAllCapsule = tvAllCapsule;
    this.tvTargetName = tvTargetName;
    this.viewSelectionBorder = viewSelectionBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets a non-null parent supply layout parameters. When attachToParent is
    // true, the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_gift_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftTargetBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivTargetAvatar;
      CircleImageView ivTargetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetAvatar == null) {
        break missingId;
      }

      id = R.id.tvAllCapsule;
      TextView tvAllCapsule = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCapsule == null) {
        break missingId;
      }

      id = R.id.tvTargetName;
      TextView tvTargetName = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetName == null) {
        break missingId;
      }

      id = R.id.viewSelectionBorder;
      View viewSelectionBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectionBorder == null) {
        break missingId;
      }

      // The root cast comes after all four lookups, so a missing child is reported before a root
      // of the wrong type raises ClassCastException.
      return new ItemGiftTargetBinding((ConstraintLayout) rootView, ivTargetAvatar, tvAllCapsule,
          tvTargetName, viewSelectionBorder);
    }
    // Only the first failed lookup is named. For example, with the avatar and the border both
    // absent, the message names ivTargetAvatar, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
