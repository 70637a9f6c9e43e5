/*
 * Holds final references to the views of the discover layout and inflates
 * R.layout.fragment_home_discover through the data binding runtime. Both inflate overloads end in
 * inflateInternal, which builds the concrete subclass; that subclass passes each located view into
 * the constructor here. The five trending slots are bindings of included layouts, not plain views:
 * the first uses the large trending room item and the other four use the standard live room item.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.galnobex.live.R;

public abstract class FragmentHomeDiscoverBinding extends ViewDataBinding {

  @NonNull
  public final ViewFlipper bannerAds;

  @NonNull
  public final Barrier barrierTrending5;

  @NonNull
  public final MaterialCardView cvBannerAds;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final RecyclerView rvDiscover;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshDiscover;

  /**
   * Typed differently from trendingTop2 to trendingTop5, so code that loops over the trending
   * slots has to treat the first one apart.
   */
  @NonNull
  public final ItemTrendingRoomLargeBinding trendingTop1;

  @NonNull
  public final ItemLiveRoomBinding trendingTop2;

  @NonNull
  public final ItemLiveRoomBinding trendingTop3;

  @NonNull
  public final ItemLiveRoomBinding trendingTop4;

  @NonNull
  public final ItemLiveRoomBinding trendingTop5;

  @NonNull
  public final TextView tvDiscoverTitle;

  @NonNull
  public final TextView tvTrendingTitle;

  /**
   * Each view argument is stored once in a final field; _localFieldCount goes to the base class,
   * which sizes its tracking of observed fields by it.
   */
  public FragmentHomeDiscoverBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ViewFlipper bannerAds, @NonNull Barrier barrierTrending5,
      @NonNull MaterialCardView cvBannerAds, @NonNull Guideline guidelineVertical,
      @NonNull RecyclerView rvDiscover, @NonNull SwipeRefreshLayout swipeRefreshDiscover,
      @NonNull ItemTrendingRoomLargeBinding trendingTop1,
      @NonNull ItemLiveRoomBinding trendingTop2, @NonNull ItemLiveRoomBinding trendingTop3,
      @NonNull ItemLiveRoomBinding trendingTop4, @NonNull ItemLiveRoomBinding trendingTop5,
      @NonNull TextView tvDiscoverTitle, @NonNull TextView tvTrendingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerAds = bannerAds;
    this.barrierTrending5 = barrierTrending5;
    this.cvBannerAds = cvBannerAds;
    this.guidelineVertical = guidelineVertical;
    this.rvDiscover = rvDiscover;
    this.swipeRefreshDiscover = swipeRefreshDiscover;
    this.trendingTop1 = trendingTop1;
    this.trendingTop2 = trendingTop2;
    this.trendingTop3 = trendingTop3;
    this.trendingTop4 = trendingTop4;
    this.trendingTop5 = trendingTop5;
    this.tvDiscoverTitle = tvDiscoverTitle;
    this.tvTrendingTitle = tvTrendingTitle;
  }

  @NonNull
  public static FragmentHomeDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil currently holds, which is null unless one
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters; the result is cast
    // to this type, so the layout resource must map to a subclass of it.
    return ViewDataBinding.<FragmentHomeDiscoverBinding>inflateInternal(inflater, R.layout.fragment_home_discover, root, attachToRoot, component);
  }
}
