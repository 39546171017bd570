/*
 * Represents one selectable filter entry with its display details, price, color and a list of
 * VaccineDoseNumberModel dose options, and carries it through an Android Parcel. writeToParcel
 * writes the id, name, sort order and selection flag, then the dose count and each dose, then
 * price and colorCode. The Creator reads in the same order, so the two must stay aligned. The
 * no-argument constructor takes every default through the mask constructor, which gives colorCode
 * "#CBCBCB".
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VaccineDoseFilterContentModel implements Parcelable {
    @NotNull
    public static final Parcelable.Creator<VaccineDoseFilterContentModel> CREATOR = new Creator();
    @NotNull
    public String colorCode;
    @NotNull
    public String displayName;
    @NotNull
    public ArrayList<VaccineDoseNumberModel> doseNumbers;
    public int filterId;
    @NotNull
    public String price;
    public boolean selected;
    public int sortOrder;

    public static final class Creator implements Parcelable.Creator<VaccineDoseFilterContentModel> {
        @Override // android.os.Parcelable.Creator
        @NotNull
        public final VaccineDoseFilterContentModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int filterId = parcel.readInt();
            String displayName = parcel.readString();
            int sortOrder = parcel.readInt();
            // selected travels as an int, and any nonzero value reads as true.
            boolean isSelected = parcel.readInt() != 0;
            // This is the number of dose entries. The loop consumes exactly that many records, and
            // only then do price and colorCode follow.
            int count = parcel.readInt();
            ArrayList doseNumberList = new ArrayList(count);
            for (int i = 0; i != count; i++) {
                doseNumberList.add(VaccineDoseNumberModel.CREATOR.createFromParcel(parcel));
            }
            // Java evaluates arguments left to right, so the first readString yields price and the
            // second colorCode, matching the write order. Swapping the two writes would swap the
            // values.
            return new VaccineDoseFilterContentModel(filterId, displayName, sortOrder, isSelected, doseNumberList, parcel.readString(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        @NotNull
        public final VaccineDoseFilterContentModel[] newArray(int size) {
            return new VaccineDoseFilterContentModel[size];
        }
    }

    public VaccineDoseFilterContentModel() {
        // 127 sets all seven bits, 1 through 64, so every argument takes its default and the nulls
        // passed here are never used.
        this(0, null, 0, false, null, null, null, 127, null);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @NotNull
    public final String getColorCode() {
        return this.colorCode;
    }

    @NotNull
    public final String getDisplayName() {
        return this.displayName;
    }

    @NotNull
    public final ArrayList<VaccineDoseNumberModel> getDoseNumbers() {
        return this.doseNumbers;
    }

    public final int getFilterId() {
        return this.filterId;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setColorCode(@NotNull String colorCode) {
        Intrinsics.checkNotNullParameter(colorCode, "<set-?>");
        this.colorCode = colorCode;
    }

    public final void setDisplayName(@NotNull String displayName) {
        Intrinsics.checkNotNullParameter(displayName, "<set-?>");
        this.displayName = displayName;
    }

    /**
     * This replaces the list reference; the previous list object is left as it was.
     */
    public final void setDoseNumbers(@NotNull ArrayList<VaccineDoseNumberModel> doseNumbers) {
        Intrinsics.checkNotNullParameter(doseNumbers, "<set-?>");
        this.doseNumbers = doseNumbers;
    }

    public final void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public final void setPrice(@NotNull String price) {
        Intrinsics.checkNotNullParameter(price, "<set-?>");
        this.price = price;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.filterId);
        parcel.writeString(this.displayName);
        parcel.writeInt(this.sortOrder);
        // The flag is written as 1 or 0 to pair with the reader's nonzero test.
        parcel.writeInt(this.selected ? 1 : 0);
        ArrayList<VaccineDoseNumberModel> doseNumberList = this.doseNumbers;
        // The size precedes the entries so the reader knows how many VaccineDoseNumberModel
        // records to read before price.
        parcel.writeInt(doseNumberList.size());
        for (VaccineDoseNumberModel vaccineDoseNumberModel : doseNumberList) {
            vaccineDoseNumberModel.writeToParcel(parcel, flags);
        }
        parcel.writeString(this.price);
        parcel.writeString(this.colorCode);
    }

    /**
     * The four reference arguments are null-checked, so a null string for displayName, price or
     * colorCode read from a parcel makes createFromParcel throw here.
     */
    public VaccineDoseFilterContentModel(int filterId, @NotNull String displayName, int sortOrder, boolean selected, @NotNull ArrayList<VaccineDoseNumberModel> doseNumberList, @NotNull String price, @NotNull String colorCode) {
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        Intrinsics.checkNotNullParameter(doseNumberList, "doseNumberList");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(colorCode, "colorCode");
        this.filterId = filterId;
        this.displayName = displayName;
        this.sortOrder = sortOrder;
        this.selected = selected;
        this.doseNumbers = doseNumberList;
        this.price = price;
        this.colorCode = colorCode;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public VaccineDoseFilterContentModel(int filterId, String displayName, int sortOrder, boolean selected, ArrayList doseNumberList, String price, String colorCode, int mask, DefaultConstructorMarker marker) {
        // The defaults by bit are 0, "", 0, false, a new empty list, "" and "#CBCBCB". For
        // example, mask 64 alone keeps every argument but replaces colorCode with "#CBCBCB".
        this((mask & 1) != 0 ? 0 : filterId, (mask & 2) != 0 ? "" : displayName, (mask & 4) != 0 ? 0 : sortOrder, (mask & 8) != 0 ? false : selected, (mask & 16) != 0 ? new ArrayList() : doseNumberList, (mask & 32) != 0 ? "" : price, (mask & 64) != 0 ? "#CBCBCB" : colorCode);
    }
}
