/*
 * A medication reminder record that is mutable and can be sent between Android components as a
 * Parcel. Instances come from the full constructor, the no-argument default, or the parcel
 * creator, and setters change them afterwards. writeToParcel writes each field in one fixed order.
 * ReminderModelCreator reads them back in that same order. The three nested objects write
 * themselves into the same parcel between the plain fields, so writer and reader must call them at
 * matching positions. Setters for reference fields reject null, but the constructors do not check
 * their arguments.
 */
package com.hh.healthhub.trackmymedicine.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * The annotation stops code shrinkers from removing or renaming this class and its members, so
 * name-based lookups keep working after shrinking.
 */
@Keep
public final class ReminderModel implements Parcelable {

    @NotNull
    private String drugName;
    @NotNull
    private String formulation;
    @NotNull
    private String strength;
    @NotNull
    private String strengthType;
    /**
     * Stored next to durationType, but nothing here links the two fields. The default constructor
     * sets it to 0.
     */
    private int duration;
    @NotNull
    private String medicationStartDate;
    @NotNull
    private String medicationEndDate;
    /**
     * Parcelled as a count followed by one int per entry. The order of the entries is kept.
     */
    @NotNull
    private List<Integer> scheduleDays;
    @NotNull
    private ScheduleIntervalModel scheduleIntervals;
    @NotNull
    private String quantity;
    @NotNull
    private String note;
    @NotNull
    private List<String> timings;
    @NotNull
    private String imageUrl;
    @NotNull
    private String drugId;
    /**
     * A plain int with no range check, so setCurrentStock accepts negative values.
     */
    private int currentStock;
    private boolean isNotificationActive;
    private boolean isCourseActive;
    private boolean isCourseCompleted;
    @NotNull
    private MedicineNotificationTime medicineNotificationTime;
    @NotNull
    private StockNotificationTime stockNotificationTime;
    @NotNull
    private String id;
    /**
     * A double that is separate from the boolean isCourseCompleted. Both fields are written to the
     * parcel on their own.
     */
    private double courseCompleted;
    private boolean isDeleted;
    @NotNull
    private String errorCode;
    @NotNull
    private String durationType;
    private boolean isCourseExpired;

    /**
     * This overload sets only the boolean flag. The numeric courseCompleted field is left
     * unchanged.
     */
    public void setCourseCompleted(boolean courseCompleted) {
        isCourseCompleted = courseCompleted;
    }

    /**
     * This overload sets only the numeric field. A call such as setCourseCompleted(1) with an int
     * argument ends up here, because int widens to double and cannot convert to boolean.
     */
    public void setCourseCompleted(double courseCompleted) {
        this.courseCompleted = courseCompleted;
    }

    /**
     * Stores every argument as given, without null checks. The lists are kept by reference, so
     * later changes through the caller's list show up in this model.
     */
    public ReminderModel(
            @NotNull String drugName,
            @NotNull String formulation,
            @NotNull String strength,
            @NotNull String strengthType,
            int duration,
            @NotNull String medicationStartDate,
            @NotNull String medicationEndDate,
            @NotNull List<Integer> scheduleDays,
            @NotNull ScheduleIntervalModel scheduleIntervals,
            @NotNull String quantity,
            @NotNull String note,
            @NotNull List<String> timings,
            @NotNull String imageUrl,
            @NotNull String drugId,
            int currentStock,
            boolean isNotificationActive,
            boolean isCourseActive,
            boolean isCourseCompleted,
            @NotNull MedicineNotificationTime medicineNotificationTime,
            @NotNull StockNotificationTime stockNotificationTime,
            @NotNull String id,
            double courseCompleted,
            boolean isDeleted,
            @NotNull String errorCode,
            @NotNull String durationType,
            boolean isCourseExpired
    ) {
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
        this.durationType = durationType;
        this.isCourseExpired = isCourseExpired;
    }

    /**
     * Android looks up this public static field by name when it rebuilds a ReminderModel from a
     * Parcel.
     */
    @NotNull
    public static final Creator<ReminderModel> CREATOR = new ReminderModelCreator();

    /**
     * Defaults: empty strings, zero duration, stock and progress, and new empty lists.
     * Notification and course start active. Completed, deleted and expired start false. The nested
     * schedule and notification objects are built with the constructor arguments shown.
     */
    public ReminderModel() {
        this("", "", "", "", 0, "", "", new ArrayList<Integer>(), new ScheduleIntervalModel(0, null, 3, null), "", "", new ArrayList<String>(), "", "", 0, true, true, false, new MedicineNotificationTime(0, 0, 0, 7, null), new StockNotificationTime(0, 0, 0, 7, null), "", 0.00d, false, "", "", false);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the written contents include no file descriptors.
        return 0;
    }

    public double getCourseCompleted() {
        return this.courseCompleted;
    }

    public int getCurrentStock() {
        return this.currentStock;
    }

