package com.hh.healthhub.doctorlisting.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A hospital or clinic where a listed doctor practises (DoctorDataModel.affiliatedHospitals): the
 * profile screen shows its name and address and its place on the map, books with its hospital id
 * and city, and the call-to-book list copies its contact fields. hospitalId is -1 when the listing gave none.
 */
public final class AffiliatedHospitalsModel implements Parcelable {

    public String id = "";
    public int hospitalId = -1;
    public String name = "";
    public String address = "";
    public String city = "";
    public String district = "";
    public String phone = "";
    public String email = "";
    public String imageUrl = "";
    public double latitude;
    public double longitude;

    public static final Creator<AffiliatedHospitalsModel> CREATOR = new Creator<AffiliatedHospitalsModel>() {
        @Override
        public AffiliatedHospitalsModel createFromParcel(Parcel in) {
            return new AffiliatedHospitalsModel(in);
        }

        @Override
        public AffiliatedHospitalsModel[] newArray(int size) {
            return new AffiliatedHospitalsModel[size];
        }
    };

    public AffiliatedHospitalsModel() {
    }

    /** Reads the fields in the order writeToParcel writes them. */
    private AffiliatedHospitalsModel(Parcel in) {
        this.id = in.readString();
        this.hospitalId = in.readInt();
        this.name = in.readString();
        this.address = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.phone = in.readString();
        this.email = in.readString();
        this.imageUrl = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getDistrict() {
        return district;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeInt(hospitalId);
        out.writeString(name);
        out.writeString(address);
        out.writeString(city);
        out.writeString(district);
        out.writeString(phone);
        out.writeString(email);
        out.writeString(imageUrl);
        out.writeDouble(latitude);
        out.writeDouble(longitude);
    }
}
