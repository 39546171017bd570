/*
 * Holds one option of a filter: an id, a label, a selected flag, a sort order and a position. It
 * packs them into an Android Parcel so options can travel between components. The Parcel
 * constructor and writeToParcel move the same five fields in the same order.
 */
package com.hh.healthhub.service_listing.pharmacy_listing.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterContent implements Parcelable {
    public int optionId;
    public String label;
    public boolean selected;
    public int sortOrder;
    public int position;

    public FilterContent() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; reordering either side shifts every later
     * field onto the wrong value.
     */
    public FilterContent(Parcel in) {
        optionId = in.readInt();
        label = in.readString();
        // Any nonzero int reads back as selected, matching the 1 or 0 that writeToParcel stores.
        selected = in.readInt() != 0;
        sortOrder = in.readInt();
        position = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(optionId);
        dest.writeString(label);
        dest.writeInt(selected ? 1 : 0);
        dest.writeInt(sortOrder);
        dest.writeInt(position);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getPosition() {
        return position;
    }

    public int getOptionId() {
        return optionId;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Lets Parcel and Intent code rebuild single objects and arrays; ServiceFilter uses it to
     * rebuild its contents list.
     */
    public static final Creator<FilterContent> CREATOR = new Creator<FilterContent>() {
        @Override
        public FilterContent createFromParcel(Parcel in) {
            return new FilterContent(in);
        }

        @Override
        public FilterContent[] newArray(int size) {
            return new FilterContent[size];
        }
    };
}
