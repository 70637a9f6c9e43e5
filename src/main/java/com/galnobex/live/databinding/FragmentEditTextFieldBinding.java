/*
 * Binds the fragment_edit_text_field layout's LinearLayout root and seven children (an EditText,
 * an ImageView and five TextViews) to final fields. inflate creates the tree from that layout and
 * passes the root to bind. bind resolves the children in declaration order and constructs the
 * binding only if all of them are present. It uses the same btn_cancel and btn_save ids as the
 * edit-bio binding, but each lookup is scoped to the rootView it is given, so the two layouts do
 * not collide.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnobex.live.R;

public final class FragmentEditTextFieldBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etInputField;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final TextView tvCharCounter;

  @NonNull
  public final TextView tvEditSubtitle;

  @NonNull
  public final TextView tvEditTitle;

  /**
   * Plain assignment of the eight references. Five parameters are TextViews, so the call in bind
   * must keep their order, or a swapped pair would compile and bind the wrong views.
   */
  public FragmentEditTextFieldBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnSave, @NonNull EditText etInputField, @NonNull ImageView ivClearText,
      @NonNull TextView tvCharCounter, @NonNull TextView tvEditSubtitle,
      @NonNull TextView tvEditTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.etInputField = etInputField;
    this.ivClearText = ivClearText;
    this.tvCharCounter = tvCharCounter;
    this.tvEditSubtitle = tvEditSubtitle;
    this.tvEditTitle = tvEditTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is turned off here and done by hand below. parent still supplies the layout
    // params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditTextFieldBinding bind(@NonNull View rootView) {
    int id;
    // Setting id ahead of each search means a break carries the failing id out of the block; if
    // only tv_edit_title is missing, six lookups succeed and the seventh is reported.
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

      id = R.id.et_input_field;
      EditText etInputField = ViewBindings.findChildViewById(rootView, id);
      if (etInputField == null) {
        break missingId;
      }

      id = R.id.iv_clear_text;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.tv_char_counter;
      TextView tvCharCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCharCounter == null) {
        break missingId;
      }

      id = R.id.tv_edit_subtitle;
      TextView tvEditSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_edit_title;
      TextView tvEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is of
      // another type.
      return new FragmentEditTextFieldBinding((LinearLayout) rootView, btnCancel, btnSave,
          etInputField, ivClearText, tvCharCounter, tvEditSubtitle, tvEditTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the view by full resource name, for example
    // "com.galnobex.live:id/tv_edit_title".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
