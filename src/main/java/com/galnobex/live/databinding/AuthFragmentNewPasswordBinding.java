/*
 * Gives the new-password screen typed access to its views, either by inflating the layout or by
 * wrapping a view tree that already exists. inflate builds the tree and hands it to bind, which
 * looks up each child by id in a fixed order and passes all of them to the constructor. The
 * resulting object only holds references and does no work of its own. Both paths cast the root to
 * LinearLayout.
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
import com.galnobex.live.R;

/**
 * Binds auth_fragment_new_password: the reset code, the new password twice, and the resend control
 * with its countdown. All seven child views are mandatory, and the first one that cannot be found
 * aborts binding with an exception.
 */
public final class AuthFragmentNewPasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot; every other field is a descendant of this view, found by searching its
   * children.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnConfirmPassword;

  @NonNull
  public final TextView btnResendCode;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etOtpCode;

  @NonNull
  public final TextView tvTimer;

  public AuthFragmentNewPasswordBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull MaterialButton btnConfirmPassword, @NonNull TextView btnResendCode,
      @NonNull EditText etConfirmPassword, @NonNull EditText etNewPassword,
      @NonNull EditText etOtpCode, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirmPassword = btnConfirmPassword;
    this.btnResendCode = btnResendCode;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etOtpCode = etOtpCode;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthFragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // without adding it. Whether the root is attached is decided only by attachToParent on the
    // next lines.
    View root = inflater.inflate(R.layout.auth_fragment_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthFragmentNewPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit. Each break leaves id holding the id
    // just tried, so the code after the block can name it. Lookups run top to bottom, so if both
    // etOtpCode and tvTimer were absent, the error would name etOtpCode.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches the children of rootView rather than rootView itself, and
      // yields null when no view carries the id.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnConfirmPassword;
      MaterialButton btnConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPassword == null) {
        break missingId;
      }

      id = R.id.btnResendCode;
      TextView btnResendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnResendCode == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.etOtpCode;
      EditText etOtpCode = ViewBindings.findChildViewById(rootView, id);
      if (etOtpCode == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new AuthFragmentNewPasswordBinding((LinearLayout) rootView, btnBack,
          btnConfirmPassword, btnResendCode, etConfirmPassword, etNewPassword, etOtpCode, tvTimer);
    }
    // Turns the numeric id into its full resource name in package:id/name form, so the message
    // names the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
