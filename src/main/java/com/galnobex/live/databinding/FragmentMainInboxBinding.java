/*
 * Wraps the inbox layout in a view binding whose only field is its root ConstraintLayout; inflate
 * builds the view and bind wraps it.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnobex.live.R;

public final class FragmentMainInboxBinding implements ViewBinding {
@NonNull
public final ConstraintLayout rootView;

public FragmentMainInboxBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
}

 @Override
public @NonNull ConstraintLayout getRoot() {
    return rootView;
}

public static @NonNull FragmentMainInboxBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_main_inbox, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return FragmentMainInboxBinding.bind(root);
}

public static @NonNull FragmentMainInboxBinding bind(@NonNull View rootView) {
    // A null view throws NullPointerException with the message rootView.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }
    // The layout's root must be a ConstraintLayout, or the cast throws ClassCastException.
    return new FragmentMainInboxBinding((ConstraintLayout) rootView);
}
}
