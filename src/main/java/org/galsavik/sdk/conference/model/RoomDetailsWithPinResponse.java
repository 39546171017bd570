/*
 * Models the top-level response that Gson parses, wrapping a nested RoomDetailsWithPin under the
 * roomDetails key. It also carries Agora tokens and uid, owner details, the speaker count,
 * waiting-room state and a success flag. The class has only the implicit no-argument constructor,
 * so each Gson-made instance first runs the field initializers and the instance block. Keys
 * missing from the JSON keep those defaults: empty strings, success true, waitingRoom false, and
 * zero for agoraUid and speakerCount.
 */
package org.galsavik.sdk.conference.model;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class RoomDetailsWithPinResponse {

    /**
     * agoraRtmToken and agoraToken have no initializer, so they stay null unless the JSON supplies
     * them.
     */
    @SerializedName("agoraRtmToken")
    @Nullable
    private String agoraRtmToken;

    @SerializedName("agoraToken")
    @Nullable
    private String agoraToken;

    @SerializedName("agoraUid")
    @Nullable
    private Integer agoraUid;

    /**
     * This field is named meetingId but is bound to the "lorlaniaId" key, not to a "meetingId" key.
     */
    @SerializedName("lorlaniaId")
    @Nullable
    private String meetingId = "";

    @SerializedName("ownerDetails")
    @Nullable
    private OwnerRoomDetails ownerRoomDetails;

    /**
     * Gson builds this nested object through RoomDetailsWithPin's no-argument constructor, so that
     * class's defaults apply to keys missing inside roomDetails.
     */
    @SerializedName("roomDetails")
    @Nullable
    private RoomDetailsWithPin roomDetailsWithPin;

    @SerializedName("speakerCount")
    @Nullable
    private Integer speakerCount;

    /**
     * This starts TRUE, so a response without a success key reads as successful; only an explicit
     * false or null changes it.
     */
    @SerializedName("success")
    @Nullable
    private Boolean isSuccess = Boolean.TRUE;

    @SerializedName("waitingRoom")
    @Nullable
    private Boolean isWaitingRoom = Boolean.FALSE;

    @SerializedName("topic")
    @Nullable
    private String topic = "";

    @SerializedName("userId")
    @Nullable
    private String userId = "";

    @SerializedName("waitingRoomId")
    @Nullable
    private String waitingRoomId = "";

    {
        // This block runs after the field initializers above, in textual order, and assigns one
        // boxed zero to both agoraUid and speakerCount. Integer is immutable, so a later set on
        // one does not affect the other.
        Integer defaultValue = 0;
        this.agoraUid = defaultValue;
        this.speakerCount = defaultValue;
    }

    @Nullable
    public final String getAgoraRtmToken() {
        return this.agoraRtmToken;
    }

    @Nullable
    public final String getAgoraToken() {
        return this.agoraToken;
    }

    @Nullable
    public final Integer getAgoraUid() {
        return this.agoraUid;
    }

    /**
     * Returns an empty string when the JSON omits the key. RoomDetailsWithPin keeps a separate
     * lorlaniaId of its own, reached through getLorlaniaId.
     */
    @Nullable
    public final String getMeetingId() {
        return this.meetingId;
    }

    @Nullable
    public final OwnerRoomDetails getOwnerRoomDetails() {
        return this.ownerRoomDetails;
    }

    @Nullable
    public final RoomDetailsWithPin getRoomDetailsWithPin() {
        return this.roomDetailsWithPin;
    }

    @Nullable
    public final Integer getSpeakerCount() {
        return this.speakerCount;
    }

    @Nullable
    public final String getTopic() {
        return this.topic;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    @Nullable
    public final String getWaitingRoomId() {
        return this.waitingRoomId;
    }

    /**
     * The boxed Boolean can be made null by setSuccess or by an explicit JSON null, so unboxing it
     * straight into a condition can throw NullPointerException.
     */
    @Nullable
    public final Boolean isSuccess() {
        return this.isSuccess;
    }

    @Nullable
    public final Boolean isWaitingRoom() {
        return this.isWaitingRoom;
    }

    public final void setAgoraRtmToken(@Nullable String agoraRtmToken) {
        this.agoraRtmToken = agoraRtmToken;
    }

    public final void setAgoraToken(@Nullable String agoraToken) {
        this.agoraToken = agoraToken;
    }

    public final void setAgoraUid(@Nullable Integer agoraUid) {
        this.agoraUid = agoraUid;
    }

    public final void setMeetingId(@Nullable String meetingId) {
        this.meetingId = meetingId;
    }

    public final void setOwnerRoomDetails(@Nullable OwnerRoomDetails ownerRoomDetails) {
        this.ownerRoomDetails = ownerRoomDetails;
    }

    public final void setRoomDetailsWithPin(@Nullable RoomDetailsWithPin roomDetailsWithPin) {
        this.roomDetailsWithPin = roomDetailsWithPin;
    }

    public final void setSpeakerCount(@Nullable Integer speakerCount) {
        this.speakerCount = speakerCount;
    }

    public final void setSuccess(@Nullable Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public final void setTopic(@Nullable String topic) {
        this.topic = topic;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    public final void setWaitingRoom(@Nullable Boolean isWaitingRoom) {
        this.isWaitingRoom = isWaitingRoom;
    }

    public final void setWaitingRoomId(@Nullable String waitingRoomId) {
        this.waitingRoomId = waitingRoomId;
    }
}
