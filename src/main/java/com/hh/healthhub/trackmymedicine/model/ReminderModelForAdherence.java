/*
 * Holds one medicine reminder's details together with its adherence state (stock count, course
 * flags, a numeric completion value, notification times, an error code) and passes it between
 * Android components as a Parcelable. writeToParcel flattens the fields in a fixed order. Lists go
 * out as a count followed by their elements, and nested Parcelables are written inline. The nested
 * creator reads them back in exactly that order and passes them to the full constructor. The
 * no-argument and mask constructors supply defaults, so an instance can start empty and be filled
 * through the setters, and the constructor and every reference setter throw on null.
 */
package com.hh.healthhub.trackmymedicine.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ReminderModelForAdherence implements Parcelable {
    /**
     * Sets only the boolean flag; the double overload below sets the separate numeric
     * courseCompleted. Java picks by argument type, so setCourseCompleted(true) changes
     * isCourseCompleted, while setCourseCompleted(1) widens the int to double and changes
     * courseCompleted.
     */
    public final void setCourseCompleted(boolean courseCompleted) {
        isCourseCompleted = courseCompleted;
    }

    public final void setCourseCompleted(double courseCompleted) {
        this.courseCompleted = courseCompleted;
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances from a
     * Parcel; renaming or removing it breaks unparcelling.
     */
    @NotNull
    public static final Parcelable.Creator<ReminderModelForAdherence> CREATOR = new ReminderModelForAdherenceCreator();

    public static final class ReminderModelForAdherenceCreator implements Parcelable.Creator<ReminderModelForAdherence> {
        @Override
        @NotNull
        public final ReminderModelForAdherence createFromParcel(@NotNull Parcel parcel) {
            // Reads each value in exactly the order writeToParcel writes it. A parcel carries no
            // field names, so a change to either method's order must be mirrored in the other, or
            // every later value is read from the wrong position.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String drugName = parcel.readString();
            String formulation = parcel.readString();
            String strength = parcel.readString();
            String strengthType = parcel.readString();
            int duration = parcel.readInt();
            String medicationStartDate = parcel.readString();
            String medicationEndDate = parcel.readString();
            // Lists arrive as a count followed by that many elements. For a count of 3 the loop
            // runs with i = 3, 2, 1 and reads three ints. A negative count makes the ArrayList
            // constructor throw.
            int scheduleDaysSize = parcel.readInt();
            ArrayList scheduleDays = new ArrayList(scheduleDaysSize);
            for (int i = scheduleDaysSize; i != 0; --i) {
                scheduleDays.add(parcel.readInt());
            }
            // The nested model consumes its own values from the same stream (an int, then a
            // string), leaving the position at quantity.
            ScheduleIntervalModel scheduleIntervals = ScheduleIntervalModel.CREATOR.createFromParcel(parcel);
            String quantity = parcel.readString();
            String note = parcel.readString();
            int timingsSize = parcel.readInt();
            ArrayList timings = new ArrayList(timingsSize);
            // Each Timings entry is decoded by its own creator, so how much is read per entry
            // depends on what Timings.writeToParcel wrote.
            for (int i = timingsSize; i != 0; --i) {
                timings.add(Timings.CREATOR.createFromParcel(parcel));
            }
            String imageUrl = parcel.readString();
            String drugId = parcel.readString();
            int currentStock = parcel.readInt();
            // Booleans travel as ints written as 1 or 0; any non-zero value reads back as true.
            boolean isNotificationActive = parcel.readInt() != 0;
            boolean isCourseActive = parcel.readInt() != 0;
            boolean isCourseCompleted = parcel.readInt() != 0;
            MedicineNotificationTime medicineNotificationTime = MedicineNotificationTime.CREATOR.createFromParcel(parcel);
            StockNotificationTime stockNotificationTime = StockNotificationTime.CREATOR.createFromParcel(parcel);
            String id = parcel.readString();
            double courseCompleted = parcel.readDouble();
            boolean isDeleted = parcel.readInt() != 0;
            String errorCode = parcel.readString();
            // Read last even though the field is declared earlier, because writeToParcel writes it
            // last.
            boolean isCourseExpired = parcel.readInt() != 0;
            // Goes through the checked constructor, so a null string read from the parcel makes
            // this throw instead of yielding an object with a null field.
            return new ReminderModelForAdherence(drugName, formulation, strength, strengthType, duration, medicationStartDate, medicationEndDate, scheduleDays, scheduleIntervals, quantity, note, timings, imageUrl, drugId, currentStock, isNotificationActive, isCourseActive, isCourseCompleted, medicineNotificationTime, stockNotificationTime, id, courseCompleted, isDeleted, errorCode, isCourseExpired);
        }

        @Override
        @NotNull
        public final ReminderModelForAdherence[] newArray(int size) {
            // Used to size arrays of parcelled objects; every slot starts null.
            return new ReminderModelForAdherence[size];
        }
    }

    private String drugName;
    private String formulation;
    private String strength;
    private String strengthType;
    private int duration;
    private String medicationStartDate;
    private String medicationEndDate;
    /**
     * Written as a count plus each value unboxed, so a null element fails in writeToParcel.
     */
    private List<Integer> scheduleDays;
    private ScheduleIntervalModel scheduleIntervals;
    private String quantity;
    private String note;
    private List<Timings> timings;
    private String imageUrl;
    private String drugId;
    private int currentStock;
    private boolean isNotificationActive;
    private boolean isCourseActive;
    /**
     * A yes/no flag, distinct from the double courseCompleted below; the two sit at different
     * positions in the parcel and are set through different setCourseCompleted overloads.
     */
    private boolean isCourseCompleted;
    /**
     * Declared here but serialized after errorCode, at the very end of the layout.
     */
    private boolean isCourseExpired;
    private MedicineNotificationTime medicineNotificationTime;
    private StockNotificationTime stockNotificationTime;
    private String id;
    private double courseCompleted;
    private boolean isDeleted;
    private String errorCode;

    /**
     * Checks every reference argument before any assignment, so a null makes construction fail
     * outright. Lists and nested models are stored by reference, not copied, so later changes to a
     * list the caller still holds show up here and in what gets parcelled.
     */
    public ReminderModelForAdherence(@NotNull String drugName, @NotNull String formulation, @NotNull String strength, @NotNull String strengthType, int duration, @NotNull String medicationStartDate, @NotNull String medicationEndDate, @NotNull List<Integer> scheduleDays, @NotNull ScheduleIntervalModel scheduleIntervals, @NotNull String quantity, @NotNull String note, @NotNull List<Timings> timings, @NotNull String imageUrl, @NotNull String drugId, int currentStock, boolean isNotificationActive, boolean isCourseActive, boolean isCourseCompleted, @NotNull MedicineNotificationTime medicineNotificationTime, @NotNull StockNotificationTime stockNotificationTime, @NotNull String id, double courseCompleted, boolean isDeleted, @NotNull String errorCode, boolean isCourseExpired) {
        Intrinsics.checkNotNullParameter(drugName, "drugName");
        Intrinsics.checkNotNullParameter(formulation, "formulation");
        Intrinsics.checkNotNullParameter(strength, "strength");
        Intrinsics.checkNotNullParameter(strengthType, "strengthType");
        Intrinsics.checkNotNullParameter(medicationStartDate, "medicationStartDate");
        Intrinsics.checkNotNullParameter(medicationEndDate, "medicationEndDate");
        Intrinsics.checkNotNullParameter(scheduleDays, "scheduleDays");
        Intrinsics.checkNotNullParameter(scheduleIntervals, "scheduleIntervals");
        Intrinsics.checkNotNullParameter(quantity, "quantity");
        Intrinsics.checkNotNullParameter(note, "note");
        Intrinsics.checkNotNullParameter(timings, "timings");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(drugId, "drugId");
        Intrinsics.checkNotNullParameter(medicineNotificationTime, "medicineNotificationTime");
        Intrinsics.checkNotNullParameter(stockNotificationTime, "stockNotificationTime");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        this.drugName = drugName;
        this.formulation = formulation;
        this.strength = strength;
        this.strengthType = strengthType;
        this.duration = duration;
        this.medicationStartDate = medicationStartDate;
        this.medicationEndDate = medicationEndDate;
        this.scheduleDays = scheduleDays;
        this.scheduleIntervals = scheduleIntervals;
        this.quantity = quantity;
        this.note = note;
        this.timings = timings;
        this.imageUrl = imageUrl;
        this.drugId = drugId;
        this.currentStock = currentStock;
        this.isNotificationActive = isNotificationActive;
        this.isCourseActive = isCourseActive;
        this.isCourseCompleted = isCourseCompleted;
        this.medicineNotificationTime = medicineNotificationTime;
        this.stockNotificationTime = stockNotificationTime;
        this.id = id;
        this.courseCompleted = courseCompleted;
        this.isDeleted = isDeleted;
        this.errorCode = errorCode;
        this.isCourseExpired = isCourseExpired;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public ReminderModelForAdherence(String drugName, String formulation, String strength, String strengthType, int duration, String medicationStartDate, String medicationEndDate, List scheduleDays, ScheduleIntervalModel scheduleIntervalModel, String quantity, String note, List timings, String imageUrl, String drugId, int currentStock, boolean isNotificationActive, boolean isCourseActive, boolean isCourseCompleted, MedicineNotificationTime medicineNotificationTime, StockNotificationTime stockNotificationTime, String id, double courseCompleted, boolean isDeleted, String errorCode, boolean isCourseExpired, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1, 2, 4 and so on up to 16777216 cover the 25 parameters in order. For example,
        // mask 32769 (1 + 32768) gives drugName "" and isNotificationActive true, and keeps every
        // other argument as passed. isNotificationActive and isCourseActive default to true and
        // the other booleans to false. Numbers default to 0, strings to "" and lists to new empty
        // ArrayLists.
        this((mask & 1) != 0 ? "" : drugName, (mask & 2) != 0 ? "" : formulation, (mask & 4) != 0 ? "" : strength, (mask & 8) != 0 ? "" : strengthType, (mask & 16) != 0 ? 0 : duration, (mask & 32) != 0 ? "" : medicationStartDate, (mask & 64) != 0 ? "" : medicationEndDate, (mask & 128) != 0 ? new ArrayList() : scheduleDays, (mask & 256) != 0 ? new ScheduleIntervalModel(0, null, 3, null) : scheduleIntervalModel, (mask & 512) != 0 ? "" : quantity, (mask & 1024) != 0 ? "" : note, (mask & 2048) != 0 ? new ArrayList() : timings, (mask & 4096) != 0 ? "" : imageUrl, (mask & 8192) != 0 ? "" : drugId, (mask & 16384) != 0 ? 0 : currentStock, (mask & 32768) != 0 ? true : isNotificationActive, (mask & 65536) != 0 ? true : isCourseActive, (mask & 131072) != 0 ? false : isCourseCompleted, (mask & 262144) != 0 ? new MedicineNotificationTime(0, 0, 0, 7, null) : medicineNotificationTime, (mask & 524288) != 0 ? new StockNotificationTime(0, 0, 0, 7, null) : stockNotificationTime, (mask & 1048576) != 0 ? "" : id, (mask & 2097152) != 0 ? 0.0 : courseCompleted, (mask & 4194304) != 0 ? false : isDeleted, (mask & 8388608) != 0 ? "" : errorCode, (mask & 16777216) != 0 ? false : isCourseExpired);
    }

    public ReminderModelForAdherence() {
        // 33554431 is 2^25 − 1, which sets all 25 bits, so none of the nulls or zeros passed here
        // are used. The result has empty strings and lists, zero numbers, and notification and
        // course marked active.
        this(null, null, null, null, 0, null, null, null, null, null, null, null, null, null, 0, false, false, false, null, null, null, 0.0, false, null, false, 33554431, null);
    }

    public final double getCourseCompleted() {
        return courseCompleted;
    }

    public final int getCurrentStock() {
        return currentStock;
    }

    @NotNull
    public final String getDrugId() {
        return drugId;
    }

    @NotNull
    public final String getDrugName() {
        return drugName;
    }

    public final int getDuration() {
        return duration;
    }

    @NotNull
    public final String getErrorCode() {
        return errorCode;
    }

    @NotNull
    public final String getFormulation() {
        return formulation;
    }

    @NotNull
    public final String getId() {
        return id;
    }

    @NotNull
    public final String getImageUrl() {
        return imageUrl;
    }

    @NotNull
    public final String getMedicationEndDate() {
        return medicationEndDate;
    }

    @NotNull
    public final String getMedicationStartDate() {
        return medicationStartDate;
    }

    @NotNull
    public final MedicineNotificationTime getMedicineNotificationTime() {
        return medicineNotificationTime;
    }

    @NotNull
    public final String getNote() {
        return note;
    }

    @NotNull
    public final String getQuantity() {
        return quantity;
    }

    /**
     * Returns the stored list itself; adding to it changes what writeToParcel sends.
     */
    @NotNull
    public final List<Integer> getScheduleDays() {
        return scheduleDays;
    }

    @NotNull
    public final ScheduleIntervalModel getScheduleIntervals() {
        return scheduleIntervals;
    }

    @NotNull
    public final StockNotificationTime getStockNotificationTime() {
        return stockNotificationTime;
    }

    @NotNull
    public final String getStrength() {
        return strength;
    }

    @NotNull
    public final String getStrengthType() {
        return strengthType;
    }

    /**
     * Same as getScheduleDays: the live list, not a copy.
     */
    @NotNull
    public final List<Timings> getTimings() {
        return timings;
    }

    public final boolean isCourseActive() {
        return isCourseActive;
    }

    public final boolean isCourseCompleted() {
        return isCourseCompleted;
    }

    public final boolean isCourseExpired() {
        return isCourseExpired;
    }

    public final boolean isDeleted() {
        return isDeleted;
    }

    public final boolean isNotificationActive() {
        return isNotificationActive;
    }

    public final void setCourseActive(boolean isCourseActive) {
        this.isCourseActive = isCourseActive;
    }

    public final void setCourseExpired(boolean isCourseExpired) {
        this.isCourseExpired = isCourseExpired;
    }

    public final void setCurrentStock(int currentStock) {
        this.currentStock = currentStock;
    }

    public final void setDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public final void setDrugId(@NotNull String drugId) {
        Intrinsics.checkNotNullParameter(drugId, "<set-?>");
        this.drugId = drugId;
    }

    public final void setDrugName(@NotNull String drugName) {
        Intrinsics.checkNotNullParameter(drugName, "<set-?>");
        this.drugName = drugName;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    public final void setErrorCode(@NotNull String errorCode) {
        Intrinsics.checkNotNullParameter(errorCode, "<set-?>");
        this.errorCode = errorCode;
    }

    public final void setFormulation(@NotNull String formulation) {
        Intrinsics.checkNotNullParameter(formulation, "<set-?>");
        this.formulation = formulation;
    }

    public final void setId(@NotNull String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setImageUrl(@NotNull String imageUrl) {
        Intrinsics.checkNotNullParameter(imageUrl, "<set-?>");
        this.imageUrl = imageUrl;
    }

    public final void setMedicationEndDate(@NotNull String medicationEndDate) {
        Intrinsics.checkNotNullParameter(medicationEndDate, "<set-?>");
        this.medicationEndDate = medicationEndDate;
    }

    public final void setMedicationStartDate(@NotNull String medicationStartDate) {
        Intrinsics.checkNotNullParameter(medicationStartDate, "<set-?>");
        this.medicationStartDate = medicationStartDate;
    }

    public final void setMedicineNotificationTime(@NotNull MedicineNotificationTime medicineNotificationTime) {
        Intrinsics.checkNotNullParameter(medicineNotificationTime, "<set-?>");
        this.medicineNotificationTime = medicineNotificationTime;
    }

    public final void setNote(@NotNull String note) {
        Intrinsics.checkNotNullParameter(note, "<set-?>");
        this.note = note;
    }

    public final void setNotificationActive(boolean isNotificationActive) {
        this.isNotificationActive = isNotificationActive;
    }

    public final void setQuantity(@NotNull String quantity) {
        Intrinsics.checkNotNullParameter(quantity, "<set-?>");
        this.quantity = quantity;
    }

    public final void setScheduleDays(@NotNull List<Integer> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        scheduleDays = list;
    }

    public final void setScheduleIntervals(@NotNull ScheduleIntervalModel scheduleIntervalModel) {
        Intrinsics.checkNotNullParameter(scheduleIntervalModel, "<set-?>");
        scheduleIntervals = scheduleIntervalModel;
    }

    public final void setStockNotificationTime(@NotNull StockNotificationTime stockNotificationTime) {
        Intrinsics.checkNotNullParameter(stockNotificationTime, "<set-?>");
        this.stockNotificationTime = stockNotificationTime;
    }

    public final void setStrength(@NotNull String strength) {
        Intrinsics.checkNotNullParameter(strength, "<set-?>");
        this.strength = strength;
    }

    public final void setStrengthType(@NotNull String strengthType) {
        Intrinsics.checkNotNullParameter(strengthType, "<set-?>");
        this.strengthType = strengthType;
    }

    public final void setTimings(@NotNull List<Timings> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        timings = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(drugName);
        out.writeString(formulation);
        out.writeString(strength);
        out.writeString(strengthType);
        out.writeInt(duration);
        out.writeString(medicationStartDate);
        out.writeString(medicationEndDate);
        List<Integer> list = scheduleDays;
        // The count goes first so the reader knows how many ints follow. Each Integer is unboxed
        // by intValue, so a null element throws here.
        out.writeInt(list.size());
        Iterator<Integer> iterator = list.iterator();

        while (iterator.hasNext()) {
            out.writeInt(iterator.next().intValue());
        }
        // Nested models write inline with no length prefix, so their readers must consume exactly
        // what they write.
        scheduleIntervals.writeToParcel(out, flags);
        out.writeString(quantity);
        out.writeString(note);
        // The Timings list uses the same count-then-elements layout, with each element writing
        // itself.
        out.writeInt(timings.size());
        for (Timings object : timings) {
            object.writeToParcel(out, flags);
        }
        out.writeString(imageUrl);
        out.writeString(drugId);
        out.writeInt(currentStock);
        // Written as 1 or 0 to match the != 0 checks on read.
        out.writeInt(isNotificationActive ? 1 : 0);
        out.writeInt(isCourseActive ? 1 : 0);
        out.writeInt(isCourseCompleted ? 1 : 0);
        medicineNotificationTime.writeToParcel(out, flags);
        stockNotificationTime.writeToParcel(out, flags);
        out.writeString(id);
        // The only double in the layout, at this fixed position after id; the reader uses
        // readDouble here.
        out.writeDouble(courseCompleted);
        out.writeInt(isDeleted ? 1 : 0);
        out.writeString(errorCode);
        // Last value in the layout, matching the final read in createFromParcel.
        out.writeInt(isCourseExpired ? 1 : 0);
    }
}
