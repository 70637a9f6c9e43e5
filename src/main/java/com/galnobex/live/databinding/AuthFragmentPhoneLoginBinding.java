/*
 * Gives the phone-login screen typed access to its views, from a fresh inflation or from an
 * existing view tree. inflate creates the tree and delegates to bind. bind resolves each child by
 * id, stops at the first gap, and otherwise passes all nine views to the constructor. After
 * construction the fields are final, so the object is a fixed set of references to one view tree.
 * Binding a second tree requires a second object.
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
 * Binds auth_fragment_phone_login: country picker, phone number and password, with links to
 * password reset and registration. All nine child views are mandatory, and the first one that
 * cannot be found aborts binding with an exception.
 */
public final class AuthFragmentPhoneLoginBinding implements ViewBinding {
  /**
   * Root of the tree and the value of getRoot. layoutCountrySelect is also a LinearLayout, but it
   * is a separate child found by id, not this root.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final ImageView ivSelectedFlag;

  /**
   * A child container found by id, kept apart from rootView even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout layoutCountrySelect;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvRegister;

  public AuthFragmentPhoneLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull MaterialButton btnLogin, @NonNull EditText etPassword,
      @NonNull EditText etPhoneNumber, @NonNull ImageView ivSelectedFlag,
      @NonNull LinearLayout layoutCountrySelect, @NonNull TextView tvCountryCode,
      @NonNull TextView tvForgotPassword, @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLogin = btnLogin;
    this.etPassword = etPassword;
    this.etPhoneNumber = etPhoneNumber;
    this.ivSelectedFlag = ivSelectedFlag;
    this.layoutCountrySelect = layoutCountrySelect;
    this.tvCountryCode = tvCountryCode;
    this.tvForgotPassword = tvForgotPassword;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthFragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the root's layout params here; the view is added to it only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.auth_fragment_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthFragmentPhoneLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of this block with id set to the id just looked up. For
    // example, if tvCountryCode is absent, the lookups for tvForgotPassword and tvRegister never
    // run and the error names tvCountryCode.
    missingId: {
      id = R.id.btnBack;
      // Searches below rootView only; a null result means no descendant has this id.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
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

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed. The root is cast to LinearLayout, which throws
      // if the layout's root has another type.
      return new AuthFragmentPhoneLoginBinding((LinearLayout) rootView, btnBack, btnLogin,
          etPassword, etPhoneNumber, ivSelectedFlag, layoutCountrySelect, tvCountryCode,
          tvForgotPassword, tvRegister);
    }
    // getResourceName gives the id's full name, so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
