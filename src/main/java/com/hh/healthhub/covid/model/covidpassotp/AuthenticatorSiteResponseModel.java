/*
 * Parcelable record of a site id, a status and a message, all kept non-null by checks in the
 * constructor and setters. The default constructor produces three empty strings. The Parcel round
 * trip writes and reads the strings in the fixed order siteId, status, message through
 * writeToParcel and the nested Creator.
 */
package com.hh.healthhub.covid.model.covidpassotp;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AuthenticatorSiteResponseModel implements Parcelable {
    public static final int $stable;
    @NotNull
    public static final Parcelable.Creator<com.hh.healthhub.covid.model.covidpassotp.AuthenticatorSiteResponseModel> CREATOR = new AuthenticatorSiteResponseModel.Creator();
    @NotNull
    private String siteId;
    @NotNull
    private String status;
    @NotNull
    private String message;

    static {
        $stable = 8;
    }

    /**
     * Any null argument throws here, so every instance, including one rebuilt from a Parcel, has
     * three non-null strings.
     */
    public AuthenticatorSiteResponseModel(@NotNull String siteId, @NotNull String status, @NotNull String message) {
        Intrinsics.checkNotNullParameter(siteId, "siteId");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(message, "message");
        this.siteId = siteId;
        this.status = status;
        this.message = message;
    }

    // Default-arguments constructor: each set bit in the mask replaces that argument with "".
    public AuthenticatorSiteResponseModel(String siteId, String status, String message, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 (bits 2 and 4) keeps siteId and sets status and message to "". Mask 0
        // passes all three arguments through unchanged, including nulls, which then fail the
        // checks.
        this((mask & 1) != 0 ? "" : siteId, (mask & 2) != 0 ? "" : status, (mask & 4) != 0 ? "" : message);
    }

    public AuthenticatorSiteResponseModel() {
        // Mask 7 replaces all three null placeholders with "".
        this((String) null, (String) null, (String) null, 7, (DefaultConstructorMarker) null);
    }

    @Override
    public int describeContents() {
        // Zero because the parcel content is plain strings.
        return 0;
    }

    @NotNull
    public final String getMessage() {
        return this.message;
    }

    @NotNull
    public final String getSiteId() {
        return this.siteId;
    }

    @NotNull
    public final String getStatus() {
        return this.status;
    }

    public final void setMessage(@NotNull String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }

    public final void setSiteId(@NotNull String siteId) {
        Intrinsics.checkNotNullParameter(siteId, "<set-?>");
        this.siteId = siteId;
    }

    public final void setStatus(@NotNull String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // This order must match the reads in Creator.createFromParcel; swapping two writes would
        // silently swap, for example, status and message.
        out.writeString(this.siteId);
        out.writeString(this.status);
        out.writeString(this.message);
    }

    public static final class Creator implements Parcelable.Creator<com.hh.healthhub.covid.model.covidpassotp.AuthenticatorSiteResponseModel> {
        @Override
        @NotNull
        public final com.hh.healthhub.covid.model.covidpassotp.AuthenticatorSiteResponseModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Left-to-right argument evaluation makes the three readString calls follow the write
            // order siteId, status, message.
            return new com.hh.healthhub.covid.model.covidpassotp.AuthenticatorSiteResponseModel(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        @NotNull
        public final com.hh.healthhub.covid.model.covidpassotp.AuthenticatorSiteResponseModel[] newArray(int size) {
            // Returns a null-filled array of the requested size.
            return new com.hh.healthhub.covid.model.covidpassotp.AuthenticatorSiteResponseModel[size];
        }
    }
}
