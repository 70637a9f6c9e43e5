/*
 * Holds final typed references to the ten views of the large trending-room card: cover image,
 * title, host block, crown icon, host name, viewer count, lock icon, two Lottie animations and the
 * live badge. It extends ViewDataBinding, passing the binding component, root and local field
 * count to the base constructor. A concrete subclass supplies the view objects from its mapped
 * bindings array. This class does no inflating or lookups of its own.
 */
package com.galnobex.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemTrendingRoomLargeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCrownIcon;

  @NonNull
  public final ImageView ivLockStatusLarge;

  @NonNull
  public final ShapeableImageView ivRoomCover;

  @NonNull
  public final LinearLayout layoutLiveBadgeLarge;

  @NonNull
  public final ConstraintLayout layoutModernHost;

  @NonNull
  public final LottieAnimationView lottieLiveWaveLarge;

  @NonNull
  public final LottieAnimationView lottieRankBadgeLarge;

  @NonNull
  public final TextView tvTrendingHost;

  @NonNull
  public final TextView tvTrendingTitle;

  @NonNull
  public final TextView tvTrendingViewers;

  public ItemTrendingRoomLargeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCrownIcon, ImageView ivLockStatusLarge,
      ShapeableImageView ivRoomCover, LinearLayout layoutLiveBadgeLarge,
      ConstraintLayout layoutModernHost, LottieAnimationView lottieLiveWaveLarge,
      LottieAnimationView lottieRankBadgeLarge, TextView tvTrendingHost, TextView tvTrendingTitle,
      TextView tvTrendingViewers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCrownIcon = ivCrownIcon;
    this.ivLockStatusLarge = ivLockStatusLarge;
    this.ivRoomCover = ivRoomCover;
    this.layoutLiveBadgeLarge = layoutLiveBadgeLarge;
    this.layoutModernHost = layoutModernHost;
    this.lottieLiveWaveLarge = lottieLiveWaveLarge;
    this.lottieRankBadgeLarge = lottieRankBadgeLarge;
    this.tvTrendingHost = tvTrendingHost;
    this.tvTrendingTitle = tvTrendingTitle;
    this.tvTrendingViewers = tvTrendingViewers;
  }
}
