// Stand-in for the Agora RTM SDK (io.agora.rtm, not served): an in-process message bus. Clients of one
// app id that log in and join a channel receive each other's channel and peer messages.
package io.agora.rtm;

/** A file sent through RTM: the bus carries only its text, so the file itself is its media id. */
public class RtmFileMessage extends RtmMessage {
    private String mediaId = "";
    public String getMediaId() { return mediaId; }
    public void setMediaId(String mediaId) { this.mediaId = mediaId; }
}
