/*
 * Holds a message, an error code and a status code in public mutable fields, and carries them
 * between components as a Parcelable. writeToParcel writes them in the order message, errorCode,
 * statusCode, and RemoveLinkedProfileCreator reads them back in that same order.
 */
package com.hh.healthhub.familyprofile.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveLinkedProfileModel implements Parcelable {
    public static final int $stable;
    /**
     * These fields are public, so direct assignment skips the constructor's non-null checks.
     */
    public int errorCode;
    @NotNull
    public String message;
    @NotNull
    public String statusCode;

    @NotNull
    public static final Parcelable.Creator<RemoveLinkedProfileModel> CREATOR = new RemoveLinkedProfileCreator();

    public static final class RemoveLinkedProfileCreator implements Parcelable.Creator<RemoveLinkedProfileModel> {
        @Override
        @NotNull
        public final RemoveLinkedProfileModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The arguments are evaluated left to right, so the reads follow the write order.
            return new RemoveLinkedProfileModel(parcel.readString(), parcel.readInt(), parcel.readString());
        }

        @Override
        @NotNull
        public final RemoveLinkedProfileModel[] newArray(int size) {
            return new RemoveLinkedProfileModel[size];
        }
    }

    static {
        $stable = 8;
    }

    public RemoveLinkedProfileModel() {
        // 7 sets all three mask bits, which gives message "", errorCode -1 and statusCode "".
        this((String) null, 0, (String) null, 7, (DefaultConstructorMarker) null);
    }

    public RemoveLinkedProfileModel(@NotNull String message, int errorCode, @NotNull String statusCode) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(statusCode, "statusCode");
        this.message = message;
        this.errorCode = errorCode;
        this.statusCode = statusCode;
    }

    // Each set bit in the mask replaces the matching argument with its default value.
    public RemoveLinkedProfileModel(String message, int errorCode, String statusCode, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, a mask of 2 replaces only errorCode with -1 and keeps both strings.
        this((mask & 1) != 0 ? "" : message, (mask & 2) != 0 ? -1 : errorCode, (mask & 4) != 0 ? "" : statusCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Changing this order requires the same change in createFromParcel.
        parcel.writeString(this.message);
        parcel.writeInt(this.errorCode);
        parcel.writeString(this.statusCode);
    }
}
