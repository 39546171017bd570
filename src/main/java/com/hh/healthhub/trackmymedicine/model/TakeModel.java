/*
 * Keeps three nullable strings, one per time of day (noon, evening, morning), and parcels them.
 * The no-arg constructor fills each slot with "". The three-argument constructor and the setters
 * accept null, so callers must handle both "" and null.
 */
package com.hh.healthhub.trackmymedicine.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class TakeModel implements Parcelable {

    @Nullable
    private String noon;
    @Nullable
    private String evening;
    @Nullable
    private String morning;

    /**
     * The first argument is stored in noon, so the order is noon, evening, morning, matching the
     * parcel order.
     */
    public TakeModel(@Nullable String afternoon, @Nullable String evenings, @Nullable String mornings) {
        this.noon = afternoon;
        this.evening = evenings;
        this.morning = mornings;
    }

    // Each set bit of mask replaces the matching argument with an empty string.
    public TakeModel(String noon, String evening, String morning, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "" : noon, (mask & 2) != 0 ? "" : evening, (mask & 4) != 0 ? "" : morning);
    }

    public TakeModel() {
        // Mask 7 sets all three bits, so each slot becomes "" rather than the null passed here.
        this(null, null, null,7,null);
    }

    @Nullable
    public final String getEvening() {
        return this.evening;
    }

    @Nullable
    public final String getMorning() {
        return this.morning;
    }

    @Nullable
    public final String getNoon() {
        return this.noon;
    }

    public final void setEvening(@Nullable String evening) {
        this.evening = evening;
    }

    public final void setMorning(@Nullable String morning) {
        this.morning = morning;
    }

    public final void setNoon(@Nullable String noon) {
        this.noon = noon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        // The order noon, evening, morning must match createFromParcel. Parcel's writeString and
        // readString keep null distinct from "", so a null slot comes back as null.
        parcel.writeString(this.noon);
        parcel.writeString(this.evening);
        parcel.writeString(this.morning);
    }

    @NotNull
    public static final Parcelable.Creator<TakeModel> CREATOR = new TakeModelCreator();

    public static final class TakeModelCreator implements Parcelable.Creator<TakeModel> {
        @Override
        @NotNull
        public TakeModel createFromParcel(@NotNull Parcel parcel) {
            return new TakeModel(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        @NotNull
        public TakeModel[] newArray(int size) {
            return new TakeModel[size];
        }
    }
}
