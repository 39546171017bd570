/*
 * Stores one adherence entry made of a date, a prescribed flag, a double percentage and a list of
 * ReminderModelForAdherence items, and copies it through an Android Parcel. The write order is
 * date, flag as an int, percentage, reminder count, then each reminder via its own writeToParcel.
 * The nested creator reads in exactly that order before calling the four-argument constructor.
 * AdherenceRecordForTimelineListModel nests these entries inside its own parcel, so a change to
 * this layout also changes what that wrapper reads.
 */
package com.hh.healthhub.trackmymedicine.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class AdherenceRecordModel implements Parcelable {

    public static final int $stable = 8;
    @NotNull
    private String date;
    private boolean isMedicinePrescribed;
    private double percentage;
    @NotNull
    private List<ReminderModelForAdherence> reminders;

    public AdherenceRecordModel(@NotNull String date, boolean isMedicinePrescribed, double percentage, @NotNull List<ReminderModelForAdherence> reminders) {
        this.date = date;
        this.isMedicinePrescribed = isMedicinePrescribed;
        this.percentage = percentage;
        this.reminders = reminders;
    }

    @NotNull
    public final String getDate() {
        return this.date;
    }

    public final double getPercentage() {
        return this.percentage;
    }

    @NotNull
    public final List<ReminderModelForAdherence> getReminders() {
        // Returns the live reminder list; edits by the caller change this record and what
        // writeToParcel later emits.
        return this.reminders;
    }

    public final boolean isMedicinePrescribed() {
        return this.isMedicinePrescribed;
    }

    public final void setDate(@NotNull String date) {
        this.date = date;
    }

    public final void setMedicinePrescribed(boolean isMedicinePrescribed) {
        this.isMedicinePrescribed = isMedicinePrescribed;
    }

    public final void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public final void setReminders(@NotNull List<ReminderModelForAdherence> reminders) {
        this.reminders = reminders;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public AdherenceRecordModel(String date, boolean isMedicinePrescribed, double percentage, List reminders, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : date, (mask & 2) != 0 ? false : isMedicinePrescribed, (mask & 4) != 0 ? 0.0d : percentage, (mask & 8) != 0 ? new ArrayList() : reminders);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AdherenceRecordModel() {
        // Mask 15 turns on all four default bits: date becomes "", the flag false, percentage 0.0
        // and reminders a new empty ArrayList.
        this((String) null, false, 0.0d, (List) null, 15, (DefaultConstructorMarker) null);
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        parcel.writeString(this.date);
        parcel.writeInt(this.isMedicinePrescribed ? 1 : 0);
        // The double must be read with readDouble at this same position; reading it as anything
        // else would misalign every later value.
        parcel.writeDouble(this.percentage);
        List<ReminderModelForAdherence> list = this.reminders;
        parcel.writeInt(list.size());
        for (ReminderModelForAdherence reminder : list) {
            reminder.writeToParcel(parcel, flags);
        }
    }

    public static final class AdherenceRecordModelCreator implements Parcelable.Creator<AdherenceRecordModel> {
        @Override
        @NotNull
        public final AdherenceRecordModel createFromParcel(@NotNull Parcel parcel) {
            String date = parcel.readString();
            // Any nonzero int counts as true, matching the 1 or 0 that writeToParcel stores.
            boolean isMedicinePrescribed = parcel.readInt() != 0;
            double percentage = parcel.readDouble();
            int size = parcel.readInt();
            // The list is presized to the count read just before it, and the loop then reads
            // exactly that many reminders.
            ArrayList arrayList = new ArrayList(size);
            for (int i = 0; i != size; i++) {
                arrayList.add(ReminderModelForAdherence.CREATOR.createFromParcel(parcel));
            }
            return new AdherenceRecordModel(date, isMedicinePrescribed, percentage, arrayList);
        }

        @Override
        @NotNull
        public final AdherenceRecordModel[] newArray(int size) {
            // Lets Parcel allocate a typed array of the given length; the slots start as null.
            return new AdherenceRecordModel[size];
        }
    }

    @NotNull
    public static final Parcelable.Creator<AdherenceRecordModel> CREATOR = new AdherenceRecordModelCreator();
}
