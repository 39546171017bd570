// Stand-in for the WebRTC Android SDK (org.webrtc), whose native engine cannot run on a JVM: plain
// objects that keep state and answer callbacks so the project's code runs.
package org.webrtc;

/** Captures the screen of the media projection granted by the given result data; delivers no frames. */
public class ScreenCapturerAndroid implements VideoCapturer {
    private CapturerObserver observer;
    private boolean capturing;
    public ScreenCapturerAndroid(android.content.Intent mediaProjectionPermissionResultData,
                                 android.media.projection.MediaProjection.Callback mediaProjectionCallback) { }
    @Override public void initialize(SurfaceTextureHelper h, android.content.Context c, CapturerObserver o) { observer = o; }
    @Override public void startCapture(int width, int height, int framerate) { capturing = true; if (observer != null) observer.onCapturerStarted(true); }
    @Override public void stopCapture() { if (capturing && observer != null) observer.onCapturerStopped(); capturing = false; }
    @Override public void changeCaptureFormat(int width, int height, int framerate) { }
    @Override public void dispose() { }
    @Override public boolean isScreencast() { return true; }
}
