// Stand-in for the WebRTC Android SDK (org.webrtc), whose native engine cannot run on a JVM: plain
// objects that keep state and answer callbacks so the project's code runs.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    private double volume = 1.0;
    public AudioTrack(String id) { super(id, AUDIO_TRACK_KIND); }
    public void setVolume(double volume) { this.volume = volume; }
}
