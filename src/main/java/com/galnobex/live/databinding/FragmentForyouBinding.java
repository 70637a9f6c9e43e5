/*
 * Binds the fragment_foryou layout, a ConstraintLayout holding one ViewPager2, so callers get the
 * pager as a typed field. inflate creates the tree and calls bind. bind fails with an exception
 * naming viewPagerVideos if the tree lacks that view, and otherwise returns a binding whose
 * getRoot is the ConstraintLayout.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galnobex.live.R;

public final class FragmentForyouBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 viewPagerVideos;

  public FragmentForyouBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 viewPagerVideos) {
    this.rootView = rootView;
    this.viewPagerVideos = viewPagerVideos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForyouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below and only when requested; parent is then required to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_foryou, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForyouBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, id is always viewPagerVideos whenever the block is left by break.
    missingId: {
      id = R.id.viewPagerVideos;
      ViewPager2 viewPagerVideos = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerVideos == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentForyouBinding((ConstraintLayout) rootView, viewPagerVideos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
