/*
 * Holds a message's content, creator, send time, a self-user flag and a status string. It can be
 * built with every value given, empty through the no-argument constructor, or with chosen defaults
 * through the mask constructor. It is parcelled in constructor order as three strings, an
 * int-encoded flag and a final string.
 */
package com.hh.healthhub.mycareteam.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class LastMessageModel implements Parcelable {
    public static final Parcelable.Creator<LastMessageModel> CREATOR = new LastMessageModel.ParcelCreator();

    @NotNull
    private String content;
    @NotNull
    private String createdBy;
    @NotNull
    private String sendTime;
    /**
     * A plain boolean that defaults to false through the mask constructor. It is parcelled as an
     * int between sendTime and messageStatus.
     */
    private boolean isSelfUser;
    @NotNull
    private String messageStatus;

    @NotNull
    public final String getContent() {
        return this.content;
    }

    @NotNull
    public final String getCreatedBy() {
        return this.createdBy;
    }

    @NotNull
    public final String getMessageStatus() {
        return this.messageStatus;
    }

    @NotNull
    public final String getSendTime() {
        return this.sendTime;
    }

    public final boolean isSelfUser() {
        return this.isSelfUser;
    }

    public final void setContent(@NotNull String content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    public final void setCreatedBy(@NotNull String createdBy) {
        Intrinsics.checkNotNullParameter(createdBy, "<set-?>");
        this.createdBy = createdBy;
    }

    public final void setMessageStatus(@NotNull String messageStatus) {
        Intrinsics.checkNotNullParameter(messageStatus, "<set-?>");
        this.messageStatus = messageStatus;
    }

    public final void setSelfUser(boolean isSelfUser) {
        this.isSelfUser = isSelfUser;
    }

    public final void setSendTime(@NotNull String sendTime) {
        Intrinsics.checkNotNullParameter(sendTime, "<set-?>");
        this.sendTime = sendTime;
    }

    public LastMessageModel(@NotNull String content, @NotNull String createdBy, @NotNull String sendTime, boolean isSelfUser, @NotNull String messageStatus) {
        super();
        this.content = content;
        this.createdBy = createdBy;
        this.sendTime = sendTime;
        this.isSelfUser = isSelfUser;
        this.messageStatus = messageStatus;
    }

    // Substitutes the default value for each argument whose bit is set in mask.
    public LastMessageModel(String content, String createdBy, String sendTime, boolean isSelfUser, String messageStatus, int mask, DefaultConstructorMarker marker) {
        // The bits map to the parameters in order: 1 content, 2 createdBy, 4 sendTime, 8
        // isSelfUser, 0x10 messageStatus. Example: mask 5 (1 + 4) replaces content and sendTime
        // with empty strings and keeps the other three arguments as passed.
        this((mask & 1) != 0 ? "" : content, (mask & 2) != 0 ? "" : createdBy, (mask & 4) != 0 ? "" : sendTime, (mask & 8) != 0 ? false : isSelfUser, (mask & 0x10) != 0 ? "" : messageStatus);
    }

    public LastMessageModel() {
        // 31 is 0b11111, with all five bits set. Every string becomes empty and isSelfUser becomes
        // false, whatever arguments are passed here.
        this(null, null, null, false, null, 31, null);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.content);
        out.writeString(this.createdBy);
        out.writeString(this.sendTime);
        // The flag sits in the middle of the stream. The reader must call readInt fourth, after
        // three readString calls, or every later field shifts.
        out.writeInt(this.isSelfUser ? 1 : 0);
        out.writeString(this.messageStatus);
    }

    public static final class ParcelCreator implements Parcelable.Creator<LastMessageModel> {
        @NotNull
        public final LastMessageModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // readInt() != 0 turns the stored 1 or 0 back into the flag, and the last readString
            // yields messageStatus.
            return new LastMessageModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString());
        }

        @NotNull
        public final LastMessageModel[] newArray(int size) {
            return new LastMessageModel[size];
        }
    }
}
