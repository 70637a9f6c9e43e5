/*
 * Gathers the views of the activity_room_voice layout into typed final fields, so callers can
 * reach each widget without their own lookups. Control starts in either inflate overload, which
 * inflates the layout and may attach it to a parent, and then passes to bind. bind looks up every
 * required id under the root and hands the results to the constructor. bind checks the ids in the
 * same order as the fields are declared and stops at the first id it cannot find, throwing a
 * NullPointerException that names it. The root must be a ConstraintLayout, and
 * layoutPreviewOverlay is held as a nested LayoutBackgroundPreviewOverlayBinding rather than as a
 * bare view.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.opensource.svgaplayer.SVGAImageView;
import com.galnobex.live.R;
import com.galnobex.live.ui.room.FloatingReactionLayer;
import com.tencent.qgame.animplayer.AnimView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding so that code handling bindings in general can reach the root through
 * getRoot without knowing this concrete layout class.
 */
public final class ActivityRoomVoiceBinding implements ViewBinding {
  /**
   * The inflated layout's own top view. bind casts its argument to ConstraintLayout, so bind can
   * only build an instance for a hierarchy whose root is that class.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Keeps the capitalised spelling of R.id.GiftBox, because each field carries the name of the id
   * that bind looked it up by.
   */
  @NonNull
  public final ImageView GiftBox;

  /**
   * av1, av2 and av3 share the CircleImageView type but are three separate ids, and bind requires
   * each one; none of them is optional.
   */
  @NonNull
  public final CircleImageView av1;

  @NonNull
  public final CircleImageView av2;

  @NonNull
  public final CircleImageView av3;

  @NonNull
  public final ImageView btnChangeContent;

  @NonNull
  public final ImageView btnDislikeSpotlight;

  @NonNull
  public final ImageView btnEmoji;

  @NonNull
  public final ImageView btnExitMenu;

  @NonNull
  public final ImageView btnFullscreenSpotlight;

  /**
   * Typed as TextView despite its btn prefix. The declared class, not the name, decides the cast
   * that bind performs at lookup time.
   */
  @NonNull
  public final TextView btnJoinFollow;

  @NonNull
  public final ImageView btnLikeSpotlight;

  @NonNull
  public final CardView btnRankingList;

  @NonNull
  public final ImageView btnRoomSettings;

  @NonNull
  public final ImageView btnUploadSpotlight;

  @NonNull
  public final ImageView btnVideoQuality;

  @NonNull
  public final ImageView btnVoiceFX;

  @NonNull
  public final ViewPager2 chatViewPager;

  @NonNull
  public final CardView cvAudienceCount;

  @NonNull
  public final CardView cvHostInfo;

  @NonNull
  public final FrameLayout emojiContainer;

  @NonNull
  public final FrameLayout frameRoomSettings;

  @NonNull
  public final LinearLayout giftBannerContainer;

  @NonNull
  public final FrameLayout giftsContainerSovereign;

  @NonNull
  public final FrameLayout globalBroadcastContainer;

  /**
   * Although a Guideline only serves ConstraintLayout positioning, bind still requires it under
   * its id, just like the visible widgets.
   */
  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final ImageView ivComboGiftIcon;

  @NonNull
  public final CircleImageView ivHostAvatarTop;

  @NonNull
  public final ImageView ivInternalRoomLock;

  @NonNull
  public final ImageView ivRoomBackground;

  @NonNull
  public final ImageView ivThemeSpotlight;

  @NonNull
  public final ConstraintLayout layoutAudience;

  @NonNull
  public final ConstraintLayout layoutBottomBar;

  @NonNull
  public final LinearLayout layoutChatTabs;

  @NonNull
  public final LinearLayout layoutLikes;

  @NonNull
  public final ConstraintLayout layoutLoadingShield;

  /**
   * Holds a nested binding, not a View. bind finds the view under R.id.layoutPreviewOverlay and
   * passes it to LayoutBackgroundPreviewOverlayBinding.bind, then stores the result here.
   */
  @NonNull
  public final LayoutBackgroundPreviewOverlayBinding layoutPreviewOverlay;

  @NonNull
  public final FrameLayout layoutQuickCombo;

  @NonNull
  public final LinearLayout layoutReactions;

  @NonNull
  public final CardView layoutRequestBanner;

  @NonNull
  public final MaterialCardView layoutThemeSpotlight;

