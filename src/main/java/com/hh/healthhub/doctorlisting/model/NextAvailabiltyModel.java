/*
 * Holds one slot record, an int id and two strings, and flattens it to and from an Android Parcel
 * so it can be passed in an Intent or Bundle. writeToParcel and the private Parcel constructor
 * must use the same order: slotId, consultType, then nextSlotDateTime. Reordering only one of them
 * makes the reads return mismatched values.
 */
package com.hh.healthhub.doctorlisting.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class NextAvailabiltyModel implements Parcelable {

    public int slotId;
    public String consultType;
    public String nextSlotDateTime;

    public int getSlotId() {
        return slotId;
    }

    public String getNextSlotDateTime() {
        return nextSlotDateTime;
    }

    public void setConsultType(String consultType) {
        this.consultType = consultType;
    }

    public NextAvailabiltyModel(int slotId, String consultType, String nextSlotDateTime) {
        this.slotId = slotId;
        this.consultType = consultType;
        this.nextSlotDateTime = nextSlotDateTime;
    }

    private NextAvailabiltyModel(Parcel in) {
        this.slotId = in.readInt();
        this.consultType = in.readString();
        this.nextSlotDateTime = in.readString();
    }

    public NextAvailabiltyModel(){
        // Defaults are slotId -1 and two empty strings, so the getters return empty strings rather
        // than null until a setter changes them.
        this(-1,"","");
    }




    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }


    public void setNextSlotDateTime(String nextSlotDateTime) {
        this.nextSlotDateTime = nextSlotDateTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.slotId);
        out.writeString(this.consultType);
        out.writeString(this.nextSlotDateTime);
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances, and
     * createFromParcel hands the Parcel to the private constructor.
     */
    public static final Parcelable.Creator<NextAvailabiltyModel> CREATOR = new Parcelable.Creator<NextAvailabiltyModel>() {
        @Override
        public NextAvailabiltyModel createFromParcel(Parcel in) {
            return new NextAvailabiltyModel(in);
        }

        @Override
        public NextAvailabiltyModel[] newArray(int size) {
            return new NextAvailabiltyModel[size];
        }
    };
}
