/*
 * Carries the outcome of an ended video call (its duration, order id, message and an ended flag)
 * as a Parcelable. The four-argument constructor checks both strings and stores all fields. The
 * mask constructor substitutes defaults for chosen arguments before delegating to it, and the
 * no-argument constructor uses that path for an all-default instance. writeToParcel and
 * createFromParcel share one fixed order: duration int, order id, message, flag int.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VideoEndCallDetails implements Parcelable {

    @NotNull
    public static final Parcelable.Creator<VideoEndCallDetails> CREATOR = new ParcelFactory();

    public static final int DEFAULT_SIZE = 8;

    public int callDuration;

    @NotNull
    public String orderId;
    
    @NotNull
    public String message;

    public boolean ended;

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getCallDuration() {
        return this.callDuration;
    }

    public final boolean isEnded() {
        return this.ended;
    }

    public final void setCallDuration(int callDuration) {
        this.callDuration = callDuration;
    }

    public final void setEnded(boolean ended) {
        this.ended = ended;
    }

    @NotNull
    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(@NotNull String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }

    public final void setOrderId(@NotNull String orderId) {
        Intrinsics.checkNotNullParameter(orderId, "<set-?>");
        this.orderId = orderId;
    }

    /**
     * The msg argument is stored in the message field. Both strings are checked before any
     * assignment.
     */
    public VideoEndCallDetails(int callDuration, @NotNull String orderId, @NotNull String msg, boolean ended) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.callDuration = callDuration;
        this.orderId = orderId;
        this.message = msg;
        this.ended = ended;
    }

    // Each set bit of mask makes the matching argument fall back to its default value.
    public VideoEndCallDetails(int callDuration, String orderId, String msg, boolean ended, int mask, DefaultConstructorMarker marker) {
        // Bit 1 maps to callDuration, 2 to orderId, 4 to msg and 8 to ended. For instance, mask 4
        // keeps duration, order id and flag as given and sets message to "".
        this((mask & 1) != 0 ? 0 : callDuration, (mask & 2) != 0 ? "" : orderId, (mask & 4) != 0 ? "" : msg, (mask & 8) != 0 ? false : ended);
    }

    public VideoEndCallDetails() {
        // 15 sets all four bits, giving duration 0, an empty order id and message, and ended
        // false.
        this(0, (String) null, (String) null, false, 15, (DefaultConstructorMarker) null);
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.callDuration);
        out.writeString(this.orderId);
        out.writeString(this.message);
        out.writeInt(this.ended ? 1 : 0);
    }

    public static final class ParcelFactory implements android.os.Parcelable.Creator<VideoEndCallDetails> {
        @Override
        @NotNull
        public final VideoEndCallDetails createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads left to right into the constructor, in the same order writeToParcel writes. A
            // null string from the parcel fails the constructor's null check.
            return new VideoEndCallDetails(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        @NotNull
        public final VideoEndCallDetails[] newArray(int size) {
            return new VideoEndCallDetails[size];
        }
    }
}
