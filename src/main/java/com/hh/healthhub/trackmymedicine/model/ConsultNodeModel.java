/*
 * Holds one consultation's date, number, type, follow-up appointment, comments and a list of note
 * strings, and moves them through an Android Parcel. The five strings are written in
 * constructor-parameter order, not field-declaration order, followed by the notes as a string
 * list. The nested creator reads them back in the same sequence and passes them straight to the
 * six-argument constructor. All five string fields are annotated nullable, while the notes list is
 * marked not-null.
 */
package com.hh.healthhub.trackmymedicine.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class ConsultNodeModel implements Parcelable {

    public static final int $stable = 8;
    @Nullable
    private String comments;
    @Nullable
    private String consultation_date;
    @NotNull
    private List<String> consultation_notes;
    @Nullable
    private String consultation_number;
    @Nullable
    private String consultation_type;
    @Nullable
    private String follow_up_appointment;

    public ConsultNodeModel(@Nullable String consultationDate, @Nullable String consultationNumber, @Nullable String consultationType, @Nullable String followUpAppointment, @Nullable String comments, @NotNull List<String> consultationNotes) {
        this.consultation_date = consultationDate;
        this.consultation_number = consultationNumber;
        this.consultation_type = consultationType;
        this.follow_up_appointment = followUpAppointment;
        this.comments = comments;
        this.consultation_notes = consultationNotes;
    }

    @Nullable
    public final String getComments() {
        return this.comments;
    }

    @Nullable
    public final String getConsultation_date() {
        return this.consultation_date;
    }

    @NotNull
    public final List<String> getConsultation_notes() {
        // Returns the stored notes list itself, so changes made through it alter this object.
        return this.consultation_notes;
    }

    @Nullable
    public final String getConsultation_number() {
        return this.consultation_number;
    }

    @Nullable
    public final String getConsultation_type() {
        return this.consultation_type;
    }

    @Nullable
    public final String getFollow_up_appointment() {
        return this.follow_up_appointment;
    }

    public final void setComments(@Nullable String comments) {
        this.comments = comments;
    }

    public final void setConsultation_date(@Nullable String consultationDate) {
        this.consultation_date = consultationDate;
    }

    public final void setConsultation_notes(@NotNull List<String> consultationNotes) {
        this.consultation_notes = consultationNotes;
    }

    public final void setConsultation_number(@Nullable String consultationNumber) {
        this.consultation_number = consultationNumber;
    }

    public final void setConsultation_type(@Nullable String consultationType) {
        this.consultation_type = consultationType;
    }

    public final void setFollow_up_appointment(@Nullable String followUpAppointment) {
        this.follow_up_appointment = followUpAppointment;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public ConsultNodeModel(String consultationDate, String consultationNumber, String consultationType, String followUpAppointment, String comments, List consultationNotes, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : consultationDate, (mask & 2) != 0 ? "" : consultationNumber, (mask & 4) != 0 ? "" : consultationType, (mask & 8) != 0 ? "" : followUpAppointment, (mask & 16) != 0 ? "" : comments, (mask & 32) != 0 ? new ArrayList() : consultationNotes);
    }

    @Override
    public int describeContents() {
        // Zero means no special objects such as file descriptors are written.
        return 0;
    }

    public ConsultNodeModel() {
        // Mask 63 sets all six bits, so every string starts as "" rather than null and the notes
        // start as an empty ArrayList; the nullable fields become null only through setters, the
        // main constructor or a parcel.
        this((String) null, (String) null, (String) null, (String) null, (String) null, (List) null, 63, (DefaultConstructorMarker) null);
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        // Writes follow constructor order: date, number, type, follow-up, comments.
        // createFromParcel depends on this sequence.
        parcel.writeString(this.consultation_date);
        parcel.writeString(this.consultation_number);
        parcel.writeString(this.consultation_type);
        parcel.writeString(this.follow_up_appointment);
        parcel.writeString(this.comments);
        // writeStringList stores the count and then each string, which createStringArrayList reads
        // back into a new ArrayList.
        parcel.writeStringList(this.consultation_notes);
    }

    public static final class ConsultNodeModelCreator implements Parcelable.Creator<ConsultNodeModel> {
        @Override
        @NotNull
        public final ConsultNodeModel createFromParcel(@NotNull Parcel parcel) {
            // Java evaluates arguments left to right, so the five readString calls consume the
            // strings in the order they were written and map to date, number, type, follow-up and
            // comments; reordering these arguments would silently swap fields.
            return new ConsultNodeModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.createStringArrayList());
        }

        @Override
        @NotNull
        public final ConsultNodeModel[] newArray(int size) {
            // Parcel uses this to build a typed array; each slot starts as null.
            return new ConsultNodeModel[size];
        }
    }

    @NotNull
    public static final Parcelable.Creator<ConsultNodeModel> CREATOR = new ConsultNodeModelCreator();
}
