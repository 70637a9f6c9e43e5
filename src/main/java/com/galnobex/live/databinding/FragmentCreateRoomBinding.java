/*
 * Binds the views of the fragment_create_room layout to typed final fields, so callers reach them
 * without their own lookups. inflate builds the view tree from that layout and hands its root to
 * bind. bind looks up seven child views by id in a fixed order and passes them to the constructor.
 * It stops at the first view it cannot find and throws, so an instance exists only when every
 * field found its view. getRoot returns the ConstraintLayout the tree was bound from.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.galnobex.live.R;

public final class FragmentCreateRoomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnStartRoom;

  @NonNull
  public final MaterialCardView cardRoomCover;

  @NonNull
  public final EditText etRoomTitle;

  @NonNull
  public final ImageView ivRoomCoverPreview;

  @NonNull
  public final TextView tvHeaderTitle;

  /**
   * Held as a LinearLayout, so callers get container methods on it rather than TextView ones.
   */
  @NonNull
  public final LinearLayout tvUploadHint;

  /**
   * Stores the references as given without checking them; bind is the path that makes sure each
   * argument was found.
   */
  public FragmentCreateRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull MaterialButton btnStartRoom,
      @NonNull MaterialCardView cardRoomCover, @NonNull EditText etRoomTitle,
      @NonNull ImageView ivRoomCoverPreview, @NonNull TextView tvHeaderTitle,
      @NonNull LinearLayout tvUploadHint) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnStartRoom = btnStartRoom;
    this.cardRoomCover = cardRoomCover;
    this.etRoomTitle = etRoomTitle;
    this.ivRoomCoverPreview = ivRoomCoverPreview;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvUploadHint = tvUploadHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, while parent still supplies its
    // layout params; attaching is left to the flag below.
    View root = inflater.inflate(R.layout.fragment_create_room, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateRoomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so when a break leaves this block, id still
    // holds the missing view's id. For example, with btnBack present but btnStartRoom absent, the
    // error names btnStartRoom and the remaining five ids are never searched.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnStartRoom;
      MaterialButton btnStartRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnStartRoom == null) {
        break missingId;
      }

      id = R.id.cardRoomCover;
      MaterialCardView cardRoomCover = ViewBindings.findChildViewById(rootView, id);
      if (cardRoomCover == null) {
        break missingId;
      }

      id = R.id.etRoomTitle;
      EditText etRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (etRoomTitle == null) {
        break missingId;
      }

      id = R.id.ivRoomCoverPreview;
      ImageView ivRoomCoverPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomCoverPreview == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvUploadHint;
      LinearLayout tvUploadHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout, even when
      // all seven children were found.
      return new FragmentCreateRoomBinding((ConstraintLayout) rootView, btnBack, btnStartRoom,
          cardRoomCover, etRoomTitle, ivRoomCoverPreview, tvHeaderTitle, tvUploadHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
