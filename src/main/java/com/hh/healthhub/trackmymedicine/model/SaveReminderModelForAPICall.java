/*
 * Wraps a single ReminderModelForAPI, held as prescription, and parcels it by delegating entirely
 * to that model, so the wrapper adds nothing of its own to the parcel.
 */
package com.hh.healthhub.trackmymedicine.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class SaveReminderModelForAPICall implements Parcelable {
    @NotNull
    public static final Parcelable.Creator<SaveReminderModelForAPICall> CREATOR = new SaveReminderModelForAPICallCreator();

    public static final class SaveReminderModelForAPICallCreator implements Parcelable.Creator<SaveReminderModelForAPICall> {
        @Override
        @NotNull
        public final SaveReminderModelForAPICall createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads only the nested model, mirroring writeToParcel, which writes nothing else.
            return new SaveReminderModelForAPICall(ReminderModelForAPI.CREATOR.createFromParcel(parcel));
        }

        @Override
        @NotNull
        public final SaveReminderModelForAPICall[] newArray(int size) {
            return new SaveReminderModelForAPICall[size];
        }
    }

    private ReminderModelForAPI prescription;

    /**
     * Rejects null, so getPrescription and writeToParcel always have a model to work with.
     */
    public SaveReminderModelForAPICall(@NotNull ReminderModelForAPI prescription) {
        Intrinsics.checkNotNullParameter(prescription, "prescription");
        this.prescription = prescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NotNull
    public final ReminderModelForAPI getPrescription() {
        return this.prescription;
    }

    public final void setPrescription(@NotNull ReminderModelForAPI reminderModelForAPI) {
        Intrinsics.checkNotNullParameter(reminderModelForAPI, "<set-?>");
        this.prescription = reminderModelForAPI;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Whatever ReminderModelForAPI writes here is exactly what the creator hands back to
        // ReminderModelForAPI.CREATOR.
        this.prescription.writeToParcel(out, flags);
    }
}
