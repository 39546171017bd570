/*
 * Handles client-level Agora RTM events, chiefly direct peer text messages, which take the same
 * path as channel messages. The text is parsed as a ConferenceMessage, the sender becomes an
 * SdkParticipant keyed by the peer id, and the pair is logged and passed to MessageEventFactory.
 * Connection state changes are only logged, and the token, presence, file, image and media
 * progress callbacks do nothing.
 */
package org.galsavik.sdk.sdkmanager.agora.rtm;

import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.common.Utilities.Log;
import org.galsavik.sdk.conference.model.SdkParticipant;

public final class AgoraMessageClientCallback implements RtmClientListener {

    @Deprecated
    @NotNull
    private static final String TAG = "AgoraMessageClientCallback";

    @NotNull
    private static final Companion Companion = new Companion();

    /**
     * State and reason are logged as raw integers; nothing else here reacts to a connection
     * change.
     */
    @Override
    public void onConnectionStateChanged(int state, int reason) {
        Log.d(TAG, "onConnectionStateChanged with state = [" + state + "], reason = [" + reason + "]");
    }

    @Override
    public void onMessageReceived(@NotNull RtmMessage message, @NotNull String peerId) {
        ConferenceMessage.Companion self = ConferenceMessage.Companion;
        String stringMessage = message.getText();
        // fromJson parses the whole message text; a null result is treated below as no usable
        // message.
        ConferenceMessage conferenceMessage = self.fromJson(stringMessage);

        // The peer id fills both participant id arguments, just as the member's user id does for
        // channel messages.
        String memberId = peerId;
        String conferenceMessage1;
        ConferenceMessage.Sender sender;
        // Falls back to an empty name when the message, its sender or the sender's name is missing
        if (conferenceMessage == null || (sender = conferenceMessage.getSender()) == null || (conferenceMessage1 = sender.name) == null) {
            conferenceMessage1 = "";
        }

        SdkParticipant participant = new SdkParticipant(memberId, peerId, conferenceMessage1, false, org.galsavik.sdk.conference.model.Type.NONE);

        Log.d(TAG, "onMessageReceived with " + conferenceMessage + ", " + participant);
        // A null parse is logged above and then dropped, so the factory never receives a null
        // message.
        if (conferenceMessage == null) return;
        MessageEventFactory.INSTANCE.getMessageEvent(conferenceMessage, participant);
    }

    @Override
    public void onFileMessageReceivedFromPeer(@NotNull RtmFileMessage message, @NotNull String peerId) {

    }

    @Override
    public void onImageMessageReceivedFromPeer(@NotNull RtmImageMessage message, @NotNull String peerId) {

    }

    @Override
    public void onTokenExpired() {

    }

    @Override
    public void onPeersOnlineStatusChanged(@NotNull Map<String, Integer> peersStatus) {

    }

    @Override
    public void onMediaUploadingProgress(@NotNull RtmMediaOperationProgress progress, long requestId) {

    }

    @Override
    public void onMediaDownloadingProgress(@NotNull RtmMediaOperationProgress progress, long requestId) {

    }

    public static final class Companion {
        private Companion() {
        }
    }
}
