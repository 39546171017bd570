// Stand-in for the WebRTC Android SDK (org.webrtc), whose native engine cannot run on a JVM: plain
// objects that keep state and answer callbacks so the project's code runs.
package org.webrtc;

/** Reports the two cameras of a phone, "front" and "back"; their capturers deliver no frames. */
public class Camera2Enumerator implements CameraEnumerator {
    public Camera2Enumerator(android.content.Context context) { }
    public static boolean isSupported(android.content.Context context) { return true; }
    @Override public String[] getDeviceNames() { return new String[]{"front", "back"}; }
    @Override public boolean isFrontFacing(String deviceName) { return "front".equals(deviceName); }
    @Override public boolean isBackFacing(String deviceName) { return "back".equals(deviceName); }
    @Override public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new Capturer(deviceName);
    }

    static final class Capturer implements CameraVideoCapturer {
        private String deviceName;
        private CapturerObserver observer;
        private boolean capturing;
        Capturer(String deviceName) { this.deviceName = deviceName; }
        @Override public void initialize(SurfaceTextureHelper h, android.content.Context c, CapturerObserver o) { observer = o; }
        @Override public void startCapture(int width, int height, int framerate) { capturing = true; if (observer != null) observer.onCapturerStarted(true); }
        @Override public void stopCapture() { if (capturing && observer != null) observer.onCapturerStopped(); capturing = false; }
        @Override public void changeCaptureFormat(int width, int height, int framerate) { }
        @Override public void dispose() { stopCapture(); }
        @Override public boolean isScreencast() { return false; }
        @Override public void switchCamera(CameraSwitchHandler handler) {
            deviceName = "front".equals(deviceName) ? "back" : "front";
            if (handler != null) handler.onCameraSwitchDone("front".equals(deviceName));
        }
    }
}
