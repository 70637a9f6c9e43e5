/*
 * Wraps one host card in an agency list, rooted at a MaterialCardView, holding ten required
 * children: the avatar container, avatar and online-status view, five text views for host details,
 * and the remove-host control. inflate inflates R.layout.item_agency_host and calls bind. bind
 * looks up each child by id in field order and builds the binding, or throws naming the first id
 * it could not find. Binding data and listeners is left to the caller.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galnobex.live.R;

public final class ItemAgencyHostBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final LinearLayout btnRemoveHost;

  @NonNull
  public final ImageView ivHostAvatar;

  @NonNull
  public final RelativeLayout rlAvatarContainer;

  @NonNull
  public final TextView tvActiveDays;

  @NonNull
  public final TextView tvHostEarnings;

  @NonNull
  public final TextView tvHostId;

  @NonNull
  public final TextView tvHostName;

  @NonNull
  public final TextView tvJoinDate;

  @NonNull
  public final TextView tvMicHours;

  @NonNull
  public final View vOnlineStatus;

  /**
   * Keeps each reference as passed; existence of every child is checked in bind, not here.
   */
  public ItemAgencyHostBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout btnRemoveHost, @NonNull ImageView ivHostAvatar,
      @NonNull RelativeLayout rlAvatarContainer, @NonNull TextView tvActiveDays,
      @NonNull TextView tvHostEarnings, @NonNull TextView tvHostId, @NonNull TextView tvHostName,
      @NonNull TextView tvJoinDate, @NonNull TextView tvMicHours, @NonNull View vOnlineStatus) {
    this.rootView = rootView;
    this.btnRemoveHost = btnRemoveHost;
    this.ivHostAvatar = ivHostAvatar;
    this.rlAvatarContainer = rlAvatarContainer;
    this.tvActiveDays = tvActiveDays;
    this.tvHostEarnings = tvHostEarnings;
    this.tvHostId = tvHostId;
    this.tvHostName = tvHostName;
    this.tvJoinDate = tvJoinDate;
    this.tvMicHours = tvMicHours;
    this.vOnlineStatus = vOnlineStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgencyHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attaching is done by the
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_agency_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgencyHostBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it holds the id of the missing view.
    int id;
    // A null lookup breaks out of this block to the exception. With ten lookups in field order, a
    // card missing both tv_host_id and tv_mic_hours reports tv_host_id, the earlier one.
    missingId: {
      id = R.id.btn_remove_host;
      LinearLayout btnRemoveHost = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveHost == null) {
        break missingId;
      }

      id = R.id.iv_host_avatar;
      ImageView ivHostAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivHostAvatar == null) {
        break missingId;
      }

      id = R.id.rl_avatar_container;
      RelativeLayout rlAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatarContainer == null) {
        break missingId;
      }

      id = R.id.tv_active_days;
      TextView tvActiveDays = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveDays == null) {
        break missingId;
      }

      id = R.id.tv_host_earnings;
      TextView tvHostEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvHostEarnings == null) {
        break missingId;
      }

      id = R.id.tv_host_id;
      TextView tvHostId = ViewBindings.findChildViewById(rootView, id);
      if (tvHostId == null) {
        break missingId;
      }

      id = R.id.tv_host_name;
      TextView tvHostName = ViewBindings.findChildViewById(rootView, id);
      if (tvHostName == null) {
        break missingId;
      }

      id = R.id.tv_join_date;
      TextView tvJoinDate = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinDate == null) {
        break missingId;
      }

      id = R.id.tv_mic_hours;
      TextView tvMicHours = ViewBindings.findChildViewById(rootView, id);
      if (tvMicHours == null) {
        break missingId;
      }

      id = R.id.v_online_status;
      View vOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (vOnlineStatus == null) {
        break missingId;
      }

      // Reached only when all ten children were found; a root that is not a MaterialCardView
      // throws ClassCastException here.
      return new ItemAgencyHostBinding((MaterialCardView) rootView, btnRemoveHost, ivHostAvatar,
          rlAvatarContainer, tvActiveDays, tvHostEarnings, tvHostId, tvHostName, tvJoinDate,
          tvMicHours, vOnlineStatus);
    }
    // Turns the numeric id into its resource name so the NullPointerException says which child is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
