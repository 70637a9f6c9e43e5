/*
 * Holds typed references to the ConstraintLayout root and four child views of one sheet layout,
 * found by bind on a view the caller has already inflated. bind checks each id in order and either
 * builds the binding or throws, naming the first id it could not find.
 */
package com.galnobex.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnobex.live.R;

public final class SheetRoomBackgroundsBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout, since bind casts the view it receives.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBackFromBackgrounds;

  @NonNull
  public final ImageView btnPickCustomBackground;

  @NonNull
  public final RecyclerView rvBackgroundsGrid;

  @NonNull
  public final TextView tvTitle;

  /**
   * No checks here, so the non-null fields rely on callers going through bind.
   */
  public SheetRoomBackgroundsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBackFromBackgrounds, @NonNull ImageView btnPickCustomBackground,
      @NonNull RecyclerView rvBackgroundsGrid, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBackFromBackgrounds = btnBackFromBackgrounds;
    this.btnPickCustomBackground = btnPickCustomBackground;
    this.rvBackgroundsGrid = rvBackgroundsGrid;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No inflate is offered, so rootView must already contain the layout's views.
   */
  @NonNull
  public static SheetRoomBackgroundsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Set before the lookup, so a break leaves id pointing at the view that was missing.
      id = R.id.btnBackFromBackgrounds;
      ImageView btnBackFromBackgrounds = ViewBindings.findChildViewById(rootView, id);
      if (btnBackFromBackgrounds == null) {
        break missingId;
      }

      id = R.id.btnPickCustomBackground;
      ImageView btnPickCustomBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnPickCustomBackground == null) {
        break missingId;
      }

      id = R.id.rvBackgroundsGrid;
      RecyclerView rvBackgroundsGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvBackgroundsGrid == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root cast can still throw
      // ClassCastException.
      return new SheetRoomBackgroundsBinding((ConstraintLayout) rootView, btnBackFromBackgrounds,
          btnPickCustomBackground, rvBackgroundsGrid, tvTitle);
    }
    // Example: if rvBackgroundsGrid is absent, the two buttons are found, id equals
    // R.id.rvBackgroundsGrid, and tvTitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
