// Stand-in for libjmmediastack's Java side (com.galsavik.jmcore, a mediasoup-style client whose native
// library is absent here): keeps ids, state and stats in plain objects so the SDK code runs.
package com.galsavik.jmcore;

import org.webrtc.MediaStreamTrack;

/** A remote producer received from the media server. */
public class Consumer {
    private final String id;
    private final String producerId;
    private final MediaStreamTrack track;
    private final String appData;
    private boolean paused;
    private boolean closed;
    private long packetsReceived;

    public Consumer(String id, String producerId, MediaStreamTrack track, String appData) {
        this.id = id; this.producerId = producerId; this.track = track; this.appData = appData;
    }
    public String getId() { return id; }
    public String getProducerId() { return producerId; }
    public MediaStreamTrack getTrack() { return track; }
    public String getKind() { return track == null ? "" : track.kind(); }
    public String getAppData() { return appData; }
    public boolean isPaused() { return paused; }
    public boolean isClosed() { return closed; }
    public void pause() { paused = true; }
    public void resume() { paused = false; }
    public void close() { closed = true; if (track != null) track.dispose(); }
    public String getStats() throws MediaStackException {
        if (closed) throw new MediaStackException("Consumer closed");
        if (!paused) packetsReceived += 50;
        return "[{\"type\":\"inbound-rtp\",\"jitter\":0.0,\"packetsLost\":0,\"packetsReceived\":" + packetsReceived + "}]";
    }
}
