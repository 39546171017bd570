// Stand-in for the Agora RTM SDK (io.agora.rtm, not served): an in-process message bus. Clients of one
// app id that log in and join a channel receive each other's channel and peer messages.
package io.agora.rtm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RtmClient {
    private static final Map<String, List<RtmChannel>> CHANNELS = new ConcurrentHashMap<>();
    private static final Map<String, RtmClient> ONLINE = new ConcurrentHashMap<>();

    final String appId;
    final RtmClientListener listener;
    String userId;

    private RtmClient(String appId, RtmClientListener listener) { this.appId = appId; this.listener = listener; }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (appId == null || appId.isEmpty()) throw new IllegalArgumentException("appId is empty");
        return new RtmClient(appId, listener);
    }

    static List<RtmChannel> bus(String appId, String channelId) {
        return CHANNELS.computeIfAbsent(appId + "/" + channelId, k -> new ArrayList<>());
    }

    boolean isLoggedIn() { return userId != null; }

    /**
     * The token is ignored and no server is reached: any non-empty user id succeeds if this client
     * is not already logged in, and listener and callback run at once on the caller's thread,
     * unlike the real SDK.
     */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        if (userId == null || userId.isEmpty()) { if (callback != null) callback.onFailure(new ErrorInfo(3, "invalid user id")); return; }
        if (this.userId != null) { if (callback != null) callback.onFailure(new ErrorInfo(8, "already logged in")); return; }
        this.userId = userId;
        ONLINE.put(appId + "/" + userId, this);
        listener.onConnectionStateChanged(3, 1);
        if (callback != null) callback.onSuccess(null);
    }

    public void logout(ResultCallback<Void> callback) {
        if (userId != null) ONLINE.remove(appId + "/" + userId);
        userId = null;
        listener.onConnectionStateChanged(1, 8);
        if (callback != null) callback.onSuccess(null);
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener channelListener) {
        return new RtmChannel(this, channelId, channelListener);
    }

    public RtmMessage createMessage() { return new RtmMessage(); }

    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        RtmClient peer = ONLINE.get(appId + "/" + peerId);
        if (userId == null || peer == null) { if (callback != null) callback.onFailure(new ErrorInfo(3, "peer offline")); return; }
        peer.listener.onMessageReceived(message, userId);
        if (callback != null) callback.onSuccess(null);
    }

    public void release() { logout(null); }
}
