/*
 * Gson model for one participant's entry in a conference snapshot. It holds identity strings
 * (name, user, participant, token, source ids, uri), device type, event time, and per-participant
 * flags for camera, microphone, host, co-host, hand raise, hard audio and video mute, and screen
 * sharing. Each field carries @Expose. Most flags are Boolean wrappers that start false and become
 * null only on an explicit JSON null, while micStatus is a primitive.
 */
package org.galsavik.sdk.conference.model;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class FetchParticipantDetails {
    @Expose
    @SerializedName("participantName")
    @Nullable
    private String participantName;
    @Expose
    @SerializedName("userId")
    @Nullable
    private String userId;
    @Expose
    @SerializedName("participantId")
    @Nullable
    private String participantId;
    @Expose
    @SerializedName("tokenId")
    @Nullable
    private String tokenId;
    @Expose
    @SerializedName("sourceId")
    @Nullable
    private String sourceId;
    /**
     * Wrapper defaulting to false: a missing key reads false, while an explicit null reads null.
     */
    @Expose
    @SerializedName("cameraStatus")
    @Nullable
    private Boolean cameraStatus = false;
    /**
     * Primitive, so it is false when the key is missing, and Gson leaves it unchanged on an
     * explicit JSON null.
     */
    @Expose
    @SerializedName("micStatus")
    private boolean micStatus;
    /**
     * Host and co-host are separate flags, each read on its own.
     */
    @Expose
    @SerializedName("isHost")
    @Nullable
    private Boolean isHost = false;
    @Expose
    @SerializedName("isHandRaise")
    @Nullable
    private Boolean isHandRaise = false;
    @Expose
    @SerializedName("deviceType")
    @Nullable
    private String deviceType;
    /**
     * Kept as the raw string; no parsing or time zone handling happens here.
     */
    @Expose
    @SerializedName("eventTime")
    @Nullable
    private String eventTime;
    @Expose
    @SerializedName("isHardVideoMute")
    @Nullable
    private Boolean isHardVideoMute = false;
    @Expose
    @SerializedName("lkt")
    @Nullable
    private String lkt;
    @Expose
    @SerializedName("isHardMute")
    @Nullable
    private Boolean isHardMute = false;
    @Expose
    @SerializedName("source")
    @Nullable
    private String source;
    @Expose
    @SerializedName("isCoHost")
    @Nullable
    private Boolean isCoHost = false;
    /**
     * Stored as a plain string with no format check.
     */
    @Expose
    @SerializedName("participantUri")
    @Nullable
    private String participantUri;
    /**
     * Defaults to false like the other Boolean flags.
     */
    @Expose
    @SerializedName("isSharingScreen")
    @Nullable
    private Boolean isSharingScreen = false;

    public FetchParticipantDetails() {
    }

    @Nullable
    public final Boolean getCameraStatus() {
        return this.cameraStatus;
    }

    @Nullable
    public final String getDeviceType() {
        return this.deviceType;
    }

    @Nullable
    public final String getEventTime() {
        return this.eventTime;
    }

    @Nullable
    public final String getLkt() {
        return this.lkt;
    }

    /**
     * The only getter returning a primitive, so no null check is needed.
     */
    public final boolean getMicStatus() {
        return this.micStatus;
    }

    @Nullable
    public final String getParticipantId() {
        return this.participantId;
    }

    @Nullable
    public final String getParticipantName() {
        return this.participantName;
    }

    @Nullable
    public final String getParticipantUri() {
        return this.participantUri;
    }

    @Nullable
    public final String getSource() {
        return this.source;
    }

    @Nullable
    public final String getSourceId() {
        return this.sourceId;
    }

    @Nullable
    public final String getTokenId() {
        return this.tokenId;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    /**
     * The isX getters return the wrapper and may be null, so callers should compare with
     * Boolean.TRUE or check for null before unboxing.
     */
    @Nullable
    public final Boolean isCoHost() {
        return this.isCoHost;
    }

    @Nullable
    public final Boolean isHandRaise() {
        return this.isHandRaise;
    }

    @Nullable
    public final Boolean isHardMute() {
        return this.isHardMute;
    }

    @Nullable
    public final Boolean isHardVideoMute() {
        return this.isHardVideoMute;
    }

    @Nullable
    public final Boolean isHost() {
        return this.isHost;
    }

    @Nullable
    public final Boolean isSharingScreen() {
        return this.isSharingScreen;
    }

    /**
     * Accepts null, which replaces the false default.
     */
    public final void setCameraStatus(@Nullable Boolean bool) {
        this.cameraStatus = bool;
    }

    public final void setCoHost(@Nullable Boolean bool) {
        this.isCoHost = bool;
    }

    public final void setDeviceType(@Nullable String deviceType) {
        this.deviceType = deviceType;
    }

    public final void setEventTime(@Nullable String eventTime) {
        this.eventTime = eventTime;
    }

    public final void setHandRaise(@Nullable Boolean bool) {
        this.isHandRaise = bool;
    }

    public final void setHardMute(@Nullable Boolean bool) {
        this.isHardMute = bool;
    }

    public final void setHardVideoMute(@Nullable Boolean bool) {
        this.isHardVideoMute = bool;
    }

    public final void setHost(@Nullable Boolean bool) {
        this.isHost = bool;
    }

    public final void setLkt(@Nullable String lkt) {
        this.lkt = lkt;
    }

    /**
     * Takes a primitive, so micStatus cannot be set to null.
     */
    public final void setMicStatus(boolean micStatus) {
        this.micStatus = micStatus;
    }

    public final void setParticipantId(@Nullable String participantId) {
        this.participantId = participantId;
    }

    public final void setParticipantName(@Nullable String participantName) {
        this.participantName = participantName;
    }

    public final void setParticipantUri(@Nullable String participantUri) {
        this.participantUri = participantUri;
    }

    public final void setSharingScreen(@Nullable Boolean bool) {
        this.isSharingScreen = bool;
    }

    public final void setSource(@Nullable String source) {
        this.source = source;
    }

    public final void setSourceId(@Nullable String sourceId) {
        this.sourceId = sourceId;
    }

    public final void setTokenId(@Nullable String tokenId) {
        this.tokenId = tokenId;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }
}
