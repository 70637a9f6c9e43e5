/*
 * Wraps the gift-page layout, whose root view is itself the list, so rootView and rvGifts hold the
 * same RecyclerView; inflate builds the tree and passes it to bind.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galnobex.live.R;

/**
 * Root view type: RecyclerView. The root itself is the gift list.
 */
public final class LayoutGiftsPageBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvGifts;

  public LayoutGiftsPageBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvGifts) {
    this.rootView = rootView;
    this.rvGifts = rvGifts;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params without attaching; attachment happens
    // below only on request, and a true flag then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_gifts_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftsPageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here: the root is cast directly, so a root that is not a
    // RecyclerView throws ClassCastException.
    RecyclerView rvGifts = (RecyclerView) rootView;

    return new LayoutGiftsPageBinding((RecyclerView) rootView, rvGifts);
  }
}
