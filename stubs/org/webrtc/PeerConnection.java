// Stand-in for the WebRTC Android SDK (org.webrtc), whose native engine cannot run on a JVM: plain
// objects that keep state and answer callbacks so the project's code runs.
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/** Keeps the offer/answer state machine of a peer connection; media never flows. */
public class PeerConnection {
    public enum IceGatheringState { NEW, GATHERING, COMPLETE }
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }
    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }
    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public interface Observer {
        void onSignalingChange(SignalingState newState);
        void onIceConnectionChange(IceConnectionState newState);
        default void onStandardizedIceConnectionChange(IceConnectionState newState) { }
        default void onConnectionChange(PeerConnectionState newState) { }
        void onIceConnectionReceivingChange(boolean receiving);
        void onIceGatheringChange(IceGatheringState newState);
        void onIceCandidate(IceCandidate candidate);
        void onIceCandidatesRemoved(IceCandidate[] candidates);
        default void onSelectedCandidatePairChanged(CandidatePairChangeEvent event) { }
        void onAddStream(MediaStream stream);
        void onRemoveStream(MediaStream stream);
        void onDataChannel(DataChannel dataChannel);
        void onRenegotiationNeeded();
        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) { }
        default void onRemoveTrack(RtpReceiver receiver) { }
        default void onTrack(RtpTransceiver transceiver) { }
    }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;
        private IceServer(List<String> urls, String username, String password) { this.urls = urls; this.username = username; this.password = password; }
        public static Builder builder(String uri) { return new Builder(Collections.singletonList(uri)); }
        public static Builder builder(List<String> urls) { return new Builder(urls); }
        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";
            Builder(List<String> urls) { this.urls = urls; }
            public Builder setUsername(String username) { this.username = username; return this; }
            public Builder setPassword(String password) { this.password = password; return this; }
            public IceServer createIceServer() { return new IceServer(urls, username, password); }
        }
        @Override public String toString() { return urls + " [" + username + ":" + password + "]"; }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public RTCConfiguration(List<IceServer> iceServers) { this.iceServers = iceServers; }
    }

    private final List<IceServer> iceServers;
    private final Observer observer;
    private final List<MediaStream> localStreams = new ArrayList<>();
    private final List<RtpSender> senders = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private SignalingState signalingState = SignalingState.STABLE;
    private PeerConnectionState connectionState = PeerConnectionState.NEW;

    public PeerConnection(List<IceServer> iceServers, Observer observer) {
        this.iceServers = iceServers;
        this.observer = observer;
    }

    /**
     * Builds a minimal SDP with one m-line per track of the streams given to addStream, so tracks
     * given only to addTrack are left out; the real SDK generates full SDP with codecs, ICE
     * credentials and fingerprints.
     */
    private String sdp(String kind) {
        StringBuilder b = new StringBuilder("v=0\r\no=- ").append(UUID.randomUUID()).append(" 2 IN IP4 127.0.0.1\r\ns=-\r\n");
        for (MediaStream s : localStreams) {
            for (AudioTrack t : s.audioTracks) b.append("m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=msid:").append(s.getId()).append(" ").append(t.id()).append("\r\n");
            for (VideoTrack t : s.videoTracks) b.append("m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=msid:").append(s.getId()).append(" ").append(t.id()).append("\r\n");
        }
        return b.append("a=type:").append(kind).append("\r\n").toString();
    }

    /**
     * Calls back synchronously on the caller's thread and ignores the constraints, whereas the
     * real SDK reports the result asynchronously.
     */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp("offer")));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (remoteDescription == null) {
            sdpObserver.onCreateFailure("CreateAnswer called without remote offer");
            return;
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp("answer")));
    }

    /**
     * Accepts any description in any signaling state without checking it, then reports gathering
     * COMPLETE at once with no candidates; the real SDK passes through GATHERING and emits
     * onIceCandidate first.
     */
    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        localDescription = sdp;
        setSignalingState(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
        sdpObserver.onSetSuccess();
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
        if (remoteDescription != null) connect();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        remoteDescription = sdp;
        setSignalingState(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
        sdpObserver.onSetSuccess();
        if (localDescription != null) connect();
    }

    private void setSignalingState(SignalingState state) {
        signalingState = state;
        observer.onSignalingChange(state);
    }

    /**
     * Marks the connection CONNECTED as soon as both descriptions are set, with no ICE checks,
     * while in the real SDK this state depends on actual connectivity.
     */
    private void connect() {
        if (connectionState == PeerConnectionState.CONNECTED) return;
        connectionState = PeerConnectionState.CONNECTED;
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        observer.onConnectionChange(PeerConnectionState.CONNECTED);
    }

    public SessionDescription getLocalDescription() { return localDescription; }
    public SessionDescription getRemoteDescription() { return remoteDescription; }
    public SignalingState signalingState() { return signalingState; }
    public PeerConnectionState connectionState() { return connectionState; }

    public boolean addIceCandidate(IceCandidate candidate) { return remoteCandidates.add(candidate); }
    public boolean removeIceCandidates(IceCandidate[] candidates) { for (IceCandidate c : candidates) remoteCandidates.remove(c); return true; }

    public boolean addStream(MediaStream stream) {
        localStreams.add(stream);
        observer.onRenegotiationNeeded();
        return true;
    }

    public void removeStream(MediaStream stream) { localStreams.remove(stream); }

    /**
     * Ignores streamIds and creates no transceiver.
     */
    public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        RtpSender sender = new RtpSender(track);
        senders.add(sender);
        observer.onRenegotiationNeeded();
        return sender;
    }

    public boolean removeTrack(RtpSender sender) { return senders.remove(sender); }
    public List<RtpSender> getSenders() { return senders; }

    public void close() {
        connectionState = PeerConnectionState.CLOSED;
        signalingState = SignalingState.CLOSED;
        observer.onConnectionChange(PeerConnectionState.CLOSED);
    }

    public void dispose() { close(); localStreams.clear(); senders.clear(); }
}
