/*
 * Holds one medicine reminder as a mutable bean of drug details, schedule, stock and course flags,
 * and moves it through Android Parcels. Instances come from the full constructor, which rejects
 * null for every reference argument, or from the no-argument constructor, which goes through the
 * mask constructor to fill every argument with an empty or default value. Getters and setters read
 * and replace fields in place. The reference setters apply the same null check, and the list
 * getters return the stored list itself. writeToParcel and ParcelCreator.createFromParcel share
 * one fixed field order, so a change to one must be mirrored in the other.
 */
package com.hh.healthhub.trackmymedicine.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keep tells the Android shrinker not to remove or rename this class or its members.
 */
@Keep
public final class ReminderModelForAPI implements Parcelable {
    public static final int $stable = 8;
    @NotNull
    public static final Creator<ReminderModelForAPI> CREATOR = new ParcelCreator();
    @NotNull
    private String drug_name;
    @NotNull
    private String formulation;
    @NotNull
    private String strength;
    @NotNull
    private String strength_type;
    /**
     * A plain int kept apart from durationType and from the start and end date strings. Nothing
     * here recomputes one of them when another changes.
     */
    private int duration;
    @NotNull
    private String medication_start_date;
    @NotNull
    private String medication_end_date;
    @NotNull
    private List<Integer> schedule_days;
    @NotNull
    private ScheduleIntervalModel schedule_intervals;
    @NotNull
    private String quantity;
    @NotNull
    private String note;
    @NotNull
    private List<String> timings;
    @NotNull
    private String image_url;
    @NotNull
    private String durationType;
    @NotNull
    private String drug_id;
    private int current_stock;
    @NotNull
    private MedicineNotificationTimeForAPIBody medicineNotificationTime;
    @NotNull
    private MedicineNotificationTimeForAPIBody stockNotificationTime;
    /**
     * The four flags are independent fields. No method here derives one from another or keeps them
     * consistent.
     */
    private boolean isNotificationActive;
    private boolean isCourseActive;
    private boolean isCourseCompleted;
    private boolean isCourseExpired;


    /**
     * 4194303 is 0x3FFFFF, the low 22 bits set, one bit per data argument. So every null, 0 or
     * false passed here is replaced: strings become "", ints become 0, lists become fresh
     * ArrayLists, isNotificationActive and isCourseActive become true, and isCourseCompleted and
     * isCourseExpired become false.
     */
    public ReminderModelForAPI() {
        this(null, null, null, null, 0, null, null, null, null, null, null, null, null, null, 0, false, false, false, null, null, null, false, 4194303, null);
    }


