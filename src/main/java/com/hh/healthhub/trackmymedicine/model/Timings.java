/*
 * Pairs a timing string with a taken flag and parcels both. The flag is stored as an int, 1 or 0,
 * because Parcel has no writeBoolean used here.
 */
package com.hh.healthhub.trackmymedicine.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class Timings implements Parcelable {

    @NotNull
    private String timing;
    private boolean taken;

    public Timings(@NotNull String times, boolean isTaken) {
        this.timing = times;
        this.taken = isTaken;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public Timings(String timing, boolean taken, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "" : timing, (mask & 2) != 0 ? false : taken);
    }

    public Timings() {
        // Mask 3 sets bits 1 and 2, so timing becomes "" and taken becomes false. The null passed
        // here never reaches the field.
        this(null, false,3,null);
    }

    public final boolean getTaken() {
        return this.taken;
    }

    @NotNull
    public final String getTiming() {
        return this.timing;
    }

    public final void setTaken(boolean taken) {
        this.taken = taken;
    }

    public final void setTiming(@NotNull String timing) {
        this.timing = timing;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        parcel.writeString(this.timing);
        // Booleans go out as 1 or 0; the reader treats any non-zero int as true.
        parcel.writeInt(this.taken ? 1 : 0);
    }

    @NotNull
    public static final Parcelable.Creator<Timings> CREATOR = new TimingsCreator();

    public static final class TimingsCreator implements Parcelable.Creator<Timings> {
        @Override
        @NotNull
        public Timings createFromParcel(@NotNull Parcel parcel) {
            // readString runs before readInt, matching the write order.
            return new Timings(parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        @NotNull
        public Timings[] newArray(int size) {
            return new Timings[size];
        }
    }
}
