/*
 * Binds an admins-list sheet with three ImageView buttons, a search EditText, the admin
 * RecyclerView and a title TextView under a LinearLayout root. bind is the only factory, so the
 * caller supplies an inflated root. Children are looked up by id one at a time; any missing child
 * aborts with an exception naming it, and otherwise all six go to the constructor.
 */
package com.galnobex.live.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnobex.live.R;

public final class SheetAdminsListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnAddAdmin;

  @NonNull
  public final ImageView btnBackToSettings;

  @NonNull
  public final ImageView btnHelpAdmin;

  @NonNull
  public final EditText etSearchAdmin;

  @NonNull
  public final RecyclerView rvAdminsList;

  @NonNull
  public final TextView tvAdminListTitle;

  public SheetAdminsListBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnAddAdmin,
      @NonNull ImageView btnBackToSettings, @NonNull ImageView btnHelpAdmin,
      @NonNull EditText etSearchAdmin, @NonNull RecyclerView rvAdminsList,
      @NonNull TextView tvAdminListTitle) {
    this.rootView = rootView;
    this.btnAddAdmin = btnAddAdmin;
    this.btnBackToSettings = btnBackToSettings;
    this.btnHelpAdmin = btnHelpAdmin;
    this.etSearchAdmin = etSearchAdmin;
    this.rvAdminsList = rvAdminsList;
    this.tvAdminListTitle = tvAdminListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetAdminsListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named.
    int id;
    // The first null lookup breaks out here, so later ids are never searched; if btnHelpAdmin is
    // missing, id is R.id.btnHelpAdmin and etSearchAdmin, rvAdminsList and tvAdminListTitle are
    // skipped.
    missingId: {
      id = R.id.btnAddAdmin;
      ImageView btnAddAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAdmin == null) {
        break missingId;
      }

      id = R.id.btnBackToSettings;
      ImageView btnBackToSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToSettings == null) {
        break missingId;
      }

      id = R.id.btnHelpAdmin;
      ImageView btnHelpAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnHelpAdmin == null) {
        break missingId;
      }

      id = R.id.etSearchAdmin;
      // The type comes from the assignment because findChildViewById is generic, so a view with
      // this id that is not an EditText fails with ClassCastException here rather than with the
      // missing-view message.
      EditText etSearchAdmin = ViewBindings.findChildViewById(rootView, id);
      if (etSearchAdmin == null) {
        break missingId;
      }

      id = R.id.rvAdminsList;
      RecyclerView rvAdminsList = ViewBindings.findChildViewById(rootView, id);
      if (rvAdminsList == null) {
        break missingId;
      }

      id = R.id.tvAdminListTitle;
      TextView tvAdminListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminListTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException even
      // after every child was found.
      return new SheetAdminsListBinding((LinearLayout) rootView, btnAddAdmin, btnBackToSettings,
          btnHelpAdmin, etSearchAdmin, rvAdminsList, tvAdminListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
