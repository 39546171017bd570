/*
 * Gson model for a snapshot of a conference: the participant details list, a hash string, and
 * conference-wide flags for sharing, recording, soft and hard audio mute, soft and hard video
 * mute, and a shared whiteboard. Each field carries @Expose, so it is still read and written when
 * Gson is set to exclude fields without that annotation.
 */
package org.galsavik.sdk.conference.model;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class FetchCurrentParticipantResponse {
    @Expose
    @SerializedName("participants")
    @Nullable
    private List<FetchParticipantDetails> participants;
    /**
     * Kept as an opaque string; nothing here computes or checks it.
     */
    @Expose
    @SerializedName("participantsHash")
    @Nullable
    private String participantsHash;
    /**
     * Each Boolean flag starts false, so a missing key reads false, while an explicit JSON null
     * sets it to null.
     */
    @Expose
    @SerializedName("isSharing")
    @Nullable
    private Boolean isSharing = false;
    @Expose
    @SerializedName("isRecording")
    @Nullable
    private Boolean isRecording = false;
    @Expose
    @SerializedName("isSoftMute")
    @Nullable
    private Boolean isSoftMute = false;
    @Expose
    @SerializedName("isHardMute")
    @Nullable
    private Boolean isHardMute = false;
    @Expose
    @SerializedName("isSoftVideoMute")
    @Nullable
    private Boolean isSoftVideoMute = false;
    @Expose
    @SerializedName("isHardVideoMute")
    @Nullable
    private Boolean isHardVideoMute = false;
    /**
     * The JSON key is all lowercase, and the accessors follow it as getWhiteboardshared and
     * setWhiteboardshared.
     */
    @Expose
    @SerializedName("whiteboardshared")
    @Nullable
    private Boolean whiteboardshared = false;

    public FetchCurrentParticipantResponse() {
    }

    /**
     * May be null when the key is absent; the list is returned as held, not copied.
     */
    @Nullable
    public final List<FetchParticipantDetails> getParticipants() {
        return this.participants;
    }

    @Nullable
    public final String getParticipantsHash() {
        return this.participantsHash;
    }

    @Nullable
    public final Boolean getWhiteboardshared() {
        return this.whiteboardshared;
    }

    /**
     * The isX getters return the Boolean wrapper, so callers must check for null before unboxing
     * or a NullPointerException follows.
     */
    @Nullable
    public final Boolean isHardMute() {
        return this.isHardMute;
    }

    @Nullable
    public final Boolean isHardVideoMute() {
        return this.isHardVideoMute;
    }

    @Nullable
    public final Boolean isRecording() {
        return this.isRecording;
    }

    @Nullable
    public final Boolean isSharing() {
        return this.isSharing;
    }

    @Nullable
    public final Boolean isSoftMute() {
        return this.isSoftMute;
    }

    @Nullable
    public final Boolean isSoftVideoMute() {
        return this.isSoftVideoMute;
    }

    /**
     * Setters drop the "is" prefix, so isHardMute pairs with setHardMute.
     */
    public final void setHardMute(@Nullable Boolean bool) {
        this.isHardMute = bool;
    }

    public final void setHardVideoMute(@Nullable Boolean bool) {
        this.isHardVideoMute = bool;
    }

    public final void setParticipants(@Nullable List<FetchParticipantDetails> list) {
        this.participants = list;
    }

    public final void setParticipantsHash(@Nullable String participantsHash) {
        this.participantsHash = participantsHash;
    }

    public final void setRecording(@Nullable Boolean bool) {
        this.isRecording = bool;
    }

    public final void setSharing(@Nullable Boolean bool) {
        this.isSharing = bool;
    }

    public final void setSoftMute(@Nullable Boolean bool) {
        this.isSoftMute = bool;
    }

    public final void setSoftVideoMute(@Nullable Boolean bool) {
        this.isSoftVideoMute = bool;
    }

    public final void setWhiteboardshared(@Nullable Boolean bool) {
        this.whiteboardshared = bool;
    }
}
