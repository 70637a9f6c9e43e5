/*
 * Binds the emoji item layout, a ConstraintLayout root with one image view. inflate produces the
 * tree from R.layout.item_emoji and passes it to bind. bind finds ivEmojiImage by id and either
 * returns the binding or throws a NullPointerException naming that id.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnobex.live.R;

public final class ItemEmojiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmojiImage;

  public ItemEmojiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEmojiImage) {
    this.rootView = rootView;
    this.ivEmojiImage = ivEmojiImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so a non-null parent only contributes layout parameters. When
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmojiBinding bind(@NonNull View rootView) {
    // Breaks out to report the required view when it is missing.
    int id;
    missingId: {
      id = R.id.ivEmojiImage;
      ImageView ivEmojiImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiImage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, and only
      // once the image lookup has succeeded.
      return new ItemEmojiBinding((ConstraintLayout) rootView, ivEmojiImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
