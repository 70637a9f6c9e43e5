/*
 * Holds typed references to the progress bar, scroll container, handle and two text views of the
 * auth_sheet_privacy layout. Callers use inflate to build the view tree and bind it in one step,
 * or call bind directly on a view tree they already have. bind resolves five child views by id in
 * order and throws NullPointerException naming the first one that is missing.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnobex.live.R;

public final class AuthSheetPrivacyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final View sheetHandle;

  @NonNull
  public final TextView tvPrivacyContent;

  @NonNull
  public final TextView tvSheetTitle;

  public AuthSheetPrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollContainer, @NonNull View sheetHandle,
      @NonNull TextView tvPrivacyContent, @NonNull TextView tvSheetTitle) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.scrollContainer = scrollContainer;
    this.sheetHandle = sheetHandle;
    this.tvPrivacyContent = tvPrivacyContent;
    this.tvSheetTitle = tvSheetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthSheetPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here, so the inflater returns it rather than parent; attaching,
    // if requested, happens on the next line.
    View root = inflater.inflate(R.layout.auth_sheet_privacy, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthSheetPrivacyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order progressBar, scrollContainer, sheetHandle, tvPrivacyContent,
    // tvSheetTitle. The first null breaks out with id still holding that view's id, so only one
    // missing view is ever reported.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.sheetHandle;
      View sheetHandle = ViewBindings.findChildViewById(rootView, id);
      if (sheetHandle == null) {
        break missingId;
      }

      id = R.id.tvPrivacyContent;
      TextView tvPrivacyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyContent == null) {
        break missingId;
      }

      id = R.id.tvSheetTitle;
      TextView tvSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException even if every child was found.
      return new AuthSheetPrivacyBinding((ConstraintLayout) rootView, progressBar, scrollContainer,
          sheetHandle, tvPrivacyContent, tvSheetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Ends the method with an exception instead of a binding; callers get no partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
