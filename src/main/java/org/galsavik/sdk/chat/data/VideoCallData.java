/*
 * Mutable holder of call and meeting settings: room identifiers and pins, breakout-room details,
 * owner data, tokens, and webinar topic, logo and timer fields, each read and written through a
 * final getter and setter. Nothing ties fields together, so callers keep related values such as
 * breakout-room id, name and history id consistent themselves. Strings start as empty strings and
 * the uid as 0, yet every reference field is @Nullable and its setter stores null unchanged. There
 * is no equals or hashCode, so two instances holding equal values still differ under equals.
 */
package org.galsavik.sdk.chat.data;

import org.jetbrains.annotations.Nullable;

public final class VideoCallData {
    /**
     * Empty string, not null, until setAcsToken runs; a check for a missing token has to test both
     * null and empty, since either can occur.
     */
    @Nullable
    private String acsToken = "";
    @Nullable
    private String acsUserID = "";
    @Nullable
    private String agoraRtmToken = "";
    @Nullable
    private String agoraToken = "";
    /**
     * Boxed Integer starting at 0; once setAgoraUid(null) runs, unboxing getAgoraUid() into an int
     * throws NullPointerException.
     */
    @Nullable
    private Integer agoraUid = 0;
    @Nullable
    private String breakoutRoomHistoryId = "";
    @Nullable
    private String breakoutRoomId = "";
    @Nullable
    private String breakoutRoomName = "";
    /**
     * Primitive, so false by default; unlike the other flags its getter is named
     * getHasWebinarTimerRefreshed rather than isX.
     */
    private boolean hasWebinarTimerRefreshed;
    @Nullable
    private String lorlaniaId = "";
    /**
     * These six flags start false, and their setters drop the is prefix, for example
     * setCoHostOwner writes isCoHostOwner.
     */
    private boolean isCoHostOwner;
    private boolean isGroupCall;
    private boolean isOwner;
    private boolean isPinEnabled;
    private boolean isRestrictedMeeting;
    private boolean isWebinar;
    @Nullable
    private String mainRoomExtension = "";
    @Nullable
    private String mainRoomPin = "";
    @Nullable
    private String mediaEngine = "";
    @Nullable
    private String ownerId = "";
    @Nullable
    private String ownerName = "";
    @Nullable
    private String roomId = "";
    @Nullable
    private String roomKey = "";
    @Nullable
    private String roomPin = "";
    @Nullable
    private String scheduledMeetingId = "";
    @Nullable
    private String vPin = "";
    @Nullable
    private String webinarLogoUrl = "";
    /**
     * Held as a string; nothing here parses it, so its format is whatever the setter was given.
     */
    @Nullable
    private String webinarTimerSetTime = "";
    @Nullable
    private String webinarTimerState = "";
    @Nullable
    private String webinarTopic = "";

    /**
     * Getters return the stored reference with no defaulting, so after a null set this returns
     * null rather than the initial empty string.
     */
    @Nullable
    public final String getAcsToken() {
        return this.acsToken;
    }

    @Nullable
    public final String getAcsUserID() {
        return this.acsUserID;
    }

    @Nullable
    public final String getAgoraRtmToken() {
        return this.agoraRtmToken;
    }

    @Nullable
    public final String getAgoraToken() {
        return this.agoraToken;
    }

    /**
     * Returns the boxed value; compare with equals, not ==, because boxed Integers outside the
     * small cached range are distinct objects.
     */
    @Nullable
    public final Integer getAgoraUid() {
        return this.agoraUid;
    }

    @Nullable
    public final String getBreakoutRoomHistoryId() {
        return this.breakoutRoomHistoryId;
    }

    @Nullable
    public final String getBreakoutRoomId() {
        return this.breakoutRoomId;
    }

    @Nullable
    public final String getBreakoutRoomName() {
        return this.breakoutRoomName;
    }

    /**
     * Stays true after being set until setHasWebinarTimerRefreshed(false) resets it.
     */
    public final boolean getHasWebinarTimerRefreshed() {
        return this.hasWebinarTimerRefreshed;
    }

    @Nullable
    public final String getLorlaniaId() {
        return this.lorlaniaId;
    }

    @Nullable
    public final String getMainRoomExtension() {
        return this.mainRoomExtension;
    }

    @Nullable
    public final String getMainRoomPin() {
        return this.mainRoomPin;
    }

    @Nullable
    public final String getMediaEngine() {
        return this.mediaEngine;
    }

    @Nullable
    public final String getOwnerId() {
        return this.ownerId;
    }

    @Nullable
    public final String getOwnerName() {
        return this.ownerName;
    }

    @Nullable
    public final String getRoomId() {
        return this.roomId;
    }

    @Nullable
    public final String getRoomKey() {
        return this.roomKey;
    }

    @Nullable
    public final String getRoomPin() {
        return this.roomPin;
    }

    @Nullable
    public final String getScheduledMeetingId() {
        return this.scheduledMeetingId;
    }

    @Nullable
    public final String getVPin() {
        return this.vPin;
    }

