/*
 * Gives typed references to the seven LinearLayout rows of the sheet_profile_settings layout, all
 * held under a NestedScrollView root. inflate creates the tree, optionally adds it to a parent,
 * and passes the root to bind. bind finds each row by id and either builds the binding or throws,
 * naming the first id that is missing.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnobex.live.R;

public final class SheetProfileSettingsBinding implements ViewBinding {
  /**
   * Root of the sheet. bind casts its input to NestedScrollView, so the layout root must be of
   * that type.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout itemMainSettings;

  @NonNull
  public final LinearLayout itemOfflineVideos;

  @NonNull
  public final LinearLayout itemPromote;

  @NonNull
  public final LinearLayout itemQrCode;

  @NonNull
  public final LinearLayout itemSolanStudio;

  @NonNull
  public final LinearLayout itemWallet;

  @NonNull
  public final LinearLayout itemWatchHistory;

  /**
   * Stores the eight views as given. Only bind checks that they exist.
   */
  public SheetProfileSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout itemMainSettings, @NonNull LinearLayout itemOfflineVideos,
      @NonNull LinearLayout itemPromote, @NonNull LinearLayout itemQrCode,
      @NonNull LinearLayout itemSolanStudio, @NonNull LinearLayout itemWallet,
      @NonNull LinearLayout itemWatchHistory) {
    this.rootView = rootView;
    this.itemMainSettings = itemMainSettings;
    this.itemOfflineVideos = itemOfflineVideos;
    this.itemPromote = itemPromote;
    this.itemQrCode = itemQrCode;
    this.itemSolanStudio = itemSolanStudio;
    this.itemWallet = itemWallet;
    this.itemWatchHistory = itemWatchHistory;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null if attachToParent is true, since the root is then added to it.
   */
  @NonNull
  public static SheetProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root, which bind requires,
    // while parent still sets its layout parameters.
    View root = inflater.inflate(R.layout.sheet_profile_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When bind throws, a root already attached to parent stays attached.
    return bind(root);
  }

  @NonNull
  public static SheetProfileSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block on any null skips the return and reaches the throw.
    missingId: {
      // id always holds the id being searched for, so the error message matches the failed lookup.
      id = R.id.itemMainSettings;
      LinearLayout itemMainSettings = ViewBindings.findChildViewById(rootView, id);
      if (itemMainSettings == null) {
        break missingId;
      }

      id = R.id.itemOfflineVideos;
      LinearLayout itemOfflineVideos = ViewBindings.findChildViewById(rootView, id);
      if (itemOfflineVideos == null) {
        break missingId;
      }

      id = R.id.itemPromote;
      LinearLayout itemPromote = ViewBindings.findChildViewById(rootView, id);
      if (itemPromote == null) {
        break missingId;
      }

      id = R.id.itemQrCode;
      LinearLayout itemQrCode = ViewBindings.findChildViewById(rootView, id);
      if (itemQrCode == null) {
        break missingId;
      }

      id = R.id.itemSolanStudio;
      LinearLayout itemSolanStudio = ViewBindings.findChildViewById(rootView, id);
      if (itemSolanStudio == null) {
        break missingId;
      }

      id = R.id.itemWallet;
      LinearLayout itemWallet = ViewBindings.findChildViewById(rootView, id);
      if (itemWallet == null) {
        break missingId;
      }

      id = R.id.itemWatchHistory;
      LinearLayout itemWatchHistory = ViewBindings.findChildViewById(rootView, id);
      if (itemWatchHistory == null) {
        break missingId;
      }

      // The cast runs only after all seven rows are found. A root of another type throws
      // ClassCastException instead.
      return new SheetProfileSettingsBinding((NestedScrollView) rootView, itemMainSettings,
          itemOfflineVideos, itemPromote, itemQrCode, itemSolanStudio, itemWallet, itemWatchHistory);
    }
    // Example: if itemWallet is absent, the five earlier lookups pass, id equals R.id.itemWallet,
    // and its resource name goes into the message. itemWatchHistory is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
