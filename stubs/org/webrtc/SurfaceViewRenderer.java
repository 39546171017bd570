// Stand-in for the WebRTC Android SDK (org.webrtc), whose native engine cannot run on a JVM: plain
// objects that keep state and answer callbacks so the project's code runs.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** A SurfaceView that accepts frames; nothing is drawn. */
public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    private boolean initialized;
    private boolean mirror;
    private long framesReceived;
    public SurfaceViewRenderer(Context context) { super(context); }
    public SurfaceViewRenderer(Context context, AttributeSet attrs) { super(context, attrs); }
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) { initialized = true; }
    public void release() { initialized = false; }
    public void setMirror(boolean mirror) { this.mirror = mirror; }
    public void setEnableHardwareScaler(boolean enabled) { }
    public void setScalingType(RendererCommon.ScalingType scalingType) { }
    public void setZOrderMediaOverlay(boolean isMediaOverlay) { super.setZOrderMediaOverlay(isMediaOverlay); }
    public void clearImage() { }
    public boolean isInitialized() { return initialized; }
    public long getFramesReceived() { return framesReceived; }
    @Override public void onFrame(VideoFrame frame) { framesReceived++; }
}
