// Stand-in for the Agora RTC SDK (io.agora.rtc, 3.x API), whose native engine cannot run on a JVM:
// keeps the engine's state and answers join/leave through the event handler so the project's code runs.
package io.agora.rtc;

/** What a screen capture sends: whether it captures audio and video, and the video's shape. */
public class ScreenCaptureParameters {
    public boolean captureAudio;
    public boolean captureVideo = true;
    public VideoCaptureParameters videoCaptureParameters;

    public static class VideoCaptureParameters {
        public int width = 1280;
        public int height = 720;
        public int framerate = 15;
        public int bitrate;
    }
}
