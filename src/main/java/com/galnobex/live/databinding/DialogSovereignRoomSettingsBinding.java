/*
 * Binds the dialog_sovereign_room_settings layout, a FrameLayout holding a ViewFlipper and six
 * included sub-layouts. For each included sub-layout, bind finds its root view by id and then
 * hands it to that sub-layout's own binding class. The result exposes those six nested bindings
 * alongside the flipper itself. Lookups run in a fixed order, and bind fails on the first id that
 * is absent.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnobex.live.R;

public final class DialogSovereignRoomSettingsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A nested binding rather than a raw view: its own fields reach the children of the included
   * sub-layout.
   */
  @NonNull
  public final SheetAdminPermissionsBinding viewAdminPermissions;

  @NonNull
  public final SheetRoomBackgroundsBinding viewBackgrounds;

  /**
   * Held as a plain view, not as a nested binding, because it is looked up directly rather than
   * through another binding class.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final SheetHostPanelBinding viewHostPanel;

  @NonNull
  public final SheetRoomThemesBinding viewRoomThemes;

  @NonNull
  public final SheetRoomSettingsBinding viewSettingsList;

  @NonNull
  public final SheetAdminsListBinding viewUsersList;

  public DialogSovereignRoomSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull SheetAdminPermissionsBinding viewAdminPermissions,
      @NonNull SheetRoomBackgroundsBinding viewBackgrounds, @NonNull ViewFlipper viewFlipper,
      @NonNull SheetHostPanelBinding viewHostPanel, @NonNull SheetRoomThemesBinding viewRoomThemes,
      @NonNull SheetRoomSettingsBinding viewSettingsList,
      @NonNull SheetAdminsListBinding viewUsersList) {
    this.rootView = rootView;
    this.viewAdminPermissions = viewAdminPermissions;
    this.viewBackgrounds = viewBackgrounds;
    this.viewFlipper = viewFlipper;
    this.viewHostPanel = viewHostPanel;
    this.viewRoomThemes = viewRoomThemes;
    this.viewSettingsList = viewSettingsList;
    this.viewUsersList = viewUsersList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSovereignRoomSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflater returns the layout root, and a non-null parent is
    // needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sovereign_room_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSovereignRoomSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // After a break, id holds the last id tried, so the exception names the first missing
    // top-level view; for example, if viewAdminPermissions and viewBackgrounds are found but
    // viewFlipper is not, it names viewFlipper.
    missingId: {
      id = R.id.viewAdminPermissions;
      View viewAdminPermissions = ViewBindings.findChildViewById(rootView, id);
      if (viewAdminPermissions == null) {
        break missingId;
      }
      // Binding the included sub-layout right after finding it means a missing child inside
      // viewAdminPermissions throws from its own bind before any later top-level view is checked,
      // so errors surface in layout order.
      SheetAdminPermissionsBinding binding_viewAdminPermissions = SheetAdminPermissionsBinding.bind(viewAdminPermissions);

      id = R.id.viewBackgrounds;
      View viewBackgrounds = ViewBindings.findChildViewById(rootView, id);
      if (viewBackgrounds == null) {
        break missingId;
      }
      SheetRoomBackgroundsBinding binding_viewBackgrounds = SheetRoomBackgroundsBinding.bind(viewBackgrounds);

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = R.id.viewHostPanel;
      View viewHostPanel = ViewBindings.findChildViewById(rootView, id);
      if (viewHostPanel == null) {
        break missingId;
      }
      SheetHostPanelBinding binding_viewHostPanel = SheetHostPanelBinding.bind(viewHostPanel);

      id = R.id.viewRoomThemes;
      View viewRoomThemes = ViewBindings.findChildViewById(rootView, id);
      if (viewRoomThemes == null) {
        break missingId;
      }
      SheetRoomThemesBinding binding_viewRoomThemes = SheetRoomThemesBinding.bind(viewRoomThemes);

      id = R.id.viewSettingsList;
      View viewSettingsList = ViewBindings.findChildViewById(rootView, id);
      if (viewSettingsList == null) {
        break missingId;
      }
      SheetRoomSettingsBinding binding_viewSettingsList = SheetRoomSettingsBinding.bind(viewSettingsList);

      id = R.id.viewUsersList;
      View viewUsersList = ViewBindings.findChildViewById(rootView, id);
      if (viewUsersList == null) {
        break missingId;
      }
      SheetAdminsListBinding binding_viewUsersList = SheetAdminsListBinding.bind(viewUsersList);

      // Only the FrameLayout root is cast; the nested bindings were already built from their own
      // included root views above.
      return new DialogSovereignRoomSettingsBinding((FrameLayout) rootView,
          binding_viewAdminPermissions, binding_viewBackgrounds, viewFlipper, binding_viewHostPanel,
          binding_viewRoomThemes, binding_viewSettingsList, binding_viewUsersList);
    }
    // Reached only through a break; any failure inside a nested bind has already thrown from that
    // call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
