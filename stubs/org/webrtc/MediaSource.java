// Stand-in for the WebRTC Android SDK (org.webrtc), whose native engine cannot run on a JVM: plain
// objects that keep state and answer callbacks so the project's code runs.
package org.webrtc;

public class MediaSource {
    public enum State { INITIALIZING, LIVE, ENDED, MUTED }
    private State state = State.LIVE;
    public State state() { return state; }
    public void dispose() { state = State.ENDED; }
}
