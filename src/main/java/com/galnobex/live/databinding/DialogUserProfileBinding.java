/*
 * Gives typed access to the views of the dialog_user_profile layout, so callers reach each view
 * through a field instead of doing their own lookups. inflate builds the view tree from that
 * layout and passes its root to bind. bind looks up every required child by id and builds the
 * binding only when all 45 are found. If any is absent, it throws an exception that names the
 * first missing id. getRoot hands back the top-level ConstraintLayout that bind cast from the view
 * it received.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galnobex.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was made from; inflating the layout again needs a new binding.
 */
public final class DialogUserProfileBinding implements ViewBinding {
  /**
   * The top of the layout and the only field not found by an id lookup; bind casts the view it is
   * handed to this type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout badgeHostAgent;

  @NonNull
  public final LinearLayout badgeShippingAgent;

  @NonNull
  public final LinearLayout badgeSuperAdmin;

  /**
   * Declared as a ConstraintLayout, not a button, so click handling goes on the container itself;
   * btnOpenGiftGallery is likewise a ConstraintLayout and btnSendGiftFromProfile a FrameLayout.
   */
  @NonNull
  public final ConstraintLayout btnAttachReportImage;

  @NonNull
  public final MaterialButton btnCancelReport;

  @NonNull
  public final MaterialButton btnFollowInSheet;

  /**
   * Follow and following are two separate MaterialButtons, and both must exist in the layout; this
   * class does not link their visibility or state.
   */
  @NonNull
  public final MaterialButton btnFollowingInSheet;

  @NonNull
  public final ImageButton btnForceMicOffSheet;

  @NonNull
  public final ImageButton btnForceMuteSheet;

  @NonNull
  public final ImageButton btnInviteToMicSheet;

  @NonNull
  public final MaterialButton btnLeaveMicSheet;

  @NonNull
  public final ConstraintLayout btnOpenGiftGallery;

  @NonNull
  public final FrameLayout btnSendGiftFromProfile;

  @NonNull
  public final MaterialButton btnSubmitReport;

  @NonNull
  public final ImageButton btnTagUser;

  @NonNull
  public final ImageButton btnToggleMuteSheet;

  @NonNull
  public final EditText etReportReason;

  @NonNull
  public final ImageView ivAdminBadge;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBadgeIconHost;

  @NonNull
  public final ImageView ivBadgeIconShip;

  @NonNull
  public final ImageView ivBadgeIconSuper;

  @NonNull
  public final ImageView ivGiftBox;

  @NonNull
  public final ImageView ivLevelIcon;

  @NonNull
  public final ImageView ivMoreOptions;

  @NonNull
  public final ImageView ivOwnerBadge;

  @NonNull
  public final ImageView ivRankIcon;

  @NonNull
  public final ImageView ivReportImagePreview;

  @NonNull
  public final ImageView ivReportUser;

  /**
   * A CircleImageView from the hdodenhof library, so the layout must use that class, or a
   * subclass, for this id or bind fails with a ClassCastException.
   */
  @NonNull
  public final CircleImageView ivUserAvatarSheet;

  @NonNull
  public final LinearLayout llActionButtons;

  @NonNull
  public final LinearLayout llIdAndBadges;

  @NonNull
  public final LinearLayout llLevelsContainer;

  @NonNull
  public final LinearLayout llReportContainer;

  @NonNull
  public final LinearLayout llRoleBadges;

  @NonNull
  public final TextView tvAttachHint;

  @NonNull
  public final TextView tvBadgeTextHost;

  @NonNull
  public final TextView tvBadgeTextShip;

  @NonNull
  public final TextView tvBadgeTextSuper;

  @NonNull
  public final TextView tvFollowStats;

  @NonNull
  public final TextView tvLevelValue;

  @NonNull
  public final TextView tvMemberValue;

  @NonNull
  public final TextView tvUserBio;

  @NonNull
  public final TextView tvUserIdSheet;

  @NonNull
  public final TextView tvUserNameSheet;

