package com.hh.healthhub.corporateprofile.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

/**
 * Parcelable holder of five strings. They default to "" and are never null after construction or
 * unparceling.
 */
public final class PartnerDiscoveryResponseModel implements Parcelable {
    @NotNull
    public static final ParcelCreator CREATOR = new ParcelCreator();
    @NotNull
    public String firstValue = "";
    @NotNull
    public String secondValue = "";
    @NotNull
    public String thirdValue = "";
    @NotNull
    public String fourthValue = "";
    @NotNull
    public String fifthValue = "";

    public PartnerDiscoveryResponseModel() {}

    /**
     * This order is the order the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        parcel.writeString(firstValue);
        parcel.writeString(secondValue);
        parcel.writeString(thirdValue);
        parcel.writeString(fourthValue);
        parcel.writeString(fifthValue);
    }

    /**
     * this() sets the "" defaults first. Each read then replaces a null string with "".
     */
    public PartnerDiscoveryResponseModel(@NotNull Parcel parcel) {
        this();
        // Strings missing from the parcel are read back as empty
        String first = parcel.readString();
        firstValue = first == null ? "" : first;
        String second = parcel.readString();
        secondValue = second == null ? "" : second;
        String third = parcel.readString();
        thirdValue = third == null ? "" : third;
        String fourth = parcel.readString();
        fourthValue = fourth == null ? "" : fourth;
        String fifth = parcel.readString();
        fifthValue = fifth != null ? fifth : "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class ParcelCreator implements Parcelable.Creator<PartnerDiscoveryResponseModel> {
        public ParcelCreator() {}

        @Override
        @NotNull
        public PartnerDiscoveryResponseModel createFromParcel(@NotNull Parcel parcel) {
            return new PartnerDiscoveryResponseModel(parcel);
        }

        @Override
        @NotNull
        public PartnerDiscoveryResponseModel[] newArray(int size) {
            return new PartnerDiscoveryResponseModel[size];
        }
    }
}
