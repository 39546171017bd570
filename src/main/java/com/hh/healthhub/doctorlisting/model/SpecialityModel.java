/*
 * Carries one speciality entry and makes it Parcelable: an id, a name, a URL, a weightage string
 * and three flags (selected, popular, enabled). Booleans go into the Parcel as ints, 1 for true
 * and 0 for false, because the code writes them with writeInt. The Parcel constructor reads in
 * exactly the order writeToParcel writes: selected, id, name, URL, weightage, popular, enabled.
 * That order follows the seven-argument constructor, not the order the fields are declared in, so
 * the two Parcel methods must always change together.
 */
package com.hh.healthhub.doctorlisting.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class SpecialityModel implements Parcelable {


    public boolean selected;
    public int specialityId;
    public String speciality;
    public String specialityUrl;
    public boolean enabled;
    public boolean popular;
    public String weightage;

    public int getSpecialityId() {
        return specialityId;
    }

    public String getSpeciality() {
        return speciality;
    }

    public String getSpecialityUrl() {
        return specialityUrl;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSpecialityId(int pId) {
        this.specialityId = pId;
    }

    public void setPopular(boolean popular) {
        this.popular = popular;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSpeciality(String pSpeciality) {
        this.speciality = pSpeciality;
    }

    public void setSpecialityUrl(String pSpecialityUrl) {
        this.specialityUrl = pSpecialityUrl;
    }

    public void setWeightage(String weightage) {
        this.weightage = weightage;
    }

    public SpecialityModel(boolean selected, int specialityId, String speciality, String specialityUrl, String weightage, boolean popular, boolean enabled) {
        this.selected = selected;
        this.specialityId = specialityId;
        this.speciality = speciality;
        this.specialityUrl = specialityUrl;
        this.weightage = weightage;
        this.popular = popular;
        this.enabled = enabled;
    }

    public SpecialityModel() {
        // Default instance: every flag false, id 0, and all three strings empty rather than null.
        this(false,0,"","","",false,false);
    }



    private SpecialityModel(Parcel in) {
        // Any nonzero int reads back as true, so the 1 that writeToParcel writes for true comes
        // back as true.
        selected = in.readInt() != 0;
        specialityId = in.readInt();
        speciality = in.readString();
        specialityUrl = in.readString();
        weightage = in.readString();
        popular = in.readInt() != 0;
        enabled = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Each write must line up with a read in the private constructor; adding a field means
        // adding it at the same position in both.
        out.writeInt(selected ? 1 : 0);
        out.writeInt(specialityId);
        out.writeString(speciality);
        out.writeString(specialityUrl);
        out.writeString(weightage);
        out.writeInt(popular ? 1 : 0);
        out.writeInt(enabled ? 1 : 0);
    }

    public static final Parcelable.Creator<SpecialityModel> CREATOR = new Parcelable.Creator<SpecialityModel>() {
        @Override
        public SpecialityModel createFromParcel(Parcel in) {
            return new SpecialityModel(in);
        }

        @Override
        public SpecialityModel[] newArray(int size) {
            return new SpecialityModel[size];
        }
    };
}
