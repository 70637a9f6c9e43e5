/*
 * Declares the view fields of the login layout for data binding. A subclass supplies the views,
 * and the static inflate methods delegate to the library, which picks that subclass for the layout
 * resource. All eleven fields are final and set once in the constructor.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnobex.live.R;

@SuppressWarnings("deprecation")
public abstract class AuthFragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCustomerService;

  @NonNull
  public final LinearLayout btnFacebook;

  @NonNull
  public final LinearLayout btnGoogle;

  @NonNull
  public final ImageButton btnPhoneLogin;

  @NonNull
  public final ImageView checkPrivacy;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final ImageView imgBackgroundBackup;

  @NonNull
  public final LinearLayout layoutOrDivider;

  @NonNull
  public final LinearLayout layoutPrivacy;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextureView videoTextureView;

  /**
   * Arguments arrive in the order declared here, and the subclass maps its bindings-array slots
   * onto this order.
   */
  public AuthFragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCustomerService, LinearLayout btnFacebook, LinearLayout btnGoogle,
      ImageButton btnPhoneLogin, ImageView checkPrivacy, Guideline guideTop,
      ImageView imgBackgroundBackup, LinearLayout layoutOrDivider, LinearLayout layoutPrivacy,
      TextView tvPrivacyPolicy, TextureView videoTextureView) {
    // The base class records the binding component and root, and sizes its observed-field tracking
    // from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCustomerService = btnCustomerService;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.btnPhoneLogin = btnPhoneLogin;
    this.checkPrivacy = checkPrivacy;
    this.guideTop = guideTop;
    this.imgBackgroundBackup = imgBackgroundBackup;
    this.layoutOrDivider = layoutOrDivider;
    this.layoutPrivacy = layoutPrivacy;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.videoTextureView = videoTextureView;
  }

  @NonNull
  public static AuthFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is forwarded to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AuthFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the main activity binding, the parent and the attach flag are passed through, so
    // inflateInternal can attach the root to the given parent directly.
    return ViewDataBinding.<AuthFragmentLoginBinding>inflateInternal(inflater, R.layout.auth_fragment_login, root, attachToRoot, component);
  }
}
