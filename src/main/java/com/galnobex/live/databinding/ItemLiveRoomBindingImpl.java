/*
 * Concrete binding for the live room card. A static table maps each view id to a slot. The first
 * constructor calls mapBindings to fill an 11-slot array from the root, and the second casts those
 * slots into the base class fields. mDirtyFlags, guarded by synchronized(this), tracks pending
 * work: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether any bit is set.
 */
package com.galnobex.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnobex.live.R;

public class ItemLiveRoomBindingImpl extends ItemLiveRoomBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is reserved for the root card, so the ids take slots 1 to 10. For example,
    // R.id.ivCrownIcon maps to 8, which the constructor reads back as bindings[8].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivRoomCover, 1);
    sViewsWithIds.put(R.id.lottieRankBadge, 2);
    sViewsWithIds.put(R.id.lottieLiveBadge, 3);
    sViewsWithIds.put(R.id.layoutViewerCount, 4);
    sViewsWithIds.put(R.id.tvViewerCount, 5);
    sViewsWithIds.put(R.id.ivLockStatus, 6);
    sViewsWithIds.put(R.id.layoutModernHost, 7);
    sViewsWithIds.put(R.id.ivCrownIcon, 8);
    sViewsWithIds.put(R.id.tvHostName, 9);
    sViewsWithIds.put(R.id.tvRoomTitle, 10);
  }
  // views
  @NonNull
  public final com.google.android.material.card.MaterialCardView mboundView0;

  public ItemLiveRoomBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  public ItemLiveRoomBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 is the local field count, which fits with onFieldChange observing no fields.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[6]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[4]
        , (com.airbnb.lottie.LottieAnimationView) bindings[3]
        , (com.airbnb.lottie.LottieAnimationView) bindings[2]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
    // The root card's own tag is cleared, and setRootTag(root) then tags the root with this
    // binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Field initializers run right after the super call, so mDirtyFlags starts as all ones here.
    // invalidateAll narrows it to 0x1 and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so every id is reported as handled and nothing is stored.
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
        // The flags are copied and zeroed inside the lock, so hasPendingBindings reports false
        // afterwards. A concurrent invalidateAll either lands before the copy or leaves a fresh
        // bit for the next pass. No view is updated here.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
