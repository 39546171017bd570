/*
 * Request body for the participant fetch that GuestLoginAPIService sends after a "connected"
 * status report. Gson writes each field under its @SerializedName key. One constructor sets all
 * ten fields; the Kotlin-style default-argument constructor delegates to it after deciding whether
 * sortKey keeps its argument. GuestLoginAPIService fills most fields from a GuestLogin and sets
 * deviceType to "AndroidSDK".
 */
package org.galsavik.sdk.network.models;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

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
     * Holds the status that passed the case-insensitive "connected" check in GuestLoginAPIService,
     * so its case is whatever the caller gave, for example "Connected".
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
     * The JSON key is "sortkey" with a lowercase k, while the field and its accessors use sortKey.
     */
    @Expose
    @SerializedName("sortkey")
    @Nullable
    private String sortKey;

    /**
     * Parameters map by position; participantURI becomes participantUri and key becomes sortKey.
     */
    public FetchCurrentParticipant(@Nullable String lorlaniaId, @Nullable String roomId, @Nullable String roomPin,
                                                    @Nullable String status, @Nullable String deviceId, @Nullable String deviceType,
                                                    @Nullable String participantURI, @Nullable String participantId,
                                                    @Nullable String participantName, @Nullable String key) {
        this.lorlaniaId = lorlaniaId;
        this.roomID = roomId;
        this.roomPin = roomPin;
        this.status = status;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.participantUri = participantURI;
        this.participantId = participantId;
        this.participantName = participantName;
        this.sortKey = key;
    }

    // Default-argument constructor: bit 0x200 of the mask leaves sortKey null.
    public FetchCurrentParticipant(String lorlaniaId, String roomId, String roomPin, String status, String deviceId,
                                   String deviceType, String participantURI, String participantId, String participantName,
                                   String key, int mask, DefaultConstructorMarker marker) {
        // Only bit 512 of mask is tested, and marker is never read. With mask 512, as
        // fetchParticipants passes, sortKey is null whatever key holds. With mask 0, or any value
        // lacking that bit such as 511, key is kept.
        this(lorlaniaId, roomId, roomPin, status, deviceId, deviceType, participantURI, participantId, participantName,
                (mask & 512) != 0 ? null : key);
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

    @Nullable
    public final String getSortKey() {
        return sortKey;
    }

    public final void setSortKey(@Nullable String sortKey) {
        this.sortKey = sortKey;
    }
}
