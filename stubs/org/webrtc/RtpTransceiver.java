// Stand-in for the WebRTC Android SDK (org.webrtc), whose native engine cannot run on a JVM: plain
// objects that keep state and answer callbacks so the project's code runs.
package org.webrtc;

public class RtpTransceiver {
    public enum RtpTransceiverDirection { SEND_RECV, SEND_ONLY, RECV_ONLY, INACTIVE, STOPPED }
    private final RtpSender sender;
    private final RtpReceiver receiver;
    public RtpTransceiver(RtpSender sender, RtpReceiver receiver) { this.sender = sender; this.receiver = receiver; }
    public RtpSender getSender() { return sender; }
    public RtpReceiver getReceiver() { return receiver; }
    public MediaStreamTrack.MediaType getMediaType() {
        MediaStreamTrack t = sender.track();
        return t != null && MediaStreamTrack.VIDEO_TRACK_KIND.equals(t.kind()) ? MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO : MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO;
    }
}
