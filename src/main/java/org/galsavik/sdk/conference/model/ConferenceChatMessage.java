/*
 * Gson-mapped chat or event message. It holds a type, a text message, an event name, and optional
 * target identifiers for a participant, guest or host user, plus a target name. Every field is
 * nullable. It is built empty, for deserialization or setters, or with just a type and a message.
 */
package org.galsavik.sdk.conference.model;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class ConferenceChatMessage {
    @SerializedName("event")
    @Nullable
    private String event;
    @SerializedName("type")
    @Nullable
    private String type;
    @SerializedName("message")
    @Nullable
    private String message;
    /**
     * The participant, guest and host target ids are independent fields, and any mix of them may
     * be present or null.
     */
    @SerializedName("targetParticipantId")
    @Nullable
    private String targetParticipantId;
    @SerializedName("targetParticipantGuestId")
    @Nullable
    private String targetParticipantGuestId;
    @SerializedName("targetHostUserId")
    @Nullable
    private String targetHostUserId;
    /**
     * The JSON key "name" maps to targetParticipantName, so the wire name differs from the Java
     * field and accessors.
     */
    @SerializedName("name")
    @Nullable
    private String targetParticipantName;

    /**
     * Leaves every field null until Gson or the setters fill it.
     */
    public ConferenceChatMessage() {
    }

    @Nullable
    public final String getEvent() {
        return this.event;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    @Nullable
    public final String getTargetHostUserId() {
        return this.targetHostUserId;
    }

    @Nullable
    public final String getTargetParticipantGuestId() {
        return this.targetParticipantGuestId;
    }

    @Nullable
    public final String getTargetParticipantId() {
        return this.targetParticipantId;
    }

    @Nullable
    public final String getTargetParticipantName() {
        return this.targetParticipantName;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }

    public final void setEvent(@Nullable String event) {
        this.event = event;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }

    public final void setTargetHostUserId(@Nullable String targetHostUserId) {
        this.targetHostUserId = targetHostUserId;
    }

    public final void setTargetParticipantGuestId(@Nullable String targetParticipantGuestId) {
        this.targetParticipantGuestId = targetParticipantGuestId;
    }

    public final void setTargetParticipantId(@Nullable String targetParticipantId) {
        this.targetParticipantId = targetParticipantId;
    }

    public final void setTargetParticipantName(@Nullable String targetParticipantName) {
        this.targetParticipantName = targetParticipantName;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }

    /**
     * Sets only type and message; event, the targets and the name stay null, and Gson omits null
     * fields when serializing unless configured to serialize nulls.
     */
    public ConferenceChatMessage(@Nullable String type, @Nullable String message) {
        this.type = type;
        this.message = message;
    }
}
