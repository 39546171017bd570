/*
 * Holds one selectable value of a filter (its id, display name, selected flag, item count and sort
 * order), editable through setters and passable through Parcels. writeToParcel and the Parcel
 * constructor use the same order: filterId, name, selected, itemCount, sortOrder.
 */
package com.hh.healthhub.service_listing.blood_bank.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterContent implements Parcelable {
    public static final Creator<FilterContent> CREATOR = new Creator<FilterContent>() {
        @Override
        public FilterContent createFromParcel(Parcel source) {
            return new FilterContent(source);
        }

        @Override
        public FilterContent[] newArray(int size) {
            return new FilterContent[size];
        }
    };

    public int filterId;

    public int itemCount;

    public int sortOrder;

    public String name;

    public boolean selected;

    /**
     * Leaves every field at its Java default (0, null, false) for callers that fill it through
     * setters.
     */
    public FilterContent() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.filterId);
        dest.writeString(this.name);
        // The flag travels as an int, 1 or 0, and the reader treats any non-zero value as
        // selected.
        dest.writeInt(this.selected ? 1 : 0);
        dest.writeInt(this.itemCount);
        dest.writeInt(this.sortOrder);
    }

    /**
     * Reads must stay in writeToParcel's order; a mismatch would put, say, the item count into
     * sortOrder.
     */
    public FilterContent(Parcel in) {
        this.filterId = in.readInt();
        this.name = in.readString();
        this.selected = in.readInt() != 0;
        this.itemCount = in.readInt();
        this.sortOrder = in.readInt();
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getFilterId() {
        return filterId;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}
