/*
 * Describes one vaccination dose, with its vaccine, dose numbering, dates, status, completion,
 * center, batch and certificate details, and carries it through an Android Parcel. The Creator
 * hands the parcel to a Parcel constructor. That constructor first runs the no-argument
 * constructor, so every String starts as "" and vaccineId as -1, then overwrites each field in the
 * order writeToParcel wrote them. Eight of the strings must be non-null when read back, while
 * message, doseName and refId fall back to "" when the parcel holds null.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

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
     * Fields with an initializer get "" when the no-argument constructor runs, before its body.
     * The rest are set in that body.
     */
    @NotNull
    public String scheduledDate = "";
    @NotNull
    public String centerName = "";
    @NotNull
    public String centerAddress = "";
    /** The server's message when status is not "success". */
    @NotNull
    public String message = "";
    /** The dose's display name and the vaccine's filter id (-1: none). */
    @NotNull
    public String doseName = "";
    public int vaccineId = -1;
    /** The certificate's reference id (VaccinationPassIdActivity loads the certificate page with it). */
    @NotNull
    public String refId = "";

    public static final class Creator implements Parcelable.Creator<VaccinationDoseStatusModel> {
        public Creator() {
        }

        @Override // android.os.Parcelable.Creator
        @NotNull
        public VaccinationDoseStatusModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // All reading happens in the Parcel constructor, so the read order sits in the same
            // class as writeToParcel.
            return new VaccinationDoseStatusModel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        @NotNull
        public VaccinationDoseStatusModel[] newArray(int size) {
            return new VaccinationDoseStatusModel[size];
        }

        /**
         * The marker is never read; this constructor just calls the no-argument one.
         */
        public Creator(DefaultConstructorMarker marker) {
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

    public final String getRefId() {
        return this.refId;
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
        Intrinsics.checkNotNullParameter(administeredDate, "<set-?>");
        this.administeredDate = administeredDate;
    }

    public final void setBatchNumber(@NotNull String batchNumber) {
        Intrinsics.checkNotNullParameter(batchNumber, "<set-?>");
        this.batchNumber = batchNumber;
    }

    public final void setCenterAddress(@NotNull String centerAddress) {
        Intrinsics.checkNotNullParameter(centerAddress, "<set-?>");
        this.centerAddress = centerAddress;
    }

    public final void setCenterName(@NotNull String centerName) {
        Intrinsics.checkNotNullParameter(centerName, "<set-?>");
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
        Intrinsics.checkNotNullParameter(remarks, "<set-?>");
        this.remarks = remarks;
    }

    public final void setScheduledDate(@NotNull String scheduledDate) {
        Intrinsics.checkNotNullParameter(scheduledDate, "<set-?>");
        this.scheduledDate = scheduledDate;
    }

    public final void setStatus(@NotNull String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    public final void setVaccineName(@NotNull String vaccineName) {
        Intrinsics.checkNotNullParameter(vaccineName, "<set-?>");
        this.vaccineName = vaccineName;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The order of these writes is the parcel layout, and the Parcel constructor reads the
        // same fields in the same sequence. Adding, removing or reordering one here needs the
        // matching change there, or every later value is read from the wrong position.
        parcel.writeString(this.vaccineName);
        parcel.writeInt(this.doseNumber);
        parcel.writeInt(this.doseCount);
        parcel.writeString(this.scheduledDate);
        parcel.writeString(this.administeredDate);
        parcel.writeString(this.status);
        // This is stored as one byte rather than an int, so the reader must use readByte at this
        // position.
        parcel.writeByte(this.completed ? (byte) 1 : (byte) 0);
        parcel.writeString(this.centerName);
        parcel.writeString(this.centerAddress);
        parcel.writeString(this.batchNumber);
        parcel.writeString(this.remarks);
        // message, doseName, vaccineId and refId come last. For the strings among them, the reader
        // replaces a null with "" instead of failing.
        parcel.writeString(this.message);
        parcel.writeString(this.doseName);
        parcel.writeInt(this.vaccineId);
        parcel.writeString(this.refId);
    }

    public VaccinationDoseStatusModel(@NotNull Parcel parcel) {
        // this() gives every field its default first, so the reads below only overwrite values
        // that already exist.
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String readVaccineName = parcel.readString();
        // Intrinsics.checkNotNull throws when the parcel held a null string here. The same check
        // guards each of the eight strings read before message.
        Intrinsics.checkNotNull(readVaccineName);
        this.vaccineName = readVaccineName;
        this.doseNumber = parcel.readInt();
        this.doseCount = parcel.readInt();
        String readScheduledDate = parcel.readString();
        Intrinsics.checkNotNull(readScheduledDate);
        this.scheduledDate = readScheduledDate;
        String readAdministeredDate = parcel.readString();
        Intrinsics.checkNotNull(readAdministeredDate);
        this.administeredDate = readAdministeredDate;
        String readStatus = parcel.readString();
        Intrinsics.checkNotNull(readStatus);
        this.status = readStatus;
        // Any nonzero byte counts as completed; only 0 leaves it false.
        boolean isCompleted = false;
        if (parcel.readByte() != 0) {
            isCompleted = true;
        }
        this.completed = isCompleted;
        String readCenterName = parcel.readString();
        Intrinsics.checkNotNull(readCenterName);
        this.centerName = readCenterName;
        String readCenterAddress = parcel.readString();
        Intrinsics.checkNotNull(readCenterAddress);
        this.centerAddress = readCenterAddress;
        String readBatchNumber = parcel.readString();
        Intrinsics.checkNotNull(readBatchNumber);
        this.batchNumber = readBatchNumber;
        String readRemarks = parcel.readString();
        Intrinsics.checkNotNull(readRemarks);
        this.remarks = readRemarks;
        String readMessage = parcel.readString();
        // Unlike the strings above, a null here becomes "" so the read still succeeds.
        this.message = readMessage == null ? "" : readMessage;
        String readDoseName = parcel.readString();
        this.doseName = readDoseName == null ? "" : readDoseName;
        // This is read as a plain int, so vaccineId is -1 after reading only if -1 was written.
        this.vaccineId = parcel.readInt();
        String readRefId = parcel.readString();
        this.refId = readRefId == null ? "" : readRefId;
    }

    public VaccinationDoseStatusModel() {
        this.status = "";
        this.administeredDate = "";
        this.vaccineName = "";
        this.batchNumber = "";
        this.remarks = "";
    }
}