    @Nullable
    public final String getWebinarLogoUrl() {
        return this.webinarLogoUrl;
    }

    @Nullable
    public final String getWebinarTimerSetTime() {
        return this.webinarTimerSetTime;
    }

    @Nullable
    public final String getWebinarTimerState() {
        return this.webinarTimerState;
    }

    @Nullable
    public final String getWebinarTopic() {
        return this.webinarTopic;
    }

    public final boolean isCoHostOwner() {
        return this.isCoHostOwner;
    }

    public final boolean isGroupCall() {
        return this.isGroupCall;
    }

    public final boolean isOwner() {
        return this.isOwner;
    }

    public final boolean isPinEnabled() {
        return this.isPinEnabled;
    }

    public final boolean isRestrictedMeeting() {
        return this.isRestrictedMeeting;
    }

    public final boolean isWebinar() {
        return this.isWebinar;
    }

    /**
     * Stores the argument as given, with no trimming or validation; passing null replaces the
     * empty-string default.
     */
    public final void setAcsToken(@Nullable String acsToken) {
        this.acsToken = acsToken;
    }

    public final void setAcsUserID(@Nullable String acsUserID) {
        this.acsUserID = acsUserID;
    }

    public final void setAgoraRtmToken(@Nullable String agoraRtmToken) {
        this.agoraRtmToken = agoraRtmToken;
    }

    public final void setAgoraToken(@Nullable String agoraToken) {
        this.agoraToken = agoraToken;
    }

    public final void setAgoraUid(@Nullable Integer agoraUid) {
        this.agoraUid = agoraUid;
    }

    public final void setBreakoutRoomHistoryId(@Nullable String breakoutRoomHistoryId) {
        this.breakoutRoomHistoryId = breakoutRoomHistoryId;
    }

    public final void setBreakoutRoomId(@Nullable String breakoutRoomId) {
        this.breakoutRoomId = breakoutRoomId;
    }

    public final void setBreakoutRoomName(@Nullable String breakoutRoomName) {
        this.breakoutRoomName = breakoutRoomName;
    }

    /**
     * Written independently of isOwner; nothing here makes the two flags agree.
     */
    public final void setCoHostOwner(boolean isCoHostOwner) {
        this.isCoHostOwner = isCoHostOwner;
    }

    public final void setGroupCall(boolean isGroupCall) {
        this.isGroupCall = isGroupCall;
    }

    /**
     * Independent of webinarTimerState and webinarTimerSetTime, so updating the timer takes
     * separate setter calls.
     */
    public final void setHasWebinarTimerRefreshed(boolean hasWebinarTimerRefreshed) {
        this.hasWebinarTimerRefreshed = hasWebinarTimerRefreshed;
    }

    public final void setLorlaniaId(@Nullable String lorlaniaId) {
        this.lorlaniaId = lorlaniaId;
    }

    public final void setMainRoomExtension(@Nullable String mainRoomExtension) {
        this.mainRoomExtension = mainRoomExtension;
    }

    public final void setMainRoomPin(@Nullable String mainRoomPin) {
        this.mainRoomPin = mainRoomPin;
    }

    public final void setMediaEngine(@Nullable String mediaEngine) {
        this.mediaEngine = mediaEngine;
    }

    public final void setOwner(boolean isOwner) {
        this.isOwner = isOwner;
    }

    public final void setOwnerId(@Nullable String ownerId) {
        this.ownerId = ownerId;
    }

    public final void setOwnerName(@Nullable String ownerName) {
        this.ownerName = ownerName;
    }

    public final void setPinEnabled(boolean isPinEnabled) {
        this.isPinEnabled = isPinEnabled;
    }

    public final void setRestrictedMeeting(boolean isRestrictedMeeting) {
        this.isRestrictedMeeting = isRestrictedMeeting;
    }

    public final void setRoomId(@Nullable String roomId) {
        this.roomId = roomId;
    }

    public final void setRoomKey(@Nullable String roomKey) {
        this.roomKey = roomKey;
    }

    public final void setRoomPin(@Nullable String roomPin) {
        this.roomPin = roomPin;
    }

    public final void setScheduledMeetingId(@Nullable String scheduledMeetingId) {
        this.scheduledMeetingId = scheduledMeetingId;
    }

    public final void setVPin(@Nullable String vPin) {
        this.vPin = vPin;
    }

    public final void setWebinar(boolean isWebinar) {
        this.isWebinar = isWebinar;
    }

    public final void setWebinarLogoUrl(@Nullable String webinarLogoUrl) {
        this.webinarLogoUrl = webinarLogoUrl;
    }

    public final void setWebinarTimerSetTime(@Nullable String webinarTimerSetTime) {
        this.webinarTimerSetTime = webinarTimerSetTime;
    }

    public final void setWebinarTimerState(@Nullable String webinarTimerState) {
        this.webinarTimerState = webinarTimerState;
    }

    public final void setWebinarTopic(@Nullable String webinarTopic) {
        this.webinarTopic = webinarTopic;
    }
}
