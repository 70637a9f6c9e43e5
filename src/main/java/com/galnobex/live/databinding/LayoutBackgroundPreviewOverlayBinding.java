/*
 * Binds the background-preview overlay, whose ConstraintLayout root holds a cancel button and a
 * save button. Only bind is offered, so the caller must already hold the inflated overlay view.
 * bind finds both buttons by id and throws naming the first one that is absent.
 */
package com.galnobex.live.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnobex.live.R;

public final class LayoutBackgroundPreviewOverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelPreview;

  @NonNull
  public final Button btnSaveBackground;

  @NonNull
  public final ConstraintLayout layoutPreviewOverlay;

  public LayoutBackgroundPreviewOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelPreview, @NonNull Button btnSaveBackground,
      @NonNull ConstraintLayout layoutPreviewOverlay) {
    this.rootView = rootView;
    this.btnCancelPreview = btnCancelPreview;
    this.btnSaveBackground = btnSaveBackground;
    this.layoutPreviewOverlay = layoutPreviewOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBackgroundPreviewOverlayBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error names the missing view.
    int id;
    // Cancel is checked before save, so with both buttons absent the error names btnCancelPreview.
    missingId: {
      id = R.id.btnCancelPreview;
      Button btnCancelPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPreview == null) {
        break missingId;
      }

      id = R.id.btnSaveBackground;
      Button btnSaveBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveBackground == null) {
        break missingId;
      }

      // layoutPreviewOverlay is the root view itself, not a child lookup. It is therefore the same
      // object as rootView and can never be reported missing.
      ConstraintLayout layoutPreviewOverlay = (ConstraintLayout) rootView;

      return new LayoutBackgroundPreviewOverlayBinding((ConstraintLayout) rootView,
          btnCancelPreview, btnSaveBackground, layoutPreviewOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