    /**
     * The parameter order differs from the field order. drug_id precedes current_stock and three
     * flags, and durationType and isCourseExpired come last, after the two notification times.
     * Positional callers, the mask constructor and createFromParcel must all follow this order.
     */
    public ReminderModelForAPI(@NotNull String drug_name,
                               @NotNull String formulation,
                               @NotNull String strength,
                               @NotNull String strength_type,
                               int duration,
                               @NotNull String medication_start_date,
                               @NotNull String medication_end_date,
                               @NotNull List<Integer> schedule_days,
                               @NotNull ScheduleIntervalModel schedule_intervals,
                               @NotNull String quantity,
                               @NotNull String note,
                               @NotNull List<String> timings,
                               @NotNull String image_url,
                               @NotNull String drug_id,
                               int current_stock,
                               boolean isNotificationActive,
                               boolean isCourseActive,
                               boolean isCourseCompleted,
                               @NotNull MedicineNotificationTimeForAPIBody medicineNotificationTime,
                               @NotNull MedicineNotificationTimeForAPIBody stockNotificationTime,
                               @NotNull String durationType,
                               boolean isCourseExpired) {
        // All checks run before any assignment. A null argument throws out of the constructor, and
        // no object is returned.
        Intrinsics.checkNotNullParameter(drug_name, "drug_name");
        Intrinsics.checkNotNullParameter(formulation, "formulation");
        Intrinsics.checkNotNullParameter(strength, "strength");
        Intrinsics.checkNotNullParameter(strength_type, "strength_type");
        Intrinsics.checkNotNullParameter(medication_start_date, "medication_start_date");
        Intrinsics.checkNotNullParameter(medication_end_date, "medication_end_date");
        Intrinsics.checkNotNullParameter(schedule_days, "schedule_days");
        Intrinsics.checkNotNullParameter(schedule_intervals, "schedule_intervals");
        Intrinsics.checkNotNullParameter(quantity, "quantity");
        Intrinsics.checkNotNullParameter(note, "note");
        Intrinsics.checkNotNullParameter(timings, "timings");
        Intrinsics.checkNotNullParameter(image_url, "image_url");
        Intrinsics.checkNotNullParameter(drug_id, "drug_id");
        Intrinsics.checkNotNullParameter(medicineNotificationTime, "medicineNotificationTime");
        Intrinsics.checkNotNullParameter(stockNotificationTime, "stockNotificationTime");
        Intrinsics.checkNotNullParameter(durationType, "durationType");

        // References are stored as given and not copied. Later changes a caller makes to a passed
        // list or nested object show up through this instance's getters and in writeToParcel.
        this.drug_name = drug_name;
        this.formulation = formulation;
        this.strength = strength;
        this.strength_type = strength_type;
        this.duration = duration;
        this.medication_start_date = medication_start_date;
        this.medication_end_date = medication_end_date;
        this.schedule_days = schedule_days;
        this.schedule_intervals = schedule_intervals;
        this.quantity = quantity;
        this.note = note;
        this.timings = timings;
        this.image_url = image_url;
        this.drug_id = drug_id;
        this.current_stock = current_stock;
        this.isNotificationActive = isNotificationActive;
        this.isCourseActive = isCourseActive;
        this.isCourseCompleted = isCourseCompleted;
        this.medicineNotificationTime = medicineNotificationTime;
        this.stockNotificationTime = stockNotificationTime;
        this.durationType = durationType;
        this.isCourseExpired = isCourseExpired;
    }

    // Each bit of defaultsMask replaces the matching argument with its default value
    public ReminderModelForAPI(String drug_name,
                               String formulation,
                               String strength,
                               String strength_type,
                               int duration,
                               String medication_start_date,
                               String medication_end_date,
                               List<Integer> schedule_days,
                               ScheduleIntervalModel schedule_intervals,
                               String quantity,
                               String note,
                               List<String> timings,
                               String image_url,
                               String drug_id,
                               int current_stock,
                               boolean isNotificationActive,
                               boolean isCourseActive,
                               boolean isCourseCompleted,
                               MedicineNotificationTimeForAPIBody medicineNotificationTime,
                               MedicineNotificationTimeForAPIBody stockNotificationTime,
                               String durationType,
                               boolean isCourseExpired,
                               int defaultsMask,
                               DefaultConstructorMarker marker) {
        // Bit n maps to the nth data argument counting from 0: 1 is drug_name, 0x10 is duration,
        // 0x100 is schedule_intervals, 0x8000 is isNotificationActive, 0x200000 is
        // isCourseExpired. For example, mask 0x8001 turns drug_name into "" and
        // isNotificationActive into true and keeps the rest. Each default object is created per
        // call, so instances never share a default list. The marker argument is not read.
        this((defaultsMask & 1) != 0 ? "" : drug_name,
                (defaultsMask & 2) != 0 ? "" : formulation,
                (defaultsMask & 4) != 0 ? "" : strength,
                (defaultsMask & 8) != 0 ? "" : strength_type,
                (defaultsMask & 0x10) != 0 ? 0 : duration,
                (defaultsMask & 0x20) != 0 ? "" : medication_start_date,
                (defaultsMask & 0x40) != 0 ? "" : medication_end_date,
                (defaultsMask & 0x80) != 0 ? new ArrayList<>() : schedule_days,
                (defaultsMask & 0x100) != 0 ? new ScheduleIntervalModel(0, null, 3, null) : schedule_intervals,
                (defaultsMask & 0x200) != 0 ? "" : quantity,
                (defaultsMask & 0x400) != 0 ? "" : note,
                (defaultsMask & 0x800) != 0 ? new ArrayList<>() : timings,
                (defaultsMask & 0x1000) != 0 ? "" : image_url,
                (defaultsMask & 0x2000) != 0 ? "" : drug_id,
                (defaultsMask & 0x4000) != 0 ? 0 : current_stock,
                (defaultsMask & 0x8000) != 0 ? true : isNotificationActive,
                (defaultsMask & 0x10000) == 0 ? isCourseActive : true,
                (defaultsMask & 0x20000) != 0 ? false : isCourseCompleted,
                (defaultsMask & 0x40000) != 0 ? new MedicineNotificationTimeForAPIBody(0, 0, 0, 7, null) : medicineNotificationTime,
                (defaultsMask & 0x80000) != 0 ? new MedicineNotificationTimeForAPIBody(0, 0, 0, 7, null) : stockNotificationTime,
                (defaultsMask & 0x100000) != 0 ? "" : durationType,
                (defaultsMask & 0x200000) != 0 ? false : isCourseExpired);
    }

