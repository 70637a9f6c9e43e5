/*
 * Holds typed references to every view of the auth_sheet_country layout, so callers can skip
 * repeated id lookups. inflate builds the view tree without attaching it, adds it to the parent
 * only if asked, then passes it to bind. bind looks up each required child by id in a fixed order
 * and fails on the first one that is absent. All fields are set once in the constructor and never
 * change, and getRoot returns the same root view that bind received.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnobex.live.R;

public final class AuthSheetCountryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final ConstraintLayout listContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvCountries;

  @NonNull
  public final ConstraintLayout searchBarContainer;

  @NonNull
  public final View sheetHandle;

  @NonNull
  public final TextView tvSheetTitle;

  public AuthSheetCountryBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull View headerDivider, @NonNull ImageView ivSearchIcon,
      @NonNull ConstraintLayout listContainer, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvCountries, @NonNull ConstraintLayout searchBarContainer,
      @NonNull View sheetHandle, @NonNull TextView tvSheetTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.headerDivider = headerDivider;
    this.ivSearchIcon = ivSearchIcon;
    this.listContainer = listContainer;
    this.progressBar = progressBar;
    this.rvCountries = rvCountries;
    this.searchBarContainer = searchBarContainer;
    this.sheetHandle = sheetHandle;
    this.tvSheetTitle = tvSheetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthSheetCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view and makes it return the layout root
    // rather than parent, so bind always receives the view it expects; a non-null parent still
    // supplies layout params for that root.
    View root = inflater.inflate(R.layout.auth_sheet_country, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthSheetCountryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id in id before the lookup, so after a break id names the absent view.
    // For example, if etSearch is found but headerDivider is missing, the message names
    // headerDivider and the later views are never searched.
    missingId: {
      id = R.id.etSearch;
      // findChildViewById searches the subtrees below rootView and returns null when no descendant
      // carries the id.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.ivSearchIcon;
      ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.listContainer;
      ConstraintLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvCountries;
      RecyclerView rvCountries = ViewBindings.findChildViewById(rootView, id);
      if (rvCountries == null) {
        break missingId;
      }

      id = R.id.searchBarContainer;
      ConstraintLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }

      id = R.id.sheetHandle;
      View sheetHandle = ViewBindings.findChildViewById(rootView, id);
      if (sheetHandle == null) {
        break missingId;
      }

      id = R.id.tvSheetTitle;
      TextView tvSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetTitle == null) {
        break missingId;
      }

      return new AuthSheetCountryBinding((ConstraintLayout) rootView, etSearch, headerDivider,
          ivSearchIcon, listContainer, progressBar, rvCountries, searchBarContainer, sheetHandle,
          tvSheetTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
