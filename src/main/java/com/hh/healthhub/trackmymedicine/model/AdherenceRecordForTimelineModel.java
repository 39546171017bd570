/*
 * Holds a date, an int drug_name value, a prescribed flag and a list of SaveReminderModel entries,
 * and flattens them into an Android Parcel and back. writeToParcel emits the scalars first, then
 * the reminder count, then each reminder through its own writeToParcel. The nested creator reads
 * them in the same order, so adding or moving a field means changing both methods together. The
 * getters hand out the stored objects, so the reminder list is shared with callers.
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
public final class AdherenceRecordForTimelineModel implements Parcelable {

    public static final int $stable = 8;
    @NotNull
    private String date;
    private int drug_name;
    private boolean isMedicinePrescribed;
    @NotNull
    private List<SaveReminderModel> reminderList;

    public AdherenceRecordForTimelineModel(@NotNull String date, int drugName, boolean isMedicinePrescribed, @NotNull List<SaveReminderModel> reminderList) {
        this.date = date;
        this.drug_name = drugName;
        this.isMedicinePrescribed = isMedicinePrescribed;
        this.reminderList = reminderList;
    }

    @NotNull
    public final String getDate() {
        return this.date;
    }

    public final int getDrug_name() {
        return this.drug_name;
    }

    @NotNull
    public final List<SaveReminderModel> getReminderList() {
        return this.reminderList;
    }

    public final boolean isMedicinePrescribed() {
        return this.isMedicinePrescribed;
    }

    public final void setDate(@NotNull String date) {
        this.date = date;
    }

    public final void setDrug_name(int drugName) {
        this.drug_name = drugName;
    }

    public final void setMedicinePrescribed(boolean isMedicinePrescribed) {
        this.isMedicinePrescribed = isMedicinePrescribed;
    }

    public final void setReminderList(@NotNull List<SaveReminderModel> reminderList) {
        this.reminderList = reminderList;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public AdherenceRecordForTimelineModel(String date, int drugName, boolean isMedicinePrescribed, List reminderList, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : date, (mask & 2) != 0 ? 0 : drugName, (mask & 4) != 0 ? false : isMedicinePrescribed, (mask & 8) != 0 ? new ArrayList() : reminderList);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors, which none of the fields here
        // write.
        return 0;
    }

    public AdherenceRecordForTimelineModel() {
        // Mask 15 sets all four bits, so the nulls are replaced and the object starts with date
        // "", drug_name 0, isMedicinePrescribed false and an empty reminder list.
        this((String) null, 0, false, (List) null, 15, (DefaultConstructorMarker) null);
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        parcel.writeString(this.date);
        parcel.writeInt(this.drug_name);
        // The flag travels as 1 or 0, and createFromParcel treats any nonzero int as true.
        parcel.writeInt(this.isMedicinePrescribed ? 1 : 0);
        List<SaveReminderModel> list = this.reminderList;
        // The reminder count precedes the reminders so the reader can size its list and stop after
        // the last one.
        parcel.writeInt(list.size());
        for (SaveReminderModel model : list) {
            model.writeToParcel(parcel, flags);
        }
    }

    public static final class AdherenceRecordForTimelineModelCreator implements Parcelable.Creator<AdherenceRecordForTimelineModel> {
        @Override
        @NotNull
        public final AdherenceRecordForTimelineModel createFromParcel(@NotNull Parcel parcel) {
            String date = parcel.readString();
            int drugName = parcel.readInt();
            boolean isMedicinePrescribed = parcel.readInt() != 0;
            int size = parcel.readInt();
            ArrayList arrayList = new ArrayList(size);
            // Each iteration consumes exactly one reminder's worth of the parcel, so a count that
            // does not match what was written shifts every later read.
            for (int i = 0; i != size; i++) {
                arrayList.add(SaveReminderModel.CREATOR.createFromParcel(parcel));
            }
            return new AdherenceRecordForTimelineModel(date, drugName, isMedicinePrescribed, arrayList);
        }

        @Override
        @NotNull
        public final AdherenceRecordForTimelineModel[] newArray(int size) {
            return new AdherenceRecordForTimelineModel[size];
        }
    }

    @NotNull
    public static final Parcelable.Creator<AdherenceRecordForTimelineModel> CREATOR = new AdherenceRecordForTimelineModelCreator();
}
