/*
 * Abstract data binding base for the live room card layout, holding ten view references as final
 * fields. Its constructor forwards the binding component, root and observed field count to
 * ViewDataBinding and stores the views as given. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.item_live_room. The three-argument overload
 * supplies the library's default component.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.galnobex.live.R;

public abstract class ItemLiveRoomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCrownIcon;

  @NonNull
  public final ImageView ivLockStatus;

  @NonNull
  public final ShapeableImageView ivRoomCover;

  @NonNull
  public final ConstraintLayout layoutModernHost;

  @NonNull
  public final LinearLayout layoutViewerCount;

  @NonNull
  public final LottieAnimationView lottieLiveBadge;

  @NonNull
  public final LottieAnimationView lottieRankBadge;

  @NonNull
  public final TextView tvHostName;

  @NonNull
  public final TextView tvRoomTitle;

  @NonNull
  public final TextView tvViewerCount;

  public ItemLiveRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCrownIcon, ImageView ivLockStatus, ShapeableImageView ivRoomCover,
      ConstraintLayout layoutModernHost, LinearLayout layoutViewerCount,
      LottieAnimationView lottieLiveBadge, LottieAnimationView lottieRankBadge, TextView tvHostName,
      TextView tvRoomTitle, TextView tvViewerCount) {
    // The super call must come first. The view fields are then assigned by position, so callers
    // must pass the views in exactly this parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCrownIcon = ivCrownIcon;
    this.ivLockStatus = ivLockStatus;
    this.ivRoomCover = ivRoomCover;
    this.layoutModernHost = layoutModernHost;
    this.layoutViewerCount = layoutViewerCount;
    this.lottieLiveBadge = lottieLiveBadge;
    this.lottieRankBadge = lottieRankBadge;
    this.tvHostName = tvHostName;
    this.tvRoomTitle = tvRoomTitle;
    this.tvViewerCount = tvViewerCount;
  }

  @NonNull
  public static ItemLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() returns the component set for the whole app, which may
    // be null. It is forwarded unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and attaches it to root only when attachToRoot is true.
    // It returns the binding that the data binding library creates for the layout, typed as this
    // class.
    return ViewDataBinding.<ItemLiveRoomBinding>inflateInternal(inflater, R.layout.item_live_room, root, attachToRoot, component);
  }
}
