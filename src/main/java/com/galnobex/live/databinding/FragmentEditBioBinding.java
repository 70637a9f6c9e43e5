/*
 * Binds the fragment_edit_bio layout's LinearLayout root and four child views to final fields.
 * inflate creates the tree and always ends in bind, and bind can also be called on a tree that was
 * inflated elsewhere. bind looks up btn_cancel, btn_save, et_bio_input and tv_bio_counter in that
 * order. It throws on the first one that is absent and names it, so a returned binding never has a
 * null field.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnobex.live.R;

public final class FragmentEditBioBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etBioInput;

  @NonNull
  public final TextView tvBioCounter;

  public FragmentEditBioBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnSave, @NonNull EditText etBioInput, @NonNull TextView tvBioCounter) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.etBioInput = etBioInput;
    this.tvBioCounter = tvBioCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument leaves attaching to the attachToParent flag, while parent still supplies
    // layout params; a null parent with the flag true fails at addView.
    View root = inflater.inflate(R.layout.fragment_edit_bio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditBioBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the error path, with id set
    // to the last id tried; if btn_save is missing, the two later ids are never looked up.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_bio_input;
      EditText etBioInput = ViewBindings.findChildViewById(rootView, id);
      if (etBioInput == null) {
        break missingId;
      }

      id = R.id.tv_bio_counter;
      TextView tvBioCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvBioCounter == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, after all four lookups have
      // passed.
      return new FragmentEditBioBinding((LinearLayout) rootView, btnCancel, btnSave, etBioInput,
          tvBioCounter);
    }
    // getResourceName gives the package:type/entry form, for example
    // "com.galnobex.live:id/et_bio_input".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
