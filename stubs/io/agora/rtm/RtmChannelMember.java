// Stand-in for the Agora RTM SDK (io.agora.rtm, not served): an in-process message bus. Clients of one
// app id that log in and join a channel receive each other's channel and peer messages.
package io.agora.rtm;

public class RtmChannelMember {
    private final String userId;
    private final String channelId;
    public RtmChannelMember(String userId, String channelId) { this.userId = userId; this.channelId = channelId; }
    public String getUserId() { return userId; }
    public String getChannelId() { return channelId; }
}
