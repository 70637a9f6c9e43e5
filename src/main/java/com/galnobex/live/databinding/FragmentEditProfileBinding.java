/*
 * Binds the fragment_edit_profile layout, whose root is a NestedScrollView, to that root plus
 * sixteen final child-view fields. inflate builds the tree and delegates to bind. bind fetches
 * each child by id in a fixed sequence and hands all of them to the constructor in one call. A
 * single missing id aborts the whole binding with an exception that names it, so no instance ever
 * holds a null field. Callers read the fields directly and use getRoot when they need the
 * scrolling container itself.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galnobex.live.R;

public final class FragmentEditProfileBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Typed as an ImageView, so only View and ImageView methods are available on it through this
   * field.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout clEditAvatar;

  @NonNull
  public final MaterialCardView cvAvatarContainer;

  @NonNull
  public final ImageView ivBioArrow;

  @NonNull
  public final ImageView ivEditAvatar;

  /**
   * rlAiSelf, rlEditBio, rlEditName and rlEditUsername are held as plain RelativeLayouts, so
   * callers work with them through View and ViewGroup methods such as listeners and visibility.
   */
  @NonNull
  public final RelativeLayout rlAiSelf;

  @NonNull
  public final RelativeLayout rlEditBio;

  @NonNull
  public final RelativeLayout rlEditName;

  @NonNull
  public final RelativeLayout rlEditUsername;

  @NonNull
  public final TextView tvCurrentBio;

  @NonNull
  public final TextView tvCurrentId;

  @NonNull
  public final TextView tvCurrentName;

  @NonNull
  public final TextView tvLabelAiSelf;

  @NonNull
  public final TextView tvLabelBio;

  @NonNull
  public final TextView tvLabelName;

  @NonNull
  public final TextView tvLabelUsername;

  /**
   * Assigns all seventeen references without checks. The argument order must match the call in
   * bind: eleven parameters are TextView or RelativeLayout, so swapping two of the same type would
   * still compile but bind the wrong views.
   */
  public FragmentEditProfileBinding(@NonNull NestedScrollView rootView, @NonNull ImageView btnBack,
      @NonNull ConstraintLayout clEditAvatar, @NonNull MaterialCardView cvAvatarContainer,
      @NonNull ImageView ivBioArrow, @NonNull ImageView ivEditAvatar,
      @NonNull RelativeLayout rlAiSelf, @NonNull RelativeLayout rlEditBio,
      @NonNull RelativeLayout rlEditName, @NonNull RelativeLayout rlEditUsername,
      @NonNull TextView tvCurrentBio, @NonNull TextView tvCurrentId, @NonNull TextView tvCurrentName,
      @NonNull TextView tvLabelAiSelf, @NonNull TextView tvLabelBio, @NonNull TextView tvLabelName,
      @NonNull TextView tvLabelUsername) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.clEditAvatar = clEditAvatar;
    this.cvAvatarContainer = cvAvatarContainer;
    this.ivBioArrow = ivBioArrow;
    this.ivEditAvatar = ivEditAvatar;
    this.rlAiSelf = rlAiSelf;
    this.rlEditBio = rlEditBio;
    this.rlEditName = rlEditName;
    this.rlEditUsername = rlEditUsername;
    this.tvCurrentBio = tvCurrentBio;
    this.tvCurrentId = tvCurrentId;
    this.tvCurrentName = tvCurrentName;
    this.tvLabelAiSelf = tvLabelAiSelf;
    this.tvLabelBio = tvLabelBio;
    this.tvLabelName = tvLabelName;
    this.tvLabelUsername = tvLabelUsername;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off, so parent only shapes the layout params. attachToParent then
    // decides whether the tree is added, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so whichever lookup fails leaves its own id in place
    // for the message. For example, if the first eight resolve and rl_edit_username does not, that
    // id is reported and the later seven are never searched.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cl_edit_avatar;
      ConstraintLayout clEditAvatar = ViewBindings.findChildViewById(rootView, id);
      if (clEditAvatar == null) {
        break missingId;
      }

      id = R.id.cv_avatar_container;
      MaterialCardView cvAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvAvatarContainer == null) {
        break missingId;
      }

      id = R.id.iv_bio_arrow;
      ImageView ivBioArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBioArrow == null) {
        break missingId;
      }

      id = R.id.iv_edit_avatar;
      ImageView ivEditAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivEditAvatar == null) {
        break missingId;
      }

      id = R.id.rl_ai_self;
      RelativeLayout rlAiSelf = ViewBindings.findChildViewById(rootView, id);
      if (rlAiSelf == null) {
        break missingId;
      }

      id = R.id.rl_edit_bio;
      RelativeLayout rlEditBio = ViewBindings.findChildViewById(rootView, id);
      if (rlEditBio == null) {
        break missingId;
      }

      id = R.id.rl_edit_name;
      RelativeLayout rlEditName = ViewBindings.findChildViewById(rootView, id);
      if (rlEditName == null) {
        break missingId;
      }

      id = R.id.rl_edit_username;
      RelativeLayout rlEditUsername = ViewBindings.findChildViewById(rootView, id);
      if (rlEditUsername == null) {
        break missingId;
      }

      id = R.id.tv_current_bio;
      TextView tvCurrentBio = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBio == null) {
        break missingId;
      }

      id = R.id.tv_current_id;
      TextView tvCurrentId = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentId == null) {
        break missingId;
      }

      id = R.id.tv_current_name;
      TextView tvCurrentName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentName == null) {
        break missingId;
      }

      id = R.id.tv_label_ai_self;
      TextView tvLabelAiSelf = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAiSelf == null) {
        break missingId;
      }

      id = R.id.tv_label_bio;
      TextView tvLabelBio = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelBio == null) {
        break missingId;
      }

      id = R.id.tv_label_name;
      TextView tvLabelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelName == null) {
        break missingId;
      }

      id = R.id.tv_label_username;
      TextView tvLabelUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelUsername == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView here, so a root of another type fails with
      // ClassCastException only after all sixteen lookups have passed.
      return new FragmentEditProfileBinding((NestedScrollView) rootView, btnBack, clEditAvatar,
          cvAvatarContainer, ivBioArrow, ivEditAvatar, rlAiSelf, rlEditBio, rlEditName,
          rlEditUsername, tvCurrentBio, tvCurrentId, tvCurrentName, tvLabelAiSelf, tvLabelBio,
          tvLabelName, tvLabelUsername);
    }
    // getResourceName throws Resources.NotFoundException for an id with no resource name, and in
    // that case that exception is raised instead of the one below.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example "com.galnobex.live:id/tv_label_bio".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
