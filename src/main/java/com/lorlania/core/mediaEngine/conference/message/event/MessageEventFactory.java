/*
 * Turns an incoming conference chat message into a typed share event, or null when the message
 * maps to nothing. The public entry point first routes on the message's type: private-chat
 * messages go to one switch and public-chat messages to another. Each switch then matches the
 * message body exactly against the key constants declared here and builds the matching event. The
 * sender passed in, and for private messages the target fields, become the event's arguments. The
 * class holds no mutable state, so the shared instance can be called from anywhere.
 */
package com.lorlania.core.mediaEngine.conference.message.event;

import com.lorlania.core.mediaEngine.conference.model.ConferenceMessage;
import com.lorlania.core.mediaEngine.conference.model.SdkParticipant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * A singleton with a private constructor and only static data; callers reach its methods through
 * INSTANCE.
 */
public final class MessageEventFactory {
    /**
     * The only instance, created when the class is initialised; getMessageEvent is an instance
     * method, so callers go through this field.
     */
    @NotNull
    public static final MessageEventFactory INSTANCE = new MessageEventFactory();
    /**
     * The key constants below are compared for exact, case-sensitive equality against
     * ConferenceMessage.getMessage(), so senders must use the same text byte for byte.
     */
    @NotNull
    public static final String HOST_START_CALL = "CONSTAHJDKDMNASBMASHWQEQWOECBEIWURGEWFBDSN@STARTCALL";
    @NotNull
    public static final String HOST_DISCONNECT_ALL = "QWEJKQKWEBKJCBXFCJDFKJSDSFDSFDSFDSFDS@ENDCALL";
    @NotNull
    public static final String PARTICIPANT_DISCONNECT_CALL = "BODSRTTOERJJDFBNDJKSFBNDFMNSDBBGNBRYERQW@END";
    @NotNull
    public static final String HOST_UPGRADE_PARTICIPANT = "HOSTSTASDDAHJDKDMNASBMADASHWE@UPGRADE_AUDIENCE";
    @NotNull
    public static final String HOST_DOWNGRADE_PARTICIPANT = "HOSTSTASDDAHJDKDMNASBMADASHW@DOWNGRADE_PARTICIPANT";
    @NotNull
    public static final String HOST_START_RECORDING = "RECSTAHJDKDMNASBMASHWQEQWOECBEIWURGEWFBDSN@START";
    @NotNull
    public static final String HOST_STOP_RECORDING = "RECSTAHJDKDMNASBMASHWQEQWOECBEIWURGEWFBDSN@STOP";
    @NotNull
    public static final String PARTICIPANT_HAND_RAISE = "QSGXVGHSVXHSGVGVSDJHBSOUYIUY@HAND_RAISE";
    @NotNull
    public static final String PARTICIPANT_LOWER_HAND = "QSGXVGHSVXHSGVGVSDJHBSOUYIUY@PARTICIPANT_LOWER_HAND";
    @NotNull
    public static final String HOST_LOWER_ALL_HANDS = "QSGXVGHSVXHSGVGVSDJHBSOUYIUY@LOWER_ALL_HANDS";
    @NotNull
    public static final String HOST_LOWER_HAND = "QSGXVGHSVXHSGVGVSDJHBSOUYIUY@HOST_LOWER_HAND";
    @NotNull
    public static final String PARTICIPANT_START_AUDIO = "ZFDSRTTOERJJDFBNDJKSFBNDFMNSDBBGNAERQW@START";
    @NotNull
    public static final String PARTICIPANT_START_VIDEO = "MOKMJBNJDCBDSNFBSDFMNDSBFNMASDEIWEHDSA@START";
    @NotNull
    public static final String PARTICIPANT_STOP_AUDIO = "ZFDSRTTOERJJDFBNDJKSFBNDFMNSDBBGNAERQW@STOP";
    @NotNull
    public static final String PARTICIPANT_STOP_VIDEO = "MOKMJBNJDCBDSNFBSDFMNDSBFNMASDEIWEHDSA@STOP";
    @NotNull
    public static final String FORCE_HARD_UNMUTE = "SAGHKGHJAGJHGAYWTYDTDUY@FORCE_HARD_UNMUTE";
    @NotNull
    public static final String FORCE_HARD_MUTE = "SAGHKGHJAGJHGAYWTYDTDUY@FORCE_HARD_MUTE";
    @NotNull
    public static final String HOST_REVOKED_PARTICIPANT_COHOST = "COHEGUYGTUYGJHGBMABJIHJKJANMB@COHOST_REVOKE";
    @NotNull
    public static final String HOST_GRANT_PARTICIPANT_COHOST = "COHEGUYGTUYGJHGBMABJIHJKJANMB@COHOST_GRANT";
    @NotNull
    public static final String HOST_PARTICIPANT_REACTION_SHARE = "PEERVGHSVXHSGVGPQRJHBSOUYSDQ@REACTION_SHARE";
    @NotNull
    public static final String PARTICIPANT_DECLINED_START_MIC = "ZFDSRTTOERJJDFBNDNDFMNSDBBG@MIC_DECLINE";
    @NotNull
    public static final String PARTICIPANT_DECLINED_START_VIDEO = "ZFDSRTTOERJJDFBNDNDFMNSDBBG@VIDEO_DECLINE";
    @NotNull
    public static final String HOST_START_WHITEBOARD = "WHHEGUYGTUYGJHGBMABJIHJKJANRD@START_WHITEBOARD";
    @NotNull
    public static final String HOST_STOP_WHITEBOARD = "WHHEGUYGTUYGJHGBMABJIHJKJANRD@STOP_WHITEBOARD";
    @NotNull
    public static final String HOST_LOCK_ROOM = "ASFSDFASIJOIIKIJINBNMBLESIFJDBHHJRBMBNXXZC@LOCK";
    @NotNull
    public static final String HOST_UNLOCK_ROOM = "POIYGNSGJLEGTBSKDBPEBHFTEKSSALND@UNLOCK";
    @NotNull
    public static final String HOST_START_AUDIO = "CVXVFGRGKMWQEWQIEJUIIOIQWEJOIQWJEOIJQWIEJQ@START";
    @NotNull
    public static final String HOST_STOP_AUDIO = "CVXVFGRGKMWQEWQIEJUIIOIQWEJOIQWJEOIJQWIEJQ@STOP";
    @NotNull
    public static final String PARTICIPANT_START_SHARE = "KJHEGUYGTUYGJHGBMABJIHJKJANMB@START_SHARE";
    @NotNull
    public static final String HOST_STOP_SHARE = "KJHEGUYGTUYGJHGBMABJIHJKJANMB@STOP_SHARE";
    /**
     * Compared against ConferenceMessage.getType(), not the body, to choose the public switch.
     */
    @NotNull
    public static final String PUBLIC_CHAT = "PublicChat";
    /**
     * Type value that selects the private switch; the match is exact, so "privatechat" returns
     * null.
     */
    @NotNull
    public static final String PRIVATE_CHAT_MESSAGE = "PrivateChat";

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private MessageEventFactory() {
    }

