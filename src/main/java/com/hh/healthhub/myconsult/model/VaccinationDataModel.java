/*
 * Carries an integer code and an optional list of VaccinationCenterModel entries through an
 * Android Parcel. Because centers may be null, the layout adds a presence flag. writeToParcel
 * writes the code, then 0 for a null list, or 1 followed by the size and each entry, and the
 * Creator reads the same sequence back. The no-argument constructor yields code -1 and a null
 * list, not an empty one.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VaccinationDataModel implements Parcelable {
    @NotNull
    public static final Parcelable.Creator<VaccinationDataModel> CREATOR = new Creator();
    @Nullable
    public List<VaccinationCenterModel> centers;
    public int code;

    public static final class Creator implements Parcelable.Creator<VaccinationDataModel> {
        @Override // android.os.Parcelable.Creator
        @NotNull
        public final VaccinationDataModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int code = parcel.readInt();
            ArrayList centers = null;
            // A flag of 0 keeps centers null rather than empty. Any nonzero flag is followed by a
            // count and that many entries.
            if (parcel.readInt() != 0) {
                int count = parcel.readInt();
                ArrayList centerList = new ArrayList(count);
                for (int i = 0; i != count; i++) {
                    centerList.add(VaccinationCenterModel.CREATOR.createFromParcel(parcel));
                }
                centers = centerList;
            }
            return new VaccinationDataModel(code, centers);
        }

        @Override // android.os.Parcelable.Creator
        @NotNull
        public final VaccinationDataModel[] newArray(int size) {
            return new VaccinationDataModel[size];
        }
    }

    public VaccinationDataModel() {
        // Mask 3 defaults both arguments: code becomes -1, not 0, and centers becomes null.
        this(0, null, 3, null);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final int getCode() {
        return this.code;
    }

    @Nullable
    public final List<VaccinationCenterModel> getCenters() {
        return this.centers;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setCenters(@Nullable List<VaccinationCenterModel> centers) {
        this.centers = centers;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.code);
        List<VaccinationCenterModel> list = this.centers;
        // Returning after the 0 flag keeps a null list distinct from an empty one, which is
        // written as 1 followed by a count of 0.
        if (list == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        parcel.writeInt(list.size());
        for (VaccinationCenterModel vaccinationCenterModel : list) {
            vaccinationCenterModel.writeToParcel(parcel, flags);
        }
    }

    public VaccinationDataModel(int code, @Nullable List<VaccinationCenterModel> centers) {
        this.code = code;
        this.centers = centers;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public VaccinationDataModel(int code, List centers, int mask, DefaultConstructorMarker marker) {
        // For example, mask 1 alone keeps the given list but replaces code with -1.
        this((mask & 1) != 0 ? -1 : code, (mask & 2) != 0 ? null : centers);
    }
}
