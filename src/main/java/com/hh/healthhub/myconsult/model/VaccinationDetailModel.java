/*
 * Holds one vaccination record as mutable string fields plus a completion flag, and moves it
 * between Android components through a Parcel. writeToParcel flattens the fields in a fixed order.
 * The Parcel constructor, reached through CREATOR, reads them back in that same order, so the two
 * must change together. Every string field starts as an empty string, and the Parcel constructor
 * rejects any null it reads.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VaccinationDetailModel implements Parcelable {

    /**
     * Android looks up the static CREATOR field to rebuild instances from a parcel. The null
     * marker passed here is ignored and only selects the factory's delegating constructor.
     */
    @NotNull
    public static final ParcelFactory CREATOR = new ParcelFactory(null);

    public static final int DEFAULT_SIZE = 8;

    @NotNull
    public String vaccineName = "";

    @NotNull
    public String vaccinationDate = "";

    @NotNull
    public String status = "";

    /**
     * Kept apart from status. It travels through the parcel as a single byte rather than a string.
     */
    public boolean completed;

    @NotNull
    public String location = "";

    @NotNull
    public String doctorName = "";

    @NotNull
    public String batchNumber = "";

    @NotNull
    public String remarks = "";

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        // The write order is the wire format. The parcel constructor below reads the same eleven
        // values in the same order, so adding, removing or reordering a field means changing both
        // together.
        Intrinsics.checkNotNullParameter((Object) parcel, "parcel");

        parcel.writeString(this.vaccineName);
        parcel.writeString(this.vaccinationDate);
        parcel.writeString(this.status);
        // Stored as byte 1 or 0. The Parcel constructor maps any non-zero byte back to true.
        parcel.writeByte(this.completed ? (byte) 1 : 0);
        parcel.writeString(this.location);
        parcel.writeString(this.doctorName);
        parcel.writeString(this.batchNumber);
        parcel.writeString(this.remarks);
        // These three fields are declared further down but are written last, after remarks. The
        // Parcel constructor reads them in that same tail position.
        parcel.writeString(this.nextDoseDatetime);
        parcel.writeString(this.diseaseName);
        parcel.writeString(this.manufacturer);

    }

    public final void setVaccinationDate(@NotNull String date) {
        Intrinsics.checkNotNullParameter((Object) date, "<set-?>");
        this.vaccinationDate = date;
    }

    public final void setBatchNumber(@NotNull String batchNumber) {
        Intrinsics.checkNotNullParameter((Object) batchNumber, "<set-?>");
        this.batchNumber = batchNumber;
    }

    public final void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public final void setRemarks(@NotNull String remarks) {
        Intrinsics.checkNotNullParameter((Object) remarks, "<set-?>");
        this.remarks = remarks;
    }

    @NotNull
    public String nextDoseDatetime = "";

    @NotNull
    public String diseaseName = "";

    @NotNull
    public String manufacturer = "";

    public final void setNextDoseDatetime(@NotNull String nextDoseDatetime) {
        this.nextDoseDatetime = nextDoseDatetime;
    }

    public final void setDiseaseName(@NotNull String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public final void setManufacturer(@NotNull String manufacturer) {
        this.manufacturer = manufacturer;
    }

    /**
     * Leaves every string at its empty default and completed at false, ready to be filled through
     * the setters.
     */
    public VaccinationDetailModel() {
    }

    public final void setVaccineName(@NotNull String vaccineName) {
        Intrinsics.checkNotNullParameter((Object) vaccineName, "<set-?>");
        this.vaccineName = vaccineName;
    }

    public final void setLocation(@NotNull String location) {
        Intrinsics.checkNotNullParameter((Object) location, "<set-?>");
        this.location = location;
    }

    public final void setDoctorName(@NotNull String doctorName) {
        Intrinsics.checkNotNullParameter((Object) doctorName, "<set-?>");
        this.doctorName = doctorName;
    }

    public final void setStatus(@NotNull String status) {
        Intrinsics.checkNotNullParameter((Object) status, "<set-?>");
        this.status = status;
    }

    /**
     * Reads the values in write order. Each readString result goes through checkNotNull, so a
     * parcel holding a null string at any position makes construction throw instead of storing
     * null.
     */
    public VaccinationDetailModel(@NotNull Parcel parcel) {
        Intrinsics.checkNotNullParameter((Object) parcel, "parcel");
        String vaccineName = parcel.readString();
        Intrinsics.checkNotNull((Object) vaccineName);
        this.vaccineName = vaccineName;
        String vaccinationDate = parcel.readString();
        Intrinsics.checkNotNull((Object) vaccinationDate);
        this.vaccinationDate = vaccinationDate;
        String status = parcel.readString();
        Intrinsics.checkNotNull((Object) status);
        this.status = status;
        // Inverse of the byte written in writeToParcel: 0 gives false, and 1 or any other non-zero
        // byte gives true.
        this.completed = parcel.readByte() != 0;
        String location = parcel.readString();
        Intrinsics.checkNotNull((Object) location);
        this.location = location;
        String doctorName = parcel.readString();
        Intrinsics.checkNotNull((Object) doctorName);
        this.doctorName = doctorName;
        String batchNumber = parcel.readString();
        Intrinsics.checkNotNull((Object) batchNumber);
        this.batchNumber = batchNumber;
        String remarks = parcel.readString();
        Intrinsics.checkNotNull((Object) remarks);
        this.remarks = remarks;
        String nextDoseDatetime = parcel.readString();
        Intrinsics.checkNotNull((Object) nextDoseDatetime);
        this.nextDoseDatetime = nextDoseDatetime;
        String diseaseName = parcel.readString();
        Intrinsics.checkNotNull((Object) diseaseName);
        this.diseaseName = diseaseName;
        String manufacturer = parcel.readString();
        Intrinsics.checkNotNull((Object) manufacturer);
        this.manufacturer = manufacturer;
    }

    /**
     * Factory registered as CREATOR. createFromParcel hands all field reading to the Parcel
     * constructor, and newArray returns an array of nulls of the requested length.
     */
    public static final class ParcelFactory implements android.os.Parcelable.Creator<VaccinationDetailModel> {
        public ParcelFactory() {
        }

        /**
         * Accepts and ignores the marker, which only serves as a distinct signature. CREATOR
         * passes null.
         */
        public ParcelFactory(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        @NotNull
        public VaccinationDetailModel createFromParcel(@NotNull Parcel in) {
            Intrinsics.checkNotNullParameter((Object) in, "parcel");
            return new VaccinationDetailModel(in);
        }

        @Override
        @NotNull
        public VaccinationDetailModel[] newArray(int size) {
            return new VaccinationDetailModel[size];
        }
    }
}
