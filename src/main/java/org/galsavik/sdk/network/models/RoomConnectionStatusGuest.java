/*
 * Request body for reporting a guest's room connection status; Gson writes each field under its
 * @SerializedName key. Nine nullable strings identify the room, device and participant, and three
 * nullable Booleans carry mic, camera and hand-raise state. guestConnectionStatus in
 * GuestLoginAPIService fills the strings from a GuestLogin, sets deviceType to "AndroidSDK" and
 * passes false for all three Booleans.
 */
package org.galsavik.sdk.network.models;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RoomConnectionStatusGuest {
    @Expose
    @SerializedName("lorlaniaId")
    @Nullable
    private String lorlaniaId;
    @Expose
    @SerializedName("roomID")
    @Nullable
    private String roomID;
    @Expose
    @SerializedName("roomPin")
    @Nullable
    private String roomPin;
    /**
     * Sent exactly as the caller gave it. The service compares it with "connected", ignoring case,
     * only after the reply arrives.
     */
    @Expose
    @SerializedName("status")
    @Nullable
    private String status;
    @Expose
    @SerializedName("deviceId")
    @Nullable
    private String deviceId;
    /**
     * Set to the literal "AndroidSDK" by guestConnectionStatus.
     */
    @Expose
    @SerializedName("deviceType")
    @Nullable
    private String deviceType;
    /**
     * Filled from guestLogin.getParticipantURI(); the JSON key uses "Uri" in mixed case.
     */
    @Expose
    @SerializedName("participantUri")
    @Nullable
    private String participantUri;
    @Expose
    @SerializedName("participantId")
    @Nullable
    private String participantId;
    @Expose
    @SerializedName("participantName")
    @Nullable
    private String participantName;
    /**
     * A boxed Boolean, so null can mean no value. Under Gson defaults a null is omitted, while
     * false, which the service sends, is written out.
     */
    @Expose
    @SerializedName("micStatus")
    @Nullable
    private Boolean micStatus;
    @Expose
    @SerializedName("cameraStatus")
    @Nullable
    private Boolean cameraStatus;
    /**
     * The JSON key keeps the "is" prefix; the accessors are isHandRaise() and setHandRaise().
     */
    @Expose
    @SerializedName("isHandRaise")
    @Nullable
    private Boolean isHandRaise;

    /**
     * Parameter lorlaNiaId is stored in lorlaniaId and goes out under the key "lorlaniaId". The three
     * trailing Booleans are mic, camera and hand raise, in that order.
     */
    public RoomConnectionStatusGuest(@Nullable String lorlaNiaId, @Nullable String roomId, @Nullable String roomPin,
       @Nullable String status, @Nullable String deviceId, @Nullable String deviceType,
       @Nullable String participantUri, @Nullable String participantId,
       @Nullable String participantName, @Nullable Boolean micStatus, @Nullable Boolean cameraStatus, @Nullable Boolean isHandRaise) {
        this.lorlaniaId = lorlaNiaId;
        this.roomID = roomId;
        this.roomPin = roomPin;
        this.status = status;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.participantUri = participantUri;
        this.participantId = participantId;
        this.participantName = participantName;
        this.micStatus = micStatus;
        this.cameraStatus = cameraStatus;
        this.isHandRaise = isHandRaise;
    }

    @Nullable
    public final String getLorlaniaId() {
        return lorlaniaId;
    }

    public final void setLorlaniaId(@Nullable String lorlaniaId) {
        this.lorlaniaId = lorlaniaId;
    }

    @Nullable
    public final String getRoomID() {
        return roomID;
    }

    public final void setRoomID(@Nullable String roomID) {
        this.roomID = roomID;
    }

    @Nullable
    public final String getRoomPin() {
        return roomPin;
    }

    public final void setRoomPin(@Nullable String roomPin) {
        this.roomPin = roomPin;
    }

    @Nullable
    public final String getStatus() {
        return status;
    }

    public final void setStatus(@Nullable String status) {
        this.status = status;
    }

    @Nullable
    public final String getDeviceId() {
        return deviceId;
    }

    public final void setDeviceId(@Nullable String deviceId) {
        this.deviceId = deviceId;
    }

    @Nullable
    public final String getDeviceType() {
        return deviceType;
    }

    public final void setDeviceType(@Nullable String deviceType) {
        this.deviceType = deviceType;
    }

    @Nullable
    public final String getParticipantUri() {
        return participantUri;
    }

    public final void setParticipantUri(@Nullable String participantUri) {
        this.participantUri = participantUri;
    }

    @Nullable
    public final String getParticipantId() {
        return participantId;
    }

    public final void setParticipantId(@Nullable String participantId) {
        this.participantId = participantId;
    }

    @Nullable
    public final String getParticipantName() {
        return participantName;
    }

    public final void setParticipantName(@Nullable String participantName) {
        this.participantName = participantName;
    }

    /**
     * May return null. Assigning the result to a primitive boolean unboxes it and throws
     * NullPointerException when it is null.
     */
    @Nullable
    public final Boolean getMicStatus() {
        return micStatus;
    }

    public final void setMicStatus(@Nullable Boolean micStatus) {
        this.micStatus = micStatus;
    }

    @Nullable
    public final Boolean getCameraStatus() {
        return cameraStatus;
    }

    public final void setCameraStatus(@Nullable Boolean cameraStatus) {
        this.cameraStatus = cameraStatus;
    }

    /**
     * Returns a Boolean, not a boolean, so the same null caution applies as for getMicStatus.
     */
    @Nullable
    public final Boolean isHandRaise() {
        return isHandRaise;
    }

    public final void setHandRaise(@Nullable Boolean isHandRaise) {
        this.isHandRaise = isHandRaise;
    }
}
