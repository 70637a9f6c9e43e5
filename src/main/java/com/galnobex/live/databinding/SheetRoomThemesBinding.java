/*
 * Holds typed references to the views of a themes sheet with a ConstraintLayout root: an apply
 * button, a back image, a plain View used as a handle, a title text and a ViewPager2. bind looks
 * the five children up under an inflated root in a fixed order and hands them to the constructor.
 * It throws, naming the first id not found, instead of returning a partial binding.
 */
package com.galnobex.live.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galnobex.live.R;

public final class SheetRoomThemesBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button btnApplyTheme;

  public final ImageView btnBackFromThemes;

  /**
   * Declared as a plain View, so a view of any class with this id satisfies bind.
   */
  public final View topHandle;

  public final TextView tvTitle;

  public final ViewPager2 wheelViewPager;

  public SheetRoomThemesBinding(ConstraintLayout rootView, Button btnApplyTheme,
      ImageView btnBackFromThemes, View topHandle, TextView tvTitle,
      ViewPager2 wheelViewPager) {
    this.rootView = rootView;
    this.btnApplyTheme = btnApplyTheme;
    this.btnBackFromThemes = btnBackFromThemes;
    this.topHandle = topHandle;
    this.tvTitle = tvTitle;
    this.wheelViewPager = wheelViewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The id tracks the current lookup, so the break leaves it on the first missing view. For
   * example, if tvTitle is absent, the message names tvTitle and wheelViewPager is never looked
   * up.
   */
  public static SheetRoomThemesBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnApplyTheme;
      Button btnApplyTheme = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyTheme == null) {
        break missingId;
      }

      id = R.id.btnBackFromThemes;
      ImageView btnBackFromThemes = ViewBindings.findChildViewById(rootView, id);
      if (btnBackFromThemes == null) {
        break missingId;
      }

      id = R.id.topHandle;
      View topHandle = ViewBindings.findChildViewById(rootView, id);
      if (topHandle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wheelViewPager;
      ViewPager2 wheelViewPager = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewPager == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; it runs only after all five
      // children were found.
      return new SheetRoomThemesBinding((ConstraintLayout) rootView, btnApplyTheme,
          btnBackFromThemes, topHandle, tvTitle, wheelViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
