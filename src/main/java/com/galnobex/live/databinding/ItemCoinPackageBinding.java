/*
 * Wraps the coin package item layout, a ConstraintLayout root holding a coin row and two text
 * views. inflate inflates R.layout.item_coin_package detached, adds it to the parent on request,
 * then passes it to bind. bind resolves the three children by id in a fixed order and either
 * builds the binding or throws, naming the first id not found. The root is exposed twice, as
 * rootView and layoutPackageRoot, and both refer to the same object.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnobex.live.R;

public final class ItemCoinPackageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutPackageRoot;

  @NonNull
  public final LinearLayout linearCoins;

  @NonNull
  public final TextView tvCoinAmount;

  @NonNull
  public final TextView tvPackagePrice;

  public ItemCoinPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutPackageRoot, @NonNull LinearLayout linearCoins,
      @NonNull TextView tvCoinAmount, @NonNull TextView tvPackagePrice) {
    this.rootView = rootView;
    this.layoutPackageRoot = layoutPackageRoot;
    this.linearCoins = linearCoins;
    this.tvCoinAmount = tvCoinAmount;
    this.tvPackagePrice = tvPackagePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout parameters without attaching the view. If
    // attachToParent is true, the parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.item_coin_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinPackageBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      // The root itself serves as layoutPackageRoot. This cast runs before any lookup, so a root
      // of another type throws ClassCastException before any missing id is reported.
      ConstraintLayout layoutPackageRoot = (ConstraintLayout) rootView;

      id = R.id.linearCoins;
      LinearLayout linearCoins = ViewBindings.findChildViewById(rootView, id);
      if (linearCoins == null) {
        break missingId;
      }

      id = R.id.tvCoinAmount;
      TextView tvCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinAmount == null) {
        break missingId;
      }

      id = R.id.tvPackagePrice;
      TextView tvPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPackagePrice == null) {
        break missingId;
      }

      return new ItemCoinPackageBinding((ConstraintLayout) rootView, layoutPackageRoot,
          linearCoins, tvCoinAmount, tvPackagePrice);
    }
    // getResourceName gives the id in package:type/entry form. For example, when only the price
    // text is absent, the name ends in id/tvPackagePrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
