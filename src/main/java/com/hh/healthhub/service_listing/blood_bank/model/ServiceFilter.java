/*
 * Describes one filter category: a title, a maximum selection count, a service id and the list of
 * FilterContent values it offers. Values are appended with addFilterContent. The whole filter,
 * values included, crosses Parcels in the order title, value list, serviceId, maxSelection, and
 * the Parcel constructor reads them back in that order.
 */
package com.hh.healthhub.service_listing.blood_bank.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ServiceFilter implements Parcelable {
    public static final Creator<ServiceFilter> CREATOR = new Creator<ServiceFilter>() {
        @Override
        public ServiceFilter createFromParcel(Parcel source) {
            return new ServiceFilter(source);
        }

        @Override
        public ServiceFilter[] newArray(int size) {
            return new ServiceFilter[size];
        }
    };

    public String title;

    public int maxSelection;

    public List<FilterContent> filterContents;

    public int serviceId;

    public ServiceFilter() {
    }

    /**
     * The list is created on the first add, so a filter built with the no-argument constructor and
     * never given a value returns null from getFilterContents, not an empty list.
     */
    public void addFilterContent(FilterContent content) {
        if (this.filterContents == null) {
            this.filterContents = new ArrayList<>();
        }
        filterContents.add(content);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // writeTypedList writes each FilterContent through its own writeToParcel. A null list is
        // marked so that createTypedArrayList with FilterContent.CREATOR reads it back as null.
        dest.writeTypedList(this.filterContents);
        dest.writeInt(this.serviceId);
        dest.writeInt(this.maxSelection);
    }

    public ServiceFilter(Parcel in) {
        this.title = in.readString();
        this.filterContents = in.createTypedArrayList(FilterContent.CREATOR);
        this.serviceId = in.readInt();
        this.maxSelection = in.readInt();
    }

    public List<FilterContent> getFilterContents() {
        return filterContents;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setMaxSelection(int maxSelection) {
        this.maxSelection = maxSelection;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
