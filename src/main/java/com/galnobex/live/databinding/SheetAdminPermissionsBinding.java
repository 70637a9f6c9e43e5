/*
 * Binds an admin-permissions sheet made of a back ImageView, a remove-role TextView and six
 * SwitchCompat toggles, all under a LinearLayout root. Only bind is offered, so the caller
 * inflates the layout and passes its root. bind resolves the eight children by id in a fixed order
 * and returns a binding only when all of them are found. The first missing child ends the search,
 * and its resource name goes into the exception message.
 */
package com.galnobex.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnobex.live.R;

public final class SheetAdminPermissionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each field is final and assigned once in the constructor; the binding never searches the tree
   * again, so views replaced later are not reflected here.
   */
  @NonNull
  public final ImageView btnBackFromPermissions;

  @NonNull
  public final TextView btnRemoveAdminRole;

  @NonNull
  public final SwitchCompat switchBanAccess;

  @NonNull
  public final SwitchCompat switchClearChatAccess;

  @NonNull
  public final SwitchCompat switchComments;

  @NonNull
  public final SwitchCompat switchInviteMicAccess;

  @NonNull
  public final SwitchCompat switchKickAccess;

  @NonNull
  public final SwitchCompat switchMuteAccess;

  public SheetAdminPermissionsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBackFromPermissions, @NonNull TextView btnRemoveAdminRole,
      @NonNull SwitchCompat switchBanAccess, @NonNull SwitchCompat switchClearChatAccess,
      @NonNull SwitchCompat switchComments, @NonNull SwitchCompat switchInviteMicAccess,
      @NonNull SwitchCompat switchKickAccess, @NonNull SwitchCompat switchMuteAccess) {
    this.rootView = rootView;
    this.btnBackFromPermissions = btnBackFromPermissions;
    this.btnRemoveAdminRole = btnRemoveAdminRole;
    this.switchBanAccess = switchBanAccess;
    this.switchClearChatAccess = switchClearChatAccess;
    this.switchComments = switchComments;
    this.switchInviteMicAccess = switchInviteMicAccess;
    this.switchKickAccess = switchKickAccess;
    this.switchMuteAccess = switchMuteAccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetAdminPermissionsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named.
    int id;
    // The labeled block is a single exit for failures: break jumps past the return to the name
    // lookup. For example, if switchKickAccess is absent, the six earlier lookups succeed, id
    // holds R.id.switchKickAccess, and switchMuteAccess is never searched.
    missingId: {
      id = R.id.btnBackFromPermissions;
      ImageView btnBackFromPermissions = ViewBindings.findChildViewById(rootView, id);
      if (btnBackFromPermissions == null) {
        break missingId;
      }

      id = R.id.btnRemoveAdminRole;
      TextView btnRemoveAdminRole = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAdminRole == null) {
        break missingId;
      }

      id = R.id.switchBanAccess;
      SwitchCompat switchBanAccess = ViewBindings.findChildViewById(rootView, id);
      if (switchBanAccess == null) {
        break missingId;
      }

      id = R.id.switchClearChatAccess;
      SwitchCompat switchClearChatAccess = ViewBindings.findChildViewById(rootView, id);
      if (switchClearChatAccess == null) {
        break missingId;
      }

      id = R.id.switchComments;
      SwitchCompat switchComments = ViewBindings.findChildViewById(rootView, id);
      if (switchComments == null) {
        break missingId;
      }

      id = R.id.switchInviteMicAccess;
      SwitchCompat switchInviteMicAccess = ViewBindings.findChildViewById(rootView, id);
      if (switchInviteMicAccess == null) {
        break missingId;
      }

      id = R.id.switchKickAccess;
      SwitchCompat switchKickAccess = ViewBindings.findChildViewById(rootView, id);
      if (switchKickAccess == null) {
        break missingId;
      }

      id = R.id.switchMuteAccess;
      SwitchCompat switchMuteAccess = ViewBindings.findChildViewById(rootView, id);
      if (switchMuteAccess == null) {
        break missingId;
      }

      // Argument order must match the parameter list exactly, because the six switches share the
      // type SwitchCompat and a swap would still compile.
      return new SheetAdminPermissionsBinding((LinearLayout) rootView, btnBackFromPermissions,
          btnRemoveAdminRole, switchBanAccess, switchClearChatAccess, switchComments,
          switchInviteMicAccess, switchKickAccess, switchMuteAccess);
    }
    // The id is resolved through the root's resources, so the message gives the missing view's
    // full resource name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
