/*
 * Holds a vaccination appointment's beneficiary name, beneficiary id and mobile number as three
 * mutable strings and passes them between Android components as a Parcel. writeToParcel writes the
 * three strings, and the private Parcel constructor, reached through CREATOR, reads them back in
 * the same order.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CoWIN beneficiary of a vaccination appointment (HealthHubResponseParser.parseCowinDetails).
 */
public final class CowinDetailsModel implements Parcelable {

    /**
     * Android finds this field by name when unmarshalling; it delegates to the private Parcel
     * constructor.
     */
    public static final Parcelable.Creator<CowinDetailsModel> CREATOR = new Parcelable.Creator<CowinDetailsModel>() {
        @Override
        public CowinDetailsModel createFromParcel(Parcel in) {
            return new CowinDetailsModel(in);
        }

        @Override
        public CowinDetailsModel[] newArray(int size) {
            return new CowinDetailsModel[size];
        }
    };
    private String name;
    private String beneficiaryId;
    private String mobileNumber;

    public CowinDetailsModel(String name, String beneficiaryId, String mobileNumber) {
        this.name = name;
        this.beneficiaryId = beneficiaryId;
        this.mobileNumber = mobileNumber;
    }

    /**
     * An empty model has three empty strings, not nulls, so its getters return "" until a setter
     * is called.
     */
    public CowinDetailsModel() {
        this("", "", "");
    }

    /**
     * Reads must follow the order of writeToParcel: name, beneficiary id, mobile number. Swapping
     * two reads would put one value in the other's field.
     */
    private CowinDetailsModel(Parcel in) {
        this.name = in.readString();
        this.beneficiaryId = in.readString();
        this.mobileNumber = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(beneficiaryId);
        out.writeString(mobileNumber);
    }
}
