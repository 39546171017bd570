/*
 * Holds one date's slot availability: the date, a count, AllBookingSlotsTimeWiseDataModel slot
 * groups, a hold time, the next available date, a message, an availability flag and an error code.
 * As a Parcelable, writeToParcel and SlotsDataModelCreator follow one field order. The nested list
 * is written in the middle as a size followed by each element's own data. The no-argument
 * constructor fills every field with a default through the mask constructor.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Slots DataModel.
 */
public final class AllBookingSlotsDataModel implements Parcelable {
    @NotNull
    public String date;

    /**
     * Stored apart from timeWiseSlots, and nothing here keeps it equal to the list's size.
     */
    public int availableCount;

    @NotNull
    public ArrayList<AllBookingSlotsTimeWiseDataModel> timeWiseSlots;

    @NotNull
    public String blockSlotHoldTime;

    @NotNull
    public String nextAvailableDate;

    @NotNull
    public String message;

    public boolean available;

    @NotNull
    public String errorCode;

    /**
     * AllBooking Model.
     *
     * @param date - String
     * @param availableCount - Int
     * @param timeWiseSlots - ArrayList
     * @param blockSlotHoldTime - String
     * @param nextAvailableDate - String
     * @param message - String
     * @param available - boolean
     * @param errorCode - String
     *
     */
    public AllBookingSlotsDataModel(@NotNull String date, int availableCount,
                                    @NotNull ArrayList<AllBookingSlotsTimeWiseDataModel> timeWiseSlots,
                                    @NotNull String blockSlotHoldTime, @NotNull String nextAvailableDate,
                                    @NotNull String message, boolean available, @NotNull String errorCode) {
        this.date = date;
        this.availableCount = availableCount;
        this.timeWiseSlots = timeWiseSlots;
        this.blockSlotHoldTime = blockSlotHoldTime;
        this.nextAvailableDate = nextAvailableDate;
        this.message = message;
        this.available = available;
        this.errorCode = errorCode;
    }

    /**
     * Default-filling constructor. Bit n of mask replaces parameter n with its default: 1 date, 2
     * availableCount, 4 timeWiseSlots, 8 blockSlotHoldTime, 16 nextAvailableDate, 32 message, 64
     * available, 128 errorCode. For example, mask 36 resets only timeWiseSlots and message.
     */
    public AllBookingSlotsDataModel(String date, int availableCount, ArrayList timeWiseSlots, String blockSlotHoldTime,
                                    String nextAvailableDate, String message, boolean available, String errorCode,
                                    int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : date, (mask & 2) != 0 ? 0 : availableCount, (mask & 4) != 0 ? new ArrayList() : timeWiseSlots,
                (mask & 8) != 0 ? "" : blockSlotHoldTime, (mask & 16) != 0 ? "" : nextAvailableDate, (mask & 32) != 0 ? "" : message,
                (mask & 64) != 0 ? false : available, (mask & 128) != 0 ? "" : errorCode);
    }

    public final int getAvailableCount() {
        return availableCount;
    }

    @NotNull
    public final String getBlockSlotHoldTime() {
        return blockSlotHoldTime;
    }

    @NotNull
    public final String getDate() {
        return date;
    }

    @NotNull
    public final String getErrorCode() {
        return errorCode;
    }

    @NotNull
    public final String getMessage() {
        return message;
    }

    @NotNull
    public final String getNextAvailableDate() {
        return nextAvailableDate;
    }

    @NotNull
    public final ArrayList<AllBookingSlotsTimeWiseDataModel> getTimeWiseSlots() {
        return timeWiseSlots;
    }

    public final boolean isAvailable() {
        return available;
    }

    public final void setAvailableCount(int availableCount) {
        this.availableCount = availableCount;
    }

    public final void setBlockSlotHoldTime(@NotNull String blockSlotHoldTime) {
        this.blockSlotHoldTime = blockSlotHoldTime;
    }

    public final void setDate(@NotNull String date) {
        this.date = date;
    }

    public final void setErrorCode(@NotNull String errorCode) {
        this.errorCode = errorCode;
    }

    public final void setMessage(@NotNull String message) {
        this.message = message;
    }

    public final void setNextAvailableDate(@NotNull String nextAvailableDate) {
        this.nextAvailableDate = nextAvailableDate;
    }

    public final void setAvailable(boolean available) {
        this.available = available;
    }

    public final void setTimeWiseSlots(@NotNull ArrayList<AllBookingSlotsTimeWiseDataModel> timeWiseSlots) {
        this.timeWiseSlots = timeWiseSlots;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel dest, int flags) {
        // This order is the wire format; SlotsDataModelCreator reads the same sequence.
        dest.writeString(date);
        dest.writeInt(availableCount);
        // The list sits between availableCount and blockSlotHoldTime. If an element writes a
        // different number of values than its creator reads, every field after the list is
        // misread.
        ArrayList slots = timeWiseSlots;
        dest.writeInt(slots.size());
        for (Object value : slots) {
            ((AllBookingSlotsTimeWiseDataModel) value).writeToParcel(dest, flags);
        }
        dest.writeString(blockSlotHoldTime);
        dest.writeString(nextAvailableDate);
        dest.writeString(message);
        // Written as 1 or 0, and read back as true for any nonzero int.
        dest.writeInt(available ? 1 : 0);
        dest.writeString(errorCode);
    }

    public AllBookingSlotsDataModel() {
        // Mask 255 sets all eight bits: the strings become "", availableCount 0, available false
        // and timeWiseSlots a new empty ArrayList.
        this(null, 0, null, null, null, null, false, null, 255, null);
    }

    /**
     * Slots Data Model creator.
     *
     */
    public static final class SlotsDataModelCreator implements Creator<AllBookingSlotsDataModel> {
        @NotNull
        public final AllBookingSlotsDataModel createFromParcel(@NotNull Parcel parcel) {
            String date = parcel.readString();
            int availCount = parcel.readInt();
            // The size is read right after availableCount, which is where writeToParcel put it.
            int timeWiseSlotSize = parcel.readInt();
            ArrayList timeWiseSlot = new ArrayList(timeWiseSlotSize);
            for (int i = 0;
                 i != timeWiseSlotSize; ++i) {
                timeWiseSlot.add(AllBookingSlotsTimeWiseDataModel.CREATOR
                        .createFromParcel(parcel));
            }

            // Reading resumes after the last element, which relies on each element's creator
            // stopping exactly where its writeToParcel ended.
            String blockSlotHoldTime = parcel.readString();
            String nextAvailDate = parcel.readString();
            String message = parcel.readString();
            boolean available = parcel.readInt() != 0;
            String errorCode = parcel.readString();

            return new AllBookingSlotsDataModel(date, availCount, timeWiseSlot,
                    blockSlotHoldTime, nextAvailDate, message, available, errorCode);
        }

        @NotNull
        public AllBookingSlotsDataModel[] newArray(int size) {
            return new AllBookingSlotsDataModel[size];
        }
    }

    /**
     * Android finds the creator through this public static CREATOR field.
     */
    public static final Creator<AllBookingSlotsDataModel> CREATOR = new SlotsDataModelCreator();
}
