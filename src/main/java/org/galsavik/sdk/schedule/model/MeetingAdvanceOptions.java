/*
 * Holds a meeting's twelve advanced option flags, all false by default, and moves them between
 * processes and JSON. Gson maps each field by its SerializedName key, while writeToParcel and
 * Creator.createFromParcel carry the flags across a Parcel as twelve ints of 1 or 0. The Parcel
 * order is the same as the parameter order of the twelve-argument constructor, which the Creator
 * calls directly. The write order, the read order and that signature must therefore change
 * together. Setters change the object in place.
 */
package org.galsavik.sdk.schedule.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MeetingAdvanceOptions implements Parcelable {
    /**
     * Android uses this public static CREATOR to rebuild instances from a Parcel, so the field
     * must keep this name and stay static for unparceling to find it.
     */
    @NotNull
    public static final Parcelable.Creator<MeetingAdvanceOptions> CREATOR = new Creator();

    /**
     * This SerializedName name differs from the field name: colleagueOnly maps to allowMyOrganizationOnly.
     */
    @SerializedName("colleagueOnly")
    private boolean allowMyOrganizationOnly;

    /**
     * This SerializedName name also differs from the field name: loggedInOnly maps to dontAllowGuest.
     */
    @SerializedName("loggedInOnly")
    private boolean dontAllowGuest;

    /**
     * Like the fields below it, this one uses a JSON key equal to its field name; because the
     * annotation fixes the key, renaming the field alone keeps the JSON format.
     */
    @SerializedName("hostAudio")
    private boolean hostAudio;

    @SerializedName("hostVideo")
    private boolean hostVideo;

    @SerializedName("isClassroomMode")
    private boolean isClassroomMode;

    @SerializedName("isRestrictedMeeting")
    private boolean isRestrictedMeeting;

    @SerializedName("joinBeforeHost")
    private boolean joinBeforeHost;

    @SerializedName("participantAudio")
    private boolean participantAudio;

    @SerializedName("participantHardAudioMute")
    private boolean participantHardAudioMute;

    @SerializedName("participantHardVideoMute")
    private boolean participantHardVideoMute;

    @SerializedName("participantVideo")
    private boolean participantVideo;

    @SerializedName("waitingRoom")
    private boolean waitingRoom;

    @Override // android.os.Parcelable
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors, which matches the fact that
        // only ints are written.
        return 0;
    }

    public MeetingAdvanceOptions() {
        // Mask 4095 is 0xFFF, with bits 0 through 11 all set, so the defaults constructor swaps
        // every one of the twelve arguments for false; the false values passed here are therefore
        // never read.
        this(false, false, false, false, false, false, false, false, false, false, false, false, 4095, null);
    }

    public final boolean getAllowMyOrganizationOnly() {
        return this.allowMyOrganizationOnly;
    }

    public final boolean getDontAllowGuest() {
        return this.dontAllowGuest;
    }

    public final boolean getHostAudio() {
        return this.hostAudio;
    }

    public final boolean getHostVideo() {
        return this.hostVideo;
    }

    public final boolean getJoinBeforeHost() {
        return this.joinBeforeHost;
    }

    public final boolean getParticipantAudio() {
        return this.participantAudio;
    }

    public final boolean getParticipantHardAudioMute() {
        return this.participantHardAudioMute;
    }

    public final boolean getParticipantHardVideoMute() {
        return this.participantHardVideoMute;
    }

    public final boolean getParticipantVideo() {
        return this.participantVideo;
    }

    public final boolean getWaitingRoom() {
        return this.waitingRoom;
    }

    public final boolean isClassroomMode() {
        return this.isClassroomMode;
    }

    public final boolean isRestrictedMeeting() {
        return this.isRestrictedMeeting;
    }

    public final void setAllowMyOrganizationOnly(boolean allowMyOrganizationOnly) {
        this.allowMyOrganizationOnly = allowMyOrganizationOnly;
    }

    public final void setClassroomMode(boolean isClassroomMode) {
        this.isClassroomMode = isClassroomMode;
    }

    public final void setDontAllowGuest(boolean dontAllowGuest) {
        this.dontAllowGuest = dontAllowGuest;
    }

    public final void setHostAudio(boolean hostAudio) {
        this.hostAudio = hostAudio;
    }

    public final void setHostVideo(boolean hostVideo) {
        this.hostVideo = hostVideo;
    }

    public final void setJoinBeforeHost(boolean joinBeforeHost) {
        this.joinBeforeHost = joinBeforeHost;
    }

    public final void setParticipantAudio(boolean participantAudio) {
        this.participantAudio = participantAudio;
    }

    public final void setParticipantHardAudioMute(boolean participantHardAudioMute) {
        this.participantHardAudioMute = participantHardAudioMute;
    }

    public final void setParticipantHardVideoMute(boolean participantHardVideoMute) {
        this.participantHardVideoMute = participantHardVideoMute;
    }

    public final void setParticipantVideo(boolean participantVideo) {
        this.participantVideo = participantVideo;
    }

    public final void setRestrictedMeeting(boolean isRestrictedMeeting) {
        this.isRestrictedMeeting = isRestrictedMeeting;
    }

    public final void setWaitingRoom(boolean waitingRoom) {
        this.waitingRoom = waitingRoom;
    }

    /**
     * Parameter order differs from field declaration order and instead matches the Parcel layout,
     * from hostVideo first through isClassroomMode last.
     */
    public MeetingAdvanceOptions(boolean hostVideo, boolean participantVideo, boolean hostAudio, boolean participantAudio, boolean participantHardAudioMute, boolean participantHardVideoMute, boolean waitingRoom, boolean joinBeforeHost, boolean dontAllowGuest, boolean isRestrictedMeeting, boolean allowMyOrganizationOnly, boolean isClassroomMode) {
        this.hostVideo = hostVideo;
        this.participantVideo = participantVideo;
        this.hostAudio = hostAudio;
        this.participantAudio = participantAudio;
        this.participantHardAudioMute = participantHardAudioMute;
        this.participantHardVideoMute = participantHardVideoMute;
        this.waitingRoom = waitingRoom;
        this.joinBeforeHost = joinBeforeHost;
        this.dontAllowGuest = dontAllowGuest;
        this.isRestrictedMeeting = isRestrictedMeeting;
        this.allowMyOrganizationOnly = allowMyOrganizationOnly;
        this.isClassroomMode = isClassroomMode;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching argument with false.
    public MeetingAdvanceOptions(boolean hostVideo, boolean participantVideo, boolean hostAudio, boolean participantAudio, boolean participantHardAudioMute, boolean participantHardVideoMute, boolean waitingRoom, boolean joinBeforeHost, boolean dontAllowGuest, boolean isRestrictedMeeting, boolean allowMyOrganizationOnly, boolean isClassroomMode, int mask, DefaultConstructorMarker marker) {
        // Bit k of mask stands for the k-th argument, counting from zero. For example, mask 0x5
        // (bits 0 and 2) forces hostVideo and hostAudio to false and keeps the other ten as
        // passed; bits above 0x800 are ignored and the marker is unused.
        this((mask & 1) != 0 ? false : hostVideo, (mask & 2) != 0 ? false : participantVideo, (mask & 4) != 0 ? false : hostAudio, (mask & 8) != 0 ? false : participantAudio,
                (mask & 0x10) != 0 ? false : participantHardAudioMute, (mask & 0x20) != 0 ? false : participantHardVideoMute, (mask & 0x40) != 0 ? false : waitingRoom,
                (mask & 0x80) != 0 ? false : joinBeforeHost, (mask & 0x100) != 0 ? false : dontAllowGuest, (mask & 0x200) != 0 ? false : isRestrictedMeeting,
                (mask & 0x400) != 0 ? false : allowMyOrganizationOnly, (mask & 0x800) != 0 ? false : isClassroomMode);
    }

    @Override // android.os.Parcelable
    public void writeToParcel(@NotNull Parcel out, int flags) {
        // Rejects a null out with an exception before anything is written.
        Intrinsics.checkNotNullParameter(out, "out");
        // Each flag becomes one int, 1 for true and 0 for false, in constructor parameter order;
        // adding, removing or reordering a line here without the same change in createFromParcel
        // shifts every later flag into the wrong field.
        out.writeInt(this.hostVideo ? 1 : 0);
        out.writeInt(this.participantVideo ? 1 : 0);
        out.writeInt(this.hostAudio ? 1 : 0);
        out.writeInt(this.participantAudio ? 1 : 0);
        out.writeInt(this.participantHardAudioMute ? 1 : 0);
        out.writeInt(this.participantHardVideoMute ? 1 : 0);
        out.writeInt(this.waitingRoom ? 1 : 0);
        out.writeInt(this.joinBeforeHost ? 1 : 0);
        out.writeInt(this.dontAllowGuest ? 1 : 0);
        out.writeInt(this.isRestrictedMeeting ? 1 : 0);
        out.writeInt(this.allowMyOrganizationOnly ? 1 : 0);
        out.writeInt(this.isClassroomMode ? 1 : 0);
    }

    /**
     * Builds instances for the CREATOR field; it keeps no state, so the single shared instance
     * serves every unparcel call.
     */
    public static final class Creator implements Parcelable.Creator<MeetingAdvanceOptions> {
        @Override // android.os.Parcelable.Creator
        @NotNull
        public final MeetingAdvanceOptions createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the twelve readInt calls consume the ints
            // in the order writeToParcel wrote them; any nonzero int reads as true.
            MeetingAdvanceOptions meetingAdvanceOptions = new MeetingAdvanceOptions(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0);
            return meetingAdvanceOptions;
        }

        @Override // android.os.Parcelable.Creator
        @NotNull
        public final MeetingAdvanceOptions[] newArray(int size) {
            // Returns an array of nulls of the requested length, used when Android unparcels
            // arrays of these options.
            return new MeetingAdvanceOptions[size];
        }
    }
}
