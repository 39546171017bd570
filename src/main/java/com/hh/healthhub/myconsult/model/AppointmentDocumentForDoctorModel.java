/*
 * Wraps one ImageDetailsModel so it can travel in a Parcel. It is written and read back as a
 * single nested Parcelable, and ImageDetailsModel's class loader is used to rebuild it.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One document shared with the doctor of a consultation (HealthHubResponseParser.parseAppointmentDocuments).
 */
public final class AppointmentDocumentForDoctorModel implements Parcelable {

    public static final Parcelable.Creator<AppointmentDocumentForDoctorModel> CREATOR = new Parcelable.Creator<AppointmentDocumentForDoctorModel>() {
        @Override
        public AppointmentDocumentForDoctorModel createFromParcel(Parcel in) {
            return new AppointmentDocumentForDoctorModel(in);
        }

        @Override
        public AppointmentDocumentForDoctorModel[] newArray(int size) {
            return new AppointmentDocumentForDoctorModel[size];
        }
    };
    private ImageDetailsModel imageDetails;

    public AppointmentDocumentForDoctorModel(ImageDetailsModel imageDetails) {
        this.imageDetails = imageDetails;
    }

    /** Bit i of mask gives field i its default, as the callers pass it. */
    public AppointmentDocumentForDoctorModel(ImageDetailsModel imageDetails, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Example: mask 1 discards the passed details and uses a new empty ImageDetailsModel,
        // while mask 0 keeps them.
        this((mask & 1) != 0 ? new ImageDetailsModel() : imageDetails);
    }

    public AppointmentDocumentForDoctorModel() {
        // Starts with an empty ImageDetailsModel rather than null.
        this(new ImageDetailsModel());
    }

    private AppointmentDocumentForDoctorModel(Parcel in) {
        // A null written by writeParcelable reads back as null here.
        this.imageDetails = in.readParcelable(ImageDetailsModel.class.getClassLoader());
    }

    public ImageDetailsModel getImageDetails() {
        return imageDetails;
    }

    public void setImageDetails(ImageDetailsModel imageDetails) {
        this.imageDetails = imageDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes the nested object's class name before its fields; readParcelable needs that name
        // to find the creator.
        out.writeParcelable(imageDetails, flags);
    }
}
