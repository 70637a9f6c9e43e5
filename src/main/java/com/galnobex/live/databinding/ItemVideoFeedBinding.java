/*
 * Binds one video-feed item: a thumbnail, the uploader's avatar with a frame image, a side bar
 * container, and text views for description, like count and comment count, all under a
 * ConstraintLayout root. inflate creates the item from its layout and then calls bind. bind
 * resolves the seven children by id in a fixed order and builds the binding only when every lookup
 * succeeds. Otherwise it throws naming the first missing id. The final fields let a feed adapter
 * update one item's content without repeated findViewById calls.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnobex.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemVideoFeedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProfileFrame;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final ImageView ivVideoThumbnail;

  @NonNull
  public final LinearLayout layoutSideBar;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLikeCount;

  public ItemVideoFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProfileFrame, @NonNull CircleImageView ivUserAvatar,
      @NonNull ImageView ivVideoThumbnail, @NonNull LinearLayout layoutSideBar,
      @NonNull TextView tvCommentCount, @NonNull TextView tvDescription,
      @NonNull TextView tvLikeCount) {
    this.rootView = rootView;
    this.ivProfileFrame = ivProfileFrame;
    this.ivUserAvatar = ivUserAvatar;
    this.ivVideoThumbnail = ivVideoThumbnail;
    this.layoutSideBar = layoutSideBar;
    this.tvCommentCount = tvCommentCount;
    this.tvDescription = tvDescription;
    this.tvLikeCount = tvLikeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps parent's layout params. Because the add is done by hand below, a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_video_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoFeedBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error names the missing view.
    int id;
    // Seven ids are checked in sequence and the block exits at the first null. If tv_comment_count
    // and tv_like_count are both absent, the error names tv_comment_count, since it is checked
    // fifth and tv_like_count seventh.
    missingId: {
      id = R.id.iv_profile_frame;
      ImageView ivProfileFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileFrame == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      CircleImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_video_thumbnail;
      ImageView ivVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoThumbnail == null) {
        break missingId;
      }

      // The found view is assigned to a LinearLayout. If the layout gives layout_side_bar another
      // view type, this assignment throws ClassCastException rather than the missing-view error.
      id = R.id.layout_side_bar;
      LinearLayout layoutSideBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSideBar == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root happens only after all seven children are found.
      return new ItemVideoFeedBinding((ConstraintLayout) rootView, ivProfileFrame, ivUserAvatar,
          ivVideoThumbnail, layoutSideBar, tvCommentCount, tvDescription, tvLikeCount);
    }
    // getResourceName gives the package:type/name form, for example
    // com.galnobex.live:id/tv_like_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
