/*
 * Holds one consultation rating and its comment, both changeable through setters, and carries them
 * across Android components as a Parcel, with the rating written as an int before the comment
 * string.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rating and comment given for a consultation (HealthHubResponseParser.parseFeedback).
 */
public final class FeedbackModel implements Parcelable {

    public static final Parcelable.Creator<FeedbackModel> CREATOR = new Parcelable.Creator<FeedbackModel>() {
        @Override
        public FeedbackModel createFromParcel(Parcel in) {
            return new FeedbackModel(in);
        }

        @Override
        public FeedbackModel[] newArray(int size) {
            return new FeedbackModel[size];
        }
    };
    private int rating;
    private String comment;

    public FeedbackModel(int rating, String comment) {
        this.rating = rating;
        this.comment = comment;
    }

    /** Bit i of mask gives field i its default, as the callers pass it. */
    public FeedbackModel(int rating, String comment, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Example: mask 2 with rating 4 and comment "ok" keeps rating 4 and makes the comment "".
        // Mask 3 gives (0, ""), the same as the no-argument constructor. The marker argument is
        // not read.
        this((mask & 1) != 0 ? 0 : rating, (mask & 2) != 0 ? "" : comment);
    }

    public FeedbackModel() {
        this(0, "");
    }

    /**
     * Reads the int and then the string, matching writeToParcel. A null comment written there
     * comes back as null.
     */
    private FeedbackModel(Parcel in) {
        this.rating = in.readInt();
        this.comment = in.readString();
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(rating);
        out.writeString(comment);
    }
}