    @NotNull
    public String getDrugId() {
        return this.drugId;
    }

    @NotNull
    public String getDrugName() {
        return this.drugName;
    }

    public int getDuration() {
        return this.duration;
    }

    @NotNull
    public String getDurationType() {
        return this.durationType;
    }

    @NotNull
    public String getErrorCode() {
        return this.errorCode;
    }

    @NotNull
    public String getFormulation() {
        return this.formulation;
    }

    @NotNull
    public String getId() {
        return this.id;
    }

    @NotNull
    public String getImageUrl() {
        return this.imageUrl;
    }

    @NotNull
    public String getMedicationEndDate() {
        return this.medicationEndDate;
    }

    @NotNull
    public String getMedicationStartDate() {
        return this.medicationStartDate;
    }

    @NotNull
    public MedicineNotificationTime getMedicineNotificationTime() {
        return this.medicineNotificationTime;
    }

    @NotNull
    public String getNote() {
        return this.note;
    }

    @NotNull
    public String getQuantity() {
        return this.quantity;
    }

    /**
     * Returns the stored list itself, so adding or removing days through it changes this model.
     */
    @NotNull
    public List<Integer> getScheduleDays() {
        return this.scheduleDays;
    }

    @NotNull
    public ScheduleIntervalModel getScheduleIntervals() {
        return this.scheduleIntervals;
    }

    @NotNull
    public StockNotificationTime getStockNotificationTime() {
        return this.stockNotificationTime;
    }

    @NotNull
    public String getStrength() {
        return this.strength;
    }

    @NotNull
    public String getStrengthType() {
        return this.strengthType;
    }

    /**
     * Returns the live list, so edits show up in this model and in the next writeToParcel.
     */
    @NotNull
    public List<String> getTimings() {
        return this.timings;
    }

    public boolean isCourseActive() {
        return this.isCourseActive;
    }

    public boolean isCourseCompleted() {
        return this.isCourseCompleted;
    }

    public boolean isCourseExpired() {
        return this.isCourseExpired;
    }

    public boolean isDeleted() {
        return this.isDeleted;
    }

    public boolean isNotificationActive() {
        return this.isNotificationActive;
    }

    public void setCourseActive(boolean isCourseActive) {
        this.isCourseActive = isCourseActive;
    }

    public void setCourseExpired(boolean isCourseExpired) {
        this.isCourseExpired = isCourseExpired;
    }

    public void setCurrentStock(int currentStock) {
        this.currentStock = currentStock;
    }

    public void setDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * The Kotlin runtime check throws when the argument is null. Every reference setter below
     * keeps the same non-null rule.
     */
    public void setDrugId(@NotNull String drugId) {
        Intrinsics.checkNotNullParameter(drugId, "<set-?>");
        this.drugId = drugId;
    }

