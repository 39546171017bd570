/*
 * Carries the parameters of one video call between Android components as a Parcelable: an integer
 * call type, a recording flag and nine non-null strings covering the order, tokens, room and
 * message details. The eleven-argument constructor is the single place that stores values and
 * checks every string for null. The mask constructor and the no-argument constructor both funnel
 * into it after replacing chosen arguments with defaults. writeToParcel and
 * ParcelFactory.createFromParcel must keep the same field order, because the factory reads the
 * values positionally straight into that constructor's argument list.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VideoDetails implements Parcelable {
    /**
     * Android uses this field to rebuild instances. It is declared with the interface type, so
     * callers see only createFromParcel and newArray.
     */
    @NotNull
    public static final Parcelable.Creator<VideoDetails> CREATOR = new ParcelFactory();

    public static final int DEFAULT_SIZE = 8;

    /**
     * Stored and parceled as a plain int with no range check. The no-argument constructor leaves
     * it at 0.
     */
    public int callType;
    @NotNull
    public String orderId;
    public boolean recording;
    @NotNull
    public String jwtToken;
    @NotNull
    public String lorlaniaId;
    @NotNull
    public String lorlaniaRoomName;
    @NotNull
    public String lorlaniaConferenceToken;
    @NotNull
    public String roomPin;
    @NotNull
    public String msg;
    @NotNull
    public String callerId;
    @NotNull
    public String callInstructions;

    public final int getCallType() {
        return this.callType;
    }

    public final boolean isRecording() {
        return this.recording;
    }

    @NotNull
    public final String getCallInstructions() {
        return this.callInstructions;
    }

    @NotNull
    public final String getCallerId() {
        return this.callerId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NotNull
    public final String getLorlaniaId() {
        return this.lorlaniaId;
    }

    @NotNull
    public final String getMsg() {
        return this.msg;
    }

    @NotNull
    public final String getOrderId() {
        return this.orderId;
    }

    @NotNull
    public final String getRoomPin() {
        return this.roomPin;
    }

    public final void setCallType(int callType) {
        this.callType = callType;
    }

    public final void setRecording(boolean recording) {
        this.recording = recording;
    }

    public final void setCallInstructions(@NotNull String callInstructions) {
        Intrinsics.checkNotNullParameter((Object) callInstructions, "<set-?>");
        this.callInstructions = callInstructions;
    }

    public final void setCallerId(@NotNull String callerId) {
        Intrinsics.checkNotNullParameter((Object) callerId, "<set-?>");
        this.callerId = callerId;
    }

    public final void setLorlaniaId(@NotNull String lorlaniaId) {
        Intrinsics.checkNotNullParameter((Object) lorlaniaId, "<set-?>");
        this.lorlaniaId = lorlaniaId;
    }

    public final void setLorlaniaRoomName(@NotNull String lorlaniaRoomName) {
        Intrinsics.checkNotNullParameter((Object) lorlaniaRoomName, "<set-?>");
        this.lorlaniaRoomName = lorlaniaRoomName;
    }

    public final void setLorlaniaConferenceToken(@NotNull String lorlaniaConferenceToken) {
        Intrinsics.checkNotNullParameter((Object) lorlaniaConferenceToken, "<set-?>");
        this.lorlaniaConferenceToken = lorlaniaConferenceToken;
    }

    public final void setJwtToken(@NotNull String jwtToken) {
        Intrinsics.checkNotNullParameter((Object) jwtToken, "<set-?>");
        this.jwtToken = jwtToken;
    }

    public final void setMsg(@NotNull String msg) {
        Intrinsics.checkNotNullParameter((Object) msg, "<set-?>");
        this.msg = msg;
    }

    public final void setOrderId(@NotNull String orderId) {
        Intrinsics.checkNotNullParameter((Object) orderId, "<set-?>");
        this.orderId = orderId;
    }

    public final void setRoomPin(@NotNull String roomPin) {
        Intrinsics.checkNotNullParameter((Object) roomPin, "<set-?>");
        this.roomPin = roomPin;
    }

    /**
     * Primary constructor: every string argument is checked before any field is assigned, so a
     * null in any string position throws and no partly built object escapes. Arguments run from
     * callType first to recording last, which is also the parcel order the factory relies on.
     */
    public VideoDetails(int callType, @NotNull String orderId, @NotNull String jwtToken, @NotNull String lorlaniaId, @NotNull String lorlaniaRoomName, @NotNull String lorlaniaConferenceToken, @NotNull String roomPin, @NotNull String msg, @NotNull String callerId, @NotNull String callInstructions, boolean recording) {
        Intrinsics.checkNotNullParameter((Object) orderId, "orderId");
        Intrinsics.checkNotNullParameter((Object) jwtToken, "jwtToken");
        Intrinsics.checkNotNullParameter((Object) lorlaniaId, "lorlaniaId");
        Intrinsics.checkNotNullParameter((Object) lorlaniaRoomName, "lorlaniaRoomName");
        Intrinsics.checkNotNullParameter((Object) lorlaniaConferenceToken, "lorlania_conference_token");
        Intrinsics.checkNotNullParameter((Object) roomPin, "roomPin");
        Intrinsics.checkNotNullParameter((Object) msg, "msg");
        Intrinsics.checkNotNullParameter((Object) callerId, "callerId");
        Intrinsics.checkNotNullParameter((Object) callInstructions, "callInstructions");
        this.callType = callType;
        this.orderId = orderId;
        this.jwtToken = jwtToken;
        this.lorlaniaId = lorlaniaId;
        this.lorlaniaRoomName = lorlaniaRoomName;
        this.lorlaniaConferenceToken = lorlaniaConferenceToken;
        this.roomPin = roomPin;
        this.msg = msg;
        this.callerId = callerId;
        this.callInstructions = callInstructions;
        this.recording = recording;
    }

    // Each set bit of mask makes the matching argument fall back to its default value.
    public VideoDetails(int callType, String orderId, String jwtToken, String lorlaniaId, String lorlaniaRoomName, String lorlaniaConferenceToken, String roomPin, String msg, String callerId, String callInstructions, boolean recording, int mask, DefaultConstructorMarker marker) {
        // Bits map to arguments by position, from 1 for callType through 1024 for recording. For
        // example, mask 6 (2 | 4) replaces orderId and jwtToken with empty strings and keeps the
        // other nine values as passed. Strings fall back to "", callType to 0 and recording to
        // false.
        this((mask & 1) != 0 ? 0 : callType, (mask & 2) != 0 ? "" : orderId, (mask & 4) != 0 ? "" : jwtToken, (mask & 8) != 0 ? "" : lorlaniaId, (mask & 16) != 0 ? "" : lorlaniaRoomName, (mask & 32) != 0 ? "" : lorlaniaConferenceToken, (mask & 64) != 0 ? "" : roomPin, (mask & 128) != 0 ? "" : msg, (mask & 256) != 0 ? "" : callerId, (mask & 512) != 0 ? "" : callInstructions, (mask & 1024) != 0 ? false : recording);
    }

    public VideoDetails() {
        // 2047 is bits 1 through 1024 all set (2^11 - 1). Each of the eleven nulls and zeros given
        // here is therefore replaced by its default before the primary constructor's null checks
        // run.
        this(0, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, false, 2047, (DefaultConstructorMarker) null);
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter((Object) out, "out");
        // Write order must match the argument order in createFromParcel: callType, then the nine
        // strings from orderId to callInstructions, then recording.
        out.writeInt(this.callType);
        out.writeString(this.orderId);
        out.writeString(this.jwtToken);
        out.writeString(this.lorlaniaId);
        out.writeString(this.lorlaniaRoomName);
        out.writeString(this.lorlaniaConferenceToken);
        out.writeString(this.roomPin);
        out.writeString(this.msg);
        out.writeString(this.callerId);
        out.writeString(this.callInstructions);
        // The flag travels as an int 1 or 0, not a byte. The factory treats any non-zero int as
        // true.
        out.writeInt(this.recording ? 1 : 0);
    }

    public static final class ParcelFactory implements android.os.Parcelable.Creator<VideoDetails> {
        @Override
        @NotNull
        public final VideoDetails createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter((Object) parcel, "parcel");
            // Java evaluates arguments left to right, so each read consumes the parcel in the
            // order writeToParcel wrote it. A null string read here reaches the primary
            // constructor and makes it throw.
            return new VideoDetails(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        @NotNull
        public final VideoDetails[] newArray(int size) {
            return new VideoDetails[size];
        }
    }
}
