/*
 * Holds typed references to the views of the coin recharge layout. inflate() builds the layout
 * tree and passes its root to bind(). bind() looks up ten child views by ID in a fixed order. It
 * either returns a binding holding all of them or throws, naming the first one it could not find.
 * The root itself must be a ConstraintLayout, since bind() casts it.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnobex.live.R;

public final class ActivityCoinRechargeBinding implements ViewBinding {
  /**
   * The inflated root view, which getRoot() returns as-is.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomBar;

  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final Button btnProcessRecharge;

  @NonNull
  public final ImageView ivExchangeArrow;

  @NonNull
  public final ConstraintLayout layoutExchangeRewards;

  @NonNull
  public final RecyclerView rvRechargePackages;

  @NonNull
  public final TextView tvCurrentCoinBalance;

  @NonNull
  public final TextView tvRewardCoins;

  @NonNull
  public final TextView tvRewardDollars;

  @NonNull
  public final TextView tvTitle;

  public ActivityCoinRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomBar, @NonNull ImageView btnHelp,
      @NonNull Button btnProcessRecharge, @NonNull ImageView ivExchangeArrow,
      @NonNull ConstraintLayout layoutExchangeRewards, @NonNull RecyclerView rvRechargePackages,
      @NonNull TextView tvCurrentCoinBalance, @NonNull TextView tvRewardCoins,
      @NonNull TextView tvRewardDollars, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnHelp = btnHelp;
    this.btnProcessRecharge = btnProcessRecharge;
    this.ivExchangeArrow = ivExchangeArrow;
    this.layoutExchangeRewards = layoutExchangeRewards;
    this.rvRechargePackages = rvRechargePackages;
    this.tvCurrentCoinBalance = tvCurrentCoinBalance;
    this.tvRewardCoins = tvRewardCoins;
    this.tvRewardDollars = tvRewardDollars;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false lets the parent supply layout params
    // without adding the view. The view is added afterwards only when attachToParent is true, so
    // the parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_coin_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinRechargeBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the ID of
    // the lookup that failed.
    int id;
    // Each lookup sets id first, then breaks out of this block on a null result, which skips the
    // remaining lookups. The return inside runs only when all ten views are found.
    missingId: {
      id = R.id.bottomBar;
      // ViewBindings.findChildViewById searches the root's children and their descendants rather
      // than matching the root itself.
      FrameLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnProcessRecharge;
      Button btnProcessRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnProcessRecharge == null) {
        break missingId;
      }

      id = R.id.ivExchangeArrow;
      ImageView ivExchangeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivExchangeArrow == null) {
        break missingId;
      }

      id = R.id.layoutExchangeRewards;
      ConstraintLayout layoutExchangeRewards = ViewBindings.findChildViewById(rootView, id);
      if (layoutExchangeRewards == null) {
        break missingId;
      }

      id = R.id.rvRechargePackages;
      RecyclerView rvRechargePackages = ViewBindings.findChildViewById(rootView, id);
      if (rvRechargePackages == null) {
        break missingId;
      }

      id = R.id.tvCurrentCoinBalance;
      TextView tvCurrentCoinBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCoinBalance == null) {
        break missingId;
      }

      id = R.id.tvRewardCoins;
      TextView tvRewardCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardCoins == null) {
        break missingId;
      }

      id = R.id.tvRewardDollars;
      TextView tvRewardDollars = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardDollars == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind() is not a ConstraintLayout.
      return new ActivityCoinRechargeBinding((ConstraintLayout) rootView, bottomBar, btnHelp,
          btnProcessRecharge, ivExchangeArrow, layoutExchangeRewards, rvRechargePackages,
          tvCurrentCoinBalance, tvRewardCoins, tvRewardDollars, tvTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, of the form
    // package:id/btnHelp when the btnHelp lookup is the one that broke out. That name is appended
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
