package com.hh.healthhub.doctorlisting.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One consultation fee of a listed doctor (DoctorDataModel.consultationFees): the consult type
 * ("Video", "In-Clinic"...), its name and fee, the follow-up fee when it has one, and the fee type
 * and appointment type that the booking screen is opened with.
 */
public final class DoctorConsultationFeeModel implements Parcelable {

    public String consultType = "";
    public String name = "";
    public double fee;
    public boolean hasFollowUp;
    public String followUpName = "";
    public double followUpFee;
    public int feeType;
    public int appointmentType;

    public static final Creator<DoctorConsultationFeeModel> CREATOR = new Creator<DoctorConsultationFeeModel>() {
        @Override
        public DoctorConsultationFeeModel createFromParcel(Parcel in) {
            return new DoctorConsultationFeeModel(in);
        }

        @Override
        public DoctorConsultationFeeModel[] newArray(int size) {
            return new DoctorConsultationFeeModel[size];
        }
    };

    public DoctorConsultationFeeModel() {
    }

    /** Reads the fields in the order writeToParcel writes them. */
    private DoctorConsultationFeeModel(Parcel in) {
        this.consultType = in.readString();
        this.name = in.readString();
        this.fee = in.readDouble();
        this.hasFollowUp = in.readInt() != 0;
        this.followUpName = in.readString();
        this.followUpFee = in.readDouble();
        this.feeType = in.readInt();
        this.appointmentType = in.readInt();
    }

    public boolean isHasFollowUp() {
        return hasFollowUp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(consultType);
        out.writeString(name);
        out.writeDouble(fee);
        out.writeInt(hasFollowUp ? 1 : 0);
        out.writeString(followUpName);
        out.writeDouble(followUpFee);
        out.writeInt(feeType);
        out.writeInt(appointmentType);
    }
}
