/*
 * Data-binding holder for the following list, with nothing to bind: mapBindings collects the views
 * into slots once, and the base constructor receives them. The dirty-flag methods keep the
 * scheduling protocol of ViewDataBinding, but executeBindings only clears the flag, so no pass
 * ever writes to a view.
 */
package com.galnobex.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnobex.live.R;

/**
 * Binding for fragment_home_following with no variables and no observable fields. Slot 0 is the
 * root FrameLayout, then the list and the empty-state container.
 */
public class FragmentHomeFollowingBindingImpl extends FragmentHomeFollowingBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each id to its slot in the array that mapBindings fills. Slots 1 and 2 must match
        // the indices read in the three-argument constructor.
        sViewsWithIds.put(R.id.rvFollowing, 1);
        sViewsWithIds.put(R.id.layoutEmpty, 2);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragmentHomeFollowingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: root at 0 plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentHomeFollowingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable fields are registered. The views are passed slot 2 then slot 1,
        // which is the base constructor's order rather than slot order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the plain tag that mapBindings used to find the root, before setRootTag stores
        // this binding on the root under its own key.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, one bit stands for "rebind everything"; this replaces the
                // all-ones starting value of the field.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never called with a real field because none were registered, so no change ever triggers
        // a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