  public DialogUserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout badgeHostAgent, @NonNull LinearLayout badgeShippingAgent,
      @NonNull LinearLayout badgeSuperAdmin, @NonNull ConstraintLayout btnAttachReportImage,
      @NonNull MaterialButton btnCancelReport, @NonNull MaterialButton btnFollowInSheet,
      @NonNull MaterialButton btnFollowingInSheet, @NonNull ImageButton btnForceMicOffSheet,
      @NonNull ImageButton btnForceMuteSheet, @NonNull ImageButton btnInviteToMicSheet,
      @NonNull MaterialButton btnLeaveMicSheet, @NonNull ConstraintLayout btnOpenGiftGallery,
      @NonNull FrameLayout btnSendGiftFromProfile, @NonNull MaterialButton btnSubmitReport,
      @NonNull ImageButton btnTagUser, @NonNull ImageButton btnToggleMuteSheet,
      @NonNull EditText etReportReason, @NonNull ImageView ivAdminBadge, @NonNull ImageView ivArrow,
      @NonNull ImageView ivBadgeIconHost, @NonNull ImageView ivBadgeIconShip,
      @NonNull ImageView ivBadgeIconSuper, @NonNull ImageView ivGiftBox,
      @NonNull ImageView ivLevelIcon, @NonNull ImageView ivMoreOptions,
      @NonNull ImageView ivOwnerBadge, @NonNull ImageView ivRankIcon,
      @NonNull ImageView ivReportImagePreview, @NonNull ImageView ivReportUser,
      @NonNull CircleImageView ivUserAvatarSheet, @NonNull LinearLayout llActionButtons,
      @NonNull LinearLayout llIdAndBadges, @NonNull LinearLayout llLevelsContainer,
      @NonNull LinearLayout llReportContainer, @NonNull LinearLayout llRoleBadges,
      @NonNull TextView tvAttachHint, @NonNull TextView tvBadgeTextHost,
      @NonNull TextView tvBadgeTextShip, @NonNull TextView tvBadgeTextSuper,
      @NonNull TextView tvFollowStats, @NonNull TextView tvLevelValue,
      @NonNull TextView tvMemberValue, @NonNull TextView tvUserBio, @NonNull TextView tvUserIdSheet,
      @NonNull TextView tvUserNameSheet) {
    // Plain stores with no checks, so the assignment order has no effect.
    this.rootView = rootView;
    this.badgeHostAgent = badgeHostAgent;
    this.badgeShippingAgent = badgeShippingAgent;
    this.badgeSuperAdmin = badgeSuperAdmin;
    this.btnAttachReportImage = btnAttachReportImage;
    this.btnCancelReport = btnCancelReport;
    this.btnFollowInSheet = btnFollowInSheet;
    this.btnFollowingInSheet = btnFollowingInSheet;
    this.btnForceMicOffSheet = btnForceMicOffSheet;
    this.btnForceMuteSheet = btnForceMuteSheet;
    this.btnInviteToMicSheet = btnInviteToMicSheet;
    this.btnLeaveMicSheet = btnLeaveMicSheet;
    this.btnOpenGiftGallery = btnOpenGiftGallery;
    this.btnSendGiftFromProfile = btnSendGiftFromProfile;
    this.btnSubmitReport = btnSubmitReport;
    this.btnTagUser = btnTagUser;
    this.btnToggleMuteSheet = btnToggleMuteSheet;
    this.etReportReason = etReportReason;
    this.ivAdminBadge = ivAdminBadge;
    this.ivArrow = ivArrow;
    this.ivBadgeIconHost = ivBadgeIconHost;
    this.ivBadgeIconShip = ivBadgeIconShip;
    this.ivBadgeIconSuper = ivBadgeIconSuper;
    this.ivGiftBox = ivGiftBox;
    this.ivLevelIcon = ivLevelIcon;
    this.ivMoreOptions = ivMoreOptions;
    this.ivOwnerBadge = ivOwnerBadge;
    this.ivRankIcon = ivRankIcon;
    this.ivReportImagePreview = ivReportImagePreview;
    this.ivReportUser = ivReportUser;
    this.ivUserAvatarSheet = ivUserAvatarSheet;
    this.llActionButtons = llActionButtons;
    this.llIdAndBadges = llIdAndBadges;
    this.llLevelsContainer = llLevelsContainer;
    this.llReportContainer = llReportContainer;
    this.llRoleBadges = llRoleBadges;
    this.tvAttachHint = tvAttachHint;
    this.tvBadgeTextHost = tvBadgeTextHost;
    this.tvBadgeTextShip = tvBadgeTextShip;
    this.tvBadgeTextSuper = tvBadgeTextSuper;
    this.tvFollowStats = tvFollowStats;
    this.tvLevelValue = tvLevelValue;
    this.tvMemberValue = tvMemberValue;
    this.tvUserBio = tvUserBio;
    this.tvUserIdSheet = tvUserIdSheet;
    this.tvUserNameSheet = tvUserNameSheet;
  }

  /**
   * Returns the same object bind received, typed as ConstraintLayout, which narrows the View
   * return type of ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates dialog_user_profile and binds it in one call, with attaching to parent as an optional
   * separate step.
   */
  @NonNull
  public static DialogUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so LayoutInflater returns the layout's own root rather than parent. A
    // non-null parent still supplies the LayoutParams for that root, and bind needs the root
    // itself.
    View root = inflater.inflate(R.layout.dialog_user_profile, parent, false);
    // Attaching by hand afterwards gives the same tree as inflating with true; with attachToParent
    // true, parent must not be null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failing lookup leaves the root already added to parent.
    return bind(root);
  }

  /**
   * Each child is looked up below rootView with ViewBindings.findChildViewById, which yields null
   * when nothing matches. Each result is assigned to its declared type, so a view with the right
   * id but the wrong class throws ClassCastException at that assignment instead of being reported
   * as missing.
   */
  @NonNull
  public static DialogUserProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so with both badgeHostAgent and
      // tvUserBio absent the error names only badgeHostAgent.
      id = R.id.badgeHostAgent;
      LinearLayout badgeHostAgent = ViewBindings.findChildViewById(rootView, id);
      if (badgeHostAgent == null) {
        break missingId;
      }

      id = R.id.badgeShippingAgent;
      LinearLayout badgeShippingAgent = ViewBindings.findChildViewById(rootView, id);
      if (badgeShippingAgent == null) {
        break missingId;
      }

      id = R.id.badgeSuperAdmin;
      LinearLayout badgeSuperAdmin = ViewBindings.findChildViewById(rootView, id);
      if (badgeSuperAdmin == null) {
        break missingId;
      }

      id = R.id.btnAttachReportImage;
      ConstraintLayout btnAttachReportImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachReportImage == null) {
        break missingId;
      }

      id = R.id.btnCancelReport;
      MaterialButton btnCancelReport = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelReport == null) {
        break missingId;
      }

      id = R.id.btnFollowInSheet;
      MaterialButton btnFollowInSheet = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowInSheet == null) {
        break missingId;
      }

      id = R.id.btnFollowingInSheet;
      MaterialButton btnFollowingInSheet = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowingInSheet == null) {
        break missingId;
      }

      id = R.id.btnForceMicOffSheet;
      ImageButton btnForceMicOffSheet = ViewBindings.findChildViewById(rootView, id);
      if (btnForceMicOffSheet == null) {
        break missingId;
      }

      id = R.id.btnForceMuteSheet;
      ImageButton btnForceMuteSheet = ViewBindings.findChildViewById(rootView, id);
      if (btnForceMuteSheet == null) {
        break missingId;
      }

      id = R.id.btnInviteToMicSheet;
      ImageButton btnInviteToMicSheet = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteToMicSheet == null) {
        break missingId;
      }

      id = R.id.btnLeaveMicSheet;
      MaterialButton btnLeaveMicSheet = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveMicSheet == null) {
        break missingId;
      }

      id = R.id.btnOpenGiftGallery;
      ConstraintLayout btnOpenGiftGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenGiftGallery == null) {
        break missingId;
      }

      // Must be a FrameLayout or one of its subclasses; a plain View carrying this id fails the
      // assignment.
      id = R.id.btnSendGiftFromProfile;
      FrameLayout btnSendGiftFromProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnSendGiftFromProfile == null) {
        break missingId;
      }

      id = R.id.btnSubmitReport;
      MaterialButton btnSubmitReport = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitReport == null) {
        break missingId;
      }

      id = R.id.btnTagUser;
      ImageButton btnTagUser = ViewBindings.findChildViewById(rootView, id);
      if (btnTagUser == null) {
        break missingId;
      }

      id = R.id.btnToggleMuteSheet;
      ImageButton btnToggleMuteSheet = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleMuteSheet == null) {
        break missingId;
      }

      // The report reason field has to be an EditText, or a subclass of it, for the assignment to
      // succeed.
      id = R.id.etReportReason;
      EditText etReportReason = ViewBindings.findChildViewById(rootView, id);
      if (etReportReason == null) {
        break missingId;
      }

      id = R.id.ivAdminBadge;
      ImageView ivAdminBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivAdminBadge == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivBadgeIconHost;
      ImageView ivBadgeIconHost = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeIconHost == null) {
        break missingId;
      }

      id = R.id.ivBadgeIconShip;
      ImageView ivBadgeIconShip = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeIconShip == null) {
        break missingId;
      }

      id = R.id.ivBadgeIconSuper;
      ImageView ivBadgeIconSuper = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeIconSuper == null) {
        break missingId;
      }

      id = R.id.ivGiftBox;
      ImageView ivGiftBox = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftBox == null) {
        break missingId;
      }

      id = R.id.ivLevelIcon;
      ImageView ivLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelIcon == null) {
        break missingId;
      }

      id = R.id.ivMoreOptions;
      ImageView ivMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreOptions == null) {
        break missingId;
      }

      id = R.id.ivOwnerBadge;
      ImageView ivOwnerBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivOwnerBadge == null) {
        break missingId;
      }

      id = R.id.ivRankIcon;
      ImageView ivRankIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRankIcon == null) {
        break missingId;
      }

      id = R.id.ivReportImagePreview;
      ImageView ivReportImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivReportImagePreview == null) {
        break missingId;
      }

      id = R.id.ivReportUser;
      ImageView ivReportUser = ViewBindings.findChildViewById(rootView, id);
      if (ivReportUser == null) {
        break missingId;
      }

      // Only a CircleImageView satisfies this lookup; an ordinary ImageView with the same id
      // throws on assignment.
      id = R.id.ivUserAvatarSheet;
      CircleImageView ivUserAvatarSheet = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatarSheet == null) {
        break missingId;
      }

      id = R.id.llActionButtons;
      LinearLayout llActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (llActionButtons == null) {
        break missingId;
      }

      id = R.id.llIdAndBadges;
      LinearLayout llIdAndBadges = ViewBindings.findChildViewById(rootView, id);
      if (llIdAndBadges == null) {
        break missingId;
      }

      id = R.id.llLevelsContainer;
      LinearLayout llLevelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLevelsContainer == null) {
        break missingId;
      }

      id = R.id.llReportContainer;
      LinearLayout llReportContainer = ViewBindings.findChildViewById(rootView, id);
      if (llReportContainer == null) {
        break missingId;
      }

      id = R.id.llRoleBadges;
      LinearLayout llRoleBadges = ViewBindings.findChildViewById(rootView, id);
      if (llRoleBadges == null) {
        break missingId;
      }

      id = R.id.tvAttachHint;
      TextView tvAttachHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachHint == null) {
        break missingId;
      }

      id = R.id.tvBadgeTextHost;
      TextView tvBadgeTextHost = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeTextHost == null) {
        break missingId;
      }

      id = R.id.tvBadgeTextShip;
      TextView tvBadgeTextShip = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeTextShip == null) {
        break missingId;
      }

      id = R.id.tvBadgeTextSuper;
      TextView tvBadgeTextSuper = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeTextSuper == null) {
        break missingId;
      }

      id = R.id.tvFollowStats;
      TextView tvFollowStats = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowStats == null) {
        break missingId;
      }

      id = R.id.tvLevelValue;
      TextView tvLevelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelValue == null) {
        break missingId;
      }

      id = R.id.tvMemberValue;
      TextView tvMemberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberValue == null) {
        break missingId;
      }

      id = R.id.tvUserBio;
      TextView tvUserBio = ViewBindings.findChildViewById(rootView, id);
      if (tvUserBio == null) {
        break missingId;
      }

      id = R.id.tvUserIdSheet;
      TextView tvUserIdSheet = ViewBindings.findChildViewById(rootView, id);
      if (tvUserIdSheet == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all 45 children were found.
      id = R.id.tvUserNameSheet;
      TextView tvUserNameSheet = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameSheet == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a
      // ConstraintLayout fails with a ClassCastException, not the missing-view error.
      return new DialogUserProfileBinding((ConstraintLayout) rootView, badgeHostAgent,
          badgeShippingAgent, badgeSuperAdmin, btnAttachReportImage, btnCancelReport,
          btnFollowInSheet, btnFollowingInSheet, btnForceMicOffSheet, btnForceMuteSheet,
          btnInviteToMicSheet, btnLeaveMicSheet, btnOpenGiftGallery, btnSendGiftFromProfile,
          btnSubmitReport, btnTagUser, btnToggleMuteSheet, etReportReason, ivAdminBadge, ivArrow,
          ivBadgeIconHost, ivBadgeIconShip, ivBadgeIconSuper, ivGiftBox, ivLevelIcon, ivMoreOptions,
          ivOwnerBadge, ivRankIcon, ivReportImagePreview, ivReportUser, ivUserAvatarSheet,
          llActionButtons, llIdAndBadges, llLevelsContainer, llReportContainer, llRoleBadges,
          tvAttachHint, tvBadgeTextHost, tvBadgeTextShip, tvBadgeTextSuper, tvFollowStats,
          tvLevelValue, tvMemberValue, tvUserBio, tvUserIdSheet, tvUserNameSheet);
    }
    // Only reached through a break, so id holds the single missing id. getResourceName turns it
    // into a full name in package:type/entry form, such as com.galnobex.live:id/btnTagUser, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so the compiler never prompts callers to handle a layout
    // that lacks a view; the message carries the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
