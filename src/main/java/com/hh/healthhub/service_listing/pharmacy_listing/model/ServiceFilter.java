/*
 * Groups the options of one filter type under a title, a type id and a display order, and parcels
 * the group with its FilterContent list. addContent appends options and creates the list on first
 * use. The Parcel constructor and writeToParcel move title, contents, typeId and displayOrder in
 * that same order.
 */
package com.hh.healthhub.service_listing.pharmacy_listing.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ServiceFilter implements Parcelable {
    public String title;
    public List<FilterContent> contents;
    // not written to the parcel
    public boolean multiSelectable;
    public int typeId;
    public int displayOrder;

    public ServiceFilter() {
    }

    /**
     * Mirrors writeToParcel field by field, rebuilding contents through FilterContent.CREATOR;
     * multiSelectable keeps its default false.
     */
    public ServiceFilter(Parcel in) {
        title = in.readString();
        contents = in.createTypedArrayList(FilterContent.CREATOR);
        typeId = in.readInt();
        displayOrder = in.readInt();
    }

    public List<FilterContent> getContents() {
        return contents;
    }

    public boolean isMultiSelectable() {
        return multiSelectable;
    }

    public int getTypeId() {
        return typeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setMultiSelectable(boolean multiSelectable) {
        this.multiSelectable = multiSelectable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A filter made with the no-argument constructor has null contents until its first option is
     * added; duplicates are not checked.
     */
    public void addContent(FilterContent content) {
        if (this.contents == null) { this.contents = new ArrayList<>(); }
        this.contents.add(content);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // Each element is written through its own writeToParcel, the counterpart of
        // createTypedArrayList in the constructor.
        dest.writeTypedList(contents);
        dest.writeInt(typeId);
        dest.writeInt(displayOrder);
    }

    public static final Creator<ServiceFilter> CREATOR = new Creator<ServiceFilter>() {
        @Override
        public ServiceFilter createFromParcel(Parcel in) {
            return new ServiceFilter(in);
        }

        @Override
        public ServiceFilter[] newArray(int size) {
            return new ServiceFilter[size];
        }
    };
}
