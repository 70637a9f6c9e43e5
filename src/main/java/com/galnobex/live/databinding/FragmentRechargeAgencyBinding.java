/*
 * Gives a fragment typed, final references to the named views of the fragment_recharge_agency
 * layout. inflate inflates the layout and passes its root to bind. bind looks up each of eight ids
 * in a fixed order and breaks out to an exception naming the first one missing; otherwise it casts
 * the root to CoordinatorLayout and constructs the binding.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galnobex.live.R;

public final class FragmentRechargeAgencyBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnConfirmRecharge;

  @NonNull
  public final RelativeLayout btnDateFilter;

  @NonNull
  public final EditText etRechargeAmount;

  @NonNull
  public final EditText etTargetUserId;

  @NonNull
  public final RecyclerView rvRechargeHistory;

  @NonNull
  public final TextView tvAgencyStock;

  @NonNull
  public final TextView tvSelectedMonth;

  public FragmentRechargeAgencyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView btnBack, @NonNull MaterialButton btnConfirmRecharge,
      @NonNull RelativeLayout btnDateFilter, @NonNull EditText etRechargeAmount,
      @NonNull EditText etTargetUserId, @NonNull RecyclerView rvRechargeHistory,
      @NonNull TextView tvAgencyStock, @NonNull TextView tvSelectedMonth) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirmRecharge = btnConfirmRecharge;
    this.btnDateFilter = btnDateFilter;
    this.etRechargeAmount = etRechargeAmount;
    this.etTargetUserId = etTargetUserId;
    this.rvRechargeHistory = rvRechargeHistory;
    this.tvAgencyStock = tvAgencyStock;
    this.tvSelectedMonth = tvSelectedMonth;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRechargeAgencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here so the layout root, not parent, is returned and bound. When
    // the caller asks to attach, parent must be non-null, because the next step calls addView on
    // it.
    View root = inflater.inflate(R.layout.fragment_recharge_agency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRechargeAgencyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Any null lookup breaks to the code after this block with id still set. With
    // et_recharge_amount and tv_selected_month both absent, only et_recharge_amount is reported,
    // since its lookup comes first.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_confirm_recharge;
      MaterialButton btnConfirmRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmRecharge == null) {
        break missingId;
      }

      id = R.id.btn_date_filter;
      RelativeLayout btnDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnDateFilter == null) {
        break missingId;
      }

      id = R.id.et_recharge_amount;
      EditText etRechargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (etRechargeAmount == null) {
        break missingId;
      }

      id = R.id.et_target_user_id;
      EditText etTargetUserId = ViewBindings.findChildViewById(rootView, id);
      if (etTargetUserId == null) {
        break missingId;
      }

      id = R.id.rv_recharge_history;
      RecyclerView rvRechargeHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvRechargeHistory == null) {
        break missingId;
      }

      id = R.id.tv_agency_stock;
      TextView tvAgencyStock = ViewBindings.findChildViewById(rootView, id);
      if (tvAgencyStock == null) {
        break missingId;
      }

      id = R.id.tv_selected_month;
      TextView tvSelectedMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedMonth == null) {
        break missingId;
      }

      // Only reached with all eight views found. The CoordinatorLayout cast of rootView is the
      // last check and throws ClassCastException if the layout root is of another type.
      return new FragmentRechargeAgencyBinding((CoordinatorLayout) rootView, btnBack,
          btnConfirmRecharge, btnDateFilter, etRechargeAmount, etTargetUserId, rvRechargeHistory,
          tvAgencyStock, tvSelectedMonth);
    }
    // Converts the failed numeric id to its resource name, for example
    // com.galnobex.live:id/btn_back, so the NullPointerException message identifies the missing
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
