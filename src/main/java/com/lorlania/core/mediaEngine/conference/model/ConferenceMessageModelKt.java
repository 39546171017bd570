package com.lorlania.core.mediaEngine.conference.model;

import org.jetbrains.annotations.NotNull;

public final class ConferenceMessageModelKt {
    @NotNull
    public static final ConferenceMessage mapToConferenceMessage(@NotNull JMRtmMessage rtmMessage) {
        String messageType = rtmMessage.getMessageType();
        String message = rtmMessage.getMessage();
        String targetParticipantId = rtmMessage.getTargetParticipantId();
        // The target participant id fills both the fourth and fifth positions.
        return new ConferenceMessage(messageType, message, null, targetParticipantId, rtmMessage.getTargetParticipantId(), rtmMessage.getTargetParticipantName(), null, null, new ConferenceMessage.Sender(rtmMessage.getSenderName(), rtmMessage.getSenderParticipantId(), rtmMessage.getSenderUserId()), rtmMessage.getAgoraShareUid(), rtmMessage.getReactionType(), 196, null);
    }
}
