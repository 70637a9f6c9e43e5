/*
 * Holds typed references to the views of a room settings sheet whose root is a LinearLayout. The
 * children are a back image, a save button, notice and password inputs, an avatar image, ten
 * LinearLayout rows, a lock switch, a mic style label and a room name input. The static bind
 * method looks each child up under an already inflated root in a fixed order and passes them, with
 * the root, to the constructor, which only stores them. If any lookup fails, bind throws instead
 * of returning, so a binding it returns has every field non-null.
 */
package com.galnobex.live.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galnobex.live.R;

/**
 * Instances never change after construction, and callers read the public fields directly.
 */
public final class SheetRoomSettingsBinding implements ViewBinding {
  /**
   * The root given to bind, kept as a LinearLayout because bind casts it; getRoot returns this
   * same object.
   */
  public final LinearLayout rootView;

  public final ImageView btnBackToPanel;

  public final Button btnSaveAllSettings;

  public final EditText etRoomNotice;

  public final EditText etRoomPassword;

  public final ShapeableImageView ivCurrentRoomAvatar;

  public final LinearLayout rowAdmins;

  public final LinearLayout rowBanned;

  public final LinearLayout rowClearChat;

  public final LinearLayout rowKicked;

  public final LinearLayout rowMicStyles;

  public final LinearLayout rowRoomAvatar;

  public final LinearLayout rowRoomBackground;

  public final LinearLayout rowRoomLock;

  public final LinearLayout rowRoomName;

  public final LinearLayout rowRoomNotice;

  public final SwitchCompat switchLockRoom;

  public final TextView tvCurrentMicStyle;

  /**
   * Typed as EditText despite its tv prefix, so the view with this id in the layout must be an
   * EditText, or bind fails with a ClassCastException.
   */
  public final EditText tvCurrentRoomName;

  /**
   * Performs no checks and only stores the references, so passing null here gives a binding with
   * null fields; bind avoids that by checking every lookup first.
   */
  public SheetRoomSettingsBinding(LinearLayout rootView, ImageView btnBackToPanel,
      Button btnSaveAllSettings, EditText etRoomNotice,
      EditText etRoomPassword, ShapeableImageView ivCurrentRoomAvatar,
      LinearLayout rowAdmins, LinearLayout rowBanned,
      LinearLayout rowClearChat, LinearLayout rowKicked,
      LinearLayout rowMicStyles, LinearLayout rowRoomAvatar,
      LinearLayout rowRoomBackground, LinearLayout rowRoomLock,
      LinearLayout rowRoomName, LinearLayout rowRoomNotice,
      SwitchCompat switchLockRoom, TextView tvCurrentMicStyle,
      EditText tvCurrentRoomName) {
    this.rootView = rootView;
    this.btnBackToPanel = btnBackToPanel;
    this.btnSaveAllSettings = btnSaveAllSettings;
    this.etRoomNotice = etRoomNotice;
    this.etRoomPassword = etRoomPassword;
    this.ivCurrentRoomAvatar = ivCurrentRoomAvatar;
    this.rowAdmins = rowAdmins;
    this.rowBanned = rowBanned;
    this.rowClearChat = rowClearChat;
    this.rowKicked = rowKicked;
    this.rowMicStyles = rowMicStyles;
    this.rowRoomAvatar = rowRoomAvatar;
    this.rowRoomBackground = rowRoomBackground;
    this.rowRoomLock = rowRoomLock;
    this.rowRoomName = rowRoomName;
    this.rowRoomNotice = rowRoomNotice;
    this.switchLockRoom = switchLockRoom;
    this.tvCurrentMicStyle = tvCurrentMicStyle;
    this.tvCurrentRoomName = tvCurrentRoomName;
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns the stored LinearLayout, so callers
   * need no cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The id is set before each lookup, so when a lookup returns null the break leaves id holding
   * that resource id for the message below. Each generic lookup result is assigned to a typed
   * local, so a view of the wrong class fails with a ClassCastException rather than coming back
   * null.
   */
  public static SheetRoomSettingsBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnBackToPanel;
      ImageView btnBackToPanel = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToPanel == null) {
        break missingId;
      }

