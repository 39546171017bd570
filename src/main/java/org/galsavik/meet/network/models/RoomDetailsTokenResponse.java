/*
 * Response body that Gson fills from JSON. It has no constructor or setters, so its fields get
 * values only through deserialization and stay null for any key the JSON lacks. Callers read the
 * values through the getters.
 */
package org.galsavik.meet.network.models;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class RoomDetailsTokenResponse {
    @SerializedName("title")
    @Nullable
    private String title;

    @SerializedName("ownerName")
    @Nullable
    private String ownerName;

    @SerializedName("ownerPhoneNo")
    @Nullable
    private String ownerPhoneNo;

    @SerializedName("roomId")
    @Nullable
    private String roomId;

    /**
     * The JSON key room lands in roomKey, while roomId comes from its own separate key, so the two
     * hold different values.
     */
    @SerializedName("room")
    @Nullable
    private String roomKey;

    @SerializedName("roomUrl")
    @Nullable
    private String roomUrl;

    /**
     * The response's _id key is stored as historyId.
     */
    @SerializedName("_id")
    @Nullable
    private String historyId;

    @SerializedName("vpin")
    private String vPin;

    @SerializedName("userId")
    @Nullable
    private String userId;

    /**
     * members is null, not empty, when the key is absent, so check it before iterating. Its
     * elements compare by userId only, following CallMember's equals.
     */
    @SerializedName("members")
    @Nullable
    private List<CallMember> members;

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final String getOwnerName() {
        return this.ownerName;
    }

    @Nullable
    public final String getOwnerPhoneNo() {
        return this.ownerPhoneNo;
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
    public final String getRoomUrl() {
        return this.roomUrl;
    }

    @Nullable
    public final String getHistoryId() {
        return this.historyId;
    }

    @Nullable
    public final String getvPin() {
        return this.vPin;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    @Nullable
    public final List<CallMember> getMembers() {
        return this.members;
    }
}