  @NonNull
  public final ConstraintLayout layoutTopBar;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final ConstraintLayout mainRoomContent;

  /**
   * Typed as the library's AnimView. In bind the lookup result is cast to this type, so a view of
   * another class under this id fails with ClassCastException rather than with the missing-view
   * message.
   */
  @NonNull
  public final AnimView mp4PlayerView;

  @NonNull
  public final ProgressBar pbComboTimer;

  @NonNull
  public final RecyclerView rvMicGrid;

  /**
   * Same rule as mp4PlayerView: the view under this id must be an SVGAImageView or a subclass of
   * it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SVGAImageView svgaPlayerView;

  @NonNull
  public final TextView tabAllChat;

  @NonNull
  public final TextView tabGiftsOnly;

  @NonNull
  public final TextView tvComboHits;

  @NonNull
  public final TextView tvDislikeSpotlightCount;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvLikeSpotlightCount;

  @NonNull
  public final TextView tvLiveCount;

  @NonNull
  public final TextView tvMicRequestBadge;

  @NonNull
  public final TextView tvNewMessagesBadge;

  @NonNull
  public final TextView tvOpenChatInput;

  @NonNull
  public final TextView tvRoomName;

  /**
   * Starts a second alphabetical run of fields after tvRoomName. bind checks ids in this declared
   * order, so this order decides which id a failure reports when several are absent.
   */
  @NonNull
  public final CardView cvCustomEmoji1;

  @NonNull
  public final CardView cvCustomEmoji2;

  @NonNull
  public final CardView cvCustomEmoji3;

  @NonNull
  public final CardView cvHostAvatar;

  /**
   * An app-defined class from the ui.room package. As with the library views, only that class or a
   * subclass passes the cast in bind.
   */
  @NonNull
  public final FloatingReactionLayer floatingReactionLayer;

  @NonNull
  public final ImageView ivCustomEmoji1;

  @NonNull
  public final ImageView ivCustomEmoji2;

  @NonNull
  public final ImageView ivCustomEmoji3;

  @NonNull
  public final ImageView ivHostAvatar;

  @NonNull
  public final ImageView ivRoomCover;

  @NonNull
  public final TextView marqueeAnnouncement;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView textAnnouncement;

  @NonNull
  public final TextView textNowPlaying;

  @NonNull
  public final TextView tvListenersCount;

