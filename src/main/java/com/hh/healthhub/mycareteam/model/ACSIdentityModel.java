/*
 * Holds an identity string and an access token as a mutable pair, and lets Android pass them
 * between components as a Parcelable. writeToParcel writes the two strings in a fixed order, and
 * ParcelCreator rebuilds an instance by reading them back in that same order, so the two methods
 * must change together.
 */
package com.hh.healthhub.mycareteam.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ACSIdentityModel implements Parcelable {
    /**
     * Android finds this static field by name when unparcelling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<ACSIdentityModel> CREATOR = new ACSIdentityModel.ParcelCreator();

    @NotNull
    private String acsuserIdentity;
    @NotNull
    private String acsAccessToken;

    @NotNull
    public final String getAcsAccessToken() {
        return this.acsAccessToken;
    }

    @NotNull
    public final String getAcsuserIdentity() {
        return this.acsuserIdentity;
    }

    public final void setAcsAccessToken(@NotNull String acsAccessToken) {
        // This Kotlin runtime check throws at once on a null argument instead of storing it, so
        // the non-null promise of the getters is kept after any setter call.
        Intrinsics.checkNotNullParameter(acsAccessToken, "<set-?>");
        this.acsAccessToken = acsAccessToken;
    }

    public final void setAcsuserIdentity(@NotNull String acsuserIdentity) {
        Intrinsics.checkNotNullParameter(acsuserIdentity, "<set-?>");
        this.acsuserIdentity = acsuserIdentity;
    }

    public ACSIdentityModel(@NotNull String acsuserIdentity, @NotNull String acsAccessToken) {
        super();
        this.acsuserIdentity = acsuserIdentity;
        this.acsAccessToken = acsAccessToken;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.acsuserIdentity);
        out.writeString(this.acsAccessToken);
    }

    public static final class ParcelCreator implements Parcelable.Creator<ACSIdentityModel> {
        @NotNull
        public final ACSIdentityModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ACSIdentityModel(parcel.readString(), parcel.readString());
        }

        @NotNull
        public final ACSIdentityModel[] newArray(int size) {
            return new ACSIdentityModel[size];
        }
    }
}
