/*
 * Holds final references to the camera screen's views and inflates R.layout.fragment_main_add
 * through the data binding runtime. The two inflate overloads meet in inflateInternal, which
 * builds the concrete subclass; that subclass passes each located view to the constructor, which
 * stores all fifteen in final fields. The views include a CameraX PreviewView, a circular progress
 * indicator, two RecyclerViews and plain View shutter parts.
 */
package com.galnobex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.galnobex.live.R;

public abstract class FragmentMainAddBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout bottomTabsContainer;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnFlash;

  @NonNull
  public final ImageView btnFlipCamera;

  /**
   * Typed as plain View, so only the View API is available without a cast; btnShutterOuter and
   * tabIndicator are the same.
   */
  @NonNull
  public final View btnShutterInner;

  @NonNull
  public final View btnShutterOuter;

  @NonNull
  public final MaterialCardView cameraCard;

  /**
   * A CameraX PreviewView shows frames only after a Preview use case is connected to its surface
   * provider.
   */
  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final ShapeableImageView ivGalleryThumbnail;

  @NonNull
  public final CircularProgressIndicator recProgress;

  @NonNull
  public final RecyclerView rvBottomTabs;

  @NonNull
  public final RecyclerView rvCameraModes;

  @NonNull
  public final FrameLayout shutterWrapper;

  @NonNull
  public final View tabIndicator;

  /**
   * The base class receives _localFieldCount; every view argument is stored unchanged.
   */
  public FragmentMainAddBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ConstraintLayout bottomTabsContainer,
      @NonNull ImageView btnClose, @NonNull ImageView btnFlash, @NonNull ImageView btnFlipCamera,
      @NonNull View btnShutterInner, @NonNull View btnShutterOuter,
      @NonNull MaterialCardView cameraCard, @NonNull PreviewView cameraPreview,
      @NonNull Guideline guideTop, @NonNull ShapeableImageView ivGalleryThumbnail,
      @NonNull CircularProgressIndicator recProgress, @NonNull RecyclerView rvBottomTabs,
      @NonNull RecyclerView rvCameraModes, @NonNull FrameLayout shutterWrapper,
      @NonNull View tabIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTabsContainer = bottomTabsContainer;
    this.btnClose = btnClose;
    this.btnFlash = btnFlash;
    this.btnFlipCamera = btnFlipCamera;
    this.btnShutterInner = btnShutterInner;
    this.btnShutterOuter = btnShutterOuter;
    this.cameraCard = cameraCard;
    this.cameraPreview = cameraPreview;
    this.guideTop = guideTop;
    this.ivGalleryThumbnail = ivGalleryThumbnail;
    this.recProgress = recProgress;
    this.rvBottomTabs = rvBottomTabs;
    this.rvCameraModes = rvCameraModes;
    this.shutterWrapper = shutterWrapper;
    this.tabIndicator = tabIndicator;
  }

  @NonNull
  public static FragmentMainAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's current default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only lends layout parameters to the inflated view.
    return ViewDataBinding.<FragmentMainAddBinding>inflateInternal(inflater, R.layout.fragment_main_add, root, attachToRoot, component);
  }
}
