package com.hh.healthhub.familyprofile.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Parcelable result of removing a linked profile; its fields are public and mutable. Parcel order
 * is message, errorCode, statusCode.
 */
public final class RemoveLinkedProfileModel implements Parcelable {
    public static final int $stable;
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
            // Arguments evaluate left to right, which matches the order writeToParcel uses.
            return new RemoveLinkedProfileModel(parcel.readString(), parcel.readInt(), parcel.readString());
        }

        @Override
        @NotNull
        public final RemoveLinkedProfileModel[] newArray(int i) {
            return new RemoveLinkedProfileModel[i];
        }
    }

    static {
        $stable = 8;
    }

    public RemoveLinkedProfileModel() {
        // Mask 7 sets all three bits, giving an empty message, errorCode -1 and an empty
        // statusCode.
        this((String) null, 0, (String) null, 7, (DefaultConstructorMarker) null);
    }

    public RemoveLinkedProfileModel(@NotNull String str, int i, @NotNull String str2) {
        Intrinsics.checkNotNullParameter(str, "message");
        Intrinsics.checkNotNullParameter(str2, "statusCode");
        this.message = str;
        this.errorCode = i;
        this.statusCode = str2;
    }

    // Each set bit in the mask replaces the matching argument with its default value.
    public RemoveLinkedProfileModel(String str, int i, String str2, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this((i2 & 1) != 0 ? "" : str, (i2 & 2) != 0 ? -1 : i, (i2 & 4) != 0 ? "" : str2);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.message);
        parcel.writeInt(this.errorCode);
        parcel.writeString(this.statusCode);
    }
}
