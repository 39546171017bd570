// Stand-in for the Agora RTM SDK (io.agora.rtm, not served): an in-process message bus. Clients of one
// app id that log in and join a channel receive each other's channel and peer messages.
package io.agora.rtm;

import java.util.Map;

public interface RtmClientListener {
    void onConnectionStateChanged(int state, int reason);
    void onMessageReceived(RtmMessage message, String peerId);
    void onTokenExpired();
    void onPeersOnlineStatusChanged(Map<String, Integer> peersStatus);
    default void onTokenPrivilegeWillExpire() { }
    default void onFileMessageReceivedFromPeer(RtmFileMessage message, String peerId) { }
    default void onImageMessageReceivedFromPeer(RtmImageMessage message, String peerId) { }
    default void onMediaUploadingProgress(RtmMediaOperationProgress progress, long requestId) { }
    default void onMediaDownloadingProgress(RtmMediaOperationProgress progress, long requestId) { }
}
