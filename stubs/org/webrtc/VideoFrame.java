// Stand-in for the WebRTC Android SDK (org.webrtc), whose native engine cannot run on a JVM: plain
// objects that keep state and answer callbacks so the project's code runs.
package org.webrtc;

public class VideoFrame {
    private final long timestampNs;
    public VideoFrame(long timestampNs) { this.timestampNs = timestampNs; }
    public long getTimestampNs() { return timestampNs; }
}
