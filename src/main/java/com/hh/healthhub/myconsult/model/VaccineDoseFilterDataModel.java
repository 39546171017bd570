/*
 * Groups one filter section: a title, a total count, an expanded flag, a filter key, a list of
 * VaccineDoseFilterContentModel entries, and a status and message, all carried through an Android
 * Parcel. The layout nests, because each entry writes its own dose list. One writeToParcel call
 * here therefore emits the whole tree, and the Creator rebuilds it depth first in the same order.
 * Status and message come after the entries. The no-argument constructor defaults every field to
 * "", 0, false or a new empty list.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VaccineDoseFilterDataModel implements Parcelable {
    @NotNull
    public static final Parcelable.Creator<VaccineDoseFilterDataModel> CREATOR = new Creator();
    @NotNull
    public ArrayList<VaccineDoseFilterContentModel> filterContent;
    @NotNull
    public String filterKey;
    public boolean expanded;
    @NotNull
    public String message;
    @NotNull
    public String status;
    @NotNull
    public String title;
    public int totalCount;

    public static final class Creator implements Parcelable.Creator<VaccineDoseFilterDataModel> {
        @Override // android.os.Parcelable.Creator
        @NotNull
        public final VaccineDoseFilterDataModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String title = parcel.readString();
            int totalCount = parcel.readInt();
            // expanded travels as an int; any nonzero value reads as true.
            boolean isExpanded = parcel.readInt() != 0;
            String filterKey = parcel.readString();
            // This is the entry count. Each CREATOR call inside the loop also consumes that
            // entry's nested dose list, so after the loop the parcel is positioned at status.
            int count = parcel.readInt();
            ArrayList filterContent = new ArrayList(count);
            for (int i = 0; i != count; i++) {
                filterContent.add(VaccineDoseFilterContentModel.CREATOR.createFromParcel(parcel));
            }
            // Left-to-right argument evaluation reads status first and message second, matching
            // the last two writes in writeToParcel.
            return new VaccineDoseFilterDataModel(title, totalCount, isExpanded, filterKey, filterContent, parcel.readString(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        @NotNull
        public final VaccineDoseFilterDataModel[] newArray(int size) {
            return new VaccineDoseFilterDataModel[size];
        }
    }

    public VaccineDoseFilterDataModel() {
        // 127 sets all seven mask bits, so every field takes its default.
        this(null, 0, false, null, null, null, null, 127, null);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @NotNull
    public final ArrayList<VaccineDoseFilterContentModel> getFilterContent() {
        return this.filterContent;
    }

    @NotNull
    public final String getFilterKey() {
        return this.filterKey;
    }

    /**
     * This replaces the list reference; the previous list object is left as it was.
     */
    public final void setFilterContent(@NotNull ArrayList<VaccineDoseFilterContentModel> filterContent) {
        Intrinsics.checkNotNullParameter(filterContent, "<set-?>");
        this.filterContent = filterContent;
    }

    public final void setFilterKey(@NotNull String filterKey) {
        Intrinsics.checkNotNullParameter(filterKey, "<set-?>");
        this.filterKey = filterKey;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public final void setTitle(@NotNull String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.title);
        parcel.writeInt(this.totalCount);
        // The flag is written as 1 or 0 to pair with the reader's nonzero test.
        parcel.writeInt(this.expanded ? 1 : 0);
        parcel.writeString(this.filterKey);
        ArrayList<VaccineDoseFilterContentModel> filterContentList = this.filterContent;
        // The size goes first, so the reader knows where the entries end and status begins.
        parcel.writeInt(filterContentList.size());
        for (VaccineDoseFilterContentModel vaccineDoseFilterContentModel : filterContentList) {
            vaccineDoseFilterContentModel.writeToParcel(parcel, flags);
        }
        parcel.writeString(this.status);
        parcel.writeString(this.message);
    }

    /**
     * A null for any reference argument throws, including a null string read from a parcel.
     */
    public VaccineDoseFilterDataModel(@NotNull String title, int totalCount, boolean expanded, @NotNull String filterKey, @NotNull ArrayList<VaccineDoseFilterContentModel> filterContent, @NotNull String status, @NotNull String message) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(filterKey, "filterKey");
        Intrinsics.checkNotNullParameter(filterContent, "filterContent");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(message, "message");
        this.title = title;
        this.totalCount = totalCount;
        this.expanded = expanded;
        this.filterKey = filterKey;
        this.filterContent = filterContent;
        this.status = status;
        this.message = message;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public VaccineDoseFilterDataModel(String title, int totalCount, boolean expanded, String filterKey, ArrayList filterContent, String status, String message, int mask, DefaultConstructorMarker marker) {
        // Every String defaults to "", totalCount to 0, expanded to false and filterContent to a
        // new empty list. For example, mask 16 alone swaps only the list for an empty one.
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? 0 : totalCount, (mask & 4) != 0 ? false : expanded, (mask & 8) != 0 ? "" : filterKey, (mask & 16) != 0 ? new ArrayList() : filterContent, (mask & 32) != 0 ? "" : status, (mask & 64) != 0 ? "" : message);
    }
}
