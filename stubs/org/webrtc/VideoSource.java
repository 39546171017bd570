// Stand-in for the WebRTC Android SDK (org.webrtc), whose native engine cannot run on a JVM: plain
// objects that keep state and answer callbacks so the project's code runs.
package org.webrtc;

public class VideoSource extends MediaSource {
    private final boolean isScreencast;
    private boolean capturing;
    private final CapturerObserver capturerObserver = new CapturerObserver() {
        @Override public void onCapturerStarted(boolean success) { capturing = success; }
        @Override public void onCapturerStopped() { capturing = false; }
        @Override public void onFrameCaptured(VideoFrame frame) { }
    };
    public VideoSource(boolean isScreencast) { this.isScreencast = isScreencast; }
    public CapturerObserver getCapturerObserver() { return capturerObserver; }
    public boolean isScreencast() { return isScreencast; }
    public boolean isCapturing() { return capturing; }
    public void adaptOutputFormat(int width, int height, int fps) { }
}
