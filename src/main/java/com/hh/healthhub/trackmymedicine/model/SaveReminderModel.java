/*
 * Bundles a ReminderModel with its medicine and stock notification times and an error code, and
 * parcels them as one unit. writeToParcel writes the three nested models inline, followed by the
 * error code, and the creator rebuilds them in that same order. The no-argument constructor fills
 * all four fields with fresh defaults, and the setters replace them but reject null.
 */
package com.hh.healthhub.trackmymedicine.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class SaveReminderModel implements Parcelable {
    @NotNull
    public static final Parcelable.Creator<SaveReminderModel> CREATOR = new SaveReminderModelCreator();

    public static final class SaveReminderModelCreator implements Parcelable.Creator<SaveReminderModel> {
        @Override
        @NotNull
        public final SaveReminderModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the three creators and readString consume
            // the parcel in the order writeToParcel produced: reminder, medicine time, stock time,
            // error code.
            return new SaveReminderModel(ReminderModel.CREATOR.createFromParcel(parcel), MedicineNotificationTime.CREATOR.createFromParcel(parcel), StockNotificationTime.CREATOR.createFromParcel(parcel), parcel.readString());
        }

        @Override
        @NotNull
        public final SaveReminderModel[] newArray(int size) {
            return new SaveReminderModel[size];
        }
    }

    private ReminderModel reminderModel;
    private MedicineNotificationTime medicineNotificationTime;
    private StockNotificationTime stockNotificationTime;
    private String errorCode;

    /**
     * Throws on any null argument; the objects are kept by reference, not copied.
     */
    public SaveReminderModel(@NotNull ReminderModel reminderModel, @NotNull MedicineNotificationTime medicineNotificationTime, @NotNull StockNotificationTime stockNotificationTime, @NotNull String errorCode) {
        Intrinsics.checkNotNullParameter(reminderModel, "reminderModel");
        Intrinsics.checkNotNullParameter(medicineNotificationTime, "medicineNotificationTime");
        Intrinsics.checkNotNullParameter(stockNotificationTime, "stockNotificationTime");
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        this.reminderModel = reminderModel;
        this.medicineNotificationTime = medicineNotificationTime;
        this.stockNotificationTime = stockNotificationTime;
        this.errorCode = errorCode;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public SaveReminderModel(ReminderModel reminderModel, MedicineNotificationTime medicineNotificationTime, StockNotificationTime stockNotificationTime, String errorCode, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1, 2, 4 and 8 cover the four parameters in order. The default ReminderModel is
        // the no-argument ReminderModel(), whose 26 fields all take their defaults.
        this((mask & 1) != 0 ? new ReminderModel() : reminderModel, (mask & 2) != 0 ? new MedicineNotificationTime(0, 0, 0, 7, null) : medicineNotificationTime, (mask & 4) != 0 ? new StockNotificationTime(0, 0, 0, 7, null) : stockNotificationTime, (mask & 8) != 0 ? "" : errorCode);
    }

    public SaveReminderModel() {
        // Mask 15 is 1 + 2 + 4 + 8, setting all four bits, so the nulls passed here give way to a
        // new ReminderModel, new notification-time objects and an empty error code.
        this(null, null, null, null, 15, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NotNull
    public final String getErrorCode() {
        return this.errorCode;
    }

    @NotNull
    public final MedicineNotificationTime getMedicineNotificationTime() {
        return this.medicineNotificationTime;
    }

    @NotNull
    public final ReminderModel getReminderModel() {
        return this.reminderModel;
    }

    @NotNull
    public final StockNotificationTime getStockNotificationTime() {
        return this.stockNotificationTime;
    }

    public final void setErrorCode(@NotNull String errorCode) {
        Intrinsics.checkNotNullParameter(errorCode, "<set-?>");
        this.errorCode = errorCode;
    }

    public final void setMedicineNotificationTime(@NotNull MedicineNotificationTime medicineNotificationTime) {
        Intrinsics.checkNotNullParameter(medicineNotificationTime, "<set-?>");
        this.medicineNotificationTime = medicineNotificationTime;
    }

    public final void setReminderModel(@NotNull ReminderModel reminderModel) {
        Intrinsics.checkNotNullParameter(reminderModel, "<set-?>");
        this.reminderModel = reminderModel;
    }

    public final void setStockNotificationTime(@NotNull StockNotificationTime stockNotificationTime) {
        Intrinsics.checkNotNullParameter(stockNotificationTime, "<set-?>");
        this.stockNotificationTime = stockNotificationTime;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The order must match the creator's reads. The nested models carry no length prefix, so
        // each must read back exactly what it writes, or the error code is read from the wrong
        // place.
        this.reminderModel.writeToParcel(out, flags);
        this.medicineNotificationTime.writeToParcel(out, flags);
        this.stockNotificationTime.writeToParcel(out, flags);
        out.writeString(this.errorCode);
    }
}
