// Stand-in for the WebRTC Android SDK (org.webrtc), whose native engine cannot run on a JVM: plain
// objects that keep state and answer callbacks so the project's code runs.
package org.webrtc;

public class MediaStreamTrack {
    public enum State { LIVE, ENDED }
    public enum MediaType { MEDIA_TYPE_AUDIO, MEDIA_TYPE_VIDEO }
    public static final String AUDIO_TRACK_KIND = "audio";
    public static final String VIDEO_TRACK_KIND = "video";
    private final String id;
    private final String kind;
    private boolean enabled = true;
    private State state = State.LIVE;
    protected MediaStreamTrack(String id, String kind) { this.id = id; this.kind = kind; }
    public String id() { return id; }
    public String kind() { return kind; }
    public boolean enabled() { return enabled; }
    public boolean setEnabled(boolean enable) { enabled = enable; return true; }
    public State state() { return state; }
    public void dispose() { state = State.ENDED; }
}
