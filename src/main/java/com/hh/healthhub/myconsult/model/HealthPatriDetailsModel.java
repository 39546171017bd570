/*
 * Holds the share id, display status text, shared flag and expiry text of a consultation's Health
 * Patri sharing, and parcels them for passing between Android components. The flag has two pairs
 * of accessors over the one field, isStatus/setStatus and isShared/setShared, so a write through
 * either pair is seen by both. getMessage likewise returns the display status text.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Health Patri sharing state of a consultation (HealthHubResponseParser.parseHealthPatriDetails).
 */
public final class HealthPatriDetailsModel implements Parcelable {

    public static final Parcelable.Creator<HealthPatriDetailsModel> CREATOR = new Parcelable.Creator<HealthPatriDetailsModel>() {
        @Override
        public HealthPatriDetailsModel createFromParcel(Parcel in) {
            return new HealthPatriDetailsModel(in);
        }

        @Override
        public HealthPatriDetailsModel[] newArray(int size) {
            return new HealthPatriDetailsModel[size];
        }
    };
    private int shareId;
    private String displayShareStatus;
    /**
     * Backs both isStatus and isShared.
     */
    private boolean status;
    /**
     * Kept as text; no date parsing is done in this class.
     */
    private String validUpto;

    public HealthPatriDetailsModel(int shareId, String displayShareStatus, boolean status, String validUpto) {
        this.shareId = shareId;
        this.displayShareStatus = displayShareStatus;
        this.status = status;
        this.validUpto = validUpto;
    }

    /**
     * Default state: share id 0, empty texts, not shared.
     */
    public HealthPatriDetailsModel() {
        this(0, "", false, "");
    }

    private HealthPatriDetailsModel(Parcel in) {
        this.shareId = in.readInt();
        this.displayShareStatus = in.readString();
        // The flag travels as an int. writeToParcel stores 1 for true and 0 for false, and any
        // non-zero int reads back as true.
        this.status = in.readInt() != 0;
        this.validUpto = in.readString();
    }

    public int getShareId() {
        return shareId;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }

    public String getDisplayShareStatus() {
        return displayShareStatus;
    }

    public void setDisplayShareStatus(String displayShareStatus) {
        this.displayShareStatus = displayShareStatus;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getValidUpto() {
        return validUpto;
    }

    public void setValidUpto(String validUpto) {
        this.validUpto = validUpto;
    }

    /** The video screen reads the share status under this name. */
    public boolean isShared() {
        return status;
    }

    /**
     * Has the same effect as setStatus, because both change the one flag.
     */
    public void setShared(boolean shared) {
        this.status = shared;
    }

    /** The share status text shown beside the share switch. */
    public String getMessage() {
        return displayShareStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(shareId);
        out.writeString(displayShareStatus);
        out.writeInt(status ? 1 : 0);
        out.writeString(validUpto);
    }
}
