// Stand-in for libjmmediastack's Java side (com.galsavik.jmcore, a mediasoup-style client whose native
// library is absent here): keeps ids, state and stats in plain objects so the SDK code runs.
package com.galsavik.jmcore;

import org.webrtc.MediaStreamTrack;

/** A track sent to the media server under the id the server gave it. */
public class Producer {
    private final String id;
    private final String localId;
    private final MediaStreamTrack track;
    private final String appData;
    private boolean paused;
    private boolean closed;
    private long packetsSent;

    public Producer(String id, String localId, MediaStreamTrack track, String appData) {
        this.id = id; this.localId = localId; this.track = track; this.appData = appData;
    }
    public String getId() { return id; }
    public String getLocalId() { return localId; }
    public MediaStreamTrack getTrack() { return track; }
    public String getKind() { return track == null ? "" : track.kind(); }
    public String getAppData() { return appData; }
    public boolean isPaused() { return paused; }
    public boolean isClosed() { return closed; }
    public void pause() { paused = true; if (track != null) track.setEnabled(false); }
    public void resume() { paused = false; if (track != null) track.setEnabled(true); }
    public void close() { closed = true; }
    public void replaceTrack(MediaStreamTrack track) throws MediaStackException { if (closed) throw new MediaStackException("closed"); }
    public void setMaxSpatialLayer(int layer) throws MediaStackException { if (closed) throw new MediaStackException("closed"); }
    /** RTC stats as the JSON array text the native client returns; counts grow while not paused. */
    public String getStats() throws MediaStackException {
        if (closed) throw new MediaStackException("Producer closed");
        if (!paused) packetsSent += 50;
        return "[{\"type\":\"outbound-rtp\",\"packetsSent\":" + packetsSent + "},"
                + "{\"type\":\"remote-inbound-rtp\",\"jitter\":0,\"packetsLost\":0}]";
    }
}
