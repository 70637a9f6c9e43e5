/*
 * Wraps the room-background item layout so callers reach its preview image, preview text and
 * selection overlay through typed fields instead of repeated view lookups. inflate builds the view
 * tree and passes it to bind. bind finds each child by id and stops at the first one that is
 * absent. bind can also be called directly on a view inflated elsewhere. All fields are final and
 * set once by the constructor, so a binding keeps pointing at the same views.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnobex.live.R;

public final class ItemRoomBackgroundBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackgroundImage;

  @NonNull
  public final TextView tvPreviewText;

  @NonNull
  public final View viewSelectedOverlay;

  public ItemRoomBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackgroundImage, @NonNull TextView tvPreviewText,
      @NonNull View viewSelectedOverlay) {
    this.rootView = rootView;
    this.ivBackgroundImage = ivBackgroundImage;
    this.tvPreviewText = tvPreviewText;
    this.viewSelectedOverlay = viewSelectedOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params without adding the view. The
    // view is added below only on request, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_room_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomBackgroundBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error names the missing view.
    int id;
    missingId: {
      id = R.id.ivBackgroundImage;
      ImageView ivBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundImage == null) {
        break missingId;
      }

      id = R.id.tvPreviewText;
      TextView tvPreviewText = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewText == null) {
        break missingId;
      }

      id = R.id.viewSelectedOverlay;
      View viewSelectedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectedOverlay == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new ItemRoomBackgroundBinding((ConstraintLayout) rootView, ivBackgroundImage,
          tvPreviewText, viewSelectedOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
