/*
 * Gives the registration screen typed access to its views, built either by inflate or by bind on
 * an existing tree. inflate always ends in bind. bind looks up the six children in order, and the
 * constructor only stores them. Because lookups stop at the first gap, the error names one missing
 * view even when several are absent.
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
 * Binds auth_fragment_register: country picker and phone number for the code request. All six
 * child views are mandatory, and the first one that cannot be found aborts binding with an
 * exception.
 */
public final class AuthFragmentRegisterBinding implements ViewBinding {
  /**
   * Root of the tree and the value of getRoot. It must be a LinearLayout, because bind casts the
   * root view to this type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final ImageView ivSelectedFlag;

  /**
   * A LinearLayout child found by id, separate from rootView.
   */
  @NonNull
  public final LinearLayout layoutCountrySelect;

  @NonNull
  public final TextView tvCountryCode;

  public AuthFragmentRegisterBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull MaterialButton btnNext, @NonNull EditText etPhoneNumber,
      @NonNull ImageView ivSelectedFlag, @NonNull LinearLayout layoutCountrySelect,
      @NonNull TextView tvCountryCode) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.etPhoneNumber = etPhoneNumber;
    this.ivSelectedFlag = ivSelectedFlag;
    this.layoutCountrySelect = layoutCountrySelect;
    this.tvCountryCode = tvCountryCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthFragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while inflating, but attaching happens only on the next
    // line when attachToParent is true.
    View root = inflater.inflate(R.layout.auth_fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthFragmentRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still set to the view just tried. For example, if
    // ivSelectedFlag is missing, layoutCountrySelect and tvCountryCode are never looked up, and
    // the message names ivSelectedFlag.
    missingId: {
      id = R.id.btnBack;
      // Searches the descendants of rootView; the result's type comes from the variable it is
      // assigned to.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ivSelectedFlag;
      ImageView ivSelectedFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedFlag == null) {
        break missingId;
      }

      id = R.id.layoutCountrySelect;
      LinearLayout layoutCountrySelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountrySelect == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      // Runs only when all six children were found.
      return new AuthFragmentRegisterBinding((LinearLayout) rootView, btnBack, btnNext,
          etPhoneNumber, ivSelectedFlag, layoutCountrySelect, tvCountryCode);
    }
    // Builds the exception text from the id's resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