    /**
     * This function is responsible for returning the private message event corresponding to the message type.
     *
     * @param message                   [ConferenceMessage] - Message
     * @param participant               [SdkParticipant] - Participant who sent the message
     */
    private final ConferenceMessageShareEvent getPrivateMessageEvent(ConferenceMessage message, SdkParticipant participant) {
        // A null target host id becomes the empty string, so the event constructors below never
        // receive null for it.
        String hostId = message.getTargetHostUserId();
        if (hostId == null) {
            hostId = "";
        }
        String myHostUserId = hostId;
        // The sender's display name is used as the host guest id; only the screen-share case
        // passes it instead of the whole participant.
        String myHostGuestId = participant.getName();
        String myTargetParticipantUri = message.getTargetParticipantUri();
        String myTargetGuestId = message.getTargetParticipantGuestId();
        String messageType = message.getMessage();
        // A switch on a null String throws NullPointerException, so a message with no body returns
        // null here instead.
        if (messageType != null) {
            switch (messageType) {
                // A key is only recognised in the switch for its own chat type; the same
                // HOST_STOP_SHARE body sent as "PublicChat" has no case there and yields null.
                case HOST_STOP_SHARE:
                    return new HostStoppedParticipantScreenShare(myHostGuestId, myTargetParticipantUri);
                case PARTICIPANT_DECLINED_START_VIDEO:
                    return new ParticipantDeclinedCameraRequest(participant, myTargetParticipantUri, myTargetGuestId);
                // Upgrade and downgrade build the same event type and differ only in the leading
                // flag: true here, false for HOST_DOWNGRADE_PARTICIPANT.
                case HOST_UPGRADE_PARTICIPANT:
                    return new HostChangedParticipantAudienceStatus(true, participant,
                            myHostUserId, myTargetParticipantUri, myTargetGuestId);
                // The mic event's flag is true for PARTICIPANT_STOP_AUDIO and false for
                // PARTICIPANT_START_AUDIO, so a receiver reads true as muted.
                case PARTICIPANT_STOP_AUDIO:
                    return new HostMutedParticipantMic(true, participant,
                            myHostUserId, myTargetParticipantUri, myTargetGuestId);
                // The camera event follows the same flag rule: false for this key and true for
                // PARTICIPANT_STOP_VIDEO.
                case PARTICIPANT_START_VIDEO:
                    return new HostMutedParticipantCamera(false, participant,
                            myHostUserId, myTargetParticipantUri, myTargetGuestId);
                case PARTICIPANT_START_AUDIO:
                    return new HostMutedParticipantMic(false, participant,
                            myHostUserId, myTargetParticipantUri, myTargetGuestId);
                case PARTICIPANT_DISCONNECT_CALL:
                    return new HostDisconnectedParticipant(participant, myTargetParticipantUri, myTargetGuestId);
                case HOST_DOWNGRADE_PARTICIPANT:
                    return new HostChangedParticipantAudienceStatus(false, participant,
                            myHostUserId, myTargetParticipantUri, myTargetGuestId);
                case PARTICIPANT_STOP_VIDEO:
                    return new HostMutedParticipantCamera(true, participant,
                            myHostUserId, myTargetParticipantUri, myTargetGuestId);
                case PARTICIPANT_DECLINED_START_MIC:
                    return new ParticipantDeclinedMicRequest(participant, myTargetParticipantUri, myTargetGuestId);
                // Any other body, including keys that only the public switch handles, falls
                // through to a null result.
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * Public-chat counterpart of getPrivateMessageEvent; only the co-host and host-lower-hand
     * cases read the target participant URI, and none of them read the target host or guest ids.
     */
    private final ConferenceMessageShareEvent getPublicMessageEvent(ConferenceMessage message, SdkParticipant participant) {
        String myTargetParticipantUri = message.getTargetParticipantUri();
        String messageType = message.getMessage();
        // Same null guard as the private switch, needed because a String switch throws
        // NullPointerException on null.
        if (messageType != null) {
            switch (messageType) {
                // Grant and revoke share one event type; the flag is true for grant and false for
                // revoke.
                case HOST_GRANT_PARTICIPANT_COHOST:
                    return new CoHostStateUpdated(true, participant.getName(), myTargetParticipantUri);
                case HOST_LOWER_HAND:
                    return new HostLoweredParticipantHand(participant, myTargetParticipantUri);
                // Reaction, whiteboard and start-call events receive the whole message instead of
                // the sender, so their details come from its fields.
                case HOST_PARTICIPANT_REACTION_SHARE:
                    return new ReactionStateUpdated(message);
                case HOST_STOP_RECORDING:
                    return new RecordingStatusChanged(false, participant);
                case HOST_LOWER_ALL_HANDS:
                    return new HostLoweredAllHands(participant);
                case HOST_REVOKED_PARTICIPANT_COHOST:
                    return new CoHostStateUpdated(false, participant.getName(), myTargetParticipantUri);
                case HOST_DISCONNECT_ALL:
                    return new HostDisconnectedAll(participant);
                case FORCE_HARD_MUTE:
                    return new ForceAudioMuteStatusChanged(true, participant);
                case HOST_STOP_WHITEBOARD:
                    return new WhiteBoardStateUpdated(false, message);
                case PARTICIPANT_HAND_RAISE:
                    return new ParticipantRaisedHandEvent(participant);
                case HOST_UNLOCK_ROOM:
                    return new HostUpdatedRoomLockStatus(false, participant);
                case HOST_START_RECORDING:
                    return new RecordingStatusChanged(true, participant);
                case HOST_START_CALL:
                    return new ParticipantStartCalling(message);
                case PARTICIPANT_LOWER_HAND:
                    return new ParticipantLoweredHandEvent(participant);
                case FORCE_HARD_UNMUTE:
                    return new ForceAudioMuteStatusChanged(false, participant);
                // HOST_START_AUDIO passes false and HOST_STOP_AUDIO passes true, the same order as
                // the recording and lock flags inverted: start recording is true, but start audio
                // is false.
                case HOST_START_AUDIO:
                    return new HostChangedParticipantMicStatus(false, participant);
                case HOST_START_WHITEBOARD:
                    return new WhiteBoardStateUpdated(true, message);
                case HOST_STOP_AUDIO:
                    return new HostChangedParticipantMicStatus(true, participant);
                case HOST_LOCK_ROOM:
                    return new HostUpdatedRoomLockStatus(true, participant);
                default:
                    break;
            }
        }
        // Reached for a null body or an unmatched key, so callers must handle null.
        return null;
    }

    /**
     * Returns null when the type is neither chat value or when the body matches no key for that
     * type.
     */
    @Nullable
    public final ConferenceMessageShareEvent getMessageEvent(@NotNull ConferenceMessage message, @NotNull SdkParticipant receivedFrom) {
        // Kotlin's runtime check throws at once on a null argument, before any field is read.
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(receivedFrom, "receivedFrom");
        // Intrinsics.areEqual is null-safe, so a message with a null type falls through both
        // comparisons to the null return.
        String messageType = message.getType();
        if (Intrinsics.areEqual(messageType, PRIVATE_CHAT_MESSAGE)) {
            return getPrivateMessageEvent(message, receivedFrom);
        } else if (Intrinsics.areEqual(messageType, PUBLIC_CHAT)) {
            return getPublicMessageEvent(message, receivedFrom);
        }
        // Unknown or null types produce no event.
        return null;
    }
}
