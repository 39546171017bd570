package com.hh.healthhub.corporateprofile.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

/**
 * Reply to a corporate id submission: the OTP request id, the partner (its id and name), the contact
 * the OTP was sent to, or an error message. Parcelable; the strings default to "" and are never null
 * after construction or unparceling.
 */
public final class PartnerDiscoveryResponseModel implements Parcelable {
    @NotNull
    public static final ParcelCreator CREATOR = new ParcelCreator();
    @NotNull
    public String requestId = "";
    @NotNull
    public String partnerId = "";
    @NotNull
    public String partnerName = "";
    @NotNull
    public String contactId = "";
    @NotNull
    public String errorMessage = "";

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(@NotNull String requestId) {
        this.requestId = requestId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getContactId() {
        return contactId;
    }

    public PartnerDiscoveryResponseModel() {}

    /**
     * This order is the order the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        parcel.writeString(requestId);
        parcel.writeString(partnerId);
        parcel.writeString(partnerName);
        parcel.writeString(contactId);
        parcel.writeString(errorMessage);
    }

    /**
     * this() sets the "" defaults first. Each read then replaces a null string with "".
     */
    public PartnerDiscoveryResponseModel(@NotNull Parcel parcel) {
        this();
        // Strings missing from the parcel are read back as empty
        String first = parcel.readString();
        requestId = first == null ? "" : first;
        String second = parcel.readString();
        partnerId = second == null ? "" : second;
        String third = parcel.readString();
        partnerName = third == null ? "" : third;
        String fourth = parcel.readString();
        contactId = fourth == null ? "" : fourth;
        String fifth = parcel.readString();
        errorMessage = fifth != null ? fifth : "";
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
