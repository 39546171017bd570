/*
 * Holds a partner's identity and contact details and can travel between components as a
 * Parcelable. Only id, name, code and type cross the parcel; the other six fields come back null.
 */
package com.hh.healthhub.report_interpretation.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Getters and setters copy fields with no checks or defaults, so unset strings stay null and
 * partnerId starts at 0.
 */
public class PartnerBean implements Parcelable {


    public long partnerId;

    public String partnerTitle;

    public String partnerImage;

    public String partnerType;

    public String partnerName;


    public String partnerCode;

    public String partnerSpecialty;

    public String partnerCity;

    public String partnerAddress;

    public String partnerPhone;


    public PartnerBean() {
    }

    /**
     * Reads the four parceled fields in the order writeToParcel writes them: a long id, then name,
     * code and type. Changing one side without the other shifts every later value.
     */
    public PartnerBean(Parcel parcel) {
        partnerId = parcel.readLong();
        partnerName = parcel.readString();
        partnerCode = parcel.readString();
        partnerType = parcel.readString();
    }

    public String getPartnerTitle() {
        return partnerTitle;
    }

    public String getPartnerImage() {
        return partnerImage;
    }

    public String getPartnerType() {
        return partnerType;
    }

    public long getPartnerId() {
        return partnerId;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getPartnerSpecialty() {
        return partnerSpecialty;
    }

    public String getPartnerCity() {
        return partnerCity;
    }

    public String getPartnerAddress() {
        return partnerAddress;
    }

    public String getPartnerPhone() {
        return partnerPhone;
    }

    public void setPartnerTitle(String partnerTitle) {
        this.partnerTitle = partnerTitle;
    }

    public void setPartnerImage(String partnerImage) {
        this.partnerImage = partnerImage;
    }

    public void setPartnerType(String partnerType) {
        this.partnerType = partnerType;
    }

    public void setPartnerId(long partnerId) {
        this.partnerId = partnerId;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public void setPartnerSpecialty(String partnerSpecialty) {
        this.partnerSpecialty = partnerSpecialty;
    }

    public void setPartnerCity(String partnerCity) {
        this.partnerCity = partnerCity;
    }

    public void setPartnerAddress(String partnerAddress) {
        this.partnerAddress = partnerAddress;
    }

    public void setPartnerPhone(String partnerPhone) {
        this.partnerPhone = partnerPhone;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Title, image, specialty, city, address and phone are not written, so a copy rebuilt from a
     * parcel loses them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.partnerId);
        dest.writeString(this.partnerName);
        dest.writeString(this.partnerCode);
        dest.writeString(this.partnerType);
    }


    /**
     * Parcelable requires this: createFromParcel rebuilds an instance through the Parcel
     * constructor, and newArray makes typed arrays.
     */
    public static final Creator<PartnerBean> CREATOR = new Creator<PartnerBean>() {
        @Override
        public PartnerBean createFromParcel(Parcel in) {
            return new PartnerBean(in);
        }

        @Override
        public PartnerBean[] newArray(int size) {
            return new PartnerBean[size];
        }
    };
}
