// Stand-in for the WebRTC Android SDK (org.webrtc), whose native engine cannot run on a JVM: plain
// objects that keep state and answer callbacks so the project's code runs.
package org.webrtc;

public class DataChannel {
    public enum State { CONNECTING, OPEN, CLOSING, CLOSED }
    public static class Init { public boolean ordered = true; public int id = -1; }
    private final String label;
    private State state = State.CONNECTING;
    public DataChannel(String label) { this.label = label; }
    public String label() { return label; }
    public State state() { return state; }
    public void close() { state = State.CLOSED; }
    public void dispose() { state = State.CLOSED; }
}
