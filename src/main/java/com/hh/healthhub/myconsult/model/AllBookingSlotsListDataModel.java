/*
 * Holds one bookable slot: its time in milliseconds, start time text, capacity, booked flag and
 * price, in public fields with getters and setters. It is written to a Parcel as five plain values
 * in the order its creator reads them. AllBookingSlotsCenterWiseDataModel stores these inline in
 * its own parcel and calls this creator once per slot.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * AllBooking Slots List Data Model.
 */
public final class AllBookingSlotsListDataModel implements Parcelable {
    public long slotTimeMillis;

    @NotNull
    public String startTime;

    public int capacity;

    public boolean booked;

    public double price;

    /**
     * Slot List Data Model.
     *
     * @param slotTimeMillis - long
     * @param startTime - String
     * @param capacity - int
     * @param booked - boolean
     * @param price - double
     *
     */
    public AllBookingSlotsListDataModel(long slotTimeMillis, @NotNull String startTime,
                                        int capacity, boolean booked, double price) {
        this.slotTimeMillis = slotTimeMillis;
        this.startTime = startTime;
        this.capacity = capacity;
        this.booked = booked;
        this.price = price;
    }

    /**
     * Default-filling constructor. Bit n of mask replaces parameter n with its default: 1
     * slotTimeMillis, 2 startTime, 4 capacity, 8 booked, 16 price. The marker is not read.
     */
    public AllBookingSlotsListDataModel(long slotTimeMillis, String startTime,
                                        int capacity, boolean booked, double price,
                                        int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ?
                        0L :
                        slotTimeMillis, (mask & 2) != 0 ?
                        "" :
                        startTime, (mask & 4) != 0 ?
                        0 :
                        capacity, (mask & 8) != 0 ?
                        false :
                        booked, (mask & 16) != 0 ?
                        0.0D :
                        price);
    }

    public final double getPrice() {
        return price;
    }

    public final long getSlotTimeMillis() {
        return slotTimeMillis;
    }

    @NotNull
    public final String getStartTime() {
        return startTime;
    }

    public final int getCapacity() {
        return capacity;
    }

    public final boolean isBooked() {
        return booked;
    }

    public final void setPrice(double price) {
        this.price = price;
    }

    public final void setSlotTimeMillis(long slotTimeMillis) {
        this.slotTimeMillis = slotTimeMillis;
    }

    public final void setBooked(boolean booked) {
        this.booked = booked;
    }

    public final void setStartTime(@NotNull String startTime) {
        this.startTime = startTime;
    }

    public final void setCapacity(int capacity) {
        this.capacity = capacity;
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
        // Five values in a fixed order (long, string, int, int, double); createFromParcel reads
        // the same sequence.
        dest.writeLong(slotTimeMillis);
        dest.writeString(startTime);
        dest.writeInt(capacity);
        // Written as 1 or 0, and read back as true for any nonzero int.
        dest.writeInt(booked ? 1 : 0);
        dest.writeDouble(price);
    }

    public AllBookingSlotsListDataModel() {
        // Mask 31 sets the five low bits, so all five fields take their defaults: 0, "", 0, false
        // and 0.0.
        this(0L, null, 0, false, 0.0D,
                31, null);
    }

    /**
     * All booking list data model creator.
     *
     */
    public static final class ListDataModelCreator implements Creator<AllBookingSlotsListDataModel> {
        @NotNull
        public final AllBookingSlotsListDataModel createFromParcel(@NotNull Parcel parcel) {
            // Java evaluates arguments left to right, so these reads happen in the written order;
            // reordering the arguments would shift every value.
            return new AllBookingSlotsListDataModel(parcel.readLong(),
                    parcel.readString(), parcel.readInt(),
                    parcel.readInt() != 0, parcel.readDouble());
        }

        @NotNull
        public AllBookingSlotsListDataModel[] newArray(int size) {
            return new AllBookingSlotsListDataModel[size];
        }
    }

    /**
     * Android finds the creator through this public static CREATOR field, and the two container
     * models call it directly.
     */
    public static final Creator<AllBookingSlotsListDataModel> CREATOR = new ListDataModelCreator();
}
