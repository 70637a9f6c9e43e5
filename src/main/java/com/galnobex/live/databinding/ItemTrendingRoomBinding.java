/*
 * Binds the compact trending-room item: a circular host avatar and two text views for host name
 * and live title, under a LinearLayout root. inflate creates the item from its layout and then
 * calls bind. bind looks each child up by id and returns a binding only when all are present.
 * Otherwise it throws with the resource name of the first missing one. The fields are final, so
 * each binding stays tied to one view tree.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnobex.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTrendingRoomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivHostAvatar;

  @NonNull
  public final TextView tvHostName;

  @NonNull
  public final TextView tvLiveTitle;

  public ItemTrendingRoomBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivHostAvatar, @NonNull TextView tvHostName,
      @NonNull TextView tvLiveTitle) {
    this.rootView = rootView;
    this.ivHostAvatar = ivHostAvatar;
    this.tvHostName = tvHostName;
    this.tvLiveTitle = tvLiveTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrendingRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent's layout params without attaching. addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_trending_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendingRoomBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error names the missing view.
    int id;
    // Renaming an id in the layout requires changing the matching R.id reference here. The first
    // absent one is reported.
    missingId: {
      // The layout uses snake_case ids, so R.id.iv_host_avatar fills the camelCase field
      // ivHostAvatar. Callers see only the field names.
      id = R.id.iv_host_avatar;
      CircleImageView ivHostAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivHostAvatar == null) {
        break missingId;
      }

      id = R.id.tv_host_name;
      TextView tvHostName = ViewBindings.findChildViewById(rootView, id);
      if (tvHostName == null) {
        break missingId;
      }

      id = R.id.tv_live_title;
      TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast, after all
      // lookups have passed.
      return new ItemTrendingRoomBinding((LinearLayout) rootView, ivHostAvatar, tvHostName,
          tvLiveTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
