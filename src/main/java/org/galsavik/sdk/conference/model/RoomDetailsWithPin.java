/*
 * Holds one room's connection and access details as a mutable bean that Gson fills from JSON,
 * using each field's @SerializedName string as its key. Gson can create it through the no-argument
 * constructor, which delegates to the full constructor. Any key the JSON omits keeps that
 * constructor's value: null for strings, false for flags, and an empty historyId. The masked
 * constructor resets a chosen subset of arguments and then delegates to the same full constructor,
 * so each construction path runs the historyId null check.
 */
package org.galsavik.sdk.conference.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class RoomDetailsWithPin {

    /**
     * Keys must match the JSON exactly, including mixed case and underscores such as gatewayip,
     * private_ip, roomID and room_key. The Java field names can change freely, but the annotation
     * strings cannot.
     */
    @SerializedName("extension")
    @Nullable
    private String extension;

    @SerializedName("gatewayip")
    @Nullable
    private String gatewayIp;

    /**
     * historyId is the only field held non-null: the full constructor and setHistoryId reject
     * null. Gson writes fields by reflection, so neither check runs on parsed values.
     */
    @SerializedName("historyId")
    @NotNull
    private String historyId;

    /**
     * This is a primitive flag, so it is never null, and a missing key leaves the false set by the
     * no-argument constructor.
     */
    @SerializedName("isDynamicRoom")
    private boolean isDynamicRoom;

    @SerializedName("isPinEnabled")
    private boolean isPinEnabled;

    @SerializedName("lorlaniaId")
    @Nullable
    private String lorlaniaId;

    @SerializedName("mediaEngine")
    @Nullable
    private String mediaEngine;

    @SerializedName("meetingId")
    @Nullable
    private String meetingId;

    @SerializedName("private_ip")
    @Nullable
    private String privateIp;

    @SerializedName("roomID")
    @Nullable
    private String roomId;

    @SerializedName("room_key")
    @Nullable
    private String roomKey;

    @SerializedName("roomPIN")
    @Nullable
    private String roomPin;

    @SerializedName("room_url")
    @Nullable
    private String roomUrl;

    @SerializedName("topic")
    @Nullable
    private String topic;

    @SerializedName("vpin")
    @Nullable
    private String vPin;

    public RoomDetailsWithPin() {
        // The seventh argument is historyId, passed as an empty string so the full constructor's
        // non-null check passes. Every other string starts null and both flags start false.
        this(null, null, null, null, null, null, "", null, false, null, false, null, null, null, null);
    }

    /**
     * Parameter order differs from both field order and key order. historyId is seventh and the
     * two booleans are ninth and eleventh, so positional calls must be checked against this list.
     */
    public RoomDetailsWithPin(@Nullable String roomId, @Nullable String roomKey, @Nullable String roomUrl,
                              @Nullable String extension, @Nullable String gatewayIp, @Nullable String privateIp,
                              @NotNull String historyId, @Nullable String meetingId, boolean isPinEnabled, @Nullable String roomPin,
                              boolean isDynamicRoom, @Nullable String lorlaniaId, @Nullable String vPin, @Nullable String topic,
                              @Nullable String mediaEngine) {
        // The check runs before any assignment, so a null historyId throws before a single field
        // is written.
        Intrinsics.checkNotNullParameter(historyId, "historyId");
        this.roomId = roomId;
        this.roomKey = roomKey;
        this.roomUrl = roomUrl;
        this.extension = extension;
        this.gatewayIp = gatewayIp;
        this.privateIp = privateIp;
        this.historyId = historyId;
        this.meetingId = meetingId;
        this.isPinEnabled = isPinEnabled;
        this.roomPin = roomPin;
        this.isDynamicRoom = isDynamicRoom;
        this.lorlaniaId = lorlaniaId;
        this.vPin = vPin;
        this.topic = topic;
        this.mediaEngine = mediaEngine;
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value
    public RoomDetailsWithPin(String roomId, String roomKey, String roomUrl, String extension, String gatewayIp,
                              String privateIp, String historyId, String meetingId, boolean isPinEnabled, String roomPin,
                              boolean isDynamicRoom, String lorlaniaId, String vPin, String topic, String mediaEngine,
                              int defaultsMask, DefaultConstructorMarker marker) {
        // Only bits 0x1 through 0x20 (roomId through privateIp), 0x100 (isPinEnabled) and 0x200
        // (roomPin) are tested; every other argument passes through as given. For example, mask
        // 0x101 yields a null roomId and a false isPinEnabled, with the rest unchanged. historyId
        // still reaches the null check, and marker is not read.
        this((defaultsMask & 1) != 0 ? null : roomId, (defaultsMask & 2) != 0 ? null : roomKey,
                (defaultsMask & 4) != 0 ? null : roomUrl, (defaultsMask & 8) != 0 ? null : extension,
                (defaultsMask & 0x10) != 0 ? null : gatewayIp, (defaultsMask & 0x20) != 0 ? null : privateIp,
                historyId, meetingId, (defaultsMask & 0x100) != 0 ? false : isPinEnabled,
                (defaultsMask & 0x200) != 0 ? null : roomPin, isDynamicRoom, lorlaniaId, vPin, topic, mediaEngine);
    }

    @Nullable
    public final String getExtension() {
        return this.extension;
    }

    @Nullable
    public final String getGatewayIp() {
        return this.gatewayIp;
    }

    @NotNull
    public final String getHistoryId() {
        return this.historyId;
    }

    @Nullable
    public final String getLorlaniaId() {
        return this.lorlaniaId;
    }

    @Nullable
    public final String getMediaEngine() {
        return this.mediaEngine;
    }

    @Nullable
    public final String getMeetingId() {
        return this.meetingId;
    }

    @Nullable
    public final String getPrivateIp() {
        return this.privateIp;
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
    public final String getRoomUrl() {
        return this.roomUrl;
    }

    @Nullable
    public final String getTopic() {
        return this.topic;
    }

    @Nullable
    public final String getVPin() {
        return this.vPin;
    }

    public final boolean isDynamicRoom() {
        return this.isDynamicRoom;
    }

    public final boolean isPinEnabled() {
        return this.isPinEnabled;
    }

    public final void setDynamicRoom(boolean isDynamicRoom) {
        this.isDynamicRoom = isDynamicRoom;
    }

    /**
     * Unlike setHistoryId, this setter and the other string setters store null without any check.
     */
    public final void setExtension(@Nullable String extension) {
        this.extension = extension;
    }

    public final void setGatewayIp(@Nullable String gatewayIp) {
        this.gatewayIp = gatewayIp;
    }

    public final void setHistoryId(@NotNull String historyId) {
        // This rejects null using the label <set-?> rather than the field name, so its error text
        // differs from the one the constructor raises.
        Intrinsics.checkNotNullParameter(historyId, "<set-?>");
        this.historyId = historyId;
    }

    public final void setLorlaniaId(@Nullable String lorlaniaId) {
        this.lorlaniaId = lorlaniaId;
    }

    public final void setMediaEngine(@Nullable String mediaEngine) {
        this.mediaEngine = mediaEngine;
    }

    public final void setMeetingId(@Nullable String meetingId) {
        this.meetingId = meetingId;
    }

    public final void setPinEnabled(boolean isPinEnabled) {
        this.isPinEnabled = isPinEnabled;
    }

    public final void setPrivateIp(@Nullable String privateIp) {
        this.privateIp = privateIp;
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

    public final void setRoomUrl(@Nullable String roomUrl) {
        this.roomUrl = roomUrl;
    }

    public final void setTopic(@Nullable String topic) {
        this.topic = topic;
    }

    public final void setVPin(@Nullable String vPin) {
        this.vPin = vPin;
    }
}
