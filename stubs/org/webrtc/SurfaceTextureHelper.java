// Stand-in for the WebRTC Android SDK (org.webrtc), whose native engine cannot run on a JVM: plain
// objects that keep state and answer callbacks so the project's code runs.
package org.webrtc;

public class SurfaceTextureHelper {
    private final String threadName;
    private boolean disposed;
    private SurfaceTextureHelper(String threadName) { this.threadName = threadName; }
    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) { return new SurfaceTextureHelper(threadName); }
    public void dispose() { disposed = true; }
}