    @NotNull
    public final MedicineNotificationTimeForAPIBody getStockNotificationTime() {
        return stockNotificationTime;
    }

    public final void setStockNotificationTime(@NotNull MedicineNotificationTimeForAPIBody stockNotificationTime) {
        Intrinsics.checkNotNullParameter(stockNotificationTime, "<set-?>");
        this.stockNotificationTime = stockNotificationTime;
    }

    public final int getCurrent_stock() {
        return this.current_stock;
    }

    @NotNull
    public final String getDrug_id() {
        return this.drug_id;
    }

    @NotNull
    public final String getDrug_name() {
        return this.drug_name;
    }

    public final int getDuration() {
        return this.duration;
    }

    @NotNull
    public final String getDurationType() {
        return this.durationType;
    }

    @NotNull
    public final String getFormulation() {
        return this.formulation;
    }

    @NotNull
    public final String getImage_url() {
        return this.image_url;
    }

    @NotNull
    public final String getMedication_end_date() {
        return this.medication_end_date;
    }

    @NotNull
    public final String getMedication_start_date() {
        return this.medication_start_date;
    }

    @NotNull
    public final MedicineNotificationTimeForAPIBody getMedicineNotificationTime() {
        return this.medicineNotificationTime;
    }

    @NotNull
    public final String getNote() {
        return this.note;
    }

    @NotNull
    public final String getQuantity() {
        return this.quantity;
    }

    @NotNull
    public final List<Integer> getSchedule_days() {
        // Returns the stored list itself. Adding or removing days through it changes this object
        // and what writeToParcel later writes.
        return this.schedule_days;
    }

    @NotNull
    public final ScheduleIntervalModel getSchedule_intervals() {
        // Returns the stored object itself, not a copy.
        return this.schedule_intervals;
    }

    @NotNull
    public final String getStrength() {
        return this.strength;
    }

    @NotNull
    public final String getStrength_type() {
        return this.strength_type;
    }

    @NotNull
    public final List<String> getTimings() {
        // Like getSchedule_days, this hands out the live list, so edits through it persist in this
        // instance.
        return this.timings;
    }

    /**
     * Plain field reads with no derivation. For example, isCourseActive and isCourseCompleted can
     * both be true if set that way.
     */
    public final boolean isCourseActive() {
        return this.isCourseActive;
    }

    public final boolean isCourseCompleted() {
        return this.isCourseCompleted;
    }

    public final boolean isCourseExpired() {
        return this.isCourseExpired;
    }

    public final boolean isNotificationActive() {
        return this.isNotificationActive;
    }

    public final void setCourseActive(boolean isCourseActive) {
        this.isCourseActive = isCourseActive;
    }

    public final void setCourseCompleted(boolean isCourseCompleted) {
        this.isCourseCompleted = isCourseCompleted;
    }