    public void setDrugName(@NotNull String drugName) {
        Intrinsics.checkNotNullParameter(drugName, "<set-?>");
        this.drugName = drugName;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDurationType(@NotNull String durationType) {
        Intrinsics.checkNotNullParameter(durationType, "<set-?>");
        this.durationType = durationType;
    }

    public void setErrorCode(@NotNull String errorCode) {
        Intrinsics.checkNotNullParameter(errorCode, "<set-?>");
        this.errorCode = errorCode;
    }

    public void setFormulation(@NotNull String formulation) {
        Intrinsics.checkNotNullParameter(formulation, "<set-?>");
        this.formulation = formulation;
    }

    public void setId(@NotNull String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public void setImageUrl(@NotNull String imageUrl) {
        Intrinsics.checkNotNullParameter(imageUrl, "<set-?>");
        this.imageUrl = imageUrl;
    }

    public void setMedicationEndDate(@NotNull String medicationEndDate) {
        Intrinsics.checkNotNullParameter(medicationEndDate, "<set-?>");
        this.medicationEndDate = medicationEndDate;
    }

    public void setMedicationStartDate(@NotNull String medicationStartDate) {
        Intrinsics.checkNotNullParameter(medicationStartDate, "<set-?>");
        this.medicationStartDate = medicationStartDate;
    }

    public void setMedicineNotificationTime(@NotNull MedicineNotificationTime medicineNotificationTime) {
        Intrinsics.checkNotNullParameter(medicineNotificationTime, "<set-?>");
        this.medicineNotificationTime = medicineNotificationTime;
    }

    public void setNote(@NotNull String note) {
        Intrinsics.checkNotNullParameter(note, "<set-?>");
        this.note = note;
    }

    public void setNotificationActive(boolean isNotificationActive) {
        this.isNotificationActive = isNotificationActive;
    }

    public void setQuantity(@NotNull String quantity) {
        Intrinsics.checkNotNullParameter(quantity, "<set-?>");
        this.quantity = quantity;
    }

    public void setScheduleDays(@NotNull List<Integer> scheduleDays) {
        Intrinsics.checkNotNullParameter(scheduleDays, "<set-?>");
        this.scheduleDays = scheduleDays;
    }

    public void setScheduleIntervals(@NotNull ScheduleIntervalModel scheduleIntervals) {
        Intrinsics.checkNotNullParameter(scheduleIntervals, "<set-?>");
        this.scheduleIntervals = scheduleIntervals;
    }

    public void setStockNotificationTime(@NotNull StockNotificationTime stockNotificationTime) {
        Intrinsics.checkNotNullParameter(stockNotificationTime, "<set-?>");
        this.stockNotificationTime = stockNotificationTime;
    }

    public void setStrength(@NotNull String strength) {
        Intrinsics.checkNotNullParameter(strength, "<set-?>");
        this.strength = strength;
    }

    public void setStrengthType(@NotNull String strengthType) {
        Intrinsics.checkNotNullParameter(strengthType, "<set-?>");
        this.strengthType = strengthType;
    }

    public void setTimings(@NotNull List<String> timings) {
        Intrinsics.checkNotNullParameter(timings, "<set-?>");
        this.timings = timings;
    }

    /**
     * The order of writes is the wire format. Adding, removing or reordering a field here needs
     * the same change in createFromParcel, or every later read will be misaligned.
     */
    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.drugName);
        out.writeString(this.formulation);
        out.writeString(this.strength);
        out.writeString(this.strengthType);
        out.writeInt(this.duration);
        out.writeString(this.medicationStartDate);
        out.writeString(this.medicationEndDate);
        // The day list is written by hand: its size first, then each value. Any null entry fails
        // at intValue().
        List<Integer> days = this.scheduleDays;
        out.writeInt(days.size());
        for (Integer day : days) {
            out.writeInt(day.intValue());
        }
        // The nested model writes its own fields inline at this point, so the reader must call
        // ScheduleIntervalModel.CREATOR at the same position.
        this.scheduleIntervals.writeToParcel(out, flags);
        out.writeString(this.quantity);
        out.writeString(this.note);
        // writeStringList records the list length before the strings, and the creator reads it
        // back with createStringArrayList.
        out.writeStringList(this.timings);
        out.writeString(this.imageUrl);
        out.writeString(this.drugId);
        out.writeInt(this.currentStock);
        // Booleans are stored as ints, 1 for true and 0 for false. The reader treats any non-zero
        // value as true.
        out.writeInt(this.isNotificationActive ? 1 : 0);
        out.writeInt(this.isCourseActive ? 1 : 0);
        out.writeInt(this.isCourseCompleted ? 1 : 0);
        // The two notification-time objects follow each other in the order medicine then stock.
        // The creator must keep that order.
        this.medicineNotificationTime.writeToParcel(out, flags);
        this.stockNotificationTime.writeToParcel(out, flags);
        out.writeString(this.id);
        // The only double in the format. It must be read with readDouble at the same position, or
        // the bytes after it are misread.
        out.writeDouble(this.courseCompleted);
        out.writeInt(this.isDeleted ? 1 : 0);
        out.writeString(this.errorCode);
        out.writeString(this.durationType);
        out.writeInt(this.isCourseExpired ? 1 : 0);
    }

    /**
     * Rebuilds a model by reading values in exactly the order writeToParcel wrote them.
     */
    public static final class ReminderModelCreator implements Parcelable.Creator<ReminderModel> {
        @Override
        @NotNull
        public final ReminderModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Strings are read in the order drugName, formulation, strength, strengthType,
            // matching the first four writes.
            String drugName = parcel.readString();
            String formulation = parcel.readString();
            String strength = parcel.readString();
            String strengthType = parcel.readString();
            int duration = parcel.readInt();
            String medicationStartDate = parcel.readString();
            String medicationEndDate = parcel.readString();
            // The count written before the day values. It is also used as the initial capacity, so
            // a negative count throws from the ArrayList constructor.
            int dayCount = parcel.readInt();
            ArrayList<Integer> scheduleDays = new ArrayList<>(dayCount);
            int i = 0;
            // Reads exactly dayCount ints. For example, a parcel holding 2, 1, 3 here gives the
            // list [1, 3], and a count of 0 gives an empty list.
            while (i != dayCount) {
                scheduleDays.add(Integer.valueOf(parcel.readInt()));
                i++;
            }
            // Remaining arguments are read in parcel order (left-to-right evaluation)
            return new ReminderModel(drugName, formulation, strength, strengthType, duration, medicationStartDate, medicationEndDate, scheduleDays, ScheduleIntervalModel.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString(), parcel.createStringArrayList(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, MedicineNotificationTime.CREATOR.createFromParcel(parcel), StockNotificationTime.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readDouble(), parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        @NotNull
        public final ReminderModel[] newArray(int size) {
            // Returns an array of the requested length with every slot null, for the parcel
            // framework to fill.
            return new ReminderModel[size];
        }
    }
}
