/*
 * Gives typed access to the gift item layout: a send button, a selection frame, three images, a
 * price row, and name and price text inside a ConstraintLayout root. inflate builds
 * R.layout.item_gift detached, attaches it on request and calls bind. bind resolves eight children
 * by id in a fixed order. The first absent id stops the lookups and is reported in a
 * NullPointerException; otherwise all views go into the constructor. layoutGiftRoot is never
 * looked up; it is the root itself, so rootView and layoutGiftRoot are one object.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnobex.live.R;

public final class ItemGiftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnSendInsideGift;

  /**
   * Declared as a plain View, so a view of any class carrying this id is accepted.
   */
  @NonNull
  public final View giftSelectionFrame;

  @NonNull
  public final ImageView ivCoinIconInsideGift;

  @NonNull
  public final ImageView ivEditStatusIcon;

  @NonNull
  public final ImageView ivGiftImage;

  @NonNull
  public final LinearLayout layoutGiftPrice;

  @NonNull
  public final ConstraintLayout layoutGiftRoot;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftPrice;

  public ItemGiftBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSendInsideGift,
      @NonNull View giftSelectionFrame, @NonNull ImageView ivCoinIconInsideGift,
      @NonNull ImageView ivEditStatusIcon, @NonNull ImageView ivGiftImage,
      @NonNull LinearLayout layoutGiftPrice, @NonNull ConstraintLayout layoutGiftRoot,
      @NonNull TextView tvGiftName, @NonNull TextView tvGiftPrice) {
    this.rootView = rootView;
    this.btnSendInsideGift = btnSendInsideGift;
    this.giftSelectionFrame = giftSelectionFrame;
    this.ivCoinIconInsideGift = ivCoinIconInsideGift;
    this.ivEditStatusIcon = ivEditStatusIcon;
    this.ivGiftImage = ivGiftImage;
    this.layoutGiftPrice = layoutGiftPrice;
    this.layoutGiftRoot = layoutGiftRoot;
    this.tvGiftName = tvGiftName;
    this.tvGiftPrice = tvGiftPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets a non-null parent shape the layout parameters without attaching the view.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are absent only the earliest is
      // named. For example, with giftSelectionFrame and tvGiftName both gone, the message names
      // giftSelectionFrame.
      id = R.id.btnSendInsideGift;
      Button btnSendInsideGift = ViewBindings.findChildViewById(rootView, id);
      if (btnSendInsideGift == null) {
        break missingId;
      }

      id = R.id.giftSelectionFrame;
      View giftSelectionFrame = ViewBindings.findChildViewById(rootView, id);
      if (giftSelectionFrame == null) {
        break missingId;
      }

      id = R.id.ivCoinIconInsideGift;
      ImageView ivCoinIconInsideGift = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinIconInsideGift == null) {
        break missingId;
      }

      id = R.id.ivEditStatusIcon;
      ImageView ivEditStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEditStatusIcon == null) {
        break missingId;
      }

      id = R.id.ivGiftImage;
      ImageView ivGiftImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftImage == null) {
        break missingId;
      }

      id = R.id.layoutGiftPrice;
      LinearLayout layoutGiftPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftPrice == null) {
        break missingId;
      }

      // The root cast sits between the price-row and name lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException only if the first six lookups
      // succeed; an earlier missing id is reported instead.
      ConstraintLayout layoutGiftRoot = (ConstraintLayout) rootView;

      id = R.id.tvGiftName;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvGiftPrice;
      TextView tvGiftPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPrice == null) {
        break missingId;
      }

      return new ItemGiftBinding((ConstraintLayout) rootView, btnSendInsideGift, giftSelectionFrame,
          ivCoinIconInsideGift, ivEditStatusIcon, ivGiftImage, layoutGiftPrice, layoutGiftRoot,
          tvGiftName, tvGiftPrice);
    }
    // The resource name comes back as package:type/entry, for example ending in id/tvGiftPrice
    // when only the price text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
