/*
 * Concrete binding for the login layout, which has no variables or observable fields. The
 * constructor walks the inflated tree to collect the root and eleven views with IDs into an array,
 * then passes them to the abstract parent. It also tags the root and requests a first binding
 * pass. executeBindings only clears the dirty flags.
 */
package com.galnobex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnobex.live.R;

public class AuthFragmentLoginBindingImpl extends AuthFragmentLoginBinding {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 11 follow the listed order. Slot 0 is the root, which has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgBackgroundBackup, 1);
        sViewsWithIds.put(R.id.videoTextureView, 2);
        sViewsWithIds.put(R.id.guideTop, 3);
        sViewsWithIds.put(R.id.btnCustomerService, 4);
        sViewsWithIds.put(R.id.btnGoogle, 5);
        sViewsWithIds.put(R.id.btnFacebook, 6);
        sViewsWithIds.put(R.id.layoutOrDivider, 7);
        sViewsWithIds.put(R.id.btnPhoneLogin, 8);
        sViewsWithIds.put(R.id.layoutPrivacy, 9);
        sViewsWithIds.put(R.id.checkPrivacy, 10);
        sViewsWithIds.put(R.id.tvPrivacyPolicy, 11);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AuthFragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 equals the root plus the eleven mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public AuthFragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameter order. For example,
        // btnCustomerService in slot 4 comes first and videoTextureView in slot 2 comes last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.view.TextureView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the inflated root carries from the layout. setRootTag then associates
        // this binding with the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marking the binding dirty schedules a first executeBindings, even though that pass has
        // nothing to set.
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
            // True from construction until the first executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable ID and returns true without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the flags under the lock ends the pending state that
        // hasPendingBindings reports.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
