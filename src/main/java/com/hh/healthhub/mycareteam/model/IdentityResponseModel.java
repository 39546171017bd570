/*
 * Wraps a single communicationUserId string and parcels it. Besides the main constructor there is
 * a default-argument constructor and a no-argument constructor that goes through it. An instance
 * can therefore be created empty and filled in later with the setter.
 */
package com.hh.healthhub.mycareteam.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class IdentityResponseModel implements Parcelable {
    public static final Parcelable.Creator<IdentityResponseModel> CREATOR = new IdentityResponseModel.ParcelCreator();

    @NotNull
    private String communicationUserId;

    @NotNull
    public final String getCommunicationUserId() {
        return this.communicationUserId;
    }

    public final void setCommunicationUserId(@NotNull String communicationUserId) {
        Intrinsics.checkNotNullParameter(communicationUserId, "<set-?>");
        this.communicationUserId = communicationUserId;
    }

    public IdentityResponseModel(@NotNull String communicationUserId) {
        super();
        this.communicationUserId = communicationUserId;
    }

    // Substitutes the default value for each argument whose bit is set in mask.
    public IdentityResponseModel(String communicationUserId, int mask, DefaultConstructorMarker marker) {
        // Bit 1 is the only bit checked. When it is set, the value passed in is ignored, so null
        // can be passed as a placeholder.
        this((mask & 1) != 0 ? "" : communicationUserId);
    }

    public IdentityResponseModel() {
        // Mask 1 sets the single default bit: (1 & 1) != 0. communicationUserId therefore becomes
        // the empty string, and the null passed here is never stored.
        this(null, 1, null);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.communicationUserId);
    }

    public static final class ParcelCreator implements Parcelable.Creator<IdentityResponseModel> {
        @NotNull
        public final IdentityResponseModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads back the one string that writeToParcel wrote.
            return new IdentityResponseModel(parcel.readString());
        }

        @NotNull
        public final IdentityResponseModel[] newArray(int size) {
            return new IdentityResponseModel[size];
        }
    }
}
