/*
 * Carries the nine string fields of a guest login request, which Gson writes under the keys named
 * in each @SerializedName. Values are set once through the constructor and can be replaced later
 * with the setters; nothing validates or normalizes them. Every field is marked @Expose, so each
 * is still written when Gson is built to exclude fields that lack that annotation.
 */
package org.galsavik.meet.network.models;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CreateGuestLoginApiRequest {
    /**
     * roomID is the first field declared but the second constructor parameter, and its JSON key
     * keeps the capital ID.
     */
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
    @SerializedName("name")
    @Nullable
    private String name;

    @Expose
    @SerializedName("phoneNo")
    @Nullable
    private String phoneNo;

    @Expose
    @SerializedName("emailId")
    @Nullable
    private String emailId;

    @Expose
    @SerializedName("machineIp")
    @Nullable
    private String machineIp;

    @Expose
    @SerializedName("participantEndPointName")
    @Nullable
    private String participantEndPointName;

    /**
     * participantEndPointName and participantEndPointType are free strings. No set of allowed
     * values is enforced here, so the caller must send whatever the receiving side expects.
     */
    @Expose
    @SerializedName("participantEndPointType")
    @Nullable
    private String participantEndPointType;

    /**
     * Parameter order differs from field order: lorlaniaId comes before roomID. All nine parameters
     * are Strings, so swapped arguments still compile and put values in the wrong fields. Check
     * each call site against this signature.
     */
    public CreateGuestLoginApiRequest(@Nullable String lorlaniaId, @Nullable String roomID, @Nullable String roomPin, @Nullable String name, @Nullable String phoneNo, @Nullable String emailId, @Nullable String machineIp, @Nullable String participantEndPointName, @Nullable String participantEndPointType) {
        // Each parameter goes straight into its same-named field with no null check. A null
        // argument leaves the field null, and Gson with default settings leaves that key out of
        // the output.
        this.lorlaniaId = lorlaniaId;
        this.roomID = roomID;
        this.roomPin = roomPin;
        this.name = name;
        this.phoneNo = phoneNo;
        this.emailId = emailId;
        this.machineIp = machineIp;
        this.participantEndPointName = participantEndPointName;
        this.participantEndPointType = participantEndPointType;
    }

    @Nullable
    public final String getRoomID() {
        return this.roomID;
    }

    @Nullable
    public final String getLorlaniaId() {
        return this.lorlaniaId;
    }

    @Nullable
    public final String getRoomPin() {
        return this.roomPin;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getPhoneNo() {
        return this.phoneNo;
    }

    @Nullable
    public final String getEmailId() {
        return this.emailId;
    }

    @Nullable
    public final String getMachineIp() {
        return this.machineIp;
    }

    @Nullable
    public final String getParticipantEndPointName() {
        return this.participantEndPointName;
    }

    @Nullable
    public final String getParticipantEndPointType() {
        return this.participantEndPointType;
    }

    /**
     * The setters replace a value with no checks. An instance can be built with nulls and filled
     * in one field at a time, as long as that happens before it is serialized.
     */
    public final void setRoomID(@Nullable String roomID) {
        this.roomID = roomID;
    }

    public final void setLorlaniaId(@Nullable String lorlaniaId) {
        this.lorlaniaId = lorlaniaId;
    }

    public final void setRoomPin(@Nullable String roomPin) {
        this.roomPin = roomPin;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setPhoneNo(@Nullable String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public final void setEmailId(@Nullable String emailId) {
        this.emailId = emailId;
    }

    public final void setMachineIp(@Nullable String machineIp) {
        this.machineIp = machineIp;
    }

    public final void setParticipantEndPointName(@Nullable String participantEndPointName) {
        this.participantEndPointName = participantEndPointName;
    }

    public final void setParticipantEndPointType(@Nullable String participantEndPointType) {
        this.participantEndPointType = participantEndPointType;
    }
}
