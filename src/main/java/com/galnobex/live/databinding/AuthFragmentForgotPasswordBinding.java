/*
 * Provides typed references to the forgot-password layout, whose root is a LinearLayout. inflate()
 * creates the view tree and hands the root to bind(). bind() finds the ten required children one
 * by one and builds the binding only if all of them exist. The first missing child ends the search
 * and is named in the thrown exception. There is no inflate overload that takes only an inflater.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.galnobex.live.R;

public final class AuthFragmentForgotPasswordBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot() returns it unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnSendResetCode;

  @NonNull
  public final EditText etResetPhone;

  @NonNull
  public final ImageView ivSelectedFlag;

  @NonNull
  public final ShapeableImageView ivUserAvatar;

  @NonNull
  public final LinearLayout layoutCountrySelect;

  @NonNull
  public final MaterialCardView layoutUserProfile;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserSolanId;

  public AuthFragmentForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull MaterialButton btnSendResetCode,
      @NonNull EditText etResetPhone, @NonNull ImageView ivSelectedFlag,
      @NonNull ShapeableImageView ivUserAvatar, @NonNull LinearLayout layoutCountrySelect,
      @NonNull MaterialCardView layoutUserProfile, @NonNull TextView tvCountryCode,
      @NonNull TextView tvUserName, @NonNull TextView tvUserSolanId) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSendResetCode = btnSendResetCode;
    this.etResetPhone = etResetPhone;
    this.ivSelectedFlag = ivSelectedFlag;
    this.ivUserAvatar = ivUserAvatar;
    this.layoutCountrySelect = layoutCountrySelect;
    this.layoutUserProfile = layoutUserProfile;
    this.tvCountryCode = tvCountryCode;
    this.tvUserName = tvUserName;
    this.tvUserSolanId = tvUserSolanId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthFragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params. When attachToParent is true the parent is
    // used directly, so a null parent then fails with NullPointerException.
    View root = inflater.inflate(R.layout.auth_fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthFragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup currently being made, which after a break is the one that was not
    // found.
    int id;
    missingId: {
      // Lookups run in a fixed order. If both btnBack and etResetPhone were absent, the message
      // would name btnBack because it is checked first.
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSendResetCode;
      // Each found view takes the type of its local variable. Because the library call is generic,
      // a view of the wrong class surfaces as a ClassCastException at this assignment rather than
      // as a null.
      MaterialButton btnSendResetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendResetCode == null) {
        break missingId;
      }

      id = R.id.etResetPhone;
      EditText etResetPhone = ViewBindings.findChildViewById(rootView, id);
      if (etResetPhone == null) {
        break missingId;
      }

      id = R.id.ivSelectedFlag;
      ImageView ivSelectedFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedFlag == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ShapeableImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.layoutCountrySelect;
      LinearLayout layoutCountrySelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountrySelect == null) {
        break missingId;
      }

      id = R.id.layoutUserProfile;
      MaterialCardView layoutUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserProfile == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserSolanId;
      TextView tvUserSolanId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSolanId == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root must be a LinearLayout for the cast
      // to succeed.
      return new AuthFragmentForgotPasswordBinding((LinearLayout) rootView, btnBack,
          btnSendResetCode, etResetPhone, ivSelectedFlag, ivUserAvatar, layoutCountrySelect,
          layoutUserProfile, tvCountryCode, tvUserName, tvUserSolanId);
    }
    // Converts the failing ID to its full resource name for the message. A NullPointerException is
    // thrown instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
