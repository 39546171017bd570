/*
 * Holds the ReportFollowUpImageModel of one follow-up record and parcels it as a single nested
 * Parcelable, read back through that class's loader. An instance can be built with explicit
 * details, with an empty model, or through the mask constructor.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One record of a report follow-up consultation (HealthHubResponseParser.parseFollowUpRecords).
 */
public final class AppointmentFollowUpRecordsModel implements Parcelable {

    public static final Parcelable.Creator<AppointmentFollowUpRecordsModel> CREATOR = new Parcelable.Creator<AppointmentFollowUpRecordsModel>() {
        @Override
        public AppointmentFollowUpRecordsModel createFromParcel(Parcel in) {
            return new AppointmentFollowUpRecordsModel(in);
        }

        @Override
        public AppointmentFollowUpRecordsModel[] newArray(int size) {
            return new AppointmentFollowUpRecordsModel[size];
        }
    };
    private ReportFollowUpImageModel imageDetails;

    public AppointmentFollowUpRecordsModel(ReportFollowUpImageModel imageDetails) {
        this.imageDetails = imageDetails;
    }

    /** Bit i of mask gives field i its default, as the callers pass it. */
    public AppointmentFollowUpRecordsModel(ReportFollowUpImageModel imageDetails, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // With mask 1 the imageDetails argument is ignored and a new ReportFollowUpImageModel is
        // used; mask 0 keeps the argument.
        this((mask & 1) != 0 ? new ReportFollowUpImageModel() : imageDetails);
    }

    public AppointmentFollowUpRecordsModel() {
        this(new ReportFollowUpImageModel());
    }

    private AppointmentFollowUpRecordsModel(Parcel in) {
        // Returns null when null was written.
        this.imageDetails = in.readParcelable(ReportFollowUpImageModel.class.getClassLoader());
    }

    public ReportFollowUpImageModel getImageDetails() {
        return imageDetails;
    }

    public void setImageDetails(ReportFollowUpImageModel imageDetails) {
        this.imageDetails = imageDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The flags are passed on to the nested model's own writeToParcel.
        out.writeParcelable(imageDetails, flags);
    }
}
