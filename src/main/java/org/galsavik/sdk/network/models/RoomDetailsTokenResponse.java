/*
 * Holds one room-details JSON response as decoded by Gson. Each private field is bound to the JSON
 * key in its @SerializedName annotation, so a key missing from the payload leaves that field null.
 * There are no setters, and callers read values back through getters that may each return null.
 */
package org.galsavik.sdk.network.models;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class RoomDetailsTokenResponse {
    @Nullable
    @SerializedName("ownerName")
    private String ownerName;
    @Nullable
    @SerializedName("room")
    private String roomKey;
    @Nullable
    @SerializedName("_id")
    private String historyId;
    @Nullable
    @SerializedName("roomUrl")
    private String roomUrl;
    @Nullable
    @SerializedName("ownerPhoneNo")
    private String ownerPhoneNo;
    @Nullable
    @SerializedName("title")
    private String title;
    @Nullable
    @SerializedName("members")
    private List<CallMember> members;
    @Nullable
    @SerializedName("vpin")
    private String vPin;
    @Nullable
    @SerializedName("roomId")
    private String roomId;
    @Nullable
    @SerializedName("userId")
    private String userId;

    @Nullable
    public final String getOwnerName() {
        return this.ownerName;
    }

    @Nullable
    public final String getRoomKey() {
        return this.roomKey;
    }

    @Nullable
    public final String getHistoryId() {
        return this.historyId;
    }

    @Nullable
    public final String getRoomUrl() {
        return this.roomUrl;
    }

    @Nullable
    public final String getOwnerPhoneNo() {
        return this.ownerPhoneNo;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final List<CallMember> getMembers() {
        return this.members;
    }

    @Nullable
    public final String getvPin() {
        return this.vPin;
    }

    @Nullable
    public final String getRoomId() {
        return this.roomId;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    /**
     * Leaves every field null until Gson fills the ones present in the JSON.
     */
    public RoomDetailsTokenResponse() {
    }
}
