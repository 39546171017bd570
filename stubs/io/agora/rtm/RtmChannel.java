// Stand-in for the Agora RTM SDK (io.agora.rtm, not served): an in-process message bus. Clients of one
// app id that log in and join a channel receive each other's channel and peer messages.
package io.agora.rtm;

import java.util.ArrayList;
import java.util.List;

public class RtmChannel {
    final RtmClient client;
    final String channelId;
    final RtmChannelListener listener;
    private boolean joined;

    RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
        this.client = client; this.channelId = channelId; this.listener = listener;
    }

    public String getId() { return channelId; }

    public void join(ResultCallback<Void> callback) {
        if (!client.isLoggedIn()) { if (callback != null) callback.onFailure(new ErrorInfo(102, "not logged in")); return; }
        List<RtmChannel> members = RtmClient.bus(client.appId, channelId);
        synchronized (members) {
            // Listener calls run synchronously on the caller's thread while the channel's list is
            // locked, unlike the real SDK, which calls back on its own thread.
            for (RtmChannel other : members) other.listener.onMemberJoined(new RtmChannelMember(client.userId, channelId));
            members.add(this);
            joined = true;
            for (RtmChannel other : members) other.listener.onMemberCountUpdated(members.size());
        }
        if (callback != null) callback.onSuccess(null);
    }

    public void leave(ResultCallback<Void> callback) {
        List<RtmChannel> members = RtmClient.bus(client.appId, channelId);
        synchronized (members) {
            members.remove(this);
            joined = false;
            for (RtmChannel other : members) other.listener.onMemberLeft(new RtmChannelMember(client.userId, channelId));
        }
        if (callback != null) callback.onSuccess(null);
    }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        if (!joined) { if (callback != null) callback.onFailure(new ErrorInfo(5, "not joined")); return; }
        List<RtmChannel> members;
        synchronized (RtmClient.bus(client.appId, channelId)) { members = new ArrayList<>(RtmClient.bus(client.appId, channelId)); }
        for (RtmChannel other : members) {
            if (other != this) other.listener.onMessageReceived(message, new RtmChannelMember(client.userId, channelId));
        }
        if (callback != null) callback.onSuccess(null);
    }

    public void release() { joined = false; }
}
