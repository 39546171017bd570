/*
 * Turns incoming conference signalling messages into calls on a single, statically held
 * MessageEventService. getMessageEvent reads the message type and sends "PrivateChat" messages to
 * one dispatcher and "PublicChat" messages to another. Each dispatcher compares the message body
 * against a fixed table of action strings and calls the matching service method, returning
 * Unit.INSTANCE when it dispatched and null otherwise. setMessageEventService must be called
 * before any recognised action arrives, because every dispatch branch throws if the service has
 * not been set.
 */
package org.galsavik.sdk.sdkmanager.agora.rtm;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.conference.model.SdkParticipant;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Stateless apart from the static service reference, so the single INSTANCE is the only way
 * callers reach getMessageEvent.
 */
public final class MessageEventFactory {
    /**
     * Shared by every caller of the factory, and set only through setMessageEventService. It stays
     * null until that setter runs, and each dispatch branch checks it at the moment it is used
     * rather than once up front.
     */
    private static MessageEventService messageEventService;

    /**
     * The only instance, since the constructor is private.
     */
    @NotNull
    public static final MessageEventFactory INSTANCE = new MessageEventFactory();
    /**
     * The value of ConferenceMessage.getType() that selects the private dispatcher. It is matched
     * exactly, so a change in case or spelling sends the message nowhere and getMessageEvent
     * returns null.
     */
    private static final String PRIVATE_CHAT_MESSAGE = "PrivateChat";
    /**
     * The value of getType() that selects the public dispatcher. Like PRIVATE_CHAT_MESSAGE it is
     * compared with exact string equality.
     */
    private static final String PUBLIC_CHAT = "PublicChat";

