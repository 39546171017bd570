/*
 * Holds one affiliated center's listing data (name, rank, coordinates and name lists for
 * hospitals, clinics and specialties) and passes it between Android components as a Parcelable. It
 * also holds a set of partner-hospital contact fields that no constructor sets. The main
 * constructor takes only the seven listing values. The no-argument constructor goes through the
 * mask constructor to default all seven. writeToParcel and the nested creator must keep the same
 * field order, because a Parcel holds values by position, not by name.
 */
package com.hh.healthhub.mycareteam.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AffiliatedHospitalsModel implements Parcelable {
    @Nullable
    public List<String> clinicNames;
    /**
     * centerName is the only field that the constructor and setCenterName check for null. The
     * default constructor starts it as an empty string, not null.
     */
    @NotNull
    public String centerName;
    /**
     * Both coordinates default to 0.0 when not given, so a location of 0.0, 0.0 looks the same as
     * an unset one.
     */
    public double latitude;
    public double longitude;
    public int rank;
    @Nullable
    public List<String> hospitalNames;
    @Nullable
    public List<String> specialtyNames;

    /** Contact fields of a partner hospital (the get-MRN call list copies and shows them). */
    public int hospitalId;
    @Nullable
    public String mobileNumber;
    @Nullable
    public String hospitalName;
    /** The rest of a partner hospital's contact card (the call-to-book list copies them). */
    @Nullable
    public String address;
    @Nullable
    public String email;
    @Nullable
    public String district;
    @Nullable
    public String imageUrl;
    /** The partner hospital's phone numbers (the slot screen sends the first for MRN slots). */
    @Nullable
    public List<String> hospitalNumbers;

    public static final int $stable = 8;
    /**
     * Android finds this static field by name to rebuild instances from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    @NotNull
    public static final Creator<AffiliatedHospitalsModel> CREATOR = new AffiliatedHospitalsModelCreator();

    public AffiliatedHospitalsModel(@NotNull String centerName, int rank, @Nullable List<String> hospitalNames,
                                    @Nullable List<String> clinicNames, double latitude, double longitude,
                                    @Nullable List<String> specialtyNames) {
        // Throws if centerName is null. The three list arguments may be null and are stored as
        // given, with no copy.
        Intrinsics.checkNotNullParameter(centerName, "centerName");
        this.centerName = centerName;
        this.rank = rank;
        this.hospitalNames = hospitalNames;
        this.clinicNames = clinicNames;
        this.latitude = latitude;
        this.longitude = longitude;
        this.specialtyNames = specialtyNames;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public AffiliatedHospitalsModel(String centerName, int rank, List<String> hospitalNames,
                                    List<String> clinicNames, double latitude, double longitude,
                                    List<String> specialtyNames, int mask, DefaultConstructorMarker marker) {
        // Example: mask 0x30 sets bits 0x10 and 0x20, so centerName, rank and the three lists pass
        // through and both coordinates become 0.0. The longitude and specialtyNames tests use == 0
        // with the branches swapped, which selects the same way. The marker argument is never
        // read.
        this((mask & 1) != 0 ? "" : centerName, (mask & 2) != 0 ? 0 : rank, (mask & 4) != 0 ? null : hospitalNames,
                (mask & 8) != 0 ? null : clinicNames, (mask & 0x10) != 0 ? 0.0 : latitude,
                (mask & 0x20) == 0 ? longitude : 0.0, (mask & 0x40) == 0 ? specialtyNames : null);
    }

    public AffiliatedHospitalsModel() {
        // 127 is 0x7F, the seven low bits, so every argument is defaulted: centerName becomes "",
        // rank 0, all lists null and both coordinates 0.0. The null passed for centerName is
        // replaced before the null check sees it.
        this(null, 0, null, null, 0.0D, 0.0D, null, 127, null);
    }

    public final void setSpecialtyNames(@Nullable List<String> specialtyNames) {
        this.specialtyNames = specialtyNames;
    }

    public final void setHospitalNames(@Nullable List<String> hospitalNames) {
        this.hospitalNames = hospitalNames;
    }

    public final void setClinicNames(@Nullable List<String> clinicNames) {
        this.clinicNames = clinicNames;
    }

    public final int getHospitalId() {
        return this.hospitalId;
    }

    public final void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    @Nullable
    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final void setMobileNumber(@Nullable String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    @Nullable
    public final String getHospitalName() {
        return this.hospitalName;
    }

    public final void setHospitalName(@Nullable String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public final void setAddress(@Nullable String address) {
        this.address = address;
    }

    @Nullable
    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(@Nullable String email) {
        this.email = email;
    }

    public final void setDistrict(@Nullable String district) {
        this.district = district;
    }

    public final void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** The hospital ids the call-to-book mail names: this hospital's. */
    @NotNull
    public final java.util.List<Integer> getHospitalIds() {
        // Always returns a one-element immutable list, for example [42] after setHospitalId(42),
        // or [0] if the id was never set. Trying to add to it or remove from it throws.
        return java.util.Collections.singletonList(this.hospitalId);
    }

    @Nullable
    public final List<String> getHospitalNumbers() {
        return this.hospitalNumbers;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no content flags are reported.
        return 0;
    }

    public final void setCenterName(@NotNull String centerName) {
        Intrinsics.checkNotNullParameter(centerName, "<set-?>");
        this.centerName = centerName;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The seven constructor values are written first, in constructor argument order, then the
        // eight contact fields. createFromParcel reads in exactly this sequence, so adding or
        // moving a field means changing both sides together.
        out.writeString(this.centerName);
        out.writeInt(this.rank);
        // writeStringList accepts a null list, and createStringArrayList returns null for it on
        // the read side, so a null list comes back as null, not as an empty list.
        out.writeStringList(this.hospitalNames);
        out.writeStringList(this.clinicNames);
        out.writeDouble(this.latitude);
        out.writeDouble(this.longitude);
        out.writeStringList(this.specialtyNames);
        out.writeInt(this.hospitalId);
        out.writeString(this.mobileNumber);
        out.writeString(this.hospitalName);
        out.writeString(this.address);
        out.writeString(this.email);
        out.writeString(this.district);
        out.writeString(this.imageUrl);
        out.writeStringList(this.hospitalNumbers);
    }

    public static final class AffiliatedHospitalsModelCreator implements Creator<AffiliatedHospitalsModel> {
        @Override
        @NotNull
        public final AffiliatedHospitalsModel createFromParcel(@NotNull Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            // Java evaluates arguments left to right, so these seven reads line up with the first
            // seven writes.
            AffiliatedHospitalsModel model = new AffiliatedHospitalsModel(in.readString(), in.readInt(), in.createStringArrayList(),
                    in.createStringArrayList(), in.readDouble(), in.readDouble(),
                    in.createStringArrayList());
            // The contact fields are not constructor parameters, so they are assigned after
            // construction, still in write order.
            model.hospitalId = in.readInt();
            model.mobileNumber = in.readString();
            model.hospitalName = in.readString();
            model.address = in.readString();
            model.email = in.readString();
            model.district = in.readString();
            model.imageUrl = in.readString();
            model.hospitalNumbers = in.createStringArrayList();
            return model;
        }

        @Override
        @NotNull
        public final AffiliatedHospitalsModel[] newArray(int size) {
            return new AffiliatedHospitalsModel[size];
        }
    }
}
