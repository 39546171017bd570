/*
 * Holds a patient id, a message and a list of PatientDetailsModel entries so they can be passed
 * through an Android Parcel. writeToParcel writes the message, the id, the list size and then each
 * entry, and the Creator reads them back in that same order. The two methods must change together,
 * or every later value shifts. The no-argument constructor goes through the mask constructor,
 * which leaves an empty message, id 0 and a new empty list.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserPatientModel implements Parcelable {
    @NotNull
    public static final Parcelable.Creator<UserPatientModel> CREATOR = new Creator();
    @NotNull
    public String message;
    public int patientId;
    @NotNull
    public ArrayList<PatientDetailsModel> patientList;

    public static final class Creator implements Parcelable.Creator<UserPatientModel> {
        @Override // android.os.Parcelable.Creator
        @NotNull
        public final UserPatientModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String message = parcel.readString();
            int patientId = parcel.readInt();
            // This is the size written just before the entries. The loop reads exactly that many
            // PatientDetailsModel records, so a count of 0 leaves the list empty.
            int count = parcel.readInt();
            ArrayList patientList = new ArrayList(count);
            for (int i = 0; i != count; i++) {
                patientList.add(PatientDetailsModel.CREATOR.createFromParcel(parcel));
            }
            return new UserPatientModel(message, patientId, patientList);
        }

        @Override // android.os.Parcelable.Creator
        @NotNull
        public final UserPatientModel[] newArray(int size) {
            return new UserPatientModel[size];
        }
    }

    public UserPatientModel() {
        // Mask 7 sets bits 1, 2 and 4, so all three arguments take their defaults and the nulls
        // passed here are never used.
        this(null, 0, null, 7, null);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @NotNull
    public final String getMessage() {
        return this.message;
    }

    @NotNull
    public final ArrayList<PatientDetailsModel> getPatientList() {
        return this.patientList;
    }

    public final void setMessage(@NotNull String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.message);
        parcel.writeInt(this.patientId);
        ArrayList<PatientDetailsModel> patients = this.patientList;
        // The count goes first so createFromParcel can size its list and know where the entries
        // end.
        parcel.writeInt(patients.size());
        for (PatientDetailsModel patientDetailsModel : patients) {
            patientDetailsModel.writeToParcel(parcel, flags);
        }
    }

    public UserPatientModel(@NotNull String msg, int patientId, @NotNull ArrayList<PatientDetailsModel> patientAssociation) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        Intrinsics.checkNotNullParameter(patientAssociation, "patientAssociation");
        this.message = msg;
        this.patientId = patientId;
        this.patientList = patientAssociation;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public UserPatientModel(String msg, int patientId, ArrayList patientAssociation, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 alone keeps msg and patientAssociation but sets patientId to 0.
        this((mask & 1) != 0 ? "" : msg, (mask & 2) != 0 ? 0 : patientId, (mask & 4) != 0 ? new ArrayList() : patientAssociation);
    }
}
