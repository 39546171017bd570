/*
 * Holds one dose option (a dose number, a display name and an availability flag) and carries it
 * through an Android Parcel as an int, a string and an int, in that order. The Creator reads the
 * three values straight into the main constructor, so its argument order must match the write
 * order. The no-argument constructor gives 0, an empty name and false.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VaccineDoseNumberModel implements Parcelable {
    @NotNull
    public static final Parcelable.Creator<VaccineDoseNumberModel> CREATOR = new Creator();
    public boolean available;
    @NotNull
    public String displayName;
    public int doseNumber;

    public static final class Creator implements Parcelable.Creator<VaccineDoseNumberModel> {
        @Override // android.os.Parcelable.Creator
        @NotNull
        public final VaccineDoseNumberModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, which maps the first readInt to doseNumber
            // and the last to available. available is true for any nonzero int.
            return new VaccineDoseNumberModel(parcel.readInt(), parcel.readString(), parcel.readInt() != 0);
        }

        @Override // android.os.Parcelable.Creator
        @NotNull
        public final VaccineDoseNumberModel[] newArray(int size) {
            return new VaccineDoseNumberModel[size];
        }
    }

    public VaccineDoseNumberModel() {
        // Mask 7 covers bits 1, 2 and 4, so all three defaults apply.
        this(0, null, false, 7, null);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @NotNull
    public final String getDisplayName() {
        return this.displayName;
    }

    public final int getDoseNumber() {
        return this.doseNumber;
    }

    public final boolean isAvailable() {
        return this.available;
    }

    public final void setAvailable(boolean available) {
        this.available = available;
    }

    public final void setDisplayName(@NotNull String displayName) {
        Intrinsics.checkNotNullParameter(displayName, "<set-?>");
        this.displayName = displayName;
    }

    public final void setDoseNumber(int doseNumber) {
        this.doseNumber = doseNumber;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.doseNumber);
        parcel.writeString(this.displayName);
        // The flag is written as 1 or 0 and read back with a nonzero test.
        parcel.writeInt(this.available ? 1 : 0);
    }

    public VaccineDoseNumberModel(int doseNumber, @NotNull String displayName, boolean available) {
        // A null displayName throws here, including one read from a parcel that held a null
        // string.
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        this.doseNumber = doseNumber;
        this.displayName = displayName;
        this.available = available;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public VaccineDoseNumberModel(int doseNumber, String displayName, boolean available, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 alone keeps doseNumber and available but sets displayName to "".
        this((mask & 1) != 0 ? 0 : doseNumber, (mask & 2) != 0 ? "" : displayName, (mask & 4) != 0 ? false : available);
    }
}
