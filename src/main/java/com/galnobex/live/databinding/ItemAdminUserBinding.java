/*
 * Wraps one row of an admin user list, rooted at a LinearLayout, holding the manage button, the
 * avatar and two text views. inflate inflates R.layout.item_admin_user and calls bind, which finds
 * the four children by id or throws for the first one missing. The fields are plain references;
 * filling them with data is the caller's job.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galnobex.live.R;

public final class ItemAdminUserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnManageAdmin;

  @NonNull
  public final ShapeableImageView ivAdminAvatar;

  @NonNull
  public final TextView tvAdminName;

  @NonNull
  public final TextView tvAdminSub;

  /**
   * Stores the four children and the root as given; only bind checks that they exist.
   */
  public ItemAdminUserBinding(@NonNull LinearLayout rootView, @NonNull Button btnManageAdmin,
      @NonNull ShapeableImageView ivAdminAvatar, @NonNull TextView tvAdminName,
      @NonNull TextView tvAdminSub) {
    this.rootView = rootView;
    this.btnManageAdmin = btnManageAdmin;
    this.ivAdminAvatar = ivAdminAvatar;
    this.tvAdminName = tvAdminName;
    this.tvAdminSub = tvAdminSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdminUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout parameters only; attachToParent true then adds the
    // row with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_admin_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdminUserBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id still set to that view, so the message below names
    // it; for example, a layout lacking tvAdminSub but holding the other three reports tvAdminSub.
    missingId: {
      id = R.id.btnManageAdmin;
      Button btnManageAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnManageAdmin == null) {
        break missingId;
      }

      id = R.id.ivAdminAvatar;
      ShapeableImageView ivAdminAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAdminAvatar == null) {
        break missingId;
      }

      id = R.id.tvAdminName;
      TextView tvAdminName = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminName == null) {
        break missingId;
      }

      id = R.id.tvAdminSub;
      TextView tvAdminSub = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminSub == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root must be a LinearLayout or the cast
      // throws.
      return new ItemAdminUserBinding((LinearLayout) rootView, btnManageAdmin, ivAdminAvatar,
          tvAdminName, tvAdminSub);
    }
    // Resolves the id to its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