    public final void setCourseExpired(boolean isCourseExpired) {
        this.isCourseExpired = isCourseExpired;
    }

    /**
     * Stores any int as given. No range check is applied here, so zero or negative stock passes
     * through unchanged.
     */
    public final void setCurrent_stock(int current_stock) {
        this.current_stock = current_stock;
    }

    /**
     * Every reference setter uses this pattern. A null value throws before assignment, so the
     * field keeps its previous value.
     */
    public final void setDrug_id(@NotNull String drug_id) {
        Intrinsics.checkNotNullParameter(drug_id, "<set-?>");
        this.drug_id = drug_id;
    }

    public final void setDrug_name(@NotNull String drug_name) {
        Intrinsics.checkNotNullParameter(drug_name, "<set-?>");
        this.drug_name = drug_name;
    }

    /**
     * Only this field changes. The date strings and durationType are left as they were.
     */
    public final void setDuration(int duration) {
        this.duration = duration;
    }

    public final void setDurationType(@NotNull String durationType) {
        Intrinsics.checkNotNullParameter(durationType, "<set-?>");
        this.durationType = durationType;
    }

    public final void setFormulation(@NotNull String formulation) {
        Intrinsics.checkNotNullParameter(formulation, "<set-?>");
        this.formulation = formulation;
    }

    public final void setImage_url(@NotNull String image_url) {
        Intrinsics.checkNotNullParameter(image_url, "<set-?>");
        this.image_url = image_url;
    }

    public final void setMedication_end_date(@NotNull String medication_end_date) {
        Intrinsics.checkNotNullParameter(medication_end_date, "<set-?>");
        this.medication_end_date = medication_end_date;
    }

    public final void setMedication_start_date(@NotNull String medication_start_date) {
        Intrinsics.checkNotNullParameter(medication_start_date, "<set-?>");
        this.medication_start_date = medication_start_date;
    }

