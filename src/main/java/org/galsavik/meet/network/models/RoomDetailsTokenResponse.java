package org.galsavik.meet.network.models;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import unnamed.kp2;

/**
 * There is no constructor and no setters, so fields stay null unless filled from outside this
 * class. Every getter may return null, including getvPin.
 */
public final class RoomDetailsTokenResponse {
    @kp2("title")
    @Nullable
    private String title;

    @kp2("ownerName")
    @Nullable
    private String ownerName;

    @kp2("ownerPhoneNo")
    @Nullable
    private String ownerPhoneNo;

    @kp2("roomId")
    @Nullable
    private String roomId;

    @kp2("room")
    @Nullable
    private String roomKey;

    @kp2("roomUrl")
    @Nullable
    private String roomUrl;

    @kp2("_id")
    @Nullable
    private String historyId;

    @kp2("vpin")
    private String vPin;

    @kp2("userId")
    @Nullable
    private String userId;

    @kp2("members")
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

    /**
     * Returns the stored list itself, so a caller's changes alter this object. contains and
     * indexOf match members by userId only.
     */
    @Nullable
    public final List<CallMember> getMembers() {
        return this.members;
    }
}
