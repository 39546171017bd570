package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import unnamed.s6b;
import unnamed.x6b;

/**
 * Parcelable record of one vaccine dose. It is read back in a dedicated Parcel constructor, and
 * writeToParcel must match that constructor field by field: vaccine name, dose number, dose count,
 * scheduled date, administered date, status, completed, center name, center address, batch number,
 * remarks.
 */
public final class VaccinationDoseStatusModel implements Parcelable {
    @NotNull
    public static final Creator CREATOR = new Creator(null);
    @NotNull
    public String administeredDate;
    @NotNull
    public String batchNumber;
    public boolean completed;
    @NotNull
    public String remarks;
    @NotNull
    public String status;
    @NotNull
    public String vaccineName;
    public int doseNumber;
    public int doseCount;
    /**
     * These three get "" at declaration and the other strings get theirs in the no-arg
     * constructor, so every String field starts non-null either way.
     */
    @NotNull
    public String scheduledDate = "";
    @NotNull
    public String centerName = "";
    @NotNull
    public String centerAddress = "";

    public static final class Creator implements Parcelable.Creator<VaccinationDoseStatusModel> {
        public Creator() {
        }

        @Override // android.os.Parcelable.Creator
        @NotNull
        public VaccinationDoseStatusModel createFromParcel(@NotNull Parcel parcel) {
            x6b.g(parcel, "parcel");
            return new VaccinationDoseStatusModel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        @NotNull
        public VaccinationDoseStatusModel[] newArray(int size) {
            return new VaccinationDoseStatusModel[size];
        }

        /**
         * The marker argument is ignored; this only delegates to the no-arg constructor.
         */
        public Creator(s6b marker) {
            this();
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @NotNull
    public final String getAdministeredDate() {
        return this.administeredDate;
    }

    @NotNull
    public final String getBatchNumber() {
        return this.batchNumber;
    }

    @NotNull
    public final String getCenterName() {
        return this.centerName;
    }

    public final int getDoseCount() {
        return this.doseCount;
    }

    public final int getDoseNumber() {
        return this.doseNumber;
    }

    @NotNull
    public final String getScheduledDate() {
        return this.scheduledDate;
    }

    @NotNull
    public final String getStatus() {
        return this.status;
    }

    @NotNull
    public final String getVaccineName() {
        return this.vaccineName;
    }

    public final boolean isCompleted() {
        return this.completed;
    }

    public final void setAdministeredDate(@NotNull String administeredDate) {
        x6b.g(administeredDate, "<set-?>");
        this.administeredDate = administeredDate;
    }

    public final void setBatchNumber(@NotNull String batchNumber) {
        x6b.g(batchNumber, "<set-?>");
        this.batchNumber = batchNumber;
    }

    public final void setCenterAddress(@NotNull String centerAddress) {
        x6b.g(centerAddress, "<set-?>");
        this.centerAddress = centerAddress;
    }

    public final void setCenterName(@NotNull String centerName) {
        x6b.g(centerName, "<set-?>");
        this.centerName = centerName;
    }

    public final void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public final void setDoseCount(int doseCount) {
        this.doseCount = doseCount;
    }

    public final void setDoseNumber(int doseNumber) {
        this.doseNumber = doseNumber;
    }

    public final void setRemarks(@NotNull String remarks) {
        x6b.g(remarks, "<set-?>");
        this.remarks = remarks;
    }

    public final void setScheduledDate(@NotNull String scheduledDate) {
        x6b.g(scheduledDate, "<set-?>");
        this.scheduledDate = scheduledDate;
    }

    public final void setStatus(@NotNull String status) {
        x6b.g(status, "<set-?>");
        this.status = status;
    }

    public final void setVaccineName(@NotNull String vaccineName) {
        x6b.g(vaccineName, "<set-?>");
        this.vaccineName = vaccineName;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        x6b.g(parcel, "parcel");
        parcel.writeString(this.vaccineName);
        parcel.writeInt(this.doseNumber);
        parcel.writeInt(this.doseCount);
        parcel.writeString(this.scheduledDate);
        parcel.writeString(this.administeredDate);
        parcel.writeString(this.status);
        // completed travels as a single byte, 1 or 0. The reader must use readByte, not readInt,
        // or every later field shifts.
        parcel.writeByte(this.completed ? (byte) 1 : (byte) 0);
        parcel.writeString(this.centerName);
        parcel.writeString(this.centerAddress);
        parcel.writeString(this.batchNumber);
        // remarks goes last, so any field added after it must also be read after the remarks read.
        parcel.writeString(this.remarks);
    }

    public VaccinationDoseStatusModel(@NotNull Parcel parcel) {
        // this() runs first so the defaults are in place, and then each field is replaced by its
        // value from the parcel.
        this();
        x6b.g(parcel, "parcel");
        String readVaccineName = parcel.readString();
        x6b.d(readVaccineName);
        this.vaccineName = readVaccineName;
        this.doseNumber = parcel.readInt();
        this.doseCount = parcel.readInt();
        String readScheduledDate = parcel.readString();
        x6b.d(readScheduledDate);
        this.scheduledDate = readScheduledDate;
        String readAdministeredDate = parcel.readString();
        x6b.d(readAdministeredDate);
        this.administeredDate = readAdministeredDate;
        String readStatus = parcel.readString();
        x6b.d(readStatus);
        this.status = readStatus;
        boolean isCompleted = false;
        // Any non-zero byte counts as true, not just 1.
        if (parcel.readByte() != 0) {
            isCompleted = true;
        }
        this.completed = isCompleted;
        String readCenterName = parcel.readString();
        x6b.d(readCenterName);
        this.centerName = readCenterName;
        String readCenterAddress = parcel.readString();
        x6b.d(readCenterAddress);
        this.centerAddress = readCenterAddress;
        String readBatchNumber = parcel.readString();
        x6b.d(readBatchNumber);
        this.batchNumber = readBatchNumber;
        String readRemarks = parcel.readString();
        x6b.d(readRemarks);
        this.remarks = readRemarks;
    }

    public VaccinationDoseStatusModel() {
        this.status = "";
        this.administeredDate = "";
        this.vaccineName = "";
        this.batchNumber = "";
        this.remarks = "";
    }
}
