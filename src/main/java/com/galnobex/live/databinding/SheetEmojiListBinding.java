/*
 * Binds an emoji-list sheet, a LinearLayout root around one RecyclerView; inflate builds it from
 * sheet_emoji_list and passes the root to bind, which finds the list by id or throws naming the
 * missing id.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnobex.live.R;

public final class SheetEmojiListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvEmojis;

  public SheetEmojiListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvEmojis) {
    this.rootView = rootView;
    this.rvEmojis = rvEmojis;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetEmojiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_emoji_list, parent, false);
    // Attaching here rather than inside inflate keeps the returned root as the sheet itself; a
    // true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetEmojiListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named.
    int id;
    missingId: {
      id = R.id.rvEmojis;
      RecyclerView rvEmojis = ViewBindings.findChildViewById(rootView, id);
      if (rvEmojis == null) {
        break missingId;
      }

      // Only reached when rvEmojis exists; both fields come from the same tree, with rvEmojis
      // found below rootView.
      return new SheetEmojiListBinding((LinearLayout) rootView, rvEmojis);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
