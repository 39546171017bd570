/*
 * Describes a room's current participant as nine strings, each written by Gson under its
 * @SerializedName key and marked @Expose. It has the same nine fields and the same constructor
 * order as RoomConnectionStatusGuest, without that class's three Boolean flags, so values built
 * for one map one-to-one onto the other. Nothing is validated: the constructor fills the instance,
 * and the setters can change it afterwards.
 */
package org.galsavik.meet.network.models;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class FetchCurrentParticipant {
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
     * status is a free string with no fixed set of values checked here, so the sender and the
     * server must agree on its exact spelling.
     */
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

    /**
     * participantUri, participantId and participantName are separate strings. None is derived from
     * another, so each must be supplied on its own.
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
     * lorlaniaId comes before roomID here, though the fields are declared the other way round. With
     * nine String parameters in a row, a misplaced argument is not caught at compile time.
     */
    public FetchCurrentParticipant(@Nullable String lorlaniaId, @Nullable String roomID, @Nullable String roomPin, @Nullable String status, @Nullable String deviceId, @Nullable String deviceType, @Nullable String participantUri, @Nullable String participantId, @Nullable String participantName) {
        // Fields are assigned in parameter order with no null checks. A null argument stays null,
        // and Gson with default settings omits that key.
        this.lorlaniaId = lorlaniaId;
        this.roomID = roomID;
        this.roomPin = roomPin;
        this.status = status;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.participantUri = participantUri;
        this.participantId = participantId;
        this.participantName = participantName;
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

    /**
     * Each setter replaces one value without checks. Callers can build the object with nulls and
     * set, for example, status later, before serializing.
     */
    public final void setLorlaniaId(@Nullable String lorlaniaId) {
        this.lorlaniaId = lorlaniaId;
    }

    public final void setRoomID(@Nullable String roomID) {
        this.roomID = roomID;
    }

    public final void setRoomPin(@Nullable String roomPin) {
        this.roomPin = roomPin;
    }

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
}
