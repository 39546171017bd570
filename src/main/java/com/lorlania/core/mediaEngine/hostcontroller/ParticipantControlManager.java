package com.lorlania.core.mediaEngine.hostcontroller;

import com.lorlania.core.main.JMCurrentRoom;
import com.lorlania.core.main.MediaEngine;
import com.lorlania.core.main.models.JMMeetingUser;
import com.lorlania.core.mediaEngine.conference.message.event.ConferenceMessageShareEvent;
import com.lorlania.core.mediaEngine.conference.model.ConferenceMessage;
import com.lorlania.core.mediaEngine.mediacontroller.MediaController;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.cg2;
import unnamed.f41;
import unnamed.jx6;
import unnamed.un8;
import unnamed.wj7;

/**
 * Host and participant controls. Every action names the JMCurrentRoom it acts on; the
 * Object-returning methods take a continuation as their last argument.
 */
public interface ParticipantControlManager {
    @Nullable
    Object addRemoveCoHost(@NotNull JMMeetingUser user, @NotNull JMCurrentRoom room, boolean add, @NotNull f41<? super cg2<jx6<Boolean>>> continuation);

    /**
     * Gives the stream of ConferenceMessageShareEvent values for messages shared on the channel.
     */
    @NotNull
    wj7<ConferenceMessageShareEvent> channelMessageSharedFlowEventCollector();

    void configureRtmKit(@NotNull String appId, @NotNull String rtmToken, @NotNull String rtmUserId, @NotNull String channelId);

    void declineCameraRequestMessage(@NotNull JMMeetingUser user, @NotNull JMCurrentRoom room);

    void declineMicRequestMessage(@NotNull JMMeetingUser user, @NotNull JMCurrentRoom room);

    void hostEndMeetingForAll(@NotNull JMCurrentRoom room);

    void leaveAndLogout();

    @Nullable
    Object muteAllParticipantsVideo(boolean mute, boolean hardMute, @NotNull JMCurrentRoom room, @NotNull f41<? super un8> continuation);

    void onHostStartRecording(@NotNull JMMeetingUser user, @NotNull JMCurrentRoom room);

    void onHostStartScreenShare(@NotNull JMMeetingUser user, @NotNull JMCurrentRoom room);

    void onHostStopParticipantScreenShare(@NotNull JMMeetingUser user, @NotNull JMCurrentRoom room);

    void onHostStopRecording(@NotNull JMMeetingUser user, @NotNull JMCurrentRoom room);

    void onHostStopScreenShare(@NotNull JMMeetingUser user, @NotNull JMCurrentRoom room);

    @Nullable
    Object onLockUnlockMeeting(boolean lock, @NotNull JMCurrentRoom room, @NotNull String meetingId, @NotNull f41<? super cg2<jx6<Boolean>>> continuation);

    @Nullable
    Object onParticipantTypeChanged(@NotNull JMMeetingUser user, @NotNull JMCurrentRoom room, boolean promote, @NotNull f41<? super un8> continuation);

    @Nullable
    Object removeParticipant(@NotNull JMMeetingUser user, @NotNull JMCurrentRoom room, @NotNull f41<? super cg2<jx6<Boolean>>> continuation);

    /**
     * One method covers both directions: add true adds, false removes.
     */
    void sendAddOrRemoveParticipantRtmMessage(@NotNull JMMeetingUser user, @NotNull JMCurrentRoom room, boolean add);

    void sendChatEmojiReaction(@NotNull String reactionType, @NotNull JMCurrentRoom room);

    void sendHandRaiseRtmMessage(boolean raised, @NotNull JMCurrentRoom room);

    /**
     * Hard and soft mute go out as separate messages; each takes a single flag for mute or unmute.
     */
    void sendHardMuteRtmMessage(boolean mute, @NotNull JMCurrentRoom room);

    void sendLowerAllHandsRtmMessage(@NotNull JMCurrentRoom room);

    void sendLowerParticipantHandRtmMessage(@NotNull JMMeetingUser user, @NotNull JMCurrentRoom room);

    void sendMessage(@NotNull ConferenceMessage message, @NotNull JMCurrentRoom room);

    void sendMuteParticipantsAudioRtmMessage(@NotNull JMMeetingUser user, boolean mute, @NotNull JMCurrentRoom room);

    void sendMuteParticipantsVideoRtmMessage(@NotNull JMMeetingUser user, boolean mute, @NotNull JMCurrentRoom room);

    void sendScreenShareStarted(@NotNull JMCurrentRoom room);

    void sendSoftMuteRtmMessage(boolean mute, @NotNull JMCurrentRoom room);

    void sendWhiteBoardStopped(@NotNull JMMeetingUser user, @NotNull JMCurrentRoom room);

    void setEngine(@NotNull MediaEngine sdkMediaEngine, @NotNull MediaController mediaController);

    public static final class DefaultImpls {
        /**
         * Default body for setEngine; it ignores both arguments, so an implementation that needs
         * neither can leave it as is.
         */
        public static void setEngine(@NotNull ParticipantControlManager manager, @NotNull MediaEngine sdkMediaEngine, @NotNull MediaController mediaController) {
            // Does nothing by default.
        }
    }
}
