/*
 * Wraps the withdraw screen layout, rooted at a ConstraintLayout, in one object holding its root
 * and nine required child views: the toolbar with its back button, the method card, the address
 * and amount inputs, three text views and the confirm button. inflate inflates
 * R.layout.fragment_withdraw and passes the result to bind. bind looks each child up by id and
 * either returns the finished binding or throws for the first id not found. Reading the inputs and
 * handling clicks is left to whoever holds the binding.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galnobex.live.R;

public final class FragmentWithdrawBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBackWithdraw;

  @NonNull
  public final Button btnConfirmWithdraw;

  @NonNull
  public final MaterialCardView cardSelectMethod;

  @NonNull
  public final EditText etWalletAddress;

  @NonNull
  public final EditText etWithdrawAmount;

  @NonNull
  public final RelativeLayout toolbarWithdraw;

  @NonNull
  public final TextView tvSelectedCurrency;

  @NonNull
  public final TextView tvSelectedNetwork;

  @NonNull
  public final TextView tvWithdrawBalanceUsd;

  /**
   * Keeps each reference as passed, with no lookup or validation of its own.
   */
  public FragmentWithdrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBackWithdraw, @NonNull Button btnConfirmWithdraw,
      @NonNull MaterialCardView cardSelectMethod, @NonNull EditText etWalletAddress,
      @NonNull EditText etWithdrawAmount, @NonNull RelativeLayout toolbarWithdraw,
      @NonNull TextView tvSelectedCurrency, @NonNull TextView tvSelectedNetwork,
      @NonNull TextView tvWithdrawBalanceUsd) {
    this.rootView = rootView;
    this.btnBackWithdraw = btnBackWithdraw;
    this.btnConfirmWithdraw = btnConfirmWithdraw;
    this.cardSelectMethod = cardSelectMethod;
    this.etWalletAddress = etWalletAddress;
    this.etWithdrawAmount = etWithdrawAmount;
    this.toolbarWithdraw = toolbarWithdraw;
    this.tvSelectedCurrency = tvSelectedCurrency;
    this.tvSelectedNetwork = tvSelectedNetwork;
    this.tvWithdrawBalanceUsd = tvWithdrawBalanceUsd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; attaching happens through the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception after the labeled block can name the
    // view that failed.
    int id;
    // Each null result breaks out of this block to the exception below. Order matters for the
    // report: with btn_back_withdraw present and btn_confirm_withdraw absent, the message names
    // btn_confirm_withdraw and no later lookup runs.
    missingId: {
      id = R.id.btn_back_withdraw;
      ImageView btnBackWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnBackWithdraw == null) {
        break missingId;
      }

      id = R.id.btn_confirm_withdraw;
      Button btnConfirmWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmWithdraw == null) {
        break missingId;
      }

      id = R.id.card_select_method;
      MaterialCardView cardSelectMethod = ViewBindings.findChildViewById(rootView, id);
      if (cardSelectMethod == null) {
        break missingId;
      }

      id = R.id.et_wallet_address;
      // Both inputs are typed as EditText, so a view with this id of another class fails the cast
      // on assignment rather than breaking to the error.
      EditText etWalletAddress = ViewBindings.findChildViewById(rootView, id);
      if (etWalletAddress == null) {
        break missingId;
      }

      id = R.id.et_withdraw_amount;
      EditText etWithdrawAmount = ViewBindings.findChildViewById(rootView, id);
      if (etWithdrawAmount == null) {
        break missingId;
      }

      id = R.id.toolbar_withdraw;
      RelativeLayout toolbarWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_selected_currency;
      TextView tvSelectedCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCurrency == null) {
        break missingId;
      }

      id = R.id.tv_selected_network;
      TextView tvSelectedNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedNetwork == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_balance_usd;
      TextView tvWithdrawBalanceUsd = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawBalanceUsd == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; the root cast throws ClassCastException for any
      // other root type.
      return new FragmentWithdrawBinding((ConstraintLayout) rootView, btnBackWithdraw,
          btnConfirmWithdraw, cardSelectMethod, etWalletAddress, etWithdrawAmount, toolbarWithdraw,
          tvSelectedCurrency, tvSelectedNetwork, tvWithdrawBalanceUsd);
    }
    // Converts the numeric id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
