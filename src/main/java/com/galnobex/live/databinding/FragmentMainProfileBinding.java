/*
 * Gives a fragment typed, final references to the named views of the fragment_main_profile layout,
 * so code can reach them without calling findViewById itself. Control enters through inflate,
 * which inflates the layout and hands the root to bind, or directly through bind when a root
 * already exists. bind looks up each required id in a fixed order inside a labeled block. The
 * first lookup that returns null breaks out to an exception naming that id, and only a complete
 * set reaches the constructor. The three stat entries are included layouts, so bind wraps each in
 * its own LayoutProfileStatItemBinding rather than storing a raw view.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.galnobex.live.R;

/**
 * Every field is final and set once in the constructor, and there are no setters, so the
 * references never change after construction; when the object is built by bind, each one has
 * already been checked for null.
 */
public final class FragmentMainProfileBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the view it is given to
   * CoordinatorLayout only after all child lookups succeed, so a root of another type fails with
   * ClassCastException at that point.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout badgeHostAgent;

  @NonNull
  public final MaterialCardView badgeLiveStatus;

  @NonNull
  public final LinearLayout badgeShippingAgent;

  @NonNull
  public final LinearLayout badgeSuperAdmin;

  @NonNull
  public final LinearLayout btnEditProfileContainer;

  @NonNull
  public final MaterialButton btnProfileFollow;

  @NonNull
  public final MaterialButton btnProfileMessage;

  @NonNull
  public final MaterialCardView cvAvatarContainer;

  @NonNull
  public final ImageView ivAddStatus;

  @NonNull
  public final ImageView ivBadgeIconHost;

  @NonNull
  public final ImageView ivBadgeIconShip;

  @NonNull
  public final ImageView ivBadgeIconSuper;

  @NonNull
  public final ImageView ivCopyId;

  @NonNull
  public final ImageView ivGoToRoom;

  /**
   * Typed as a LottieAnimationView rather than an ImageView, so animation playback on this view
   * goes through the Lottie API on this field.
   */
  @NonNull
  public final LottieAnimationView ivLivePulseIcon;

  @NonNull
  public final ImageView ivProfileAvatar;

  @NonNull
  public final ImageView ivProfileFindFriends;

  @NonNull
  public final ImageView ivProfileSettingsMenu;

  @NonNull
  public final ImageView ivProfileShare;

  @NonNull
  public final ImageView ivProfileVisitors;

  @NonNull
  public final ImageView ivRankIcon;

  @NonNull
  public final LinearLayout llBioContainer;

  @NonNull
  public final LinearLayout llIdContainer;

  @NonNull
  public final LinearLayout llLevelsContainer;

  @NonNull
  public final LinearLayout llNameRow;

  @NonNull
  public final LinearLayout llProfileActions;

  @NonNull
  public final LinearLayout llRoleBadges;

  @NonNull
  public final LinearLayout llStatsBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvUserMoments;

  /**
   * Not a view but a nested binding for an included item layout; its root is the view found under
   * stat_followers, and that item's child views are reached through it. statFollowing and
   * statLikes below follow the same pattern.
   */
  @NonNull
  public final LayoutProfileStatItemBinding statFollowers;

  @NonNull
  public final LayoutProfileStatItemBinding statFollowing;

  @NonNull
  public final LayoutProfileStatItemBinding statLikes;

  @NonNull
  public final TextView tvBadgeTextHost;

  @NonNull
  public final TextView tvBadgeTextShip;

  @NonNull
  public final TextView tvBadgeTextSuper;

  @NonNull
  public final TextView tvLevelValue;

  @NonNull
  public final TextView tvMemberValue;

  @NonNull
  public final TextView tvProfileBio;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final TextView tvSolanIdDisplay;

  /**
   * Held as a plain View, so only base View operations such as visibility or background are
   * available without a cast.
   */
  @NonNull
  public final View viewLiveRing;

  public FragmentMainProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout badgeHostAgent, @NonNull MaterialCardView badgeLiveStatus,
      @NonNull LinearLayout badgeShippingAgent, @NonNull LinearLayout badgeSuperAdmin,
      @NonNull LinearLayout btnEditProfileContainer, @NonNull MaterialButton btnProfileFollow,
      @NonNull MaterialButton btnProfileMessage, @NonNull MaterialCardView cvAvatarContainer,
      @NonNull ImageView ivAddStatus, @NonNull ImageView ivBadgeIconHost,
      @NonNull ImageView ivBadgeIconShip, @NonNull ImageView ivBadgeIconSuper,
      @NonNull ImageView ivCopyId, @NonNull ImageView ivGoToRoom,
      @NonNull LottieAnimationView ivLivePulseIcon, @NonNull ImageView ivProfileAvatar,
      @NonNull ImageView ivProfileFindFriends, @NonNull ImageView ivProfileSettingsMenu,
      @NonNull ImageView ivProfileShare, @NonNull ImageView ivProfileVisitors,
      @NonNull ImageView ivRankIcon, @NonNull LinearLayout llBioContainer,
      @NonNull LinearLayout llIdContainer, @NonNull LinearLayout llLevelsContainer,
      @NonNull LinearLayout llNameRow, @NonNull LinearLayout llProfileActions,
      @NonNull LinearLayout llRoleBadges, @NonNull LinearLayout llStatsBar,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvUserMoments,
      @NonNull LayoutProfileStatItemBinding statFollowers,
      @NonNull LayoutProfileStatItemBinding statFollowing,
      @NonNull LayoutProfileStatItemBinding statLikes, @NonNull TextView tvBadgeTextHost,
      @NonNull TextView tvBadgeTextShip, @NonNull TextView tvBadgeTextSuper,
      @NonNull TextView tvLevelValue, @NonNull TextView tvMemberValue,
      @NonNull TextView tvProfileBio, @NonNull TextView tvProfileName,
      @NonNull TextView tvSolanIdDisplay, @NonNull View viewLiveRing) {
    this.rootView = rootView;
    this.badgeHostAgent = badgeHostAgent;
    this.badgeLiveStatus = badgeLiveStatus;
    this.badgeShippingAgent = badgeShippingAgent;
    this.badgeSuperAdmin = badgeSuperAdmin;
    this.btnEditProfileContainer = btnEditProfileContainer;
    this.btnProfileFollow = btnProfileFollow;
    this.btnProfileMessage = btnProfileMessage;
    this.cvAvatarContainer = cvAvatarContainer;
    this.ivAddStatus = ivAddStatus;
    this.ivBadgeIconHost = ivBadgeIconHost;
    this.ivBadgeIconShip = ivBadgeIconShip;
    this.ivBadgeIconSuper = ivBadgeIconSuper;
    this.ivCopyId = ivCopyId;
    this.ivGoToRoom = ivGoToRoom;
    this.ivLivePulseIcon = ivLivePulseIcon;
    this.ivProfileAvatar = ivProfileAvatar;
    this.ivProfileFindFriends = ivProfileFindFriends;
    this.ivProfileSettingsMenu = ivProfileSettingsMenu;
    this.ivProfileShare = ivProfileShare;
    this.ivProfileVisitors = ivProfileVisitors;
    this.ivRankIcon = ivRankIcon;
    this.llBioContainer = llBioContainer;
    this.llIdContainer = llIdContainer;
    this.llLevelsContainer = llLevelsContainer;
    this.llNameRow = llNameRow;
    this.llProfileActions = llProfileActions;
    this.llRoleBadges = llRoleBadges;
    this.llStatsBar = llStatsBar;
    this.progressBar = progressBar;
    this.rvUserMoments = rvUserMoments;
    this.statFollowers = statFollowers;
    this.statFollowing = statFollowing;
    this.statLikes = statLikes;
    this.tvBadgeTextHost = tvBadgeTextHost;
    this.tvBadgeTextShip = tvBadgeTextShip;
    this.tvBadgeTextSuper = tvBadgeTextSuper;
    this.tvLevelValue = tvLevelValue;
    this.tvMemberValue = tvMemberValue;
    this.tvProfileBio = tvProfileBio;
    this.tvProfileName = tvProfileName;
    this.tvSolanIdDisplay = tvSolanIdDisplay;
    this.viewLiveRing = viewLiveRing;
  }

  /**
   * Returns the same CoordinatorLayout that bind was given, typed narrower than View so callers
   * get CoordinatorLayout methods without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the whole view tree for the profile layout and binds it in one call. When
   * attachToParent is true, parent must be non-null because it is dereferenced to add the root;
   * when false, parent may be null and is used by the inflater only to generate the root's layout
   * parameters.
   */
  @NonNull
  public static FragmentMainProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false so the returned value is the layout's own root;
    // inflating with true would return parent instead, and bind would then search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.fragment_main_profile, parent, false);
    // The manual addView honours the attach request while still holding the layout root. It runs
    // before bind, so if a lookup then fails, the root stays attached to parent even though the
    // exception escapes.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing required view therefore surfaces from inflate as the same NullPointerException
    // that bind throws.
    return bind(root);
  }

  /**
   * Accepts an already inflated root and checks that every required id exists beneath it before
   * constructing anything, so a partial binding is never returned. The first absent id in lookup
   * order decides the message: with both iv_copy_id and tv_profile_name missing, iv_copy_id is
   * looked up first and breaks out, so the exception names it and tv_profile_name is never
   * checked.
   */
  @NonNull
  public static FragmentMainProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Labeled block used as a single failure exit: each break missingId skips every remaining
    // lookup and the return, landing after the block with id still holding the failed id. The
    // block can only be left normally by returning, so the code after it runs only on failure.
    missingId: {
      id = R.id.badgeHostAgent;
      // findChildViewById is generic in its return type, so the assignment decides the expected
      // class; a view that has this id but a different class throws ClassCastException here rather
      // than yielding null.
      LinearLayout badgeHostAgent = ViewBindings.findChildViewById(rootView, id);
      if (badgeHostAgent == null) {
        break missingId;
      }

      id = R.id.badge_live_status;
      MaterialCardView badgeLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (badgeLiveStatus == null) {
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

      id = R.id.btn_edit_profile_container;
      LinearLayout btnEditProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfileContainer == null) {
        break missingId;
      }

      id = R.id.btn_profile_follow;
      MaterialButton btnProfileFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileFollow == null) {
        break missingId;
      }

      id = R.id.btn_profile_message;
      MaterialButton btnProfileMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileMessage == null) {
        break missingId;
      }

      id = R.id.cv_avatar_container;
      MaterialCardView cvAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvAvatarContainer == null) {
        break missingId;
      }

      id = R.id.iv_add_status;
      ImageView ivAddStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivAddStatus == null) {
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

      id = R.id.iv_copy_id;
      ImageView ivCopyId = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyId == null) {
        break missingId;
      }

      id = R.id.iv_go_to_room;
      ImageView ivGoToRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivGoToRoom == null) {
        break missingId;
      }

      id = R.id.iv_live_pulse_icon;
      LottieAnimationView ivLivePulseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLivePulseIcon == null) {
        break missingId;
      }

      id = R.id.iv_profile_avatar;
      ImageView ivProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileAvatar == null) {
        break missingId;
      }

      id = R.id.iv_profile_find_friends;
      ImageView ivProfileFindFriends = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileFindFriends == null) {
        break missingId;
      }

      id = R.id.iv_profile_settings_menu;
      ImageView ivProfileSettingsMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileSettingsMenu == null) {
        break missingId;
      }

      id = R.id.iv_profile_share;
      ImageView ivProfileShare = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileShare == null) {
        break missingId;
      }

      id = R.id.iv_profile_visitors;
      ImageView ivProfileVisitors = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileVisitors == null) {
        break missingId;
      }

      id = R.id.ivRankIcon;
      ImageView ivRankIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRankIcon == null) {
        break missingId;
      }

      id = R.id.ll_bio_container;
      LinearLayout llBioContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBioContainer == null) {
        break missingId;
      }

      id = R.id.ll_id_container;
      LinearLayout llIdContainer = ViewBindings.findChildViewById(rootView, id);
      if (llIdContainer == null) {
        break missingId;
      }

      id = R.id.llLevelsContainer;
      LinearLayout llLevelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLevelsContainer == null) {
        break missingId;
      }

      id = R.id.ll_name_row;
      LinearLayout llNameRow = ViewBindings.findChildViewById(rootView, id);
      if (llNameRow == null) {
        break missingId;
      }

      id = R.id.ll_profile_actions;
      LinearLayout llProfileActions = ViewBindings.findChildViewById(rootView, id);
      if (llProfileActions == null) {
        break missingId;
      }

      id = R.id.llRoleBadges;
      LinearLayout llRoleBadges = ViewBindings.findChildViewById(rootView, id);
      if (llRoleBadges == null) {
        break missingId;
      }

      id = R.id.ll_stats_bar;
      LinearLayout llStatsBar = ViewBindings.findChildViewById(rootView, id);
      if (llStatsBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_user_moments;
      RecyclerView rvUserMoments = ViewBindings.findChildViewById(rootView, id);
      if (rvUserMoments == null) {
        break missingId;
      }

      id = R.id.stat_followers;
      // Found as a plain View because this id marks an included layout's root. The null check
      // comes before the nested bind, so that call is never handed null.
      View statFollowers = ViewBindings.findChildViewById(rootView, id);
      if (statFollowers == null) {
        break missingId;
      }
      // Delegates to the item layout's own bind, which resolves that layout's children under the
      // found view. Any exception it raises propagates out of this method unchanged, because
      // nothing here catches it.
      LayoutProfileStatItemBinding binding_statFollowers = LayoutProfileStatItemBinding.bind(statFollowers);

      id = R.id.stat_following;
      View statFollowing = ViewBindings.findChildViewById(rootView, id);
      if (statFollowing == null) {
        break missingId;
      }
      LayoutProfileStatItemBinding binding_statFollowing = LayoutProfileStatItemBinding.bind(statFollowing);

      id = R.id.stat_likes;
      View statLikes = ViewBindings.findChildViewById(rootView, id);
      if (statLikes == null) {
        break missingId;
      }
      LayoutProfileStatItemBinding binding_statLikes = LayoutProfileStatItemBinding.bind(statLikes);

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

      id = R.id.tv_profile_bio;
      TextView tvProfileBio = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileBio == null) {
        break missingId;
      }

      id = R.id.tv_profile_name;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.tv_solan_id_display;
      TextView tvSolanIdDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvSolanIdDisplay == null) {
        break missingId;
      }

      id = R.id.view_live_ring;
      View viewLiveRing = ViewBindings.findChildViewById(rootView, id);
      if (viewLiveRing == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The cast to CoordinatorLayout happens here, so a
      // root of another type fails only after every child check has passed. The nested stat
      // bindings, not the raw stat views, are passed to the constructor.
      return new FragmentMainProfileBinding((CoordinatorLayout) rootView, badgeHostAgent,
          badgeLiveStatus, badgeShippingAgent, badgeSuperAdmin, btnEditProfileContainer,
          btnProfileFollow, btnProfileMessage, cvAvatarContainer, ivAddStatus, ivBadgeIconHost,
          ivBadgeIconShip, ivBadgeIconSuper, ivCopyId, ivGoToRoom, ivLivePulseIcon, ivProfileAvatar,
          ivProfileFindFriends, ivProfileSettingsMenu, ivProfileShare, ivProfileVisitors,
          ivRankIcon, llBioContainer, llIdContainer, llLevelsContainer, llNameRow,
          llProfileActions, llRoleBadges, llStatsBar, progressBar, rvUserMoments,
          binding_statFollowers, binding_statFollowing, binding_statLikes, tvBadgeTextHost,
          tvBadgeTextShip, tvBadgeTextSuper, tvLevelValue, tvMemberValue, tvProfileBio,
          tvProfileName, tvSolanIdDisplay, viewLiveRing);
    }
    // getResourceName turns the numeric id into the package:type/entry form, such as
    // com.galnobex.live:id/iv_copy_id, so the message names the layout entry instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the failure type for a missing view, so a caller that wants to
    // handle that case must catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
