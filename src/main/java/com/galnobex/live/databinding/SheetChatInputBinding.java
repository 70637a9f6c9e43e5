/*
 * Binds the chat-input sheet: three ImageView buttons for attaching, picking a GIF and sending,
 * the message EditText and a LinearLayout container, all under a ConstraintLayout root. inflate
 * builds the tree from sheet_chat_input and hands it to bind, which resolves the five children by
 * id in declaration order. A missing child stops the search and throws with its resource name;
 * otherwise the constructor receives every view.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnobex.live.R;

public final class SheetChatInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAttachImage;

  @NonNull
  public final ImageView btnPickGif;

  @NonNull
  public final ImageView btnSendMessage;

  @NonNull
  public final EditText etChatMessage;

  @NonNull
  public final LinearLayout inputContainer;

  public SheetChatInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAttachImage, @NonNull ImageView btnPickGif,
      @NonNull ImageView btnSendMessage, @NonNull EditText etChatMessage,
      @NonNull LinearLayout inputContainer) {
    this.rootView = rootView;
    this.btnAttachImage = btnAttachImage;
    this.btnPickGif = btnPickGif;
    this.btnSendMessage = btnSendMessage;
    this.etChatMessage = etChatMessage;
    this.inputContainer = inputContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached so that bind receives the sheet root, not the parent that
    // inflate returns when it attaches.
    View root = inflater.inflate(R.layout.sheet_chat_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetChatInputBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named.
    int id;
    // The order of lookups decides which missing id is reported: if both btnSendMessage and
    // etChatMessage are absent, only btnSendMessage is named, because the break happens at its
    // check.
    missingId: {
      id = R.id.btnAttachImage;
      ImageView btnAttachImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachImage == null) {
        break missingId;
      }

      id = R.id.btnPickGif;
      ImageView btnPickGif = ViewBindings.findChildViewById(rootView, id);
      if (btnPickGif == null) {
        break missingId;
      }

      id = R.id.btnSendMessage;
      ImageView btnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessage == null) {
        break missingId;
      }

      id = R.id.etChatMessage;
      EditText etChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (etChatMessage == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      // findChildViewById searches the root's children and their descendants, so inputContainer
      // and the other views may be nested at any depth below the root.
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a different root type throws ClassCastException at
      // this cast.
      return new SheetChatInputBinding((ConstraintLayout) rootView, btnAttachImage, btnPickGif,
          btnSendMessage, etChatMessage, inputContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