    public final void setMedicineNotificationTime(@NotNull MedicineNotificationTimeForAPIBody medicineNotificationTime) {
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

    /**
     * Stores the caller's list reference, so later edits to that list by the caller change this
     * reminder too.
     */
    public final void setSchedule_days(@NotNull List<Integer> schedule_days) {
        Intrinsics.checkNotNullParameter(schedule_days, "<set-?>");
        this.schedule_days = schedule_days;
    }

    public final void setSchedule_intervals(@NotNull ScheduleIntervalModel schedule_intervals) {
        Intrinsics.checkNotNullParameter(schedule_intervals, "<set-?>");
        this.schedule_intervals = schedule_intervals;
    }

    public final void setStrength(@NotNull String strength) {
        Intrinsics.checkNotNullParameter(strength, "<set-?>");
        this.strength = strength;
    }

    public final void setStrength_type(@NotNull String strength_type) {
        Intrinsics.checkNotNullParameter(strength_type, "<set-?>");
        this.strength_type = strength_type;
    }

    public final void setTimings(@NotNull List<String> timings) {
        Intrinsics.checkNotNullParameter(timings, "<set-?>");
        this.timings = timings;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares, under the Parcelable contract, that the written contents carry no
        // file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.drug_name);
        parcel.writeString(this.formulation);
        parcel.writeString(this.strength);
        parcel.writeString(this.strength_type);
        parcel.writeInt(this.duration);
        parcel.writeString(this.medication_start_date);
        parcel.writeString(this.medication_end_date);
        // The list is written as its size followed by each element. For example, [1, 3, 5] becomes
        // the ints 3, 1, 3, 5, and the reader uses the leading count to know how many to read.
        // Each element is unboxed through intValue, so a null element would throw here.
        List<Integer> scheduleDays = this.schedule_days;
        parcel.writeInt(scheduleDays.size());
        for (Number day : scheduleDays) {
            parcel.writeInt(day.intValue());
        }
        // Nested objects write their own fields inline into the same parcel. The reader must call
        // the matching CREATOR at exactly this position.
        this.schedule_intervals.writeToParcel(parcel, flags);
        parcel.writeString(this.quantity);
        parcel.writeString(this.note);
        // writeStringList writes a count and then each string. It pairs with createStringArrayList
        // on the reading side.
        parcel.writeStringList(this.timings);
        parcel.writeString(this.image_url);
        parcel.writeString(this.drug_id);
        parcel.writeInt(this.current_stock);
        // Booleans are stored as ints, 1 for true and 0 for false. The reader treats any nonzero
        // value as true.
        parcel.writeInt(this.isNotificationActive ? 1 : 0);
        parcel.writeInt(this.isCourseActive ? 1 : 0);
        parcel.writeInt(this.isCourseCompleted ? 1 : 0);
        this.medicineNotificationTime.writeToParcel(parcel, flags);
        this.stockNotificationTime.writeToParcel(parcel, flags);
        // These two fields trail the notification times, matching the constructor's parameter
        // order rather than the field declaration order.
        parcel.writeString(this.durationType);
        parcel.writeInt(this.isCourseExpired ? 1 : 0);
    }

    public static final class ParcelCreator implements Creator<ReminderModelForAPI> {
        @Override
        @NotNull
        public final ReminderModelForAPI createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads mirror writeToParcel one for one. Adding a field means inserting its read at
            // the same position as its write.
            String drugName = parcel.readString();
            String formulation = parcel.readString();
            String strength = parcel.readString();
            String strengthType = parcel.readString();
            int duration = parcel.readInt();
            String medicationStartDate = parcel.readString();
            String medicationEndDate = parcel.readString();
            int scheduleDaysSize = parcel.readInt();
            // The list is presized to the count just read. A count of 0 skips the loop and yields
            // an empty list.
            ArrayList<Integer> scheduleDays = new ArrayList<>(scheduleDaysSize);
            int i = 0;
            // Reads exactly as many ints as the count written before them, which leaves the parcel
            // positioned at the schedule_intervals data.
            while (i != scheduleDaysSize) {
                scheduleDays.add(Integer.valueOf(parcel.readInt()));
                i++;
            }
            // Delegates to the nested type's creator, which consumes the fields its writeToParcel
            // put at this point.
            ScheduleIntervalModel scheduleIntervals = ScheduleIntervalModel.CREATOR.createFromParcel(parcel);
            String quantity = parcel.readString();
            String note = parcel.readString();
            ArrayList<String> timings = parcel.createStringArrayList();
            String imageUrl = parcel.readString();
            String drugId = parcel.readString();
            int currentStock = parcel.readInt();
            // courseExpired starts true and becomes false only if the final int read is 0. This
            // matches the nonzero test used for the other three flags. The read happens last
            // because isCourseExpired was written last.
            boolean courseExpired = true;
            boolean notificationActive = parcel.readInt() != 0;
            boolean courseActive = parcel.readInt() != 0;
            boolean courseCompleted = parcel.readInt() != 0;
            MedicineNotificationTimeForAPIBody medicineNotificationTime = MedicineNotificationTimeForAPIBody.CREATOR.createFromParcel(parcel);
            MedicineNotificationTimeForAPIBody stockNotificationTime = MedicineNotificationTimeForAPIBody.CREATOR.createFromParcel(parcel);
            String durationType = parcel.readString();
            if (parcel.readInt() == 0) {
                courseExpired = false;
            }
            // Every value read goes through the checking constructor. A string that reads back as
            // null throws here instead of being stored in a @NotNull field.
            return new ReminderModelForAPI(drugName, formulation, strength, strengthType, duration, medicationStartDate, medicationEndDate, scheduleDays, scheduleIntervals, quantity, note, timings, imageUrl, drugId, currentStock, notificationActive, courseActive, courseCompleted, medicineNotificationTime, stockNotificationTime, durationType, courseExpired);
        }

        @Override
        @NotNull
        public final ReminderModelForAPI[] newArray(int size) {
            // Returns an array of nulls of the requested length for Parcel to fill when it reads
            // typed arrays of this class.
            return new ReminderModelForAPI[size];
        }
    }
}
