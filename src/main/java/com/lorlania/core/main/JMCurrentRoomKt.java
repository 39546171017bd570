/*
 * Extension functions over JMCurrentRoom that keep its participant map in step with two feeds and
 * read snapshots back out of it. One feed is server participant lists, which updateMeetingData
 * passes to upsertNewParticipantFromJioDB. The other is media-engine participant events, handled
 * by upsertParticipantFromRtcDB and updateJMMediaLocalParticipant. The map is the shared state: it
 * is keyed by participant uid, and the local user is found by matching room.getUserWebRtcId(),
 * which updateCurrentRoom sets from the join response. Until that entry exists, the local user is
 * stood for by a user with uid "0". Both upsert paths also call the room's stop-screen-share
 * callback when another participant shares while the current user is sharing.
 */
package com.lorlania.core.main;

import com.lorlania.core.log.Logger;
import com.lorlania.core.main.models.JMMeeting;
import com.lorlania.core.main.models.JMMeetingUser;
import com.lorlania.core.main.models.JMShareMeeting;
import com.lorlania.core.mediaEngine.agora.model.RtcParticipant;
import com.lorlania.core.network.api.participants.model.CustomLiveStream;
import com.lorlania.core.network.api.participants.model.CustomLiveStreamByLorlaNiaId;
import com.lorlania.core.network.api.participants.model.FbLiveStream;
import com.lorlania.core.network.api.participants.model.FbLiveStreamByLorlaNiaId;
import com.lorlania.core.network.api.participants.model.GetRoomParticipantsResponse;
import com.lorlania.core.network.api.participants.model.JioParticipant;
import com.lorlania.core.network.api.participants.model.OwnerRoomDetails;
import com.lorlania.core.network.api.participants.model.RoomDetailsWithPin;
import com.lorlania.core.network.api.participants.model.RoomDetailsWithPinResponse;
import com.lorlania.core.network.api.participants.model.YtLiveStream;
import com.lorlania.core.network.api.participants.model.YtLiveStreamByLorlaNiaId;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class JMCurrentRoomKt {
    /**
     * Builds a meeting snapshot. The full list is a copy of the map values, and the local list
     * always holds exactly one user, or the "0" user if the local id has no entry. The remote list
     * is every other entry, so a stored local user appears in both the full list and the local
     * list.
     */
    @NotNull
    public static final JMMeeting getJMMeeting(@NotNull JMCurrentRoom room) {
        Intrinsics.checkNotNullParameter(room, "<this>");
        return new JMMeeting(room.getMeetingId(), room.getMeetingPin(), room.getMeetingTitle(), room.getRoomID(), CollectionsKt.toList(room.getParticipantsMap$core_release().values()), CollectionsKt.listOf(getLocalParticipant(room)), getRemoteParticipant(room), room.isHardMuteEnabled());
    }

    // Live streaming counts as enabled when any of the platform streams is active.
    private static final boolean getLiveStream(RoomDetailsWithPin roomDetailsWithPin) {
        // Each platform object is read only when the details object exists. A stream counts only
        // when its flag is exactly Boolean.TRUE, so a null or false flag means not streaming, and
        // null details yield false.
        CustomLiveStream customlivestream = roomDetailsWithPin != null ? roomDetailsWithPin.getCustomlivestream() : null;
        FbLiveStream fblivestream = roomDetailsWithPin != null ? roomDetailsWithPin.getFblivestream() : null;
        YtLiveStream ytlivestream = roomDetailsWithPin != null ? roomDetailsWithPin.getYtlivestream() : null;
        if ((customlivestream != null && Intrinsics.areEqual(customlivestream.getStreaming(), Boolean.TRUE)) || (fblivestream != null && Intrinsics.areEqual(fblivestream.getStreaming(), Boolean.TRUE)) || (ytlivestream != null && Intrinsics.areEqual(ytlivestream.getStreaming(), Boolean.TRUE))) {
            return true;
        }
        // The ById variants are checked after the three plain ones; the order only decides where
        // the method returns, not the result.
        YtLiveStreamByLorlaNiaId ytlivestreamByLorlaniaId;
        if (roomDetailsWithPin != null && (ytlivestreamByLorlaniaId = roomDetailsWithPin.getYtlivestreamByLorlaniaId()) != null && Intrinsics.areEqual(ytlivestreamByLorlaniaId.getStreaming(), Boolean.TRUE)) {
            return true;
        }
        FbLiveStreamByLorlaNiaId fblivestreamByLorlaniaId;
        if (roomDetailsWithPin != null && (fblivestreamByLorlaniaId = roomDetailsWithPin.getFblivestreamByLorlaniaId()) != null && Intrinsics.areEqual(fblivestreamByLorlaniaId.getStreaming(), Boolean.TRUE)) {
            return true;
        }
        CustomLiveStreamByLorlaNiaId customlivestreamByLorlaniaId;
        return roomDetailsWithPin != null && (customlivestreamByLorlaniaId = roomDetailsWithPin.getCustomlivestreamByLorlaniaId()) != null && Intrinsics.areEqual(customlivestreamByLorlaniaId.getStreaming(), Boolean.TRUE);
    }

    /**
     * Filters on each user's uid field rather than on the map key. For example, with users of uid
     * "5" and "9" and a local id of "9", the result holds just the "5" user. The list is newly
     * built, so changing it leaves the map alone.
     */
    @NotNull
    public static final List<JMMeetingUser> getRemoteParticipant(@NotNull JMCurrentRoom room) {
        Intrinsics.checkNotNullParameter(room, "<this>");
        Collection values = room.getParticipantsMap$core_release().values();
        ArrayList arrayList = new ArrayList();
        Iterator it = values.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (!Intrinsics.areEqual(((JMMeetingUser) next).getUid(), room.getUserWebRtcId())) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    /**
     * Rebuilds the share link from whatever meeting id and pin the room holds at call time, stores
     * it with setMeetingUrl, and returns id, pin and link together.
     */
    @NotNull
    public static final JMShareMeeting getShareDetails(@NotNull JMCurrentRoom room) {
        Intrinsics.checkNotNullParameter(room, "<this>");
        room.setMeetingUrl("https://meet.example//shortener?meetingId=" + room.getMeetingId() + "&pwd=" + room.getMeetingPin());
        return new JMShareMeeting(room.getMeetingId(), room.getMeetingPin(), room.getMeetingUrl());
    }

    /**
     * Clears the raised-hand flag on every user and stores each one again under its own uid.
     */
    public static final void lowerHandAllParticipant(@NotNull JMCurrentRoom room) {
        Intrinsics.checkNotNullParameter(room, "<this>");
        Collection<JMMeetingUser> values = room.getParticipantsMap$core_release().values();
        for (JMMeetingUser user : values) {
            user.setHandRaised(false);
            room.getParticipantsMap$core_release().put(user.getUid(), user);
        }
    }

    /**
     * Matches on the account-level userId, not the uid used as the map key. It removes every
     * matching entry through the iterator, which is how entries can be deleted while walking the
     * map without a ConcurrentModificationException.
     */
    public static final void removeRemoteParticipant(@NotNull JMCurrentRoom room, @NotNull String userId) {
        Intrinsics.checkNotNullParameter(room, "<this>");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Set<Map.Entry<String, JMMeetingUser>> entrySet = room.getParticipantsMap$core_release().entrySet();
        Iterator<Map.Entry<String, JMMeetingUser>> it = entrySet.iterator();
        while (it.hasNext()) {
            if (Intrinsics.areEqual(it.next().getValue().getUserId(), userId)) {
                it.remove();
            }
        }
    }

    /**
     * Copies join-response fields onto the room. Each string that is missing, either directly or
     * because getRoomDetailsWithPin() or getOwnerRoomDetails() is null, becomes "" rather than
     * null. The watermark flag is the exception: it is set to null when the details are absent.
     */
    public static final void updateCurrentRoom(@NotNull JMCurrentRoom room, @NotNull RoomDetailsWithPinResponse roomDetailsWithPinResponse) {
        String roomId;
        String topic;
        String roomUrl;
        String mediaEngine;
        String roomPin;
        Intrinsics.checkNotNullParameter(room, "<this>");
        Intrinsics.checkNotNullParameter(roomDetailsWithPinResponse, "roomDetailsWithPinResponse");
        // getLocalParticipant and getRemoteParticipant compare uids against this id, so it must be
        // set before they can tell local users from remote ones.
        room.setUserWebRtcId(String.valueOf(roomDetailsWithPinResponse.getAgoraUid()));
        String agoraToken = roomDetailsWithPinResponse.getAgoraToken();
        if (agoraToken == null) {
            agoraToken = "";
        }
        room.setUserWebRtcToken(agoraToken);
        room.setUserWebRtmToken(String.valueOf(roomDetailsWithPinResponse.getAgoraRtmToken()));
        RoomDetailsWithPin roomDetailsWithPin = roomDetailsWithPinResponse.getRoomDetailsWithPin();
        // pin starts as "" and is overwritten only when both the details and a room pin exist,
        // which is the same fallback the other fields get.
        String pin = "";
        if (roomDetailsWithPin == null || (roomId = roomDetailsWithPin.getRoomId()) == null) {
            roomId = "";
        }
        room.setRoomID(roomId);
        OwnerRoomDetails ownerRoomDetails = roomDetailsWithPinResponse.getOwnerRoomDetails();
        String userId = ownerRoomDetails != null ? ownerRoomDetails.getUserId() : null;
        if (userId == null) {
            userId = "";
        }
        room.setMeetingOwnerUserId(userId);
        OwnerRoomDetails ownerRoomDetails2 = roomDetailsWithPinResponse.getOwnerRoomDetails();
        String name = ownerRoomDetails2 != null ? ownerRoomDetails2.getName() : null;
        if (name == null) {
            name = "";
        }
        room.setMeetingOwnerName(name);
        RoomDetailsWithPin roomDetailsWithPin2 = roomDetailsWithPinResponse.getRoomDetailsWithPin();
        if (roomDetailsWithPin2 == null || (topic = roomDetailsWithPin2.getTopic()) == null) {
            topic = "";
        }
        room.setMeetingTitle(topic);
        RoomDetailsWithPin roomDetailsWithPin3 = roomDetailsWithPinResponse.getRoomDetailsWithPin();
        if (roomDetailsWithPin3 == null || (roomUrl = roomDetailsWithPin3.getRoomUrl()) == null) {
            roomUrl = "";
        }
        room.setRoomUrl(roomUrl);
        RoomDetailsWithPin roomDetailsWithPin4 = roomDetailsWithPinResponse.getRoomDetailsWithPin();
        if (roomDetailsWithPin4 == null || (mediaEngine = roomDetailsWithPin4.getMediaEngine()) == null) {
            mediaEngine = "";
        }
        room.setMediaEngine(mediaEngine);
        RoomDetailsWithPin roomDetailsWithPin5 = roomDetailsWithPinResponse.getRoomDetailsWithPin();
        if (!(roomDetailsWithPin5 == null || (roomPin = roomDetailsWithPin5.getRoomPin()) == null)) {
            pin = roomPin;
        }
        room.setMeetingPin(pin);
        room.setLiveStreamingEnabled(getLiveStream(roomDetailsWithPinResponse.getRoomDetailsWithPin()));
        RoomDetailsWithPin roomDetailsWithPin6 = roomDetailsWithPinResponse.getRoomDetailsWithPin();
        room.setWaterMarkEnabled(roomDetailsWithPin6 != null ? roomDetailsWithPin6.isWatermarkEnabled() : null);
    }

    /**
     * Merges a media-engine event for the local user. An entry stored under key "0" takes priority
     * over the event uid: it is removed and stored again under the event's uid with the media
     * fields copied in, so any data it gathered before the uid was known is kept. For example, a
     * user under "0" plus an event uid of "42" leaves one entry, under "42".
     */
    @NotNull
    public static final JMMeetingUser updateJMMediaLocalParticipant(@NotNull JMCurrentRoom room, @NotNull RtcParticipant rtcParticipant) {
        Intrinsics.checkNotNullParameter(room, "<this>");
        Intrinsics.checkNotNullParameter(rtcParticipant, "rtcParticipant");
        JMMeetingUser user = room.getParticipantsMap$core_release().get("0");
        if (user == null) {
            user = room.getParticipantsMap$core_release().get(rtcParticipant.getUid());
        }
        // Runs the room's stop callback to end the local share when another participant reports
        // sharing while the current user shares; an event carrying the local user's own uid never
        // triggers it.
        if (rtcParticipant.isSharingScreen() && room.isCurrentUserSharingScreen() && !Intrinsics.areEqual(rtcParticipant.getUid(), room.getUserWebRtcId())) {
            Logger.info("##ScreenShare", "Stopppp " + rtcParticipant + " " + room.getWebRtcAppId());
            room.getStopScreenShare().invoke(Unit.INSTANCE);
        }
        if (user != null) {
            room.getParticipantsMap$core_release().remove("0");
            user.setUid(rtcParticipant.getUid());
            user.setVideoMuted(rtcParticipant.isVideoMuted());
            user.setAudioMuted(rtcParticipant.isAudioMuted());
            user.setLoudest(rtcParticipant.isLoudest());
            user.setSpeaker(true);
            user.setSharingScreen(rtcParticipant.isSharingScreen());
            user.setRendererView(rtcParticipant.getRendererView());
            user.setRecording(rtcParticipant.isRecording());
            // The entry was just removed from "0", so it must be put back under the new uid, which
            // now matches its uid field.
            room.getParticipantsMap$core_release().put(rtcParticipant.getUid(), user);
            return user;
        }
        // A newly created local entry has an empty userId and display name.
        JMMeetingUser newUser = new JMMeetingUser(rtcParticipant.getUid(), "", "");
        newUser.setSpeaker(true);
        newUser.setVideoMuted(rtcParticipant.isVideoMuted());
        newUser.setAudioMuted(rtcParticipant.isAudioMuted());
        newUser.setLoudest(rtcParticipant.isLoudest());
        newUser.setRendererView(rtcParticipant.getRendererView());
        newUser.setSharingScreen(rtcParticipant.isSharingScreen());
        newUser.setRecording(rtcParticipant.isRecording());
        room.getParticipantsMap$core_release().put(rtcParticipant.getUid(), newUser);
        return newUser;
    }

    /**
     * A hard-mute value of null leaves hard mute off, the same as false. Participants missing from
     * the response are not removed; entries are only added or updated.
     */
    public static final void updateMeetingData(@NotNull JMCurrentRoom room, @NotNull GetRoomParticipantsResponse roomResponse) {
        Intrinsics.checkNotNullParameter(room, "<this>");
        Intrinsics.checkNotNullParameter(roomResponse, "roomResponse");
        room.setHardMuteEnabled(Intrinsics.areEqual(roomResponse.isHardMute(), Boolean.TRUE));
        room.setRoomStatus(roomResponse.getRoomStatus());
        List<JioParticipant> participants = roomResponse.getParticipants();
        if (participants != null) {
            for (JioParticipant next : participants) {
                upsertNewParticipantFromJioDB(room, next);
            }
        }
    }

    /**
     * Merges one server participant record into the map, keyed by participant id. That is the same
     * key the media-engine path uses, so both feeds update a single entry per user.
     */
    public static final void upsertNewParticipantFromJioDB(@NotNull JMCurrentRoom room, @NotNull JioParticipant jioParticipant) {
        Intrinsics.checkNotNullParameter(room, "<this>");
        Intrinsics.checkNotNullParameter(jioParticipant, "jioParticipant");
        CharSequence participantID = jioParticipant.getParticipantID();
        // Drops records whose id is null, empty or "0", since "0" is the key used for the local
        // user before its uid is known.
        if ((participantID == null || participantID.length() == 0) || Intrinsics.areEqual(jioParticipant.getParticipantID(), "0")) {
            return;
        }
        JMMeetingUser user = room.getParticipantsMap$core_release().get(jioParticipant.getParticipantID());
        if (jioParticipant.isSharingScreen() && room.isCurrentUserSharingScreen() && !Intrinsics.areEqual(jioParticipant.getParticipantID(), room.getUserWebRtcId())) {
            Logger.info("##ScreenShare", "Stopped " + jioParticipant + " " + room.getWebRtcAppId());
            room.getStopScreenShare().invoke(Unit.INSTANCE);
        }
        // The user found here is the object held in the map, so setting its fields updates the map
        // without a put.
        if (user != null) {
            String userId = jioParticipant.getUserId();
            if (userId == null) {
                userId = "";
            }
            user.setUserId(userId);
            user.setHandRaised(jioParticipant.isHandRaised());
            user.setSharingScreen(jioParticipant.isSharingScreen());
            String name = jioParticipant.getName();
            if (name == null) {
                name = "";
            }
            user.setDisplayName(name);
            Boolean isCoHost = jioParticipant.isCoHost();
            user.setCoHost(isCoHost != null ? isCoHost.booleanValue() : false);
            user.setHost(jioParticipant.isHost());
            user.setParticipantType(jioParticipant.getParticipantType());
            String deviceType = jioParticipant.getDeviceType();
            if (deviceType == null) {
                deviceType = "";
            }
            user.setDeviceType(deviceType);
            // A status of true means the microphone or camera is on, hence the negation into the
            // muted flags.
            user.setAudioMuted(!jioParticipant.getMicroPhoneStatus());
            user.setVideoMuted(!jioParticipant.getCameraStatus());
            Boolean isCoHost2 = jioParticipant.isCoHost();
            user.setCoHost(isCoHost2 != null ? isCoHost2.booleanValue() : false);
            // A null device type ends as "Android", because this later setter replaces the "" set
            // above.
            String deviceType2 = jioParticipant.getDeviceType();
            if (deviceType2 == null) {
                deviceType2 = "Android";
            }
            user.setDeviceType(deviceType2);
            return;
        }
        String newUserId = jioParticipant.getUserId();
        String newName = jioParticipant.getName();
        JMMeetingUser newUser = new JMMeetingUser(jioParticipant.getParticipantID(), newUserId == null ? "" : newUserId, newName == null ? "" : newName);
        newUser.setHandRaised(jioParticipant.isHandRaised());
        newUser.setSharingScreen(jioParticipant.isSharingScreen());
        Boolean isCoHost3 = jioParticipant.isCoHost();
        newUser.setCoHost(isCoHost3 != null ? isCoHost3.booleanValue() : false);
        newUser.setHost(jioParticipant.isHost());
        newUser.setParticipantType(jioParticipant.getParticipantType());
        String deviceType3 = jioParticipant.getDeviceType();
        if (deviceType3 == null) {
            deviceType3 = "";
        }
        newUser.setDeviceType(deviceType3);
        newUser.setAudioMuted(!jioParticipant.getMicroPhoneStatus());
        newUser.setVideoMuted(!jioParticipant.getCameraStatus());
        Boolean isCoHost4 = jioParticipant.isCoHost();
        newUser.setCoHost(isCoHost4 != null ? isCoHost4.booleanValue() : false);
        String deviceType4 = jioParticipant.getDeviceType();
        if (deviceType4 == null) {
            deviceType4 = "Android";
        }
        newUser.setDeviceType(deviceType4);
        // The new entry is keyed by its uid, which was taken from the participant id.
        room.getParticipantsMap$core_release().put(newUser.getUid(), newUser);
    }

    /**
     * Updates or creates the entry keyed by the media-engine uid. Unlike
     * updateJMMediaLocalParticipant, it never looks at key "0". A new entry takes its display name
     * from the event and gets an empty userId.
     */
    @NotNull
    public static final JMMeetingUser upsertParticipantFromRtcDB(@NotNull JMCurrentRoom room, @NotNull RtcParticipant rtcParticipant) {
        Intrinsics.checkNotNullParameter(room, "<this>");
        Intrinsics.checkNotNullParameter(rtcParticipant, "rtcParticipant");
        JMMeetingUser user = room.getParticipantsMap$core_release().get(rtcParticipant.getUid());
        if (rtcParticipant.isSharingScreen() && room.isCurrentUserSharingScreen() && !Intrinsics.areEqual(rtcParticipant.getUid(), room.getUserWebRtcId())) {
            Logger.info("##ScreenShare", "Stopppp " + rtcParticipant + " " + room.getWebRtcAppId());
            room.getStopScreenShare().invoke(Unit.INSTANCE);
        }
        // Only media fields change here; hand raise, host flags and display name from the server
        // feed are left as they are.
        if (user != null) {
            user.setVideoMuted(rtcParticipant.isVideoMuted());
            user.setAudioMuted(rtcParticipant.isAudioMuted());
            user.setLoudest(rtcParticipant.isLoudest());
            user.setSpeaker(true);
            user.setSharingScreen(rtcParticipant.isSharingScreen());
            user.setRendererView(rtcParticipant.getRendererView());
            user.setRecording(rtcParticipant.isRecording());
            return user;
        }
        JMMeetingUser newUser = new JMMeetingUser(rtcParticipant.getUid(), "", rtcParticipant.getName());
        newUser.setSpeaker(true);
        newUser.setVideoMuted(rtcParticipant.isVideoMuted());
        newUser.setAudioMuted(rtcParticipant.isAudioMuted());
        newUser.setLoudest(rtcParticipant.isLoudest());
        newUser.setRendererView(rtcParticipant.getRendererView());
        newUser.setSharingScreen(rtcParticipant.isSharingScreen());
        newUser.setRecording(rtcParticipant.isRecording());
        room.getParticipantsMap$core_release().put(rtcParticipant.getUid(), newUser);
        return newUser;
    }

    /**
     * After clearing, the local user lookups fall back to a fresh "0" user until entries are added
     * again.
     */
    public static final void clearParticipant(@NotNull JMCurrentRoom room) {
        Intrinsics.checkNotNullParameter(room, "<this>");
        room.getParticipantsMap$core_release().clear();
    }

    /**
     * The fallback user is created on each call and never put into the map, so changes made to it
     * are not kept.
     */
    @NotNull
    public static final JMMeetingUser getLocalParticipant(@NotNull JMCurrentRoom room) {
        Intrinsics.checkNotNullParameter(room, "<this>");
        JMMeetingUser user = room.getParticipantsMap$core_release().get(room.getUserWebRtcId());
        return user == null ? new JMMeetingUser("0", "", "") : user;
    }

    @Nullable
    public static final JMMeetingUser getParticipantById(@NotNull JMCurrentRoom room, @NotNull String uid) {
        Intrinsics.checkNotNullParameter(room, "<this>");
        Intrinsics.checkNotNullParameter(uid, "uid");
        return room.getParticipantsMap$core_release().get(uid);
    }

    /**
     * Returns a mutable copy of the values, so callers can sort or edit it without touching the
     * map.
     */
    @NotNull
    public static final List<JMMeetingUser> getRoomParticipants(@NotNull JMCurrentRoom room) {
        Intrinsics.checkNotNullParameter(room, "<this>");
        return CollectionsKt.toMutableList(room.getParticipantsMap$core_release().values());
    }

    /**
     * Each getLocalParticipant call finds the local entry by id or builds a fresh "0" user.
     */
    public static final boolean isHostOrCoHost(@NotNull JMCurrentRoom room) {
        Intrinsics.checkNotNullParameter(room, "<this>");
        return getLocalParticipant(room).isHost() || getLocalParticipant(room).isCoHost();
    }

    /**
     * Removes by map key (the uid), unlike removeRemoteParticipant, which matches userId.
     */
    public static final void removeParticipant(@NotNull JMCurrentRoom room, @NotNull String participantId) {
        Intrinsics.checkNotNullParameter(room, "<this>");
        Intrinsics.checkNotNullParameter(participantId, "participantId");
        room.getParticipantsMap$core_release().remove(participantId);
    }

    /**
     * Stores the user under its own uid and replaces any entry with that key.
     */
    public static final void updateParticipant(@NotNull JMCurrentRoom room, @NotNull JMMeetingUser jmMeetingUser) {
        Intrinsics.checkNotNullParameter(room, "<this>");
        Intrinsics.checkNotNullParameter(jmMeetingUser, "jmMeetingUser");
        room.getParticipantsMap$core_release().put(jmMeetingUser.getUid(), jmMeetingUser);
    }
}
