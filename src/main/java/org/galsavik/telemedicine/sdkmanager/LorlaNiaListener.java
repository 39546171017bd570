/*
 * Callback contract through which meeting events reach the app: joins, leaves, media state
 * changes, hand raises and role switches. Only onLeaveMeeting and onParticipantIconClicked must be
 * implemented. Each other method has a default body that forwards to a static no-op in
 * DefaultImpls, so an implementer overrides just the events it needs. The defaults do nothing
 * beyond checking that object arguments are non-null, so overriding a method also drops its null
 * check. LorlaNiaSdkManager keeps one instance of this listener.
 */
package org.galsavik.telemedicine.sdkmanager;

import com.lorlania.core.main.models.JMMeetingUser;
import com.lorlania.core.mediaEngine.agora.model.ActiveParticipant;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.galsavik.telemedicine.analytics.AnalyticsEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Our LorlaNiaSdk is a callback based SDK.
 */
public interface LorlaNiaListener {

    /**
     * With the default in place, a null error string throws from the null check instead of being
     * ignored.
     */
    default void onErrorFromSDK(@NotNull String error) {
        DefaultImpls.onErrorFromSDK(this, error);
    }

    default void onLocalVideoStateChange(boolean isVideoOff) {
        DefaultImpls.onLocalVideoStateChange(this, isVideoOff);
    }

    default void onLocalAudioStateChange(boolean isAudioOff) {
        DefaultImpls.onLocalAudioStateChange(this, isAudioOff);
    }

    default void isUserSpeakingWhileMute(boolean showSpeakerAlert) {
        DefaultImpls.isUserSpeakingWhileMute(this, showSpeakerAlert);
    }

    default void toggleScreenShare(boolean isScreenSharing) {
        DefaultImpls.toggleScreenShare(this, isScreenSharing);
    }

    /**
     * Abstract, so every implementation must handle leaving the meeting; there is no fallback
     * body.
     */
    void onLeaveMeeting();

    /**
     * Also abstract, like onLeaveMeeting, so it has no default either.
     */
    void onParticipantIconClicked();

    /**
     * The default checks meetingId, meetingPin and name in that order, so the first null among
     * them is the one reported.
     */
    default void onShareInviteClicked(@NotNull String meetingId, @NotNull String meetingPin, @NotNull String name) {
        DefaultImpls.onShareInviteClicked(this, meetingId, meetingPin, name);
    }

    default void onHostRemoveParticipant() {
        DefaultImpls.onHostRemoveParticipant(this);
    }

    default void onLocalJoinedRoom(@NotNull JMMeetingUser jmMeetingUser) {
        DefaultImpls.onLocalJoinedRoom(this, jmMeetingUser);
    }

    default void onRemoteParticipantJoined(@NotNull JMMeetingUser jmMeetingUser) {
        DefaultImpls.onRemoteParticipantJoined(this, jmMeetingUser);
    }

    default void onLocalLeftRoom() {
        DefaultImpls.onLocalLeftRoom(this);
    }

    default void onRemoteUserLeftMeeting(@NotNull JMMeetingUser jmMeetingUser) {
        DefaultImpls.onRemoteUserLeftMeeting(this, jmMeetingUser);
    }

    default void onHandRaised(boolean isHandRaised, @NotNull JMMeetingUser jmMeetingUser) {
        DefaultImpls.onHandRaised(this, isHandRaised, jmMeetingUser);
    }

    /**
     * Only the list is null-checked; the boolean and the two ints pass through unchecked.
     */
    default void onLoudestParticipantIsLocalSDK(boolean state, int volumeLevel, @NotNull List<ActiveParticipant> listActiveParticipant, int speakerUid) {
        DefaultImpls.onLoudestParticipantIsLocalSDK(this, state, volumeLevel, listActiveParticipant, speakerUid);
    }

    default void onAnalyticsEvent(@NotNull AnalyticsEvent analyticsEvent) {
        DefaultImpls.onAnalyticsEvent(this, analyticsEvent);
    }

    default void onHostSwitchClientRole(boolean isClient, @NotNull JMMeetingUser jmMeetingUser) {
        DefaultImpls.onHostSwitchClientRole(this, isClient, jmMeetingUser);
    }

