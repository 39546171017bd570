/*
 * Wraps a total count and an optional list of doctors so a listing result can travel as a
 * Parcelable. writeToParcel writes the count, then a presence flag, then each doctor inline
 * through DoctorDataModel.writeToParcel. DoctorListingModelCreator reads them back in that order,
 * so each nested doctor has to read exactly the values it wrote.
 */
package com.hh.healthhub.doctorlisting.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DoctorListingModel implements Parcelable {
    /**
     * Stored apart from doctors. No code here ties it to the list size, and it defaults to -1.
     */
    public int totalCount;
    @Nullable
    public List<DoctorDataModel> doctors;
    @NotNull
    public static final Parcelable.Creator<DoctorListingModel> CREATOR = new DoctorListingModelCreator();

    @Nullable
    public final List<DoctorDataModel> getDoctors() {
        return this.doctors;
    }

    public final void setDoctors(@Nullable List<DoctorDataModel> doctors) {
        this.doctors = doctors;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public DoctorListingModel(int totalCount, @Nullable List<DoctorDataModel> doctors) {
        super();
        this.totalCount = totalCount;
        this.doctors = doctors;
    }

    // Uses the default value for every argument whose bit is set in the mask.
    public DoctorListingModel(int totalCount, List doctors, int mask, DefaultConstructorMarker marker) {
        // Bit 1 selects the default for totalCount and bit 2 for doctors. For example, mask 1
        // gives totalCount -1 and keeps the given list.
        this((mask & 1) != 0 ? -1 : totalCount, (mask & 2) != 0 ? null : doctors);
    }

    public DoctorListingModel() {
        // Mask 3 sets both bits, so the object starts with totalCount -1 and doctors null.
        this(0, (List)null, 3, (DefaultConstructorMarker)null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.totalCount);
        List<DoctorDataModel> doctors = this.doctors;
        if (doctors == null) {
            // Flag 0 restores null, while an empty list is written as flag 1 and size 0.
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(doctors.size());
            for (DoctorDataModel model : doctors) {
                // Doctors are written one after another with no length prefix of their own, so
                // each DoctorDataModel must read back exactly what it wrote.
                model.writeToParcel(out, flags);
            }
        }

    }

    public static final class DoctorListingModelCreator implements Parcelable.Creator<DoctorListingModel> {
        @Override
        @NotNull
        public final DoctorListingModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int totalCount = parcel.readInt();
            ArrayList<DoctorDataModel> doctors;
            if (parcel.readInt() == 0) {
                doctors = null;
            } else {
                int size = parcel.readInt();
                doctors = new ArrayList<>(size);
                for (int i = 0; i != size; i++) {
                    // Reads exactly size doctors, each starting where the previous one's last
                    // field ended.
                    doctors.add(DoctorDataModel.CREATOR.createFromParcel(parcel));
                }
            }

            return new DoctorListingModel(totalCount, doctors);
        }

        @Override
        @NotNull
        public final DoctorListingModel[] newArray(int size) {
            return new DoctorListingModel[size];
        }
    }
}
