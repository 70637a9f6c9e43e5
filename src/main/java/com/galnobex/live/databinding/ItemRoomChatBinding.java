/*
 * Gives typed access to the views of one chat row in a room: rank badge, message image, sender
 * avatar, message text and sender name, held in a LinearLayout root. inflate creates the row from
 * its layout and always ends in bind. bind looks up the five children in a fixed order and builds
 * the binding only when every one is found. Callers such as list adapters can keep one binding per
 * row and set content through its final fields without calling findViewById again.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galnobex.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemRoomChatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivChatRankBadge;

  @NonNull
  public final ShapeableImageView ivMessageImage;

  @NonNull
  public final CircleImageView ivSenderAvatar;

  @NonNull
  public final TextView tvMessageText;

  @NonNull
  public final TextView tvSenderName;

  public ItemRoomChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChatRankBadge,
      @NonNull ShapeableImageView ivMessageImage, @NonNull CircleImageView ivSenderAvatar,
      @NonNull TextView tvMessageText, @NonNull TextView tvSenderName) {
    this.rootView = rootView;
    this.ivChatRankBadge = ivChatRankBadge;
    this.ivMessageImage = ivMessageImage;
    this.ivSenderAvatar = ivSenderAvatar;
    this.tvMessageText = tvMessageText;
    this.tvSenderName = tvSenderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent's layout params while deferring the add. When attachToParent is
    // true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_room_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomChatBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error names the missing view.
    int id;
    // The block is left at the first null, so the lookup order decides which id is reported. If
    // both ivMessageImage and tvSenderName are absent, the message names ivMessageImage because it
    // is checked second.
    missingId: {
      id = R.id.ivChatRankBadge;
      ImageView ivChatRankBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivChatRankBadge == null) {
        break missingId;
      }

      id = R.id.ivMessageImage;
      ShapeableImageView ivMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageImage == null) {
        break missingId;
      }

      id = R.id.ivSenderAvatar;
      CircleImageView ivSenderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSenderAvatar == null) {
        break missingId;
      }

      id = R.id.tvMessageText;
      TextView tvMessageText = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageText == null) {
        break missingId;
      }

      id = R.id.tvSenderName;
      TextView tvSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderName == null) {
        break missingId;
      }

      return new ItemRoomChatBinding((LinearLayout) rootView, ivChatRankBadge, ivMessageImage,
          ivSenderAvatar, tvMessageText, tvSenderName);
    }
    // getResourceName returns the package:type/name form, so a missing sender name yields "Missing
    // required view with ID: com.galnobex.live:id/tvSenderName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
