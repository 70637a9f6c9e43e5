/*
 * Wraps the wallet dashboard layout, rooted at a CoordinatorLayout, in one object holding its root
 * and thirteen required child views. inflate inflates R.layout.fragment_wallet_dashboard,
 * optionally adds it to the parent, and hands it to bind. bind looks up each child by id in field
 * order and either builds the binding or throws, naming the first id it could not find. Callers
 * read the public fields directly; nothing here sets text, state or listeners.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galnobex.live.R;

public final class FragmentWalletDashboardBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout btnExchange;

  @NonNull
  public final RelativeLayout btnHostsAgency;

  @NonNull
  public final RelativeLayout btnRecharge;

  @NonNull
  public final RelativeLayout btnRechargeAgency;

  @NonNull
  public final RelativeLayout btnTransactionsHistory;

  @NonNull
  public final RelativeLayout btnWithdraw;

  @NonNull
  public final MaterialCardView cardProfit;

  @NonNull
  public final MaterialCardView cardRewards;

  @NonNull
  public final LinearLayout layoutFrozenCoins;

  @NonNull
  public final TextView tvBalanceUsd;

  @NonNull
  public final TextView tvCoinCount;

  @NonNull
  public final TextView tvFrozenCoins;

  /**
   * Stores the references without checks; bind is the path that guarantees each one was found
   * before this runs.
   */
  public FragmentWalletDashboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView btnBack, @NonNull RelativeLayout btnExchange,
      @NonNull RelativeLayout btnHostsAgency, @NonNull RelativeLayout btnRecharge,
      @NonNull RelativeLayout btnRechargeAgency, @NonNull RelativeLayout btnTransactionsHistory,
      @NonNull RelativeLayout btnWithdraw, @NonNull MaterialCardView cardProfit,
      @NonNull MaterialCardView cardRewards, @NonNull LinearLayout layoutFrozenCoins,
      @NonNull TextView tvBalanceUsd, @NonNull TextView tvCoinCount,
      @NonNull TextView tvFrozenCoins) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnExchange = btnExchange;
    this.btnHostsAgency = btnHostsAgency;
    this.btnRecharge = btnRecharge;
    this.btnRechargeAgency = btnRechargeAgency;
    this.btnTransactionsHistory = btnTransactionsHistory;
    this.btnWithdraw = btnWithdraw;
    this.cardProfit = cardProfit;
    this.cardRewards = cardRewards;
    this.layoutFrozenCoins = layoutFrozenCoins;
    this.tvBalanceUsd = tvBalanceUsd;
    this.tvCoinCount = tvCoinCount;
    this.tvFrozenCoins = tvFrozenCoins;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_wallet_dashboard, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent fails here, since there is nothing to add
      // the view to.
      parent.addView(root);
    }
    // bind works the same for a view inflated here or one obtained elsewhere, such as a fragment's
    // existing view.
    return bind(root);
  }

  @NonNull
  public static FragmentWalletDashboardBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; each step assigns it before the lookup, so after a
    // break it names the view that was missing.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the exception. Lookups run in field order, so if both btn_back and tv_coin_count are
    // absent, the error reports btn_back.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById returns a generic type, so a view with this id but of another class
      // throws ClassCastException on assignment instead of returning null.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_exchange;
      RelativeLayout btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.btn_hosts_agency;
      RelativeLayout btnHostsAgency = ViewBindings.findChildViewById(rootView, id);
      if (btnHostsAgency == null) {
        break missingId;
      }

      id = R.id.btn_recharge;
      RelativeLayout btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.btn_recharge_agency;
      RelativeLayout btnRechargeAgency = ViewBindings.findChildViewById(rootView, id);
      if (btnRechargeAgency == null) {
        break missingId;
      }

      id = R.id.btn_transactions_history;
      RelativeLayout btnTransactionsHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnTransactionsHistory == null) {
        break missingId;
      }

      id = R.id.btn_withdraw;
      RelativeLayout btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.card_profit;
      MaterialCardView cardProfit = ViewBindings.findChildViewById(rootView, id);
      if (cardProfit == null) {
        break missingId;
      }

      id = R.id.card_rewards;
      MaterialCardView cardRewards = ViewBindings.findChildViewById(rootView, id);
      if (cardRewards == null) {
        break missingId;
      }

      id = R.id.layout_frozen_coins;
      LinearLayout layoutFrozenCoins = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrozenCoins == null) {
        break missingId;
      }

      id = R.id.tv_balance_usd;
      TextView tvBalanceUsd = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceUsd == null) {
        break missingId;
      }

      id = R.id.tv_coin_count;
      TextView tvCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinCount == null) {
        break missingId;
      }

      id = R.id.tv_frozen_coins;
      TextView tvFrozenCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvFrozenCoins == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view; the cast throws ClassCastException
      // if rootView is not a CoordinatorLayout.
      return new FragmentWalletDashboardBinding((CoordinatorLayout) rootView, btnBack, btnExchange,
          btnHostsAgency, btnRecharge, btnRechargeAgency, btnTransactionsHistory, btnWithdraw,
          cardProfit, cardRewards, layoutFrozenCoins, tvBalanceUsd, tvCoinCount, tvFrozenCoins);
    }
    // getResourceName turns the numeric id into its full resource name so the message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view surfaces as a NullPointerException at bind time and never as a null field
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
