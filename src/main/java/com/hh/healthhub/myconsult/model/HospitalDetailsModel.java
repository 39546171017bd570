/*
 * Holds a hospital's name and contact as two mutable strings and parcels them, name first, so that
 * a consultation can carry them between Android components.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Name and contact of the consultation's hospital (HealthHubResponseParser.parseHospitalDetails).
 */
public final class HospitalDetailsModel implements Parcelable {

    public static final Parcelable.Creator<HospitalDetailsModel> CREATOR = new Parcelable.Creator<HospitalDetailsModel>() {
        @Override
        public HospitalDetailsModel createFromParcel(Parcel in) {
            return new HospitalDetailsModel(in);
        }

        @Override
        public HospitalDetailsModel[] newArray(int size) {
            return new HospitalDetailsModel[size];
        }
    };
    private String name;
    private String contact;

    public HospitalDetailsModel(String name, String contact) {
        this.name = name;
        this.contact = contact;
    }

    /** Bit i of mask gives field i its default, as the callers pass it. */
    public HospitalDetailsModel(String name, String contact, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Example: mask 1 with ("A", "B") gives name "" and contact "B". Mask 0 keeps both
        // arguments. The marker is not used in the body.
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? "" : contact);
    }

    /**
     * Both fields start as empty strings, not null.
     */
    public HospitalDetailsModel() {
        this("", "");
    }

    /**
     * The order must match writeToParcel: name, then contact.
     */
    private HospitalDetailsModel(Parcel in) {
        this.name = in.readString();
        this.contact = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // readString returns a null for a null written here, so null fields survive the round
        // trip.
        out.writeString(name);
        out.writeString(contact);
    }
}
