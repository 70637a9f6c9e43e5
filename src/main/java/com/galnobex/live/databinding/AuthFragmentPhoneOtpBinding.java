/*
 * Gives the code-entry screen typed access to its views. inflate creates the view tree and
 * delegates to bind. bind resolves the five children in a fixed order and builds the holder only
 * when all of them are present.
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
 * Binds auth_fragment_phone_otp: the code entry field, the verify button and the resend link. All
 * five child views are mandatory, and the first one that cannot be found aborts binding with an
 * exception.
 */
public final class AuthFragmentPhoneOtpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnVerify;

  /**
   * Typed as EditText. Because findChildViewById infers its return type from this assignment, a
   * layout view that is not an EditText would throw ClassCastException here rather than return
   * null.
   */
  @NonNull
  public final EditText pinView;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvSubtitle;

  public AuthFragmentPhoneOtpBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull MaterialButton btnVerify, @NonNull EditText pinView, @NonNull TextView tvResend,
      @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnVerify = btnVerify;
    this.pinView = pinView;
    this.tvResend = tvResend;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthFragmentPhoneOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding by hand means a null parent is never
    // touched when attachToParent is false.
    View root = inflater.inflate(R.layout.auth_fragment_phone_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthFragmentPhoneOtpBinding bind(@NonNull View rootView) {
    int id;
    // Any missing child breaks out with id holding the failed lookup. For example, a layout
    // without tvResend stops before tvSubtitle is looked up, and the error names tvResend.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      MaterialButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.pinView;
      EditText pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.tvResend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Only reached after all five lookups return views. The root must be a LinearLayout for this
      // cast to hold.
      return new AuthFragmentPhoneOtpBinding((LinearLayout) rootView, btnBack, btnVerify, pinView,
          tvResend, tvSubtitle);
    }
    // Converts the numeric id into its resource name so the exception text identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
