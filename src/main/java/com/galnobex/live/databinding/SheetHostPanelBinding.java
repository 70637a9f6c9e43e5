/*
 * Collects typed references to the views of one sheet layout: its ConstraintLayout root and the
 * children found beneath it by id. bind walks the children in a fixed order, building the binding
 * when each one is present and otherwise reporting the first id it missed. getRoot hands back the
 * same root bind received, typed as ConstraintLayout.
 */
package com.galnobex.live.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnobex.live.R;

/**
 * View references for the host panel sheet. All thirteen child fields are non-null when built through
 * bind, which throws on the first absent view. Only bind is offered, so the caller supplies a view
 * already inflated from the layout.
 */
public final class SheetHostPanelBinding implements ViewBinding {
  /**
   * bind casts its argument to this type, so the view it receives must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Child fields are assigned once in the constructor. Their order there matches the order in
   * which bind looks them up.
   */
  @NonNull
  public final ImageView btnHostMute;

  @NonNull
  public final Button btnInviteFriends;

  @NonNull
  public final ImageView btnOpenSettings;

  @NonNull
  public final CardView cvHostAvatar;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView ivHostAvatar;

  @NonNull
  public final LinearLayout layoutEmptyRequests;

  @NonNull
  public final RecyclerView rvMicRequests;

  @NonNull
  public final FrameLayout scrollableArea;

  @NonNull
  public final TextView tvHostName;

  @NonNull
  public final GridLayout seatMapGrid;

  @NonNull
  public final TextView tvMicRequestsCount;

  @NonNull
  public final TextView tvNoRequests;

  /**
   * Plain assignment with no checks, so a direct caller is responsible for passing real views.
   */
  public SheetHostPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnHostMute, @NonNull Button btnInviteFriends,
      @NonNull ImageView btnOpenSettings, @NonNull CardView cvHostAvatar,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView ivHostAvatar,
      @NonNull LinearLayout layoutEmptyRequests, @NonNull RecyclerView rvMicRequests,
      @NonNull FrameLayout scrollableArea, @NonNull TextView tvHostName,
      @NonNull GridLayout seatMapGrid, @NonNull TextView tvMicRequestsCount,
      @NonNull TextView tvNoRequests) {
    this.rootView = rootView;
    this.btnHostMute = btnHostMute;
    this.btnInviteFriends = btnInviteFriends;
    this.btnOpenSettings = btnOpenSettings;
    this.cvHostAvatar = cvHostAvatar;
    this.headerLayout = headerLayout;
    this.ivHostAvatar = ivHostAvatar;
    this.layoutEmptyRequests = layoutEmptyRequests;
    this.rvMicRequests = rvMicRequests;
    this.scrollableArea = scrollableArea;
    this.tvHostName = tvHostName;
    this.seatMapGrid = seatMapGrid;
    this.tvMicRequestsCount = tvMicRequestsCount;
    this.tvNoRequests = tvNoRequests;
  }

  /**
   * Returns the root bind was given, typed as ConstraintLayout rather than View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * bind does not inflate anything itself, so rootView must already hold the sheet's views.
   */
  @NonNull
  public static SheetHostPanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup jumps past the return to the error code after this block.
    missingId: {
      // Recording id before the search lets the error path name exactly the view that was not
      // found.
      id = R.id.btnHostMute;
      // Looks below rootView for the id, not at rootView itself.
      ImageView btnHostMute = ViewBindings.findChildViewById(rootView, id);
      if (btnHostMute == null) {
        break missingId;
      }

      id = R.id.btnInviteFriends;
      Button btnInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteFriends == null) {
        break missingId;
      }

      id = R.id.btnOpenSettings;
      ImageView btnOpenSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSettings == null) {
        break missingId;
      }

      id = R.id.cvHostAvatar;
      CardView cvHostAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvHostAvatar == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ivHostAvatar;
      ImageView ivHostAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivHostAvatar == null) {
        break missingId;
      }

      id = R.id.layoutEmptyRequests;
      LinearLayout layoutEmptyRequests = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyRequests == null) {
        break missingId;
      }

      id = R.id.rvMicRequests;
      RecyclerView rvMicRequests = ViewBindings.findChildViewById(rootView, id);
      if (rvMicRequests == null) {
        break missingId;
      }

      id = R.id.scrollableArea;
      FrameLayout scrollableArea = ViewBindings.findChildViewById(rootView, id);
      if (scrollableArea == null) {
        break missingId;
      }

      id = R.id.tvHostName;
      TextView tvHostName = ViewBindings.findChildViewById(rootView, id);
      if (tvHostName == null) {
        break missingId;
      }

      id = R.id.seatMapGrid;
      GridLayout seatMapGrid = ViewBindings.findChildViewById(rootView, id);
      if (seatMapGrid == null) {
        break missingId;
      }

      id = R.id.tvMicRequestsCount;
      TextView tvMicRequestsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMicRequestsCount == null) {
        break missingId;
      }

      // If this last check passes, every child is in hand and the return below runs.
      id = R.id.tvNoRequests;
      TextView tvNoRequests = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRequests == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails on this cast with ClassCastException, and only
      // after all lookups have passed.
      return new SheetHostPanelBinding((ConstraintLayout) rootView, btnHostMute, btnInviteFriends,
          btnOpenSettings, cvHostAvatar, headerLayout, ivHostAvatar, layoutEmptyRequests,
          rvMicRequests, scrollableArea, tvHostName, seatMapGrid, tvMicRequestsCount, tvNoRequests);
    }
    // Example: if btnHostMute is absent, the first check breaks out with id equal to
    // R.id.btnHostMute and the message names that entry. Nothing after it is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, so code that catches it finds the
    // resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
