/*
 * Turns text messages received on an Agora RTM channel into conference message events. The text is
 * parsed as a ConferenceMessage, and the sender becomes an SdkParticipant whose two id fields both
 * take the member's user id and whose name comes from the parsed sender. The pair is then logged
 * and handed to MessageEventFactory. Member, media, count and attribute callbacks do nothing here.
 */
package org.galsavik.sdk.sdkmanager.agora.rtm;

import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.common.Utilities.Log;
import org.galsavik.sdk.conference.model.SdkParticipant;

public final class AgoraChannelMessageCallback implements RtmChannelListener {

    @Deprecated
    @NotNull
    private static final String TAG = "AgoraChannelMessageCallback";

    @NotNull
    private static final Companion Companion = new Companion();

    @Override
    public void onMemberJoined(@NotNull RtmChannelMember member) {

    }

    @Override
    public void onMemberLeft(@NotNull RtmChannelMember member) {

    }

    @Override
    public void onMessageReceived(@NotNull RtmMessage message, @NotNull RtmChannelMember fromMember) {
        ConferenceMessage.Companion self = ConferenceMessage.Companion;
        String stringMessage = message.getText();
        // fromJson may yield null; that case still reaches the log line below before the method
        // returns.
        ConferenceMessage conferenceMessage = self.fromJson(stringMessage);

        String memberId = fromMember.getUserId();
        String memberId1 = fromMember.getUserId();
        String senderName;
        ConferenceMessage.Sender sender;
        // Falls back to an empty name when the message, its sender or the sender's name is missing
        if (conferenceMessage == null || (sender = conferenceMessage.getSender()) == null || (senderName = sender.name) == null) {
            senderName = "";
        }

        // For example, a message whose sender has no name yields SdkParticipant(id, id, "", false,
        // NONE), where id is the member's user id.
        SdkParticipant participant = new SdkParticipant(memberId, memberId1, senderName, false, org.galsavik.sdk.conference.model.Type.NONE);

        Log.d(TAG, "onMessageReceived with " + conferenceMessage + ", " + participant);
        // Only parsed messages reach the factory; text that failed to parse stops here after being
        // logged.
        if (conferenceMessage == null) return;
        MessageEventFactory.INSTANCE.getMessageEvent(conferenceMessage, participant);

    }

    @Override
    public void onImageMessageReceived(@NotNull RtmImageMessage message, @NotNull RtmChannelMember fromMember) {

    }

    @Override
    public void onFileMessageReceived(@NotNull RtmFileMessage message, @NotNull RtmChannelMember fromMember) {

    }

    @Override
    public void onMemberCountUpdated(int memberCount) {

    }

    @Override
    public void onAttributesUpdated(@NotNull List<RtmChannelAttribute> attributeList) {

    }

    public static final class Companion {
        private Companion() {
        }
    }
}
