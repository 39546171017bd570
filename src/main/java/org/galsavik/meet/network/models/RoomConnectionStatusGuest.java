/*
 * Reports a guest's connection state in a room: the same nine identifying strings as
 * FetchCurrentParticipant, plus three Boolean flags for mic, camera and raised hand. Gson writes
 * each field under its @SerializedName key, and every field is @Expose. The flags are boxed
 * Booleans, so each has three states: true, false, or null when unset. Gson with default settings
 * leaves the null ones out of the JSON.
 */
package org.galsavik.meet.network.models;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RoomConnectionStatusGuest {
    @Expose
    @SerializedName("roomID")
    @Nullable
    private String roomID;

    @Expose
    @SerializedName("lorlaniaId")
    @Nullable
    private String lorlaniaId;

    @Expose
    @SerializedName("roomPin")
    @Nullable
    private String roomPin;

    @Expose
    @SerializedName("status")
    @Nullable
    private String status;


    @Expose
    @SerializedName("deviceId")
    @Nullable
    private String deviceId;

    @Expose
    @SerializedName("deviceType")
    @Nullable
    private String deviceType;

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
     * Boxed rather than primitive so that null can mean unknown. Unboxing getMicStatus() into a
     * boolean throws NullPointerException when the value is null.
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
     * The JSON key keeps the is prefix. The accessors are isHandRaise() and setHandRaise(), unlike
     * the get and set pairs of the other two flags.
     */
    @Expose
    @SerializedName("isHandRaise")
    @Nullable
    private Boolean isHandRaise;

    /**
     * Nine String parameters come first, then three Booleans. lorlaniaId comes before roomID,
     * opposite to the field order, so swapped Strings compile silently.
     */
    public RoomConnectionStatusGuest(@Nullable String lorlaniaId, @Nullable String roomID, @Nullable String roomPin, @Nullable String status, @Nullable String deviceId, @Nullable String deviceType, @Nullable String participantUri, @Nullable String participantId, @Nullable String participantName, @Nullable Boolean micStatus, @Nullable Boolean cameraStatus, @Nullable Boolean isHandRaise) {
        // Each argument goes into its same-named field without checks. Passing null for a flag
        // leaves it unset rather than false.
        this.lorlaniaId = lorlaniaId;
        this.roomID = roomID;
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
        return this.lorlaniaId;
    }

    @Nullable
    public final String getRoomID() {
        return this.roomID;
    }

    @Nullable
    public final String getRoomPin() {
        return this.roomPin;
    }

    @Nullable
    public final String getStatus() {
        return this.status;
    }

    @Nullable
    public final String getDeviceId() {
        return this.deviceId;
    }

    @Nullable
    public final String getDeviceType() {
        return this.deviceType;
    }

    @Nullable
    public final String getParticipantUri() {
        return this.participantUri;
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
    public final Boolean getMicStatus() {
        return this.micStatus;
    }

    @Nullable
    public final Boolean getCameraStatus() {
        return this.cameraStatus;
    }

    /**
     * Returns a nullable Boolean despite the is prefix. Test it with Boolean.TRUE.equals(...) so
     * that null counts as not raised.
     */
    @Nullable
    public final Boolean isHandRaise() {
        return this.isHandRaise;
    }

    public final void setLorlaniaId(@Nullable String lorlaniaId) {
        this.lorlaniaId = lorlaniaId;
    }

    public final void setRoomID(@Nullable String roomID) {
        this.roomID = roomID;
    }

    public final void setRoomPin(@Nullable String roomPin) {
        this.roomPin = roomPin;
    }

    /**
     * status takes any string, including null; nothing here restricts it to known values.
     */
    public final void setStatus(@Nullable String status) {
        this.status = status;
    }

    public final void setDeviceId(@Nullable String deviceId) {
        this.deviceId = deviceId;
    }

    public final void setDeviceType(@Nullable String deviceType) {
        this.deviceType = deviceType;
    }

    public final void setParticipantUri(@Nullable String participantUri) {
        this.participantUri = participantUri;
    }

    public final void setParticipantId(@Nullable String participantId) {
        this.participantId = participantId;
    }

    public final void setParticipantName(@Nullable String participantName) {
        this.participantName = participantName;
    }

    /**
     * The flag setters accept null, which returns the state to unset rather than false.
     */
    public final void setMicStatus(@Nullable Boolean micStatus) {
        this.micStatus = micStatus;
    }

    public final void setCameraStatus(@Nullable Boolean cameraStatus) {
        this.cameraStatus = cameraStatus;
    }

    public final void setHandRaise(@Nullable Boolean isHandRaise) {
        this.isHandRaise = isHandRaise;
    }
}
