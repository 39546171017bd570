/*
 * Builds a ConferenceMessage from a JMRtmMessage by copying its type, text, target, display name,
 * sender ids, screen-share uid and extra data, with no state kept between calls.
 */
package com.lorlania.core.mediaEngine.conference.model;

import org.jetbrains.annotations.NotNull;

public final class ConferenceMessageModelKt {
    @NotNull
    public static final ConferenceMessage mapToConferenceMessage(@NotNull JMRtmMessage rtmMessage) {
        String messageType = rtmMessage.getType();
        String message = rtmMessage.getText();
        String targetParticipantId = rtmMessage.getTargetParticipantUri();
        // The third argument is always null here, and the target participant URI fills both the
        // fourth and fifth positions. The three user ids are grouped into one Sender.
        return new ConferenceMessage(messageType, message, null, targetParticipantId, rtmMessage.getTargetParticipantUri(), rtmMessage.getDisplayName(), new ConferenceMessage.Sender(rtmMessage.getUserId(), rtmMessage.getUserWebRtcId(), rtmMessage.getUserIdFromRTC()), rtmMessage.getScreenShareUid(), rtmMessage.getExtraData());
    }
}
