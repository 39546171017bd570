// Stand-in for the WebRTC Android SDK (org.webrtc), whose native engine cannot run on a JVM: plain
// objects that keep state and answer callbacks so the project's code runs.
package org.webrtc;

public interface VideoCapturer {
    void initialize(SurfaceTextureHelper surfaceTextureHelper, android.content.Context applicationContext, CapturerObserver capturerObserver);
    void startCapture(int width, int height, int framerate);
    void stopCapture() throws InterruptedException;
    void changeCaptureFormat(int width, int height, int framerate);
    void dispose();
    boolean isScreencast();
}
