/*
 * Binds an audience-list sheet, a LinearLayout holding one RecyclerView. inflate creates the tree
 * from sheet_audience_list, optionally attaches it, then calls bind, which checks for the list by
 * id and builds the binding.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnobex.live.R;

public final class SheetAudienceListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAudienceList;

  public SheetAudienceListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAudienceList) {
    this.rootView = rootView;
    this.rvAudienceList = rvAudienceList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetAudienceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching inside inflate would return the parent
    // instead of the sheet root that bind expects.
    View root = inflater.inflate(R.layout.sheet_audience_list, parent, false);
    // With attachToParent true, parent must be non-null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetAudienceListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named.
    int id;
    missingId: {
      id = R.id.rvAudienceList;
      RecyclerView rvAudienceList = ViewBindings.findChildViewById(rootView, id);
      if (rvAudienceList == null) {
        break missingId;
      }

      // Reached only when the list was found; the root must be a LinearLayout for this cast to
      // succeed.
      return new SheetAudienceListBinding((LinearLayout) rootView, rvAudienceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
