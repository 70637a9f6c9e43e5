/*
 * Holds typed references to the cancel text, settings button and message text of the
 * dialog_permission_sovereign layout, whose root is a MaterialCardView. It adds a one-argument
 * inflate for callers with no parent. Both inflate paths end in bind, which resolves the three
 * children by id and throws on the first one that is missing.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.galnobex.live.R;

public final class DialogPermissionSovereignBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final MaterialButton btnGoToSettings;

  @NonNull
  public final TextView tvMessage;

  public DialogPermissionSovereignBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView btnCancel, @NonNull MaterialButton btnGoToSettings,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGoToSettings = btnGoToSettings;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root is not attached, and its layout_ attributes have no parent to
   * build layout params from, so whoever later adds the view decides its size.
   */
  @NonNull
  public static DialogPermissionSovereignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionSovereignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_permission_sovereign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionSovereignBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Ids are checked in the order btn_cancel, btn_go_to_settings, tv_message; id keeps the last
    // one tried, so a break reports exactly the view that was missing.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_go_to_settings;
      MaterialButton btnGoToSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToSettings == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView; a layout with a different root type throws
      // ClassCastException here.
      return new DialogPermissionSovereignBinding((MaterialCardView) rootView, btnCancel,
          btnGoToSettings, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
