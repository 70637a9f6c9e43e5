/*
 * An abstract TextureView that is also a WebRTC VideoSink and acts as its own SurfaceTexture
 * listener.
 */
package io.getstream.webrtc.android.ui;

import android.view.TextureView;

import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.VideoSink;

public abstract class VideoTextureViewRenderer extends TextureView implements VideoSink, TextureView.SurfaceTextureListener {
    protected VideoTextureViewRenderer() {
        super(null);
    }

    /**
     * Subclasses implement this with a shared EGL context and renderer event callbacks.
     */
    public abstract void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents);
}