    /**
     * The action constants from here down are matched against ConferenceMessage.getMessage() as
     * whole strings by the two switch statements. The parts before and after '@' are never parsed
     * separately, so a sender must produce exactly these values. Changing one here without
     * changing the sender silently drops that action.
     */
    private static final String PARTICIPANT_START_AUDIO = "ZFDSRTTOERJJDFBNDJKSFBNDFMNSDBBGNAERQW@START"; // action participant start microphone
    private static final String PARTICIPANT_STOP_AUDIO = "ZFDSRTTOERJJDFBNDJKSFBNDFMNSDBBGNAERQW@STOP"; // action participant stop microphone
    private static final String HOST_START_AUDIO = "CVXVFGRGKMWQEWQIEJUIIOIQWEJOIQWJEOIJQWIEJQ@START"; // action host start microphone
    private static final String HOST_STOP_AUDIO = "CVXVFGRGKMWQEWQIEJUIIOIQWEJOIQWJEOIJQWIEJQ@STOP"; // action host stop microphone
    private static final String PARTICIPANT_START_VIDEO = "MOKMJBNJDCBDSNFBSDFMNDSBFNMASDEIWEHDSA@START"; // action participant start camera
    private static final String PARTICIPANT_STOP_VIDEO = "MOKMJBNJDCBDSNFBSDFMNDSBFNMASDEIWEHDSA@STOP"; // action participant stop camera
    private static final String PARTICIPANT_DISCONNECT_CALL = "BODSRTTOERJJDFBNDJKSFBNDFMNSDBBGNBRYERQW@END"; // action participant ends a call
    private static final String HOST_START_CALL = "CONSTAHJDKDMNASBMASHWQEQWOECBEIWURGEWFBDSN@STARTCALL"; // action host starts call
    private static final String PARTICIPANT_HAND_RAISE = "QSGXVGHSVXHSGVGVSDJHBSOUYIUY@HAND_RAISE"; // action participant raise hand
    private static final String PARTICIPANT_LOWER_HAND = "QSGXVGHSVXHSGVGVSDJHBSOUYIUY@PARTICIPANT_LOWER_HAND"; // action participant lower hand
    private static final String HOST_LOWER_HAND = "QSGXVGHSVXHSGVGVSDJHBSOUYIUY@HOST_LOWER_HAND"; // action host lower specific hand
    private static final String HOST_LOWER_ALL_HANDS = "QSGXVGHSVXHSGVGVSDJHBSOUYIUY@LOWER_ALL_HANDS"; // action host lower all hands
    private static final String HOST_STOP_SHARE = "KJHEGUYGTUYGJHGBMABJIHJKJANMB@STOP_SHARE"; // action host stop participant screen share
    /**
     * Matched only in the public dispatcher, where it forwards the whole message to
     * participantStartedScreenShare.
     */
    private static final String PARTICIPANT_START_SHARE = "KJHEGUYGTUYGJHGBMABJIHJKJANMB@START_SHARE";
    private static final String HOST_UPGRADE_PARTICIPANT = "HOSTSTASDDAHJDKDMNASBMADASHWE@UPGRADE_AUDIENCE"; // action host upgrade audience member
    private static final String HOST_DOWNGRADE_PARTICIPANT = "HOSTSTASDDAHJDKDMNASBMADASHW@DOWNGRADE_PARTICIPANT"; // action host downgrade participant to audience
    private static final String HOST_DISCONNECT_ALL = "QWEJKQKWEBKJCBXFCJDFKJSDSFDSFDSFDSFDS@ENDCALL"; // action host disconnect all
    private static final String HOST_REVOKED_PARTICIPANT_COHOST = "COHEGUYGTUYGJHGBMABJIHJKJANMB@COHOST_REVOKE"; // action host revoke Co-Host of participant
    private static final String HOST_GRANT_PARTICIPANT_COHOST = "COHEGUYGTUYGJHGBMABJIHJKJANMB@COHOST_GRANT"; // action host grant Co-Host of participant
    private static final String HOST_STOP_RECORDING = "RECSTAHJDKDMNASBMASHWQEQWOECBEIWURGEWFBDSN@STOP"; // action host stop recording
    private static final String HOST_START_RECORDING = "RECSTAHJDKDMNASBMASHWQEQWOECBEIWURGEWFBDSN@START"; // action recording start
    private static final String HOST_START_WHITEBOARD = "WHHEGUYGTUYGJHGBMABJIHJKJANRD@START_WHITEBOARD"; // action start whiteboard
    private static final String HOST_STOP_WHITEBOARD = "WHHEGUYGTUYGJHGBMABJIHJKJANRD@STOP_WHITEBOARD"; // action stop whiteboard
    private static final String PARTICIPANT_DECLINED_START_MIC = "ZFDSRTTOERJJDFBNDNDFMNSDBBG@MIC_DECLINE"; // participant declined microphone request
    /**
     * Matched only in the private dispatcher; the counterpart of PARTICIPANT_DECLINED_START_MIC
     * for the camera.
     */
    private static final String PARTICIPANT_DECLINED_START_VIDEO = "ZFDSRTTOERJJDFBNDNDFMNSDBBG@VIDEO_DECLINE";
    private static final String HOST_LOCK_ROOM = "ASFSDFASIJOIIKIJINBNMBLESIFJDBHHJRBMBNXXZC@LOCK"; // action host lock room
    private static final String HOST_UNLOCK_ROOM = "POIYGNSGJLEGTBSKDBPEBHFTEKSSALND@UNLOCK"; // action host unlock room
    private static final String FORCE_HARD_MUTE = "SAGHKGHJAGJHGAYWTYDTDUY@FORCE_HARD_MUTE"; // action force mute participant
    private static final String FORCE_HARD_UNMUTE = "SAGHKGHJAGJHGAYWTYDTDUY@FORCE_HARD_UNMUTE"; //action force un-mute participant


    /**
     * Private, so outside code cannot create instances; use INSTANCE.
     */
    private MessageEventFactory() {
    }

    /**
     * Returns Unit.INSTANCE when a service callback was made and null when nothing was dispatched.
     * Null means the type is neither chat constant, the body is null, or the body matches no
     * action in the chosen dispatcher.
     */
    @Nullable
    public final Object getMessageEvent(@NotNull ConferenceMessage message, @NotNull SdkParticipant receivedFrom) {
        // Both arguments are declared non-null, and these checks throw at entry if a Java caller
        // passes null anyway.
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(receivedFrom, "receivedFrom");
        // A null type is allowed here: areEqual treats null as unequal to both constants, so the
        // method falls through to null.
        String type = message.getType();
        // Private and public messages are checked against different action sets. For example, a
        // "PublicChat" message whose body is PARTICIPANT_STOP_VIDEO matches nothing in the public
        // switch and returns null.
        return Intrinsics.areEqual(type, PRIVATE_CHAT_MESSAGE) ? getPrivateMessageEvent(message, receivedFrom) : Intrinsics.areEqual(type, PUBLIC_CHAT) ? getPublicMessageEvent(message, receivedFrom) : null;
    }

