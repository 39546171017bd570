/*
 * Drives a Vidyo Connector for the local participant's camera and for ending a call. Each action
 * changes the connector's camera or preview state and tells the listener held on
 * VidyoManager.Companion, when one is set. It also announces the change to the named guest by
 * sending a ConferenceChatMessage, serialized with the companion's shared Gson, over the
 * connector's chat. The connector given at construction is the only state kept; the listener and
 * Gson are read from the companion on every call. Ending a call branches on the connector's state
 * to decide whether to disconnect, notify the listener and finish the activity.
 */
package org.galsavik.meet.video;

import android.app.Activity;
import android.widget.FrameLayout;

import com.vidyo.VidyoClient.Connector.Connector;

import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.conference.model.ConferenceChatMessage;
import org.galsavik.meet.sdkmanager.LorlaNiaConnectionListener;
import org.galsavik.meet.sdkmanager.vidyo.VidyoManager;

import kotlin.jvm.internal.Intrinsics;

public final class VidyoVideoManager {
    @NotNull
    private final Connector vidyoConnector;

    /**
     * Both arguments must be non-null, or construction throws before any field is set.
     */
    public VidyoVideoManager(@NotNull Connector vidyoConnector,@NotNull FrameLayout vidyoFrameLayout) {
        Intrinsics.checkNotNullParameter(vidyoConnector, "vidyoConnector");
        Intrinsics.checkNotNullParameter(vidyoFrameLayout, "vidyoFrameLayout");
        this.vidyoConnector = vidyoConnector;

    }

    @NotNull
    public final Connector getVidyoConnector() {
        return this.vidyoConnector;
    }

    public final void switchCamera() {
        this.vidyoConnector.cycleCamera();
    }

    public final void muteCamera(@NotNull String guestName) {
        Intrinsics.checkNotNullParameter(guestName, "guestName");
        // Order of steps: camera privacy on, preview hidden, listener told true, then a StopVideo
        // event sent to guestName.
        this.vidyoConnector.setCameraPrivacy(true);
        this.vidyoConnector.showPreview(false);
        VidyoManager.Companion companion=VidyoManager.Companion;
        // The listener getter is read a second time and rechecked, so a listener cleared between
        // the two reads is skipped instead of being called on null.
        if (companion.getLorlaNiaConnectionListener() != null) {
            LorlaNiaConnectionListener lorlaNiaConnectionListener = companion.getLorlaNiaConnectionListener();
            if (lorlaNiaConnectionListener != null) {
                lorlaNiaConnectionListener.onSelfCameraMuted(true);
            }
        }

        // The message goes to the PublicChat channel with a fixed second argument; the target name
        // and event set next say who it concerns and what happened.
        final ConferenceChatMessage message = new ConferenceChatMessage(
                "PublicChat",
                "CIUWOEIJDABSMBASKJDKJLKSJFLKSANFKL"
        );
        message.setTargetParticipantName(guestName);
        message.setEvent("StopVideo");
        this.vidyoConnector.sendChatMessage(companion.getGson().toJson(message, ConferenceChatMessage.class));
    }

    public final void unMuteCamera(boolean hidePreview, @NotNull String guestName) {
        Intrinsics.checkNotNullParameter(guestName, "guestName");
        // Mirrors muteCamera: privacy off, preview per hidePreview, listener told false, then a
        // StartVideo event to guestName.
        this.vidyoConnector.setCameraPrivacy(false);
        // When hidePreview is true, the preview stays hidden even though camera privacy is now off.
        if (hidePreview) {
            this.vidyoConnector.showPreview(false);
        } else {
            this.vidyoConnector.showPreview(true);
        }
        VidyoManager.Companion companion=VidyoManager.Companion;
        if (companion.getLorlaNiaConnectionListener() != null) {
            LorlaNiaConnectionListener lorlaNiaConnectionListener = companion.getLorlaNiaConnectionListener();
            if (lorlaNiaConnectionListener != null) {
                lorlaNiaConnectionListener.onSelfCameraMuted(false);
            }
        }

        final ConferenceChatMessage message = new ConferenceChatMessage(
                "PublicChat",
                "CIUWOEIJDABSMBASKJDKJLKSJFLKSANFKL"
        );
        message.setTargetParticipantName(guestName);
        message.setEvent("StartVideo");
        // Serialized with the same shared Gson as in muteCamera, so the guest receives the same
        // JSON shape with only the event differing.
        this.vidyoConnector.sendChatMessage(companion.getGson().toJson(message, ConferenceChatMessage.class));
    }

    public final void muteSelfView(boolean showPreview) {
        // showPreview is passed through unchanged: true shows the self preview and false hides it.
        this.vidyoConnector.showPreview(showPreview);
    }

    public final void endVideoCall(@NotNull Activity activity, @NotNull String guestName) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(guestName, "guestName");
        // The RoomDisconnected event is sent before any state check, so the guest is told in every
        // branch below.
        final ConferenceChatMessage message = new ConferenceChatMessage(
                "PublicChat",
                "CIUWOEIJDABSMBASKJDKJLKSJFLKSANFKL"
        );
        message.setTargetParticipantName(guestName);
        message.setEvent("RoomDisconnected");
        this.vidyoConnector.sendChatMessage(VidyoManager.Companion.getGson().toJson(message, ConferenceChatMessage.class));
        // Three outcomes: Idle or Ready skips disconnect and only notifies and finishes; Connected
        // disconnects and returns without notifying or finishing; any other state disconnects,
        // notifies and finishes.
        if (!(this.vidyoConnector.getState() == Connector.ConnectorState.VIDYO_CONNECTORSTATE_Idle) && !(this.vidyoConnector.getState() == Connector.ConnectorState.VIDYO_CONNECTORSTATE_Ready)) {
            if (!(this.vidyoConnector.getState() == Connector.ConnectorState.VIDYO_CONNECTORSTATE_Connected)) {
                this.vidyoConnector.disconnect();
                if (VidyoManager.Companion.getLorlaNiaConnectionListener() != null) {
                    LorlaNiaConnectionListener lorlaNiaConnectionListener = VidyoManager.Companion.getLorlaNiaConnectionListener();
                    // Unlike the silent skip in the camera methods, this throws if the listener
                    // was cleared between the two reads.
                    Intrinsics.checkNotNull(lorlaNiaConnectionListener);
                    lorlaNiaConnectionListener.onLeftFromRoom();
                }

                // Finishing the activity comes after the listener is told it left the room.
                activity.finish();
                return;
            }
            this.vidyoConnector.disconnect();
            return;
        }
        // Reached only when the state is Idle or Ready, where no disconnect call is made.
        if (VidyoManager.Companion.getLorlaNiaConnectionListener() != null) {
            LorlaNiaConnectionListener lorlaNiaConnectionListener = VidyoManager.Companion.getLorlaNiaConnectionListener();
            Intrinsics.checkNotNull(lorlaNiaConnectionListener);
            lorlaNiaConnectionListener.onLeftFromRoom();
        }

        activity.finish();
    }
}
