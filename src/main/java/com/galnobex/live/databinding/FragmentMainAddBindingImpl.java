/*
 * Fills the camera screen binding from the inflated layout. The static id table tells mapBindings
 * which of the sixteen array slots each view goes to; the two-argument constructor runs
 * mapBindings, and the three-argument constructor casts each slot into the matching field. With no
 * variables, includes or observed fields, the flag methods only record that a first pass is
 * pending.
 */
package com.galnobex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMainAddBindingImpl extends FragmentMainAddBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    // No included layouts, so mapBindings places only the root and the id-mapped views.
    sIncludes = null;
    // Slots 1 to 15 are the views found by id; slot 0 is the root ConstraintLayout.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.galnobex.live.R.id.guideTop, 1);
    sViewsWithIds.put(com.galnobex.live.R.id.cameraCard, 2);
    sViewsWithIds.put(com.galnobex.live.R.id.cameraPreview, 3);
    sViewsWithIds.put(com.galnobex.live.R.id.btnFlipCamera, 4);
    sViewsWithIds.put(com.galnobex.live.R.id.btnFlash, 5);
    sViewsWithIds.put(com.galnobex.live.R.id.rvCameraModes, 6);
    sViewsWithIds.put(com.galnobex.live.R.id.tabIndicator, 7);
    sViewsWithIds.put(com.galnobex.live.R.id.shutterWrapper, 8);
    sViewsWithIds.put(com.galnobex.live.R.id.recProgress, 9);
    sViewsWithIds.put(com.galnobex.live.R.id.btnShutterOuter, 10);
    sViewsWithIds.put(com.galnobex.live.R.id.btnShutterInner, 11);
    sViewsWithIds.put(com.galnobex.live.R.id.btnClose, 12);
    sViewsWithIds.put(com.galnobex.live.R.id.bottomTabsContainer, 13);
    sViewsWithIds.put(com.galnobex.live.R.id.rvBottomTabs, 14);
    sViewsWithIds.put(com.galnobex.live.R.id.ivGalleryThumbnail, 15);
  }
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentMainAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is the highest slot, 15, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  public FragmentMainAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: nothing in this layout is observed.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
      , (android.widget.ImageView) bindings[12]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.ImageView) bindings[4]
      , (android.view.View) bindings[11]
      , (android.view.View) bindings[10]
      , (com.google.android.material.card.MaterialCardView) bindings[2]
      , (androidx.camera.view.PreviewView) bindings[3]
      , (androidx.constraintlayout.widget.Guideline) bindings[1]
      , (com.google.android.material.imageview.ShapeableImageView) bindings[15]
      , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[9]
      , (androidx.recyclerview.widget.RecyclerView) bindings[14]
      , (androidx.recyclerview.widget.RecyclerView) bindings[6]
      , (android.widget.FrameLayout) bindings[8]
      , (android.view.View) bindings[7]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag mapBindings used to find the root, freeing getTag for other code.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is 1 << 0, the first bit above the zero local-field bits, and alone makes
        // hasPendingBindings return true.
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
        // Reading and clearing under the lock consumes any pending invalidation; no view is
        // updated afterwards.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  /**
   * Starts with all bits set until the constructor's invalidateAll sets it to 0x1.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
