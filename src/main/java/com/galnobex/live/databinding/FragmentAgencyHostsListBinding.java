/*
 * Gives typed access to the fragment_agency_hosts_list layout, a LinearLayout root with four
 * required children. It follows the same path as other bindings: inflate builds the tree without
 * attaching, adds it to parent on request, then bind looks up each child by id. The binding is
 * built only when all four are found; otherwise the first missing name is thrown.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnobex.live.R;

public final class FragmentAgencyHostsListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final RecyclerView rvHostsList;

  @NonNull
  public final TextView tvTotalHostsCount;

  public FragmentAgencyHostsListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull LinearLayout llEmptyState,
      @NonNull RecyclerView rvHostsList, @NonNull TextView tvTotalHostsCount) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.llEmptyState = llEmptyState;
    this.rvHostsList = rvHostsList;
    this.tvTotalHostsCount = tvTotalHostsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgencyHostsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout root rather than parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.fragment_agency_hosts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgencyHostsListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // These ids are snake_case, such as btn_back, while the fields are camelCase, so searches
      // for an id must use the snake_case names.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ll_empty_state;
      LinearLayout llEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = R.id.rv_hosts_list;
      RecyclerView rvHostsList = ViewBindings.findChildViewById(rootView, id);
      if (rvHostsList == null) {
        break missingId;
      }

      id = R.id.tv_total_hosts_count;
      TextView tvTotalHostsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalHostsCount == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after all four lookups, so a root of another type throws
      // ClassCastException.
      return new FragmentAgencyHostsListBinding((LinearLayout) rootView, btnBack, llEmptyState,
          rvHostsList, tvTotalHostsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If only rv_hosts_list is absent, the first two lookups pass and this message names
    // rv_hosts_list.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
