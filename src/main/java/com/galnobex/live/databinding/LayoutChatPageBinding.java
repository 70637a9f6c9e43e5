/*
 * Binds a layout whose root is itself the messages RecyclerView. bind performs no child lookups:
 * it only rejects null and casts the root.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galnobex.live.R;

public final class LayoutChatPageBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvMessages;

  public LayoutChatPageBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvMessages) {
    this.rootView = rootView;
    this.rvMessages = rvMessages;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatPageBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rvMessages and rootView are the same object. A root of any other type throws
    // ClassCastException at this cast.
    RecyclerView rvMessages = (RecyclerView) rootView;

    return new LayoutChatPageBinding((RecyclerView) rootView, rvMessages);
  }
}
