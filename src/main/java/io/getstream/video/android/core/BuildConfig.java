package io.getstream.video.android.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "io.getstream.video.android.core";
  public static final String BUILD_TYPE = "release";
  public static final String STREAM_VIDEO_VERSION = "1.6.0";
  public static final String STREAM_WEBRTC_VERSION = "1.3.6";
  public static final Integer STREAM_VIDEO_VERSION_MAJOR = 1;
  public static final Integer STREAM_VIDEO_VERSION_MINOR = 6;
  public static final Integer STREAM_VIDEO_VERSION_PATCH = 0;
}