  @NonNull
  public final TextView tvRequestCount;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  public ActivityRoomVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView GiftBox, @NonNull CircleImageView av1, @NonNull CircleImageView av2,
      @NonNull CircleImageView av3, @NonNull ImageView btnChangeContent,
      @NonNull ImageView btnDislikeSpotlight, @NonNull ImageView btnEmoji,
      @NonNull ImageView btnExitMenu, @NonNull ImageView btnFullscreenSpotlight,
      @NonNull TextView btnJoinFollow, @NonNull ImageView btnLikeSpotlight,
      @NonNull CardView btnRankingList, @NonNull ImageView btnRoomSettings,
      @NonNull ImageView btnUploadSpotlight, @NonNull ImageView btnVideoQuality,
      @NonNull ImageView btnVoiceFX, @NonNull ViewPager2 chatViewPager,
      @NonNull CardView cvAudienceCount, @NonNull CardView cvHostInfo,
      @NonNull FrameLayout emojiContainer, @NonNull FrameLayout frameRoomSettings,
      @NonNull LinearLayout giftBannerContainer, @NonNull FrameLayout giftsContainerSovereign,
      @NonNull FrameLayout globalBroadcastContainer, @NonNull Guideline guideTop,
      @NonNull ImageView ivComboGiftIcon, @NonNull CircleImageView ivHostAvatarTop,
      @NonNull ImageView ivInternalRoomLock, @NonNull ImageView ivRoomBackground,
      @NonNull ImageView ivThemeSpotlight, @NonNull ConstraintLayout layoutAudience,
      @NonNull ConstraintLayout layoutBottomBar, @NonNull LinearLayout layoutChatTabs,
      @NonNull LinearLayout layoutLikes, @NonNull ConstraintLayout layoutLoadingShield,
      @NonNull LayoutBackgroundPreviewOverlayBinding layoutPreviewOverlay,
      @NonNull FrameLayout layoutQuickCombo, @NonNull LinearLayout layoutReactions,
      @NonNull CardView layoutRequestBanner, @NonNull MaterialCardView layoutThemeSpotlight,
      @NonNull ConstraintLayout layoutTopBar, @NonNull LottieAnimationView lottieLoading,
      @NonNull ConstraintLayout mainRoomContent, @NonNull AnimView mp4PlayerView,
      @NonNull ProgressBar pbComboTimer, @NonNull RecyclerView rvMicGrid,
      @NonNull SVGAImageView svgaPlayerView, @NonNull TextView tabAllChat,
      @NonNull TextView tabGiftsOnly, @NonNull TextView tvComboHits,
      @NonNull TextView tvDislikeSpotlightCount, @NonNull TextView tvLikeCount,
      @NonNull TextView tvLikeSpotlightCount, @NonNull TextView tvLiveCount,
      @NonNull TextView tvMicRequestBadge, @NonNull TextView tvNewMessagesBadge,
      @NonNull TextView tvOpenChatInput, @NonNull TextView tvRoomName,
      @NonNull CardView cvCustomEmoji1, @NonNull CardView cvCustomEmoji2,
      @NonNull CardView cvCustomEmoji3, @NonNull CardView cvHostAvatar,
      @NonNull FloatingReactionLayer floatingReactionLayer, @NonNull ImageView ivCustomEmoji1,
      @NonNull ImageView ivCustomEmoji2, @NonNull ImageView ivCustomEmoji3,
      @NonNull ImageView ivHostAvatar, @NonNull ImageView ivRoomCover,
      @NonNull TextView marqueeAnnouncement, @NonNull ProgressBar progressLoading,
      @NonNull TextView textAnnouncement, @NonNull TextView textNowPlaying,
      @NonNull TextView tvListenersCount, @NonNull TextView tvRequestCount,
      @NonNull TextView tvTag1, @NonNull TextView tvTag2) {
    // These are plain assignments, and nothing else is initialised. An instance's whole state is
    // these 77 references, and none of them can be replaced after construction.
    this.rootView = rootView;
    this.GiftBox = GiftBox;
    this.av1 = av1;
    this.av2 = av2;
    this.av3 = av3;
    this.btnChangeContent = btnChangeContent;
    this.btnDislikeSpotlight = btnDislikeSpotlight;
    this.btnEmoji = btnEmoji;
    this.btnExitMenu = btnExitMenu;
    this.btnFullscreenSpotlight = btnFullscreenSpotlight;
    this.btnJoinFollow = btnJoinFollow;
    this.btnLikeSpotlight = btnLikeSpotlight;
    this.btnRankingList = btnRankingList;
    this.btnRoomSettings = btnRoomSettings;
    this.btnUploadSpotlight = btnUploadSpotlight;
    this.btnVideoQuality = btnVideoQuality;
    this.btnVoiceFX = btnVoiceFX;
    this.chatViewPager = chatViewPager;
    this.cvAudienceCount = cvAudienceCount;
    this.cvHostInfo = cvHostInfo;
    this.emojiContainer = emojiContainer;
    this.frameRoomSettings = frameRoomSettings;
    this.giftBannerContainer = giftBannerContainer;
    this.giftsContainerSovereign = giftsContainerSovereign;
    this.globalBroadcastContainer = globalBroadcastContainer;
    this.guideTop = guideTop;
    this.ivComboGiftIcon = ivComboGiftIcon;
    this.ivHostAvatarTop = ivHostAvatarTop;
    this.ivInternalRoomLock = ivInternalRoomLock;
    this.ivRoomBackground = ivRoomBackground;
    this.ivThemeSpotlight = ivThemeSpotlight;
    this.layoutAudience = layoutAudience;
    this.layoutBottomBar = layoutBottomBar;
    this.layoutChatTabs = layoutChatTabs;
    this.layoutLikes = layoutLikes;
    this.layoutLoadingShield = layoutLoadingShield;
    this.layoutPreviewOverlay = layoutPreviewOverlay;
    this.layoutQuickCombo = layoutQuickCombo;
    this.layoutReactions = layoutReactions;
    this.layoutRequestBanner = layoutRequestBanner;
    this.layoutThemeSpotlight = layoutThemeSpotlight;
    this.layoutTopBar = layoutTopBar;
    this.lottieLoading = lottieLoading;
    this.mainRoomContent = mainRoomContent;
    this.mp4PlayerView = mp4PlayerView;
    this.pbComboTimer = pbComboTimer;
    this.rvMicGrid = rvMicGrid;
    this.svgaPlayerView = svgaPlayerView;
    this.tabAllChat = tabAllChat;
    this.tabGiftsOnly = tabGiftsOnly;
    this.tvComboHits = tvComboHits;
    this.tvDislikeSpotlightCount = tvDislikeSpotlightCount;
    this.tvLikeCount = tvLikeCount;
    this.tvLikeSpotlightCount = tvLikeSpotlightCount;
    this.tvLiveCount = tvLiveCount;
    this.tvMicRequestBadge = tvMicRequestBadge;
    this.tvNewMessagesBadge = tvNewMessagesBadge;
    this.tvOpenChatInput = tvOpenChatInput;
    this.tvRoomName = tvRoomName;
    this.cvCustomEmoji1 = cvCustomEmoji1;
    this.cvCustomEmoji2 = cvCustomEmoji2;
    this.cvCustomEmoji3 = cvCustomEmoji3;
    this.cvHostAvatar = cvHostAvatar;
    this.floatingReactionLayer = floatingReactionLayer;
    this.ivCustomEmoji1 = ivCustomEmoji1;
    this.ivCustomEmoji2 = ivCustomEmoji2;
    this.ivCustomEmoji3 = ivCustomEmoji3;
    this.ivHostAvatar = ivHostAvatar;
    this.ivRoomCover = ivRoomCover;
    this.marqueeAnnouncement = marqueeAnnouncement;
    this.progressLoading = progressLoading;
    this.textAnnouncement = textAnnouncement;
    this.textNowPlaying = textNowPlaying;
    this.tvListenersCount = tvListenersCount;
    this.tvRequestCount = tvRequestCount;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
  }

  /**
   * The return type narrows the interface's View to ConstraintLayout, so callers need no cast. It
   * returns exactly the view that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Forwards a null parent and false, so the root is inflated without layout params taken from any
   * parent and is returned detached.
   */
  @NonNull
  public static ActivityRoomVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToRoot as false on purpose, so LayoutInflater returns the layout's own root
   * instead of the parent. A non-null parent still supplies the layout params for that root.
   */
  @NonNull
  public static ActivityRoomVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_room_voice, parent, false);
    // Attaching is done by hand after inflation, so the binding always wraps the inflated root.
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If bind throws for a missing id, the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any view that is already inflated, so it can wrap a hierarchy built elsewhere. Every
   * required id must be present below rootView, and rootView itself must be a ConstraintLayout;
   * the cast happens after all 76 lookups.
   */
  @NonNull
  public static ActivityRoomVoiceBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id, which is then reported.
    int id;
    // id is declared outside this labeled block so that its value survives a break. The block
    // contains no loop: a full pass returns from inside it, and a break jumps to the error path
    // that follows it.
    missingId: {
      // id is assigned before each lookup, not after, so at any break it holds the id of the
      // lookup that just failed.
      id = R.id.GiftBox;
      // findChildViewById searches rootView's children and their descendants, skipping rootView
      // itself. Its generic result is cast to ImageView at this assignment, so a view of another
      // type under this id throws ClassCastException here and never reaches the missing-view
      // report.
      ImageView GiftBox = ViewBindings.findChildViewById(rootView, id);
      if (GiftBox == null) {
        break missingId;
      }

      id = R.id.av1;
      CircleImageView av1 = ViewBindings.findChildViewById(rootView, id);
      if (av1 == null) {
        break missingId;
      }

      id = R.id.av2;
      CircleImageView av2 = ViewBindings.findChildViewById(rootView, id);
      if (av2 == null) {
        break missingId;
      }

      id = R.id.av3;
      CircleImageView av3 = ViewBindings.findChildViewById(rootView, id);
      if (av3 == null) {
        break missingId;
      }

      id = R.id.btnChangeContent;
      ImageView btnChangeContent = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeContent == null) {
        break missingId;
      }

      id = R.id.btnDislikeSpotlight;
      ImageView btnDislikeSpotlight = ViewBindings.findChildViewById(rootView, id);
      if (btnDislikeSpotlight == null) {
        break missingId;
      }

      id = R.id.btnEmoji;
      ImageView btnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoji == null) {
        break missingId;
      }

      id = R.id.btnExitMenu;
      ImageView btnExitMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnExitMenu == null) {
        break missingId;
      }

      id = R.id.btnFullscreenSpotlight;
      ImageView btnFullscreenSpotlight = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreenSpotlight == null) {
        break missingId;
      }

      id = R.id.btnJoinFollow;
      TextView btnJoinFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinFollow == null) {
        break missingId;
      }

      id = R.id.btnLikeSpotlight;
      ImageView btnLikeSpotlight = ViewBindings.findChildViewById(rootView, id);
      if (btnLikeSpotlight == null) {
        break missingId;
      }

      id = R.id.btnRankingList;
      // Typed as CardView. As everywhere in this method, a view of the wrong class under a present
      // id fails at this assignment, not through break.
      CardView btnRankingList = ViewBindings.findChildViewById(rootView, id);
      if (btnRankingList == null) {
        break missingId;
      }

      id = R.id.btnRoomSettings;
      ImageView btnRoomSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnRoomSettings == null) {
        break missingId;
      }

      id = R.id.btnUploadSpotlight;
      ImageView btnUploadSpotlight = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadSpotlight == null) {
        break missingId;
      }

      id = R.id.btnVideoQuality;
      ImageView btnVideoQuality = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoQuality == null) {
        break missingId;
      }

      id = R.id.btnVoiceFX;
      ImageView btnVoiceFX = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceFX == null) {
        break missingId;
      }

      id = R.id.chatViewPager;
      ViewPager2 chatViewPager = ViewBindings.findChildViewById(rootView, id);
      if (chatViewPager == null) {
        break missingId;
      }

      id = R.id.cvAudienceCount;
      CardView cvAudienceCount = ViewBindings.findChildViewById(rootView, id);
      if (cvAudienceCount == null) {
        break missingId;
      }

      id = R.id.cvHostInfo;
      CardView cvHostInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvHostInfo == null) {
        break missingId;
      }

      id = R.id.emojiContainer;
      FrameLayout emojiContainer = ViewBindings.findChildViewById(rootView, id);
      if (emojiContainer == null) {
        break missingId;
      }

      id = R.id.frameRoomSettings;
      FrameLayout frameRoomSettings = ViewBindings.findChildViewById(rootView, id);
      if (frameRoomSettings == null) {
        break missingId;
      }

      id = R.id.giftBannerContainer;
      LinearLayout giftBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftBannerContainer == null) {
        break missingId;
      }

      id = R.id.giftsContainerSovereign;
      FrameLayout giftsContainerSovereign = ViewBindings.findChildViewById(rootView, id);
      if (giftsContainerSovereign == null) {
        break missingId;
      }

      id = R.id.globalBroadcastContainer;
      FrameLayout globalBroadcastContainer = ViewBindings.findChildViewById(rootView, id);
      if (globalBroadcastContainer == null) {
        break missingId;
      }

      id = R.id.guideTop;
      // A Guideline found under this id still goes through the same null check, so removing it
      // from the layout makes bind fail here.
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.ivComboGiftIcon;
      ImageView ivComboGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivComboGiftIcon == null) {
        break missingId;
      }

      id = R.id.ivHostAvatarTop;
      CircleImageView ivHostAvatarTop = ViewBindings.findChildViewById(rootView, id);
      if (ivHostAvatarTop == null) {
        break missingId;
      }

      id = R.id.ivInternalRoomLock;
      ImageView ivInternalRoomLock = ViewBindings.findChildViewById(rootView, id);
      if (ivInternalRoomLock == null) {
        break missingId;
      }

      id = R.id.ivRoomBackground;
      ImageView ivRoomBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomBackground == null) {
        break missingId;
      }

      id = R.id.ivThemeSpotlight;
      ImageView ivThemeSpotlight = ViewBindings.findChildViewById(rootView, id);
      if (ivThemeSpotlight == null) {
        break missingId;
      }

      id = R.id.layoutAudience;
      ConstraintLayout layoutAudience = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudience == null) {
        break missingId;
      }

      id = R.id.layoutBottomBar;
      ConstraintLayout layoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBar == null) {
        break missingId;
      }

      id = R.id.layoutChatTabs;
      LinearLayout layoutChatTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatTabs == null) {
        break missingId;
      }

      id = R.id.layoutLikes;
      LinearLayout layoutLikes = ViewBindings.findChildViewById(rootView, id);
      if (layoutLikes == null) {
        break missingId;
      }

      id = R.id.layoutLoadingShield;
      ConstraintLayout layoutLoadingShield = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingShield == null) {
        break missingId;
      }

      id = R.id.layoutPreviewOverlay;
      // Kept as a plain View, because what gets stored is a binding built from this view rather
      // than the view itself.
      View layoutPreviewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreviewOverlay == null) {
        break missingId;
      }
      // The nested bind runs at once, before the remaining ids are checked. Any exception it
      // throws for its own contents leaves this method directly and skips the missingId report
      // below.
      LayoutBackgroundPreviewOverlayBinding binding_layoutPreviewOverlay = LayoutBackgroundPreviewOverlayBinding.bind(layoutPreviewOverlay);

      id = R.id.layoutQuickCombo;
      FrameLayout layoutQuickCombo = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuickCombo == null) {
        break missingId;
      }

      id = R.id.layoutReactions;
      LinearLayout layoutReactions = ViewBindings.findChildViewById(rootView, id);
      if (layoutReactions == null) {
        break missingId;
      }

      id = R.id.layoutRequestBanner;
      CardView layoutRequestBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutRequestBanner == null) {
        break missingId;
      }

      id = R.id.layoutThemeSpotlight;
      MaterialCardView layoutThemeSpotlight = ViewBindings.findChildViewById(rootView, id);
      if (layoutThemeSpotlight == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      ConstraintLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.lottieLoading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.mainRoomContent;
      ConstraintLayout mainRoomContent = ViewBindings.findChildViewById(rootView, id);
      if (mainRoomContent == null) {
        break missingId;
      }

      id = R.id.mp4PlayerView;
      AnimView mp4PlayerView = ViewBindings.findChildViewById(rootView, id);
      if (mp4PlayerView == null) {
        break missingId;
      }

      id = R.id.pbComboTimer;
      ProgressBar pbComboTimer = ViewBindings.findChildViewById(rootView, id);
      if (pbComboTimer == null) {
        break missingId;
      }

      id = R.id.rvMicGrid;
      RecyclerView rvMicGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvMicGrid == null) {
        break missingId;
      }

      id = R.id.svgaPlayerView;
      SVGAImageView svgaPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (svgaPlayerView == null) {
        break missingId;
      }

      id = R.id.tabAllChat;
      TextView tabAllChat = ViewBindings.findChildViewById(rootView, id);
      if (tabAllChat == null) {
        break missingId;
      }

      id = R.id.tabGiftsOnly;
      TextView tabGiftsOnly = ViewBindings.findChildViewById(rootView, id);
      if (tabGiftsOnly == null) {
        break missingId;
      }

      id = R.id.tvComboHits;
      TextView tvComboHits = ViewBindings.findChildViewById(rootView, id);
      if (tvComboHits == null) {
        break missingId;
      }

      id = R.id.tvDislikeSpotlightCount;
      TextView tvDislikeSpotlightCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDislikeSpotlightCount == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvLikeSpotlightCount;
      TextView tvLikeSpotlightCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeSpotlightCount == null) {
        break missingId;
      }

      id = R.id.tvLiveCount;
      TextView tvLiveCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveCount == null) {
        break missingId;
      }

      id = R.id.tvMicRequestBadge;
      TextView tvMicRequestBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvMicRequestBadge == null) {
        break missingId;
      }

      id = R.id.tvNewMessagesBadge;
      TextView tvNewMessagesBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMessagesBadge == null) {
        break missingId;
      }

      id = R.id.tvOpenChatInput;
      TextView tvOpenChatInput = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenChatInput == null) {
        break missingId;
      }

      id = R.id.tvRoomName;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.cvCustomEmoji1;
      CardView cvCustomEmoji1 = ViewBindings.findChildViewById(rootView, id);
      if (cvCustomEmoji1 == null) {
        break missingId;
      }

      id = R.id.cvCustomEmoji2;
      CardView cvCustomEmoji2 = ViewBindings.findChildViewById(rootView, id);
      if (cvCustomEmoji2 == null) {
        break missingId;
      }

      id = R.id.cvCustomEmoji3;
      CardView cvCustomEmoji3 = ViewBindings.findChildViewById(rootView, id);
      if (cvCustomEmoji3 == null) {
        break missingId;
      }

      id = R.id.cvHostAvatar;
      CardView cvHostAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvHostAvatar == null) {
        break missingId;
      }

      id = R.id.floatingReactionLayer;
      // The lookup for the app's own reaction layer follows the same null rule as the platform
      // views: absent means a break carrying R.id.floatingReactionLayer.
      FloatingReactionLayer floatingReactionLayer = ViewBindings.findChildViewById(rootView, id);
      if (floatingReactionLayer == null) {
        break missingId;
      }

      id = R.id.ivCustomEmoji1;
      ImageView ivCustomEmoji1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomEmoji1 == null) {
        break missingId;
      }

      id = R.id.ivCustomEmoji2;
      ImageView ivCustomEmoji2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomEmoji2 == null) {
        break missingId;
      }

      id = R.id.ivCustomEmoji3;
      ImageView ivCustomEmoji3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomEmoji3 == null) {
        break missingId;
      }

      id = R.id.ivHostAvatar;
      ImageView ivHostAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivHostAvatar == null) {
        break missingId;
      }

      id = R.id.ivRoomCover;
      ImageView ivRoomCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomCover == null) {
        break missingId;
      }

      id = R.id.marqueeAnnouncement;
      TextView marqueeAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (marqueeAnnouncement == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.textAnnouncement;
      TextView textAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (textAnnouncement == null) {
        break missingId;
      }

      id = R.id.textNowPlaying;
      TextView textNowPlaying = ViewBindings.findChildViewById(rootView, id);
      if (textNowPlaying == null) {
        break missingId;
      }

      id = R.id.tvListenersCount;
      TextView tvListenersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvListenersCount == null) {
        break missingId;
      }

      id = R.id.tvRequestCount;
      TextView tvRequestCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestCount == null) {
        break missingId;
      }

      id = R.id.tvTag1;
      TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      // tvTag2 is the last id checked. If control passes this test, every earlier lookup has
      // produced a non-null view.
      id = R.id.tvTag2;
      TextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only here, after every child was found,
      // so a root of another class throws ClassCastException at this point. The arguments must
      // follow the constructor's parameter order exactly. Many neighbouring parameters share a
      // type such as TextView or ImageView, so swapping two of them would still compile but would
      // put views into the wrong fields.
      return new ActivityRoomVoiceBinding((ConstraintLayout) rootView, GiftBox, av1, av2, av3,
          btnChangeContent, btnDislikeSpotlight, btnEmoji, btnExitMenu, btnFullscreenSpotlight,
          btnJoinFollow, btnLikeSpotlight, btnRankingList, btnRoomSettings, btnUploadSpotlight,
          btnVideoQuality, btnVoiceFX, chatViewPager, cvAudienceCount, cvHostInfo, emojiContainer,
          frameRoomSettings, giftBannerContainer, giftsContainerSovereign, globalBroadcastContainer,
          guideTop, ivComboGiftIcon, ivHostAvatarTop, ivInternalRoomLock, ivRoomBackground,
          ivThemeSpotlight, layoutAudience, layoutBottomBar, layoutChatTabs, layoutLikes,
          layoutLoadingShield, binding_layoutPreviewOverlay, layoutQuickCombo, layoutReactions,
          layoutRequestBanner, layoutThemeSpotlight, layoutTopBar, lottieLoading, mainRoomContent,
          mp4PlayerView, pbComboTimer, rvMicGrid, svgaPlayerView, tabAllChat, tabGiftsOnly,
          tvComboHits, tvDislikeSpotlightCount, tvLikeCount, tvLikeSpotlightCount, tvLiveCount,
          tvMicRequestBadge, tvNewMessagesBadge, tvOpenChatInput, tvRoomName, cvCustomEmoji1,
          cvCustomEmoji2, cvCustomEmoji3, cvHostAvatar, floatingReactionLayer, ivCustomEmoji1,
          ivCustomEmoji2, ivCustomEmoji3, ivHostAvatar, ivRoomCover, marqueeAnnouncement,
          progressLoading, textAnnouncement, textNowPlaying, tvListenersCount, tvRequestCount,
          tvTag1, tvTag2);
    }
    // Only reached by a break out of the block, so id holds the first id that was not found.
    // getResourceName gives the full name, for example "com.galnobex.live:id/tvRoomName" when that
    // TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Worked case: if GiftBox, av1 and av2 exist but av3 does not, the fourth check breaks and id
    // equals R.id.av3. The message is then "Missing required view with ID: " followed by that id's
    // full resource name, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
