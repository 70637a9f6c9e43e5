/*
 * Wires the discover layout's views into the abstract binding and drives rebinding of its five
 * included trending bindings. The static tables tell mapBindings which array slot each view goes
 * to; the two-argument constructor runs mapBindings, and the three-argument one casts each slot
 * into its field. With no variables or observed fields of its own, invalidating and executing
 * mostly forward to the included bindings.
 */
package com.galnobex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentHomeDiscoverBindingImpl extends FragmentHomeDiscoverBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Fourteen slots in all: 0 is the root, 1 the inner ConstraintLayout holding the includes, 2
    // to 6 the includes, 7 to 13 the id-only views. The three parallel arrays must stay in step,
    // so slot 2 gets item_trending_room_large and slots 3 to 6 get item_live_room.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
    sIncludes.setIncludes(1, 
            new String[] {"item_trending_room_large", "item_live_room", "item_live_room", "item_live_room", "item_live_room"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {com.galnobex.live.R.layout.item_trending_room_large, com.galnobex.live.R.layout.item_live_room, com.galnobex.live.R.layout.item_live_room, com.galnobex.live.R.layout.item_live_room, com.galnobex.live.R.layout.item_live_room});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.galnobex.live.R.id.tvTrendingTitle, 7);
    sViewsWithIds.put(com.galnobex.live.R.id.guideline_vertical, 8);
    sViewsWithIds.put(com.galnobex.live.R.id.barrier_trending_5, 9);
    sViewsWithIds.put(com.galnobex.live.R.id.cvBannerAds, 10);
    sViewsWithIds.put(com.galnobex.live.R.id.bannerAds, 11);
    sViewsWithIds.put(com.galnobex.live.R.id.tvDiscoverTitle, 12);
    sViewsWithIds.put(com.galnobex.live.R.id.rvDiscover, 13);
  }
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

  public FragmentHomeDiscoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 14 is the highest slot used, 13, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  public FragmentHomeDiscoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 5
      , (android.widget.ViewFlipper) bindings[11]
      , (androidx.constraintlayout.widget.Barrier) bindings[9]
      , (com.google.android.material.card.MaterialCardView) bindings[10]
      , (androidx.constraintlayout.widget.Guideline) bindings[8]
      , (androidx.recyclerview.widget.RecyclerView) bindings[13]
      , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
      , (com.galnobex.live.databinding.ItemTrendingRoomLargeBinding) bindings[2]
      , (com.galnobex.live.databinding.ItemLiveRoomBinding) bindings[3]
      , (com.galnobex.live.databinding.ItemLiveRoomBinding) bindings[4]
      , (com.galnobex.live.databinding.ItemLiveRoomBinding) bindings[5]
      , (com.galnobex.live.databinding.ItemLiveRoomBinding) bindings[6]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[7]
      );
    // Clears the tags mapBindings used to find these views, leaving getTag free for other code.
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.swipeRefreshDiscover.setTag(null);
    // Registers each include as a contained binding of this one, so their rebind requests are
    // routed through this binding.
    setContainedBinding(this.trendingTop1);
    setContainedBinding(this.trendingTop2);
    setContainedBinding(this.trendingTop3);
    setContainedBinding(this.trendingTop4);
    setContainedBinding(this.trendingTop5);
    setRootTag(root);
    // Called only after the super call has set trendingTop1 to trendingTop5, which invalidateAll
    // dereferences.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is 1 << 5, the bit just above bits 0 to 4 used by the five local fields passed to
        // the base class; it alone makes the flags non-zero.
        mDirtyFlags = 0x20L;
    }
    trendingTop1.invalidateAll();
    trendingTop2.invalidateAll();
    trendingTop3.invalidateAll();
    trendingTop4.invalidateAll();
    trendingTop5.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Own flags are checked first under the lock; then any one child with pending work also
        // makes the answer true.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (trendingTop1.hasPendingBindings()) {
        return true;
    }
    if (trendingTop2.hasPendingBindings()) {
        return true;
    }
    if (trendingTop3.hasPendingBindings()) {
        return true;
    }
    if (trendingTop4.hasPendingBindings()) {
        return true;
    }
    if (trendingTop5.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Flags are read and cleared in one locked step, so an invalidate arriving during the pass
        // sets them again for a later pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    executeBindingsOn(trendingTop1);
    executeBindingsOn(trendingTop2);
    executeBindingsOn(trendingTop3);
    executeBindingsOn(trendingTop4);
    executeBindingsOn(trendingTop5);
  }
  /**
   * Starts with all bits set; the constructor's invalidateAll then replaces it with 0x20.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
