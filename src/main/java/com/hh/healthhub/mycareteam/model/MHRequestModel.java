/*
 * Holds a request id, the requester and a subscription duration, all as strings, and parcels them
 * in that order. DoctorRequestListModel calls this class's writeToParcel and
 * CREATOR.createFromParcel directly to embed the three strings inline in its own stream. The field
 * order here therefore also defines part of that class's parcel layout.
 */
package com.hh.healthhub.mycareteam.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class MHRequestModel implements Parcelable {
    public static final Parcelable.Creator<MHRequestModel> CREATOR = new MHRequestModel.ParcelCreator();

    @NotNull
    private String id;
    @NotNull
    private String requestedBy;
    /**
     * Kept as a string; nothing here parses it or checks its format.
     */
    @NotNull
    private String subscriptionDuration;

    @NotNull
    public final String getId() {
        return this.id;
    }

    @NotNull
    public final String getRequestedBy() {
        return this.requestedBy;
    }

    @NotNull
    public final String getSubscriptionDuration() {
        return this.subscriptionDuration;
    }

    public final void setId(@NotNull String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setRequestedBy(@NotNull String requestedBy) {
        Intrinsics.checkNotNullParameter(requestedBy, "<set-?>");
        this.requestedBy = requestedBy;
    }

    public final void setSubscriptionDuration(@NotNull String subscriptionDuration) {
        Intrinsics.checkNotNullParameter(subscriptionDuration, "<set-?>");
        this.subscriptionDuration = subscriptionDuration;
    }

    public MHRequestModel(@NotNull String id, @NotNull String requestedBy, @NotNull String subscriptionDuration) {
        super();
        this.id = id;
        this.requestedBy = requestedBy;
        this.subscriptionDuration = subscriptionDuration;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * No count or type marker is written, so a reader must read exactly three strings. Changing
     * the count would misalign whatever follows in the same Parcel, including when the model is
     * embedded in a DoctorRequestListModel.
     */
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.id);
        out.writeString(this.requestedBy);
        out.writeString(this.subscriptionDuration);
    }

    public static final class ParcelCreator implements Parcelable.Creator<MHRequestModel> {
        @NotNull
        public final MHRequestModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads id, requestedBy and subscriptionDuration left to right from the current parcel
            // position. This lets a caller start reading partway through a larger stream.
            return new MHRequestModel(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @NotNull
        public final MHRequestModel[] newArray(int size) {
            return new MHRequestModel[size];
        }
    }
}
