/*
 * Holds a list of AdherenceRecordModel entries and carries it across an Android Parcel.
 * writeToParcel puts the element count first and then lets each entry write its own fields. The
 * nested creator reads the count back and rebuilds that many entries with
 * AdherenceRecordModel.CREATOR, so both sides must keep the same order.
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
public final class AdherenceRecordForTimelineListModel implements Parcelable {

    public static final int $stable = 8;
    @NotNull
    private List<AdherenceRecordModel> adherenceRecordModelList;

    public AdherenceRecordForTimelineListModel(@NotNull List<AdherenceRecordModel> adherenceRecordModelList) {
        this.adherenceRecordModelList = adherenceRecordModelList;
    }

    public AdherenceRecordForTimelineListModel() {
        // Mask 1 sets the only default bit, so the null list is never stored and the field starts
        // as a new empty ArrayList.
        this(null, 1, null);
    }

    @NotNull
    public final List<AdherenceRecordModel> getAdherenceRecordModelList() {
        // Returns the stored list itself, not a copy, so a caller that adds or removes entries
        // changes this object.
        return adherenceRecordModelList;
    }

    public final void setAdherenceRecordModelList(@NotNull List<AdherenceRecordModel> list) {
        this.adherenceRecordModelList = list;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public AdherenceRecordForTimelineListModel(List list, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList() : list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        List<AdherenceRecordModel> list = this.adherenceRecordModelList;
        // The count must come before the entries because createFromParcel needs it to know how
        // many entries to read.
        parcel.writeInt(list.size());
        for (AdherenceRecordModel model : list) {
            model.writeToParcel(parcel, flags);
        }
    }

    public static final class AdherenceRecordForTimelineListModelCreator implements Parcelable.Creator<AdherenceRecordForTimelineListModel> {
        @Override
        @NotNull
        public final AdherenceRecordForTimelineListModel createFromParcel(@NotNull Parcel parcel) {
            int size = parcel.readInt();
            // A negative count makes new ArrayList(size) throw IllegalArgumentException before any
            // entry is read.
            ArrayList arrayList = new ArrayList(size);
            for (int i = 0; i != size; i++) {
                arrayList.add(AdherenceRecordModel.CREATOR.createFromParcel(parcel));
            }
            return new AdherenceRecordForTimelineListModel(arrayList);
        }

        @Override
        @NotNull
        public final AdherenceRecordForTimelineListModel[] newArray(int size) {
            return new AdherenceRecordForTimelineListModel[size];
        }
    }

    @NotNull
    public static final Parcelable.Creator<AdherenceRecordForTimelineListModel> CREATOR = new AdherenceRecordForTimelineListModelCreator();
}
