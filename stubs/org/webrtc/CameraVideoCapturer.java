// Stand-in for the WebRTC Android SDK (org.webrtc), whose native engine cannot run on a JVM: plain
// objects that keep state and answer callbacks so the project's code runs.
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {
    interface CameraEventsHandler {
        void onCameraError(String errorDescription);
        default void onCameraDisconnected() { }
        default void onCameraFreezed(String errorDescription) { }
        void onCameraOpening(String cameraName);
        void onFirstFrameAvailable();
        void onCameraClosed();
    }
    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);
        void onCameraSwitchError(String errorDescription);
    }
    void switchCamera(CameraSwitchHandler switchEventsHandler);
}