    /**
     * Handles actions aimed at one participant, mostly forwarding the target participant's URI and
     * guest id together with the sender and host id.
     */
    private final Object getPrivateMessageEvent(ConferenceMessage message, SdkParticipant receivedFrom) {
        // The target host user id is forwarded only by the camera, mic and audience-status
        // branches.
        String hostId = message.getTargetHostUserId();
        // A missing host id is replaced so that those service methods always receive a non-null
        // String.
        if (hostId == null) {
            hostId = "";
        }
        MessageEventService service = null;
        String action = message.getMessage();
        // Java's switch on a String throws NullPointerException for a null value, so a missing
        // body must return null before the switch.
        if (action == null) {
            return null;
        }
        // Each case repeats the same pattern: copy the static service into a local, throw if it is
        // null, otherwise call one method and return Unit.INSTANCE.
        switch(action) {
            case PARTICIPANT_STOP_VIDEO:
                // If setMessageEventService was never called, the intrinsic below throws
                // UninitializedPropertyAccessException, so the call after it is never reached with
                // a null service.
                MessageEventService messageEventService = MessageEventFactory.messageEventService;
                if (messageEventService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageEventService");
                } else {
                    service = messageEventService;
                }
                // The stop action passes true, and PARTICIPANT_START_VIDEO below passes false to
                // the same method. The boolean is therefore the only thing that tells the service
                // which of the two actions arrived.
                service.hostMutedParticipantCamera(true, receivedFrom, hostId, message.getTargetParticipantUri(), message.getTargetParticipantGuestId());
                return Unit.INSTANCE;
            case PARTICIPANT_START_VIDEO:
                MessageEventService messageEventService2 = MessageEventFactory.messageEventService;
                if (messageEventService2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageEventService");
                } else {
                    service = messageEventService2;
                }
                service.hostMutedParticipantCamera(false, receivedFrom, hostId, message.getTargetParticipantUri(), message.getTargetParticipantGuestId());
                return Unit.INSTANCE;
            case PARTICIPANT_STOP_AUDIO:
                MessageEventService messageEventService3 = MessageEventFactory.messageEventService;
                if (messageEventService3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageEventService");
                } else {
                    service = messageEventService3;
                }
                // Same true/false convention as the camera cases: the stop action passes true and
                // the start action below passes false.
                service.hostMutedParticipantMic(true, receivedFrom, hostId, message.getTargetParticipantUri(), message.getTargetParticipantGuestId());
                return Unit.INSTANCE;
            case PARTICIPANT_START_AUDIO:
                MessageEventService messageEventService4 = MessageEventFactory.messageEventService;
                if (messageEventService4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageEventService");
                } else {
                    service = messageEventService4;
                }
                service.hostMutedParticipantMic(false, receivedFrom, hostId, message.getTargetParticipantUri(), message.getTargetParticipantGuestId());
                return Unit.INSTANCE;
            case PARTICIPANT_DISCONNECT_CALL:
                MessageEventService messageEventService5 = MessageEventFactory.messageEventService;
                if (messageEventService5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageEventService");
                } else {
                    service = messageEventService5;
                }
                // Unlike the mute cases, this call takes no host id, only the sender and the
                // target's URI and guest id.
                service.hostDisconnectedParticipant(receivedFrom, message.getTargetParticipantUri(), message.getTargetParticipantGuestId());
                return Unit.INSTANCE;
            case PARTICIPANT_DECLINED_START_MIC:
                MessageEventService messageEventService6 = MessageEventFactory.messageEventService;
                if (messageEventService6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageEventService");
                } else {
                    service = messageEventService6;
                }
                // Reports the decline with the sender and target identifiers; no host id is
                // passed.
                service.participantDeclinedMicRequest(receivedFrom, message.getTargetParticipantUri(), message.getTargetParticipantGuestId());
                return Unit.INSTANCE;
            case PARTICIPANT_DECLINED_START_VIDEO:
                MessageEventService messageEventService7 = MessageEventFactory.messageEventService;
                if (messageEventService7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageEventService");
                } else {
                    service = messageEventService7;
                }
                // The camera counterpart of the mic-decline case, with the same arguments.
                service.participantDeclinedCameraRequest(receivedFrom, message.getTargetParticipantUri(), message.getTargetParticipantGuestId());
                return Unit.INSTANCE;
            case HOST_UPGRADE_PARTICIPANT:
                MessageEventService messageEventService8 = MessageEventFactory.messageEventService;
                if (messageEventService8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageEventService");
                } else {
                    service = messageEventService8;
                }
                // The upgrade passes true and the downgrade below passes false to
                // hostChangedParticipantAudienceStatus.
                service.hostChangedParticipantAudienceStatus(true, receivedFrom, hostId, message.getTargetParticipantUri(), message.getTargetParticipantGuestId());
                return Unit.INSTANCE;
            case HOST_DOWNGRADE_PARTICIPANT:
                MessageEventService messageEventService9 = MessageEventFactory.messageEventService;
                if (messageEventService9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageEventService");
                } else {
                    service = messageEventService9;
                }
                service.hostChangedParticipantAudienceStatus(false, receivedFrom, hostId, message.getTargetParticipantUri(), message.getTargetParticipantGuestId());
                return Unit.INSTANCE;
            // Any other private action, including ones listed above that appear only in the public
            // switch, yields null with no service call.
            default:
                return null;
        }
    }