    default void onSwitchRemoteClientRole(boolean isClient, @NotNull JMMeetingUser jmMeetingUser) {
        DefaultImpls.onSwitchRemoteClientRole(this, isClient, jmMeetingUser);
    }

    /**
     * DefaultImpls is used to implement Default Interface Methods (can override or ignore them).
     * */
    final class DefaultImpls {
        /**
         * The listener argument is neither checked nor read in any of these helpers; it only
         * mirrors the calling instance.
         */
        public static void onErrorFromSDK(
                @NotNull LorlaNiaListener listener,
                @NotNull String error
        ) {
            Intrinsics.checkNotNullParameter(error, "error");
        }

        /**
         * A pure no-op: with only a primitive argument there is nothing to check.
         */
        public static void onLocalVideoStateChange(@NotNull LorlaNiaListener listener, boolean isVideoOff) {
        }

        public static void onLocalAudioStateChange(@NotNull LorlaNiaListener listener, boolean isAudioOff) {

        }

        public static void isUserSpeakingWhileMute(@NotNull LorlaNiaListener listener, boolean showSpeakerAlert) {
        }

        public static void toggleScreenShare(@NotNull LorlaNiaListener listener, boolean isScreenSharing) {
        }

        public static void onShareInviteClicked(
                @NotNull LorlaNiaListener listener,
                @NotNull String meetingId,
                @NotNull String meetingPin,
                @NotNull String name
        ) {
            Intrinsics.checkNotNullParameter(meetingId, "meetingId");
            Intrinsics.checkNotNullParameter(meetingPin, "meetingPin");
            Intrinsics.checkNotNullParameter(name, "name");
        }

        /**
         * It takes no argument besides the listener, so the default does nothing at all.
         */
        public static void onHostRemoveParticipant(@NotNull LorlaNiaListener listener) {
        }

        public static void onLocalJoinedRoom(
                @NotNull LorlaNiaListener listener,
                @NotNull JMMeetingUser jmMeetingUser
        ) {
            Intrinsics.checkNotNullParameter(jmMeetingUser, "jmMeetingUser");
        }

        public static void onRemoteParticipantJoined(
                @NotNull LorlaNiaListener listener,
                @NotNull JMMeetingUser jmMeetingUser
        ) {
            Intrinsics.checkNotNullParameter(jmMeetingUser, "jmMeetingUser");
        }

        public static void onLocalLeftRoom(@NotNull LorlaNiaListener listener) {
        }

        public static void onRemoteUserLeftMeeting(
                @NotNull LorlaNiaListener listener,
                @NotNull JMMeetingUser jmMeetingUser
        ) {
            Intrinsics.checkNotNullParameter(jmMeetingUser, "jmMeetingUser");
        }

        public static void onHandRaised(
                @NotNull LorlaNiaListener listener,
                boolean isHandRaised,
                @NotNull JMMeetingUser jmMeetingUser
        ) {
            Intrinsics.checkNotNullParameter(jmMeetingUser, "jmMeetingUser");
        }

        public static void onLoudestParticipantIsLocalSDK(
                @NotNull LorlaNiaListener listener,
                boolean state,
                int volumeLevel,
                @NotNull List<ActiveParticipant> listActiveParticipant,
                int speakerUid
        ) {
            Intrinsics.checkNotNullParameter(listActiveParticipant, "listActiveParticipant");
        }

        public static void onAnalyticsEvent(@NotNull LorlaNiaListener listener, @NotNull AnalyticsEvent analyticsEvent) {
            Intrinsics.checkNotNullParameter(analyticsEvent, "analyticsEvent");
        }

        public static void onHostSwitchClientRole(@NotNull LorlaNiaListener listener, boolean isClient, @NotNull JMMeetingUser jmMeetingUser) {
            Intrinsics.checkNotNullParameter(jmMeetingUser, "jmMeetingUser");
        }

        public static void onSwitchRemoteClientRole(@NotNull LorlaNiaListener listener, boolean isClient, @NotNull JMMeetingUser jmMeetingUser) {
            Intrinsics.checkNotNullParameter(jmMeetingUser, "jmMeetingUser");
        }
    }
}
