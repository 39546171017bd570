/*
 * Wraps a single int image id, default 0, and parcels it as one int so that the id can travel
 * between Android components.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Image of a document given for the doctor; only its id is read (HealthHubResponseParser.parseImageDetails).
 */
public final class ImageDetailsModel implements Parcelable {

    /**
     * Android looks this field up by name during unmarshalling.
     */
    public static final Parcelable.Creator<ImageDetailsModel> CREATOR = new Parcelable.Creator<ImageDetailsModel>() {
        @Override
        public ImageDetailsModel createFromParcel(Parcel in) {
            return new ImageDetailsModel(in);
        }

        @Override
        public ImageDetailsModel[] newArray(int size) {
            return new ImageDetailsModel[size];
        }
    };
    private int id;

    public ImageDetailsModel(int id) {
        this.id = id;
    }

    /**
     * An image with no id yet has id 0.
     */
    public ImageDetailsModel() {
        this(0);
    }

    /**
     * Reads the one int that writeToParcel wrote. If fields are added, both methods must change
     * together, in the same order.
     */
    private ImageDetailsModel(Parcel in) {
        this.id = in.readInt();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
    }
}
