/*
 * Pairs a dosage-form name with a selected flag and moves both through an Android Parcel.
 * writeToParcel writes the name, then the flag as 1 or 0, and the nested creator reads them in
 * that order, treating any nonzero int as selected.
 */
package com.hh.healthhub.trackmymedicine.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class DosageFormModel implements Parcelable {

    public static final int $stable = 8;
    @NotNull
    private String name;
    private boolean isSelected;

    public DosageFormModel(@NotNull String name, boolean isSelected) {
        this.name = name;
        this.isSelected = isSelected;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setName(@NotNull String name) {
        this.name = name;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public DosageFormModel(String name, boolean isSelected, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? false : isSelected);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public DosageFormModel() {
        // Mask 3 sets both bits, so the name starts as "" and the flag as false.
        this((String) null, false, 3, (DefaultConstructorMarker) null);
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeInt(this.isSelected ? 1 : 0);
    }

    public static final class DosageFormModelCreator implements Parcelable.Creator<DosageFormModel> {
        @Override
        @NotNull
        public final DosageFormModel createFromParcel(@NotNull Parcel parcel) {
            // Arguments are evaluated left to right, so the string is read before the flag,
            // matching the write order.
            return new DosageFormModel(parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        @NotNull
        public final DosageFormModel[] newArray(int size) {
            return new DosageFormModel[size];
        }
    }

    /**
     * The nested creator is exposed under the name CREATOR, which Android looks up to rebuild
     * instances from a parcel.
     */
    @NotNull
    public static final Parcelable.Creator<DosageFormModel> CREATOR = new DosageFormModelCreator();
}
