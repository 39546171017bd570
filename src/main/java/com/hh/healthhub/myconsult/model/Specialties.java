/*
 * A parcelable pairing of a specialty id and name, which start as -1 and the empty string.
 * writeToParcel writes the int and then the string, and the Parcel constructor, reached through
 * SpecialtiesCreator, reads them back in that order.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Specialties implements Parcelable {
    public int specialtyId = -1;
    @NotNull
    public String name = "";

    public static final int DEFAULT_LIMIT = 8;
    @NotNull
    public static final Specialties.SpecialtiesCreator CREATOR = new SpecialtiesCreator(null);

    public Specialties() {
    }

    public Specialties(@NotNull Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.specialtyId = parcel.readInt();
        // String.valueOf turns a null read into the text "null", so name is never null after this
        // constructor.
        this.name = String.valueOf(parcel.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.specialtyId);
        parcel.writeString(this.name);
    }


    public static final class SpecialtiesCreator implements Parcelable.Creator<Specialties> {
        public SpecialtiesCreator() {
        }

        /**
         * Only delegates to the no-argument constructor; CREATOR is built through it with a null
         * marker.
         */
        public SpecialtiesCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        @NotNull
        public Specialties createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Specialties(parcel);
        }

        @Override
        @NotNull
        public Specialties[] newArray(int size) {
            return new Specialties[size];
        }
    }
}
