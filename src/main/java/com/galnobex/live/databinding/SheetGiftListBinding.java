/*
 * Gives callers typed, ready-found references to every view of the sheet_gift_list layout, so none
 * of them needs its own findViewById calls. inflate builds the view tree from that layout,
 * optionally adds it to a parent, and passes the root to bind. bind looks up each of the
 * twenty-three child views by id. It either returns a binding holding them all or throws, naming
 * the first id it could not find. The constructor only stores what it is given, so the non-null
 * promise on the fields rests on going through bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galnobex.live.R;

public final class SheetGiftListBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it was given to this type, so the layout's root
   * must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each child field below is filled once at construction and never reassigned. When built through
   * bind, each was found by its layout id somewhere beneath rootView.
   */
  @NonNull
  public final LinearLayout btnSelectQuantity;

  @NonNull
  public final ImageView btnSortGifts;

  @NonNull
  public final LinearLayout categoriesLayout;

  @NonNull
  public final RelativeLayout controlsLayout;

  @NonNull
  public final View divider1;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCoinIcon;

  @NonNull
  public final ConstraintLayout pinnedContainer;

  @NonNull
  public final LinearLayout promoLayout;

  @NonNull
  public final ConstraintLayout rechargeLayout;

  @NonNull
  public final RecyclerView rvGiftTargets;

  @NonNull
  public final RecyclerView rvPinnedGifts;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final TabLayout tabGiftCategories;

  @NonNull
  public final TextView tvEditGifts;

  @NonNull
  public final TextView tvMyCoins;

  @NonNull
  public final TextView tvPinnedLabel;

  @NonNull
  public final TextView tvRechargeLabel;

  @NonNull
  public final TextView tvSelectedQuantity;

  @NonNull
  public final TextView tvSortLabel;

  @NonNull
  public final ViewPager2 vpGiftsPager;

  public SheetGiftListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnSelectQuantity, @NonNull ImageView btnSortGifts,
      @NonNull LinearLayout categoriesLayout, @NonNull RelativeLayout controlsLayout,
      @NonNull View divider1, @NonNull View dividerLine, @NonNull ConstraintLayout footerLayout,
      @NonNull ImageView ivArrow, @NonNull ImageView ivCoinIcon,
      @NonNull ConstraintLayout pinnedContainer, @NonNull LinearLayout promoLayout,
      @NonNull ConstraintLayout rechargeLayout, @NonNull RecyclerView rvGiftTargets,
      @NonNull RecyclerView rvPinnedGifts, @NonNull LinearLayout sortLayout,
      @NonNull TabLayout tabGiftCategories, @NonNull TextView tvEditGifts,
      @NonNull TextView tvMyCoins, @NonNull TextView tvPinnedLabel,
      @NonNull TextView tvRechargeLabel, @NonNull TextView tvSelectedQuantity,
      @NonNull TextView tvSortLabel, @NonNull ViewPager2 vpGiftsPager) {
    this.rootView = rootView;
    this.btnSelectQuantity = btnSelectQuantity;
    this.btnSortGifts = btnSortGifts;
    this.categoriesLayout = categoriesLayout;
    this.controlsLayout = controlsLayout;
    this.divider1 = divider1;
    this.dividerLine = dividerLine;
    this.footerLayout = footerLayout;
    this.ivArrow = ivArrow;
    this.ivCoinIcon = ivCoinIcon;
    this.pinnedContainer = pinnedContainer;
    this.promoLayout = promoLayout;
    this.rechargeLayout = rechargeLayout;
    this.rvGiftTargets = rvGiftTargets;
    this.rvPinnedGifts = rvPinnedGifts;
    this.sortLayout = sortLayout;
    this.tabGiftCategories = tabGiftCategories;
    this.tvEditGifts = tvEditGifts;
    this.tvMyCoins = tvMyCoins;
    this.tvPinnedLabel = tvPinnedLabel;
    this.tvRechargeLabel = tvRechargeLabel;
    this.tvSelectedQuantity = tvSelectedQuantity;
    this.tvSortLabel = tvSortLabel;
    this.vpGiftsPager = vpGiftsPager;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A non-null parent is needed whenever attachToParent is true, because the view is then added to
   * it with addView.
   */
  @NonNull
  public static SheetGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root itself rather than parent, while
    // still letting parent supply the root's layout parameters. bind needs that root.
    View root = inflater.inflate(R.layout.sheet_gift_list, parent, false);
    if (attachToParent) {
      // Adding by hand after inflation gives the same end state as attaching during inflation, but
      // keeps the returned value the layout root.
      parent.addView(root);
    }
    // If bind throws here and attachToParent was true, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up the required children in a fixed order and stops at the first absent one. The order
   * decides which id is reported when several are missing.
   */
  @NonNull
  public static SheetGiftListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block and falls through to the throw below. Only a
    // full run reaches the return inside it.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed.
      id = R.id.btnSelectQuantity;
      // Searches the views under rootView for this id. A null result means no such view exists
      // beneath the root.
      LinearLayout btnSelectQuantity = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectQuantity == null) {
        break missingId;
      }

      id = R.id.btnSortGifts;
      ImageView btnSortGifts = ViewBindings.findChildViewById(rootView, id);
      if (btnSortGifts == null) {
        break missingId;
      }

      id = R.id.categoriesLayout;
      LinearLayout categoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLayout == null) {
        break missingId;
      }

      id = R.id.controlsLayout;
      RelativeLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivCoinIcon;
      ImageView ivCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinIcon == null) {
        break missingId;
      }

      id = R.id.pinnedContainer;
      ConstraintLayout pinnedContainer = ViewBindings.findChildViewById(rootView, id);
      if (pinnedContainer == null) {
        break missingId;
      }

      id = R.id.promoLayout;
      LinearLayout promoLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoLayout == null) {
        break missingId;
      }

      id = R.id.rechargeLayout;
      ConstraintLayout rechargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rechargeLayout == null) {
        break missingId;
      }

      id = R.id.rvGiftTargets;
      RecyclerView rvGiftTargets = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftTargets == null) {
        break missingId;
      }

      id = R.id.rvPinnedGifts;
      RecyclerView rvPinnedGifts = ViewBindings.findChildViewById(rootView, id);
      if (rvPinnedGifts == null) {
        break missingId;
      }

      id = R.id.sortLayout;
      LinearLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.tabGiftCategories;
      TabLayout tabGiftCategories = ViewBindings.findChildViewById(rootView, id);
      if (tabGiftCategories == null) {
        break missingId;
      }

      id = R.id.tvEditGifts;
      TextView tvEditGifts = ViewBindings.findChildViewById(rootView, id);
      if (tvEditGifts == null) {
        break missingId;
      }

      id = R.id.tvMyCoins;
      TextView tvMyCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoins == null) {
        break missingId;
      }

      id = R.id.tvPinnedLabel;
      TextView tvPinnedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPinnedLabel == null) {
        break missingId;
      }

      id = R.id.tvRechargeLabel;
      TextView tvRechargeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeLabel == null) {
        break missingId;
      }

      id = R.id.tvSelectedQuantity;
      TextView tvSelectedQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedQuantity == null) {
        break missingId;
      }

      id = R.id.tvSortLabel;
      TextView tvSortLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSortLabel == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all twenty-three children were found.
      id = R.id.vpGiftsPager;
      ViewPager2 vpGiftsPager = ViewBindings.findChildViewById(rootView, id);
      if (vpGiftsPager == null) {
        break missingId;
      }

      // The cast happens only after every child was found. A root of another type fails here with
      // ClassCastException rather than with the message below.
      return new SheetGiftListBinding((ConstraintLayout) rootView, btnSelectQuantity, btnSortGifts,
          categoriesLayout, controlsLayout, divider1, dividerLine, footerLayout, ivArrow, ivCoinIcon,
          pinnedContainer, promoLayout, rechargeLayout, rvGiftTargets, rvPinnedGifts, sortLayout,
          tabGiftCategories, tvEditGifts, tvMyCoins, tvPinnedLabel, tvRechargeLabel,
          tvSelectedQuantity, tvSortLabel, vpGiftsPager);
    }
    // Example: if the first two lookups succeed and categoriesLayout is absent, id still equals
    // R.id.categoriesLayout. getResourceName turns it into a package:id/categoriesLayout style
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The later lookups never ran, so the message names only the first missing view even when more
    // are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
