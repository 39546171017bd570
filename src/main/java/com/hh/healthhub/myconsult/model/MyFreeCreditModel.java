/*
 * Carries a doctor's details together with the free credit the user holds with that doctor and its
 * expiry, and flattens them into an Android Parcel. Every text field is a non-null string, checked
 * on construction and in each setter, while doctorId is a long. writeToParcel writes name,
 * doctorId, image, speciality, qualification, free credit and expiry date, and
 * Creator.createFromParcel feeds the reads straight into the main constructor in that same order.
 * The no-arg constructor goes through the mask constructor, so every string starts empty and
 * doctorId starts at -1.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Model class to hold free credit data for a doctor
 *
 * @param name : doctor name
 * @param doctorId : doctor id
 * @param doctor_img : doctor image
 * @param speciality : speciality of the doctor
 * @param qualification : qualification of the doctor
 * @param free_credit : free credit hold by the user with the doctor
 * @param expiring_date : free credit expiring date
 */
public final class MyFreeCreditModel implements Parcelable {
    @NotNull
    public static final Parcelable.Creator<MyFreeCreditModel> CREATOR = new Creator();
    /**
     * Starts at -1, not 0, when built by the no-arg constructor.
     */
    public long doctorId;
    @NotNull
    public String expiringDate;
    @NotNull
    public String name;
    @NotNull
    public String doctorImg;
    @NotNull
    public String qualification;
    @NotNull
    public String freeCredit;
    @NotNull
    public String speciality;

    /**
     * Parameter order differs from field declaration order; this name, doctorId, image,
     * speciality, qualification, credit, expiry order is the one the parcel layout and Creator
     * depend on.
     */
    public MyFreeCreditModel(@NotNull String name,long doctorId, @NotNull String doctor_img, @NotNull String speciality, @NotNull String qualification, @NotNull String free_credit, @NotNull String expiring_date) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(doctor_img, "doctor_img");
        Intrinsics.checkNotNullParameter(speciality, "speciality");
        Intrinsics.checkNotNullParameter(qualification, "qualification");
        Intrinsics.checkNotNullParameter(free_credit, "free_credit");
        Intrinsics.checkNotNullParameter(expiring_date, "expiring_date");
        this.doctorId = doctorId;
        this.expiringDate = expiring_date;
        this.name = name;
        this.doctorImg = doctor_img;
        this.qualification = qualification;
        this.freeCredit = free_credit;
        this.speciality = speciality;
    }

    public final void setDoctorImg(@NotNull String doctorImg) {
        Intrinsics.checkNotNullParameter(doctorImg, "<set-?>");
        this.doctorImg = doctorImg;
    }

    public final void setExpiringDate(@NotNull String expiringDate) {
        Intrinsics.checkNotNullParameter(expiringDate, "<set-?>");
        this.expiringDate = expiringDate;
    }

    public final void setFreeCredit(@NotNull String freeCredit) {
        Intrinsics.checkNotNullParameter(freeCredit, "<set-?>");
        this.freeCredit = freeCredit;
    }

    public final void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public final void setName(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setQualification(@NotNull String qualification) {
        Intrinsics.checkNotNullParameter(qualification, "<set-?>");
        this.qualification = qualification;
    }

    public final void setSpeciality(@NotNull String speciality) {
        Intrinsics.checkNotNullParameter(speciality, "<set-?>");
        this.speciality = speciality;
    }

    // Uses the default value for every argument whose bit is set in mask
    public MyFreeCreditModel(String name, long doctorId, String doctorImg, String speciality, String qualification, String freeCredit, String expiringDate, int mask, DefaultConstructorMarker marker) {
        // Bits 1 to 64 each default one argument in parameter order: bit 2 gives doctorId -1 and
        // every other bit gives an empty string. With mask 127 from the no-arg constructor, the 0L
        // and nulls passed in are all replaced.
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? -1L : doctorId, (mask & 4) != 0 ? "" : doctorImg,
                (mask & 8) != 0 ? "" : speciality, (mask & 16) != 0 ? "" : qualification,
                (mask & 32) != 0 ? "" : freeCredit, (mask & 64) == 0 ? expiringDate : "");
    }

    public MyFreeCreditModel() {
        this((String)null, 0L, (String)null, (String)null, (String)null, (String)null, (String)null, 127, (DefaultConstructorMarker)null);
    }

    @Override
	public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
	    // Write order matches the constructor's parameter order so createFromParcel can pass the
	    // reads straight in; reordering either side shifts every later field.
	    out.writeString(this.name);
	    out.writeLong(this.doctorId);
	    out.writeString(this.doctorImg);
	    out.writeString(this.speciality);
	    out.writeString(this.qualification);
	    out.writeString(this.freeCredit);
	    out.writeString(this.expiringDate);
    }

    public static final class Creator implements Parcelable.Creator<MyFreeCreditModel> {
        @Override
        @NotNull
        public final MyFreeCreditModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so these reads happen in writeToParcel's
            // order; a null string read from the parcel would fail the constructor's null check.
            return new MyFreeCreditModel(parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        @NotNull
        public final MyFreeCreditModel[] newArray(int size) {
            return new MyFreeCreditModel[size];
        }
    }
}
