/*
 * Holds a speciality's id, name and description, built from a SuggestionItem, and passes all three
 * through a Parcel between components.
 */
package com.hh.healthhub.report_interpretation.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.SuggestionItem;

public class SpecialityBean implements Parcelable {

    public long specialityId;
    public String specialityName;
    public String specialityDescription;


    /**
     * Copies id, name and description one-to-one from the item into a new bean.
     */
    public static SpecialityBean fromResponse(SuggestionItem object) {

        SpecialityBean bean = new SpecialityBean();
        bean.setSpecialityId(object.getId());
        bean.setSpecialityName(object.getName());
        bean.setSpecialityDescription(object.getDescription());

        return bean;
    }


    public SpecialityBean() {
    }

    /**
     * Reads in the order writeToParcel writes: a long id, then name, then description.
     */
    public SpecialityBean(Parcel parcel) {
        specialityId = parcel.readLong();
        specialityName = parcel.readString();
        specialityDescription = parcel.readString();

    }

    public long getSpecialityId() {
        return specialityId;
    }

    public String getSpecialityName() {
        return specialityName;
    }

    public void setSpecialityId(long specialityId) {
        this.specialityId = specialityId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.specialityId);
        dest.writeString(this.specialityName);
        dest.writeString(this.specialityDescription);
    }

    public static final Creator<SpecialityBean> CREATOR = new Creator<SpecialityBean>() {
        @Override
        public SpecialityBean createFromParcel(Parcel in) {
            return new SpecialityBean(in);
        }

        @Override
        public SpecialityBean[] newArray(int size) {
            return new SpecialityBean[size];
        }
    };

    public void setSpecialityName(String specialityName) {
        this.specialityName = specialityName;
    }

    public void setSpecialityDescription(String specialityDescription) {
        this.specialityDescription = specialityDescription;
    }
}
