/*
 * Parcelable holder for three strings (label, display label and file URL) that can be written to
 * and restored from an Android Parcel. Null checks in the main constructor and in every setter
 * keep all three fields non-null. The no-argument constructor fills them with empty strings.
 * writeToParcel and the nested Creator form a pair that must write and read the strings in the
 * same order.
 */
package com.hh.healthhub.covid.model.covidpassotp;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AuthenticationCovidLogicSourceModel implements Parcelable {
    public static final int $stable;
    @NotNull
    public static final Parcelable.Creator<com.hh.healthhub.covid.model.covidpassotp.AuthenticationCovidLogicSourceModel> CREATOR = new AuthenticationCovidLogicSourceModel.Creator();
    @NotNull
    private String label;
    @NotNull
    private String displayLabel;
    @NotNull
    private String fileUrl;

    static {
        $stable = 8;
    }

    /**
     * Throws on any null argument, which also catches a Parcel that yields null for one of the
     * strings in createFromParcel.
     */
    public AuthenticationCovidLogicSourceModel(@NotNull String label, @NotNull String displayLabel, @NotNull String fileUrl) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(displayLabel, "displayLabel");
        Intrinsics.checkNotNullParameter(fileUrl, "fileUrl");
        this.label = label;
        this.displayLabel = displayLabel;
        this.fileUrl = fileUrl;
    }

    // Default-arguments constructor: each set bit in the mask replaces that argument with "".
    public AuthenticationCovidLogicSourceModel(String label, String displayLabel, String fileUrl, int mask, DefaultConstructorMarker marker) {
        // Example: mask 5 (bits 1 and 4) gives label "" and fileUrl "", while displayLabel keeps
        // its argument. The marker argument is never read.
        this((mask & 1) != 0 ? "" : label, (mask & 2) != 0 ? "" : displayLabel, (mask & 4) != 0 ? "" : fileUrl);
    }

    public AuthenticationCovidLogicSourceModel() {
        // Mask 7 sets bits 1, 2 and 4, so all three null placeholders become "" before the
        // checking constructor runs.
        this((String) null, (String) null, (String) null, 7, (DefaultConstructorMarker) null);
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @NotNull
    public final String getDisplayLabel() {
        return this.displayLabel;
    }

    @NotNull
    public final String getFileUrl() {
        return this.fileUrl;
    }

    @NotNull
    public final String getLabel() {
        return this.label;
    }

    public final void setDisplayLabel(@NotNull String displayLabel) {
        Intrinsics.checkNotNullParameter(displayLabel, "<set-?>");
        this.displayLabel = displayLabel;
    }

    public final void setFileUrl(@NotNull String fileUrl) {
        Intrinsics.checkNotNullParameter(fileUrl, "<set-?>");
        this.fileUrl = fileUrl;
    }

    public final void setLabel(@NotNull String label) {
        Intrinsics.checkNotNullParameter(label, "<set-?>");
        this.label = label;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order label, displayLabel, fileUrl must match the three readString calls in
        // Creator.createFromParcel. Reordering either side silently swaps field values instead of
        // failing.
        out.writeString(this.label);
        out.writeString(this.displayLabel);
        out.writeString(this.fileUrl);
    }

    /**
     * Shared CREATOR instance, used to rebuild the model from a Parcel and to allocate typed
     * arrays.
     */
    public static final class Creator implements Parcelable.Creator<com.hh.healthhub.covid.model.covidpassotp.AuthenticationCovidLogicSourceModel> {
        @Override
        @NotNull
        public final com.hh.healthhub.covid.model.covidpassotp.AuthenticationCovidLogicSourceModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the three reads consume the strings in
            // the order writeToParcel wrote them.
            return new com.hh.healthhub.covid.model.covidpassotp.AuthenticationCovidLogicSourceModel(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        @NotNull
        public final com.hh.healthhub.covid.model.covidpassotp.AuthenticationCovidLogicSourceModel[] newArray(int size) {
            // Returns an array of the requested length holding only nulls; the caller fills the
            // elements.
            return new com.hh.healthhub.covid.model.covidpassotp.AuthenticationCovidLogicSourceModel[size];
        }
    }
}
