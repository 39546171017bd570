// Stand-in for the WebRTC Android SDK (org.webrtc), whose native engine cannot run on a JVM: plain
// objects that keep state and answer callbacks so the project's code runs.
package org.webrtc;

import java.util.LinkedHashSet;
import java.util.Set;

public class VideoTrack extends MediaStreamTrack {
    private final Set<VideoSink> sinks = new LinkedHashSet<>();
    public VideoTrack(String id) { super(id, VIDEO_TRACK_KIND); }
    public void addSink(VideoSink sink) { if (sink != null) sinks.add(sink); }
    public void removeSink(VideoSink sink) { sinks.remove(sink); }
    public Set<VideoSink> getSinks() { return sinks; }
}
