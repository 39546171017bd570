// Stand-in for the Agora RTM SDK (io.agora.rtm, not served): an in-process message bus. Clients of one
// app id that log in and join a channel receive each other's channel and peer messages.
package io.agora.rtm;

import java.util.List;

public interface RtmChannelListener {
    void onMemberCountUpdated(int memberCount);
    void onAttributesUpdated(List<RtmChannelAttribute> attributeList);
    void onMessageReceived(RtmMessage message, RtmChannelMember fromMember);
    void onMemberJoined(RtmChannelMember member);
    void onMemberLeft(RtmChannelMember member);
    default void onImageMessageReceived(RtmImageMessage message, RtmChannelMember fromMember) { }
    default void onFileMessageReceived(RtmFileMessage message, RtmChannelMember fromMember) { }
}
