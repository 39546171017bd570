/*
 * Chooses how the Vidyo connector lays out remote video in a frame, and controls local microphone
 * and speaker privacy. Two flags decide the layout: audio-only mode and whether a remote
 * participant is sharing a screen. audioOnlyMode() and remoteScreenShared() each update their flag
 * and reassign the composite renderer. A screen-share change only takes effect while audio-only
 * mode is on, otherwise it is stored for later. Muting or unmuting the mic also tells the listener
 * on VidyoManager and broadcasts a chat message naming the guest.
 */
package org.galsavik.meet.audio;

import android.widget.FrameLayout;

import com.vidyo.VidyoClient.Connector.Connector;

import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.conference.model.ConferenceChatMessage;
import org.galsavik.meet.sdkmanager.LorlaNiaConnectionListener;
import org.galsavik.meet.sdkmanager.vidyo.VidyoManager;

import kotlin.jvm.internal.Intrinsics;

public final class VidyoAudioManager {
    @NotNull
    private final Connector vidyoConnector;
    @NotNull
    private final FrameLayout vidyoFrameLayout;
    /**
     * Written by remoteScreenShared(); read only when audio-only mode is applied.
     */
    private boolean isRemoteScreenShared;
    private boolean isAudioOnlyMode;

    public VidyoAudioManager(@NotNull Connector vidyoConnector, @NotNull FrameLayout vidyoFrameLayout) {
        // Throws straight away if either argument is null, naming that parameter.
        Intrinsics.checkNotNullParameter(vidyoConnector, "vidyoConnector");
        Intrinsics.checkNotNullParameter(vidyoFrameLayout, "vidyoFrameLayout");
        this.vidyoConnector = vidyoConnector;
        this.vidyoFrameLayout = vidyoFrameLayout;
    }

    private final void setRemoteParticipantsInAudioOnlyMode() {
        // Passes 1 as the renderer's last argument when a remote screen is shared and 0 otherwise.
        // For example, sharing while audio-only gives 1.
        if (isRemoteScreenShared)
            vidyoConnector.assignViewToCompositeRenderer(vidyoFrameLayout, Connector.ConnectorViewStyle.VIDYO_CONNECTORVIEWSTYLE_Tiles, 1);
        else
            vidyoConnector.assignViewToCompositeRenderer(vidyoFrameLayout, Connector.ConnectorViewStyle.VIDYO_CONNECTORVIEWSTYLE_Tiles, 0);
    }

    /**
     * Turning audio-only off always passes 8, whatever the screen-share flag holds.
     */
    public final void audioOnlyMode(boolean audioOnlyMode) {
        isAudioOnlyMode = audioOnlyMode;
        if (audioOnlyMode)
            setRemoteParticipantsInAudioOnlyMode();
        else
            vidyoConnector.assignViewToCompositeRenderer(vidyoFrameLayout, Connector.ConnectorViewStyle.VIDYO_CONNECTORVIEWSTYLE_Tiles, 8);
    }

    @NotNull
    public final Connector getVidyoConnector() {
        return vidyoConnector;
    }

    @NotNull
    public final FrameLayout getVidyoFrameLayout() {
        return vidyoFrameLayout;
    }

    /**
     * A true micPrivacy mutes the local microphone and a false one unmutes it. Both branches run
     * the same three steps in the same order: set privacy, notify the listener, send the chat
     * event.
     */
    public final void micMuteUnmute(@NotNull String guestName, boolean micPrivacy) {
        Intrinsics.checkNotNullParameter(guestName, "guestName");
        if (micPrivacy) {
            vidyoConnector.setMicrophonePrivacy(true);
            VidyoManager.Companion companion = VidyoManager.Companion;
            // The listener is read twice, and the second copy is checked again before use.
            if (companion.getLorlaNiaConnectionListener() != null) {
                LorlaNiaConnectionListener lorlaNiaConnectionListener = companion.getLorlaNiaConnectionListener();
                if (lorlaNiaConnectionListener != null)
                    lorlaNiaConnectionListener.onSelfMicMuted(true);
            }
            // A public chat message is serialized with VidyoManager's Gson and sent through the
            // connector. Its event is MuteMic here, and it targets guestName.
            ConferenceChatMessage message = new ConferenceChatMessage("PublicChat", "CIUWOEIJDABSMBASKJDKJLKSJFLKSANFKL");
            message.setTargetParticipantName(guestName);
            message.setEvent("MuteMic");
            vidyoConnector.sendChatMessage(companion.getGson().toJson(message, ConferenceChatMessage.class));
        } else {
            vidyoConnector.setMicrophonePrivacy(false);
            VidyoManager.Companion companion = VidyoManager.Companion;
            if (companion.getLorlaNiaConnectionListener() != null) {
                LorlaNiaConnectionListener lorlaNiaConnectionListener = companion.getLorlaNiaConnectionListener();
                if (lorlaNiaConnectionListener != null)
                    lorlaNiaConnectionListener.onSelfMicMuted(false);
            }
            ConferenceChatMessage message = new ConferenceChatMessage("PublicChat", "CIUWOEIJDABSMBASKJDKJLKSJFLKSANFKL");
            message.setTargetParticipantName(guestName);
            message.setEvent("UnmuteMic");
            vidyoConnector.sendChatMessage(companion.getGson().toJson(message, ConferenceChatMessage.class));
        }
    }

    public final void remoteScreenShared(boolean screenShare) {
        // The flag is always stored. The layout is only reassigned when audio-only mode is on.
        isRemoteScreenShared = screenShare;
        if (isAudioOnlyMode)
            setRemoteParticipantsInAudioOnlyMode();
    }

    /**
     * Passes the flag straight to the connector. True turns speaker privacy on.
     */
    public final void setSpeakerState(boolean speakerPrivacy) {
        if (speakerPrivacy)
            vidyoConnector.setSpeakerPrivacy(true);
        else
            vidyoConnector.setSpeakerPrivacy(false);
    }
}