    /**
     * Handles actions broadcast to the room. Most branches pass only the sender; a few pass the
     * whole message so the service can read its other fields.
     */
    private final Object getPublicMessageEvent(ConferenceMessage message, SdkParticipant receivedFrom) {
        MessageEventService service = null;
        // The same null guard as the private dispatcher, for the same switch-on-null reason.
        String action = message.getMessage();
        if (action == null) {
            return null;
        }
        switch(action) {
            case PARTICIPANT_HAND_RAISE:
                // participant raise hand
                MessageEventService messageEventService = MessageEventFactory.messageEventService;
                if (messageEventService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageEventService");
                } else {
                    service = messageEventService;
                }
                service.participantRaisedHandEvent(receivedFrom);
                return Unit.INSTANCE;
            case HOST_LOWER_HAND:
                // Lowering a specific hand needs a target. Without a target URI the branch makes
                // no call and returns null, just as it does for an unknown action.
                String targetParticipantUri = message.getTargetParticipantUri();
                if (targetParticipantUri != null) {
                    //host lower the hand
                    MessageEventService messageEventService2 = MessageEventFactory.messageEventService;
                    if (messageEventService2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("messageEventService");
                    } else {
                        service = messageEventService2;
                    }
                    // The target URI is known to be non-null here, so the service never receives
                    // null for it.
                    service.hostLoweredParticipantHand(receivedFrom, targetParticipantUri);
                    return Unit.INSTANCE;
                } else {
                    targetParticipantUri = null;
                }
                // Always null at this point, because the non-null path has already returned.
                return targetParticipantUri;
            case PARTICIPANT_LOWER_HAND:
                // participant lower the hand
                MessageEventService messageEventService3 = MessageEventFactory.messageEventService;
                if (messageEventService3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageEventService");
                } else {
                    service = messageEventService3;
                }
                service.participantLoweredHandEvent(receivedFrom);
                return Unit.INSTANCE;
            case HOST_LOWER_ALL_HANDS:
                // host lower all hands
                MessageEventService messageEventService4 = MessageEventFactory.messageEventService;
                if (messageEventService4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageEventService");
                } else {
                    service = messageEventService4;
                }
                service.hostLoweredAllHands(receivedFrom);
                return Unit.INSTANCE;
            case HOST_DISCONNECT_ALL:
                //Host Disconnected all participant
                MessageEventService messageEventService5 = MessageEventFactory.messageEventService;
                if (messageEventService5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageEventService");
                } else {
                    service = messageEventService5;
                }
                service.hostDisconnectedAll(receivedFrom);
                return Unit.INSTANCE;
            case PARTICIPANT_START_SHARE:
                // participant start screen share
                MessageEventService messageEventService6 = MessageEventFactory.messageEventService;
                if (messageEventService6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageEventService");
                } else {
                    service = messageEventService6;
                }
                // Passes the full message rather than just the sender, so the service can read any
                // share details carried on it.
                service.participantStartedScreenShare(message, receivedFrom);
                return Unit.INSTANCE;
            case HOST_STOP_WHITEBOARD:
                // white board stop
                MessageEventService messageEventService7 = MessageEventFactory.messageEventService;
                if (messageEventService7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageEventService");
                } else {
                    service = messageEventService7;
                }
                // Both whiteboard actions call the same method. Stop passes false and start below
                // passes true, along with the full message.
                service.whiteBoardStatusUpdated(false, message);
                return Unit.INSTANCE;
            case HOST_START_WHITEBOARD:
                // white board start
                MessageEventService messageEventService8 = MessageEventFactory.messageEventService;
                if (messageEventService8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageEventService");
                } else {
                    service = messageEventService8;
                }
                service.whiteBoardStatusUpdated(true, message);
                return Unit.INSTANCE;
            case HOST_START_AUDIO:
                // microphone start
                MessageEventService messageEventService9 = MessageEventFactory.messageEventService;
                if (messageEventService9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageEventService");
                } else {
                    service = messageEventService9;
                }
                // Note the inversion compared with the action name: HOST_START_AUDIO passes false
                // and HOST_STOP_AUDIO below passes true.
                service.hostChangedParticipantMicStatus(false, receivedFrom);
                return Unit.INSTANCE;
            case HOST_STOP_AUDIO:
                // microphone stop
                MessageEventService messageEventService10 = MessageEventFactory.messageEventService;
                if (messageEventService10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageEventService");
                } else {
                    service = messageEventService10;
                }
                service.hostChangedParticipantMicStatus(true, receivedFrom);
                return Unit.INSTANCE;
            case HOST_START_CALL:
                // call start
                MessageEventService messageEventService11 = MessageEventFactory.messageEventService;
                if (messageEventService11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageEventService");
                } else {
                    service = messageEventService11;
                }
                // Only the message is passed; the sender is not forwarded for this action.
                service.participantStartCalling(message);
                return Unit.INSTANCE;
            case HOST_LOCK_ROOM:
                // lock meeting
                MessageEventService messageEventService12 = MessageEventFactory.messageEventService;
                if (messageEventService12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageEventService");
                } else {
                    service = messageEventService12;
                }
                // The lock action passes 0 and the unlock action below passes 1 as the first
                // argument of hostLockUnLockMeeting.
                service.hostLockUnLockMeeting(0, receivedFrom);
                return Unit.INSTANCE;
            case HOST_UNLOCK_ROOM:
                // un lock meeting
                MessageEventService messageEventService13 = MessageEventFactory.messageEventService;
                if (messageEventService13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageEventService");
                } else {
                    service = messageEventService13;
                }
                service.hostLockUnLockMeeting(1, receivedFrom);
                return Unit.INSTANCE;
            case FORCE_HARD_MUTE:
                // force mute participant
                MessageEventService messageEventService14 = MessageEventFactory.messageEventService;
                if (messageEventService14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageEventService");
                } else {
                    service = messageEventService14;
                }
                // FORCE_HARD_MUTE passes true and FORCE_HARD_UNMUTE below passes false to
                // forceAudioMuteStatusChanged.
                service.forceAudioMuteStatusChanged(true, receivedFrom);
                return Unit.INSTANCE;
            case FORCE_HARD_UNMUTE:
                // force un-mute participant
                MessageEventService messageEventService15 = MessageEventFactory.messageEventService;
                if (messageEventService15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageEventService");
                } else {
                    service = messageEventService15;
                }
                service.forceAudioMuteStatusChanged(false, receivedFrom);
                return Unit.INSTANCE;
            // Unmatched public actions, including private-only ones such as the camera and mic
            // mute strings, return null without touching the service.
            default:
                return null;
        }
    }

    /**
     * Must be called before the first recognised message arrives, or dispatch throws. Each call
     * replaces the previous service for all users of the factory, since the field is static; the
     * last call wins.
     */
    public static void setMessageEventService(@NotNull MessageEventService callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        messageEventService = callback;
    }
}
