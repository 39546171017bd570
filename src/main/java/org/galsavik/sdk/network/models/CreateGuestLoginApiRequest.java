/*
 * Request body for the guest login call, written as JSON by Gson. Each of the eleven nullable
 * string fields carries @Expose and an explicit @SerializedName, so renaming a Java field keeps
 * its JSON key, but editing a key string changes what the server receives. Under Gson's default
 * settings a null field is left out of the JSON, while an empty string is sent as "". The
 * constructor sets every field, and the setters allow changes before serialization.
 */
package org.galsavik.sdk.network.models;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CreateGuestLoginApiRequest {
    @Expose
    @SerializedName("lorlaniaId")
    @Nullable
    private String lorlaniaId;
    /**
     * The key is "roomID" with capital ID, but "lorlaniaId" below uses a lowercase m. The server
     * keys must be matched exactly.
     */
    @Expose
    @SerializedName("roomID")
    @Nullable
    private String roomID;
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
    /**
     * GuestLoginAPIService passes an empty string here, so the body carries "emailId": "" instead
     * of omitting the key.
     */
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
     * GuestLoginAPIService fills this with the literal "AndroidSDK".
     */
    @Expose
    @SerializedName("participantEndPointType")
    @Nullable
    private String participantEndPointType;
    /**
     * Passed through unchanged from the hostToken argument of guestLogin. When it is null, the key
     * is omitted under Gson defaults.
     */
    @Expose
    @SerializedName("hostToken")
    @Nullable
    private String hostToken;

    @Expose
    @SerializedName("deviceId")
    @Nullable
    private String deviceId;

    /**
     * Positional order is lorlaniaId, roomId, roomPin, name, phone, email, then the rest. Callers
     * with a different parameter order must map each argument by position.
     */
    public CreateGuestLoginApiRequest(@Nullable String lorlaniaId, @Nullable String roomId, @Nullable String roomPin, @Nullable String name, @Nullable String phone, @Nullable String email, @Nullable String machineIp, @Nullable String participantEndpoint, @Nullable String participantEndType, @Nullable String hostToken, @Nullable String deviceId) {
        this.lorlaniaId = lorlaniaId;
        // The roomId parameter feeds the roomID field, which is sent under the "roomID" key.
        this.roomID = roomId;
        this.roomPin = roomPin;
        this.name = name;
        // phone and email are stored as phoneNo and emailId, the names used for their JSON keys.
        this.phoneNo = phone;
        this.emailId = email;
        this.machineIp = machineIp;
        this.participantEndPointName = participantEndpoint;
        this.participantEndPointType = participantEndType;
        this.hostToken = hostToken;
        this.deviceId = deviceId;
    }

    @Nullable
    public final String getDeviceId() {
        return deviceId;
    }

    public final void setDeviceId(@Nullable String deviceId) {
        this.deviceId = deviceId;
    }

    @Nullable
    public final String getEmailId() {
        return emailId;
    }

    public final void setEmailId(@Nullable String emailId) {
        this.emailId = emailId;
    }

    @Nullable
    public final String getHostToken() {
        return hostToken;
    }

    public final void setHostToken(@Nullable String hostToken) {
        this.hostToken = hostToken;
    }

    @Nullable
    public final String getLorlaniaId() {
        return lorlaniaId;
    }

    public final void setLorlaniaId(@Nullable String lorlaniaId) {
        this.lorlaniaId = lorlaniaId;
    }

    @Nullable
    public final String getMachineIp() {
        return machineIp;
    }

    public final void setMachineIp(@Nullable String machineIp) {
        this.machineIp = machineIp;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public final String getParticipantEndPointName() {
        return participantEndPointName;
    }

    public final void setParticipantEndPointName(@Nullable String participantEndPointName) {
        this.participantEndPointName = participantEndPointName;
    }

    @Nullable
    public final String getParticipantEndPointType() {
        return participantEndPointType;
    }

    public final void setParticipantEndPointType(@Nullable String participantEndPointType) {
        this.participantEndPointType = participantEndPointType;
    }

    @Nullable
    public final String getPhoneNo() {
        return phoneNo;
    }

    public final void setPhoneNo(@Nullable String phoneNo) {
        this.phoneNo = phoneNo;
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
}
