/*
 * Holds one part-of-the-day group of booking slots, made of a label, an index and a list of
 * per-center slot models, and moves it across Android Parcels. writeToParcel emits the label, the
 * index, the list size and then each center model in list order. Creator.createFromParcel reads
 * them back in that same order and rebuilds the list by handing each element to the center model's
 * CREATOR. The no-arg constructor goes through the mask constructor, so it starts with an empty
 * label, index 0 and a fresh empty list.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Model to hold data for a particular time of a day for the doctor's booking slots
 *
 * @param partOfTheDay : part of the day
 * @param centerWiseSlotsList : center wise booking slots
 */
public final class AllBookingSlotsTimeWiseDataModel implements Parcelable {
    /**
     * Android looks up this static field by name to rebuild instances from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    @NotNull
    public static final Parcelable.Creator<AllBookingSlotsTimeWiseDataModel> CREATOR = new Creator();
    @NotNull
    public String partOfTheDay;
    public int index;
	@NotNull
	public ArrayList<AllBookingSlotsCenterWiseDataModel> centerWiseSlotsList;

    /**
     * The list is stored by reference, not copied, so later changes made through the caller's list
     * show up in this model too.
     */
    public AllBookingSlotsTimeWiseDataModel(@NotNull String partOfTheDay, int index, @NotNull ArrayList<AllBookingSlotsCenterWiseDataModel> centerWiseSlotsList) {
        Intrinsics.checkNotNullParameter(partOfTheDay, "partOfTheDay");
        Intrinsics.checkNotNullParameter(centerWiseSlotsList, "centerWiseSlotsList");
        this.partOfTheDay = partOfTheDay;
        this.index = index;
	    this.centerWiseSlotsList = centerWiseSlotsList;
    }

    public final int getIndex() {
        return index;
    }

    @NotNull
	public final ArrayList<AllBookingSlotsCenterWiseDataModel>getCenterWiseSlotsList() {
        return centerWiseSlotsList;
    }

    @NotNull
    public final String getPartOfTheDay() {
        return partOfTheDay;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setCenterWiseSlotsList(@NotNull ArrayList<AllBookingSlotsCenterWiseDataModel> centerWiseSlotsList) {
        Intrinsics.checkNotNullParameter(centerWiseSlotsList, "<set-?>");
        this.centerWiseSlotsList = centerWiseSlotsList;
    }

    public final void setPartOfTheDay(@NotNull String partOfTheDay) {
        Intrinsics.checkNotNullParameter(partOfTheDay, "<set-?>");
        this.partOfTheDay = partOfTheDay;
    }

    // Uses the default value for every argument whose bit is set in mask
    public AllBookingSlotsTimeWiseDataModel(String partOfTheDay, int index, ArrayList centerWiseSlotsList, int mask, DefaultConstructorMarker marker) {
        // Bit 1 picks the empty label, bit 2 index 0 and bit 4 a new empty list; mask 7, which the
        // no-arg constructor passes, defaults all three, so its null arguments are never stored.
        this((mask & 1) != 0 ? "" : partOfTheDay, (mask & 2) != 0 ? 0 : index,
                (mask & 4) != 0 ? new ArrayList() : centerWiseSlotsList);
    }

    public AllBookingSlotsTimeWiseDataModel() {
        this((String)null, 0, (ArrayList)null, 7, (DefaultConstructorMarker)null);
    }

    @Override
	public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.partOfTheDay);
        out.writeInt(this.index);
		ArrayList slots = this.centerWiseSlotsList;
        // The size goes before the elements so the reader knows how many center models to read; an
        // empty list writes just 0 and nothing after it.
        out.writeInt(slots.size());
        Iterator iterator = slots.iterator();

        while (iterator.hasNext()) {
			AllBookingSlotsCenterWiseDataModel model = (AllBookingSlotsCenterWiseDataModel) iterator.next();
            // Each center model writes itself into the same parcel, so its layout must match what
            // AllBookingSlotsCenterWiseDataModel.CREATOR reads back.
            model.writeToParcel(out, flags);
        }

    }

    public static final class Creator implements android.os.Parcelable.Creator<AllBookingSlotsTimeWiseDataModel> {
        @Override
        @NotNull
        public final AllBookingSlotsTimeWiseDataModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads must follow writeToParcel's order exactly: label, index, count, then the
            // elements; a null label would fail the constructor's null check.
            String partOfTheDay = parcel.readString();
            int index = parcel.readInt();
            int size = parcel.readInt();
            // The list is presized to the count written by writeToParcel; with a count of 0 the
            // loop never runs and an empty, non-null list results.
            ArrayList list = new ArrayList(size);
            int i = 0;

            // Exactly size elements are read, each consuming its own bytes from the parcel in
            // turn, so the count must be right for anything read afterwards to line up.
            while (i != size) {
                list.add(AllBookingSlotsCenterWiseDataModel.CREATOR.createFromParcel(parcel));
                ++i;
            }

            return new AllBookingSlotsTimeWiseDataModel(partOfTheDay, index, list);
        }

        @Override
        @NotNull
        public final AllBookingSlotsTimeWiseDataModel[] newArray(int size) {
            return new AllBookingSlotsTimeWiseDataModel[size];
        }
    }
}
