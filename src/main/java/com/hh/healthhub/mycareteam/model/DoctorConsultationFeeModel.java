/*
 * Describes one consultation fee option and parcels it. The option has a type, a fee and a
 * follow-up fee as doubles, two labels, a follow-up-included flag, a duration and a follow-up day
 * count, and a partner center's name and phone number. The checked constructor requires all five
 * strings to be non-null. The no-argument constructor goes through the mask constructor to default
 * every argument. The parcel write and the nested creator share one fixed field order.
 */
package com.hh.healthhub.mycareteam.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DoctorConsultationFeeModel implements Parcelable {
    @NotNull
    public String type;
    /**
     * Fees are plain doubles, so an amount such as 0.1 is held in binary floating point and is not
     * exact.
     */
    public double fee;
    public double followUpFee;
    @NotNull
    public String feeDisplayLabel;
    @NotNull
    public String followUpDisplayLabel;
    public boolean followUpIncluded;
    /**
     * Minutes and days are whole ints with no range check, and both default to 0.
     */
    public int durationMinutes;
    public int followUpDays;
    @NotNull
    public String partnerConsultCenterName;
    @NotNull
    public String partnerConsultCenterPhoneNo;


    public static final int $stable = 8;
    @NotNull
    public static final Creator<DoctorConsultationFeeModel> CREATOR = new DoctorConsultationFeeModelCreator();

    public DoctorConsultationFeeModel(@NotNull String type, double fee, double followUpFee,
                                      @NotNull String feeDisplayLabel, @NotNull String followUpDisplayLabel,
                                      boolean followUpIncluded, int durationMinutes, int followUpDays,
                                      @NotNull String partnerConsultCenterName,
                                      @NotNull String partnerConsultCenterPhoneNo) {
        // Only the five strings are checked. The numbers and the boolean are primitives and cannot
        // be null.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(feeDisplayLabel, "feeDisplayLabel");
        Intrinsics.checkNotNullParameter(followUpDisplayLabel, "followUpDisplayLabel");
        Intrinsics.checkNotNullParameter(partnerConsultCenterName, "partnerConsultCenterName");
        Intrinsics.checkNotNullParameter(partnerConsultCenterPhoneNo, "partnerConsultCenterPhoneNo");
        this.type = type;
        this.fee = fee;
        this.followUpFee = followUpFee;
        this.feeDisplayLabel = feeDisplayLabel;
        this.followUpDisplayLabel = followUpDisplayLabel;
        this.followUpIncluded = followUpIncluded;
        this.durationMinutes = durationMinutes;
        this.followUpDays = followUpDays;
        this.partnerConsultCenterName = partnerConsultCenterName;
        this.partnerConsultCenterPhoneNo = partnerConsultCenterPhoneNo;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public DoctorConsultationFeeModel(String type, double fee, double followUpFee, String feeDisplayLabel,
                                      String followUpDisplayLabel, boolean followUpIncluded, int durationMinutes,
                                      int followUpDays, String partnerConsultCenterName,
                                      String partnerConsultCenterPhoneNo, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 sets bits 2 and 4, so fee and followUpFee become 0.0 and every other
        // argument passes through. Several tests use == 0 with swapped branches, which select the
        // same way. The marker is never read.
        this((mask & 1) != 0 ? "" : type, (mask & 2) != 0 ? 0.0 : fee, (mask & 4) == 0 ? followUpFee : 0.0,
                (mask & 8) != 0 ? "" : feeDisplayLabel, (mask & 0x10) != 0 ? "" : followUpDisplayLabel,
                (mask & 0x20) != 0 ? false : followUpIncluded, (mask & 0x40) != 0 ? 0 : durationMinutes,
                (mask & 0x80) == 0 ? followUpDays : 0, (mask & 0x100) != 0 ? "" : partnerConsultCenterName,
                (mask & 0x200) == 0 ? partnerConsultCenterPhoneNo : "");
    }

    public DoctorConsultationFeeModel() {
        // 1023 is 0x3FF, the ten low bits, one for each parameter. Every argument is therefore
        // defaulted: empty strings, 0.0 fees, false for the flag and 0 for both ints.
        this(null, 0.0D, 0.0D, null, null, false, 0, 0, null, null, 1023, null);
    }

    public final void setFee(double fee) {
        this.fee = fee;
    }

    public final void setFeeDisplayLabel(@NotNull String feeDisplayLabel) {
        Intrinsics.checkNotNullParameter(feeDisplayLabel, "<set-?>");
        this.feeDisplayLabel = feeDisplayLabel;
    }

    public final void setFollowUpDisplayLabel(@NotNull String followUpDisplayLabel) {
        Intrinsics.checkNotNullParameter(followUpDisplayLabel, "<set-?>");
        this.followUpDisplayLabel = followUpDisplayLabel;
    }

    public final void setFollowUpFee(double followUpFee) {
        this.followUpFee = followUpFee;
    }

    /**
     * None of the fields is a file descriptor, so 0 is returned.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public final void setFollowUpIncluded(boolean followUpIncluded) {
        this.followUpIncluded = followUpIncluded;
    }

    public final void setFollowUpDays(int followUpDays) {
        this.followUpDays = followUpDays;
    }

    public final void setPartnerConsultCenterName(@NotNull String partnerConsultCenterName) {
        Intrinsics.checkNotNullParameter(partnerConsultCenterName, "<set-?>");
        this.partnerConsultCenterName = partnerConsultCenterName;
    }

    public final void setPartnerConsultCenterPhoneNo(@NotNull String partnerConsultCenterPhoneNo) {
        Intrinsics.checkNotNullParameter(partnerConsultCenterPhoneNo, "<set-?>");
        this.partnerConsultCenterPhoneNo = partnerConsultCenterPhoneNo;
    }

    public final void setDurationMinutes(int durationMinutes) {
        this.durationMinutes = durationMinutes;
    }

    public final void setType(@NotNull String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Fields are written in constructor parameter order. createFromParcel passes its reads
        // straight to that constructor, so both sides must change together.
        out.writeString(this.type);
        out.writeDouble(this.fee);
        out.writeDouble(this.followUpFee);
        out.writeString(this.feeDisplayLabel);
        out.writeString(this.followUpDisplayLabel);
        // followUpIncluded is written as 1 or 0, and it comes back as true for any nonzero int.
        out.writeInt(this.followUpIncluded ? 1 : 0);
        out.writeInt(this.durationMinutes);
        out.writeInt(this.followUpDays);
        out.writeString(this.partnerConsultCenterName);
        out.writeString(this.partnerConsultCenterPhoneNo);
    }

    public static final class DoctorConsultationFeeModelCreator implements Creator<DoctorConsultationFeeModel> {
        @Override
        @NotNull
        public final DoctorConsultationFeeModel createFromParcel(@NotNull Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            // Arguments are evaluated left to right, so the reads pair one to one with the writes:
            // a string, two doubles, two strings, the flag as an int, two ints, then two strings.
            return new DoctorConsultationFeeModel(in.readString(), in.readDouble(), in.readDouble(),
                    in.readString(), in.readString(), in.readInt() != 0,
                    in.readInt(), in.readInt(), in.readString(), in.readString());
        }

        @Override
        @NotNull
        public final DoctorConsultationFeeModel[] newArray(int size) {
            // Every element of the new array starts as null.
            return new DoctorConsultationFeeModel[size];
        }
    }
}