      id = R.id.btnSaveAllSettings;
      Button btnSaveAllSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAllSettings == null) {
        break missingId;
      }

      id = R.id.etRoomNotice;
      EditText etRoomNotice = ViewBindings.findChildViewById(rootView, id);
      if (etRoomNotice == null) {
        break missingId;
      }

      id = R.id.etRoomPassword;
      EditText etRoomPassword = ViewBindings.findChildViewById(rootView, id);
      if (etRoomPassword == null) {
        break missingId;
      }

      id = R.id.ivCurrentRoomAvatar;
      ShapeableImageView ivCurrentRoomAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentRoomAvatar == null) {
        break missingId;
      }

      id = R.id.rowAdmins;
      LinearLayout rowAdmins = ViewBindings.findChildViewById(rootView, id);
      if (rowAdmins == null) {
        break missingId;
      }

      id = R.id.rowBanned;
      LinearLayout rowBanned = ViewBindings.findChildViewById(rootView, id);
      if (rowBanned == null) {
        break missingId;
      }

      id = R.id.rowClearChat;
      LinearLayout rowClearChat = ViewBindings.findChildViewById(rootView, id);
      if (rowClearChat == null) {
        break missingId;
      }

      id = R.id.rowKicked;
      LinearLayout rowKicked = ViewBindings.findChildViewById(rootView, id);
      if (rowKicked == null) {
        break missingId;
      }

      id = R.id.rowMicStyles;
      LinearLayout rowMicStyles = ViewBindings.findChildViewById(rootView, id);
      if (rowMicStyles == null) {
        break missingId;
      }

      id = R.id.rowRoomAvatar;
      LinearLayout rowRoomAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rowRoomAvatar == null) {
        break missingId;
      }

      id = R.id.rowRoomBackground;
      LinearLayout rowRoomBackground = ViewBindings.findChildViewById(rootView, id);
      if (rowRoomBackground == null) {
        break missingId;
      }

      id = R.id.rowRoomLock;
      LinearLayout rowRoomLock = ViewBindings.findChildViewById(rootView, id);
      if (rowRoomLock == null) {
        break missingId;
      }

      id = R.id.rowRoomName;
      LinearLayout rowRoomName = ViewBindings.findChildViewById(rootView, id);
      if (rowRoomName == null) {
        break missingId;
      }

      id = R.id.rowRoomNotice;
      LinearLayout rowRoomNotice = ViewBindings.findChildViewById(rootView, id);
      if (rowRoomNotice == null) {
        break missingId;
      }

      id = R.id.switchLockRoom;
      SwitchCompat switchLockRoom = ViewBindings.findChildViewById(rootView, id);
      if (switchLockRoom == null) {
        break missingId;
      }

      id = R.id.tvCurrentMicStyle;
      TextView tvCurrentMicStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMicStyle == null) {
        break missingId;
      }

      id = R.id.tvCurrentRoomName;
      // This is the last lookup: getting past it means all 18 children were found.
      EditText tvCurrentRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentRoomName == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast still throws a ClassCastException if the
      // root itself is not a LinearLayout.
      return new SheetRoomSettingsBinding((LinearLayout) rootView, btnBackToPanel,
          btnSaveAllSettings, etRoomNotice, etRoomPassword, ivCurrentRoomAvatar, rowAdmins,
          rowBanned, rowClearChat, rowKicked, rowMicStyles, rowRoomAvatar, rowRoomBackground,
          rowRoomLock, rowRoomName, rowRoomNotice, switchLockRoom, tvCurrentMicStyle,
          tvCurrentRoomName);
    }
    // Turns the failing id into its full resource name. For example, if etRoomPassword is absent
    // but the three views before it were found, id is R.id.etRoomPassword and the message ends
    // with com.galnobex.live:id/etRoomPassword; no later ids are checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
