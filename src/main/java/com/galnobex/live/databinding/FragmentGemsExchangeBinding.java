/*
 * Binds the fragment_gems_exchange layout to final fields: a ConstraintLayout root and seven
 * children, among them an EditText, a Button and two TextViews. inflate builds the tree and
 * delegates to bind. bind resolves the children by id in a fixed order and constructs the binding
 * only when every one is found. The fields only hold views; nothing here sets text, values or
 * listeners, so whatever the views show comes from the layout or from the code holding the
 * binding.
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

import com.galnobex.live.R;

public final class FragmentGemsExchangeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Held as an ImageView, unlike btnSubmitExchange, which is a Button; each offers only its own
   * type's methods through this field.
   */
  @NonNull
  public final ImageView btnCloseExchange;

  @NonNull
  public final Button btnSubmitExchange;

  @NonNull
  public final EditText etExchangeInput;

  @NonNull
  public final RelativeLayout headerExchange;

  @NonNull
  public final ImageView ivDiamondIcon;

  @NonNull
  public final TextView tvGemsBalanceFull;

  @NonNull
  public final TextView tvGoldResultDynamic;

  /**
   * Stores the eight references unchecked, in the order bind passes them; the two ImageView and
   * two TextView parameters must not be swapped, because the compiler would not catch it.
   */
  public FragmentGemsExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCloseExchange, @NonNull Button btnSubmitExchange,
      @NonNull EditText etExchangeInput, @NonNull RelativeLayout headerExchange,
      @NonNull ImageView ivDiamondIcon, @NonNull TextView tvGemsBalanceFull,
      @NonNull TextView tvGoldResultDynamic) {
    this.rootView = rootView;
    this.btnCloseExchange = btnCloseExchange;
    this.btnSubmitExchange = btnSubmitExchange;
    this.etExchangeInput = etExchangeInput;
    this.headerExchange = headerExchange;
    this.ivDiamondIcon = ivDiamondIcon;
    this.tvGemsBalanceFull = tvGemsBalanceFull;
    this.tvGoldResultDynamic = tvGoldResultDynamic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGemsExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only sets layout params; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_gems_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGemsExchangeBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break reports the view that failed. For example,
    // if et_exchange_input is absent, only the first two lookups have succeeded, and
    // header_exchange and the later ids are never searched.
    missingId: {
      id = R.id.btn_close_exchange;
      ImageView btnCloseExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseExchange == null) {
        break missingId;
      }

      id = R.id.btn_submit_exchange;
      Button btnSubmitExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitExchange == null) {
        break missingId;
      }

      id = R.id.et_exchange_input;
      EditText etExchangeInput = ViewBindings.findChildViewById(rootView, id);
      if (etExchangeInput == null) {
        break missingId;
      }

      id = R.id.header_exchange;
      RelativeLayout headerExchange = ViewBindings.findChildViewById(rootView, id);
      if (headerExchange == null) {
        break missingId;
      }

      id = R.id.iv_diamond_icon;
      ImageView ivDiamondIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamondIcon == null) {
        break missingId;
      }

      id = R.id.tv_gems_balance_full;
      TextView tvGemsBalanceFull = ViewBindings.findChildViewById(rootView, id);
      if (tvGemsBalanceFull == null) {
        break missingId;
      }

      id = R.id.tv_gold_result_dynamic;
      TextView tvGoldResultDynamic = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldResultDynamic == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the inflated root has another
      // type, even after all seven lookups pass.
      return new FragmentGemsExchangeBinding((ConstraintLayout) rootView, btnCloseExchange,
          btnSubmitExchange, etExchangeInput, headerExchange, ivDiamondIcon, tvGemsBalanceFull,
          tvGoldResultDynamic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the view by full resource name, for example
    // "com.galnobex.live:id/et_exchange_input".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
