/*
 * Holds one vaccination appointment's patient and booking details and carries them between Android
 * components as a Parcelable. Every string field is declared non-null, and each constructor and
 * setter enforces this with Kotlin's Intrinsics check, which throws on null. The no-argument
 * constructor goes through the mask constructor, which swaps in defaults before the main
 * constructor runs. A blank instance therefore has empty strings, a fixed colour code and verified
 * false. writeToParcel and ParcelCreator must keep the same field order, because a Parcel stores
 * values by position only.
 */
package com.hh.healthhub.myconsult.ui.vaccination;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VaccineAppointmentPatientDetail implements Parcelable {
    @NotNull
    public String bookingDatetime;
    @NotNull
    public String centreInfo;
    @NotNull
    public String centreName;
    @NotNull
    public String colorCode;
    @NotNull
    public String corporateName;
    @NotNull
    public String employeeCode;
    @NotNull
    public String employeeName;
    @NotNull
    public String logoUrl;
    @NotNull
    public String metaData;
    @NotNull
    public String msg;
    @NotNull
    public String partnerName;
    @NotNull
    public String relation;
    /**
     * Stored in the parcel as an int, 1 for true and 0 for false.
     */
    public boolean verified;
    @NotNull
    public String verificationMessage;
    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    @NotNull
    public static final Parcelable.Creator<VaccineAppointmentPatientDetail> CREATOR = new ParcelCreator();

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel dest, int flags) {
        // The label is only the name reported when dest is null.
        Intrinsics.checkNotNullParameter(dest, "out");
        // Writes the twelve strings from employeeCode to logoUrl, then verified as an int, then
        // verificationMessage. createFromParcel reads in exactly this order, so adding or moving a
        // field needs the same change in both places.
        dest.writeString(this.employeeCode);
        dest.writeString(this.employeeName);
        dest.writeString(this.relation);
        dest.writeString(this.bookingDatetime);
        dest.writeString(this.centreName);
        dest.writeString(this.centreInfo);
        dest.writeString(this.corporateName);
        dest.writeString(this.colorCode);
        dest.writeString(this.msg);
        dest.writeString(this.metaData);
        dest.writeString(this.partnerName);
        dest.writeString(this.logoUrl);
        dest.writeInt(this.verified ? 1 : 0);
        dest.writeString(this.verificationMessage);
    }

    /**
     * Main constructor: each named check throws before any field is assigned, so a null argument
     * stops construction before any state is set.
     */
    public VaccineAppointmentPatientDetail(@NotNull String employee_code, @NotNull String employee_name, @NotNull String relation, @NotNull String booking_datetime, @NotNull String centre_name, @NotNull String centre_info, @NotNull String corporate_name, @NotNull String color_code, @NotNull String msg, @NotNull String meta_data, @NotNull String partner_name, @NotNull String logo_url, boolean verified, @NotNull String verification_message) {
        Intrinsics.checkNotNullParameter(employee_code, "employee_code");
        Intrinsics.checkNotNullParameter(employee_name, "employee_name");
        Intrinsics.checkNotNullParameter(relation, "relation");
        Intrinsics.checkNotNullParameter(booking_datetime, "booking_datetime");
        Intrinsics.checkNotNullParameter(centre_name, "centre_name");
        Intrinsics.checkNotNullParameter(centre_info, "centre_info");
        Intrinsics.checkNotNullParameter(corporate_name, "corporate_name");
        Intrinsics.checkNotNullParameter(color_code, "color_code");
        Intrinsics.checkNotNullParameter(msg, "msg");
        Intrinsics.checkNotNullParameter(meta_data, "meta_data");
        Intrinsics.checkNotNullParameter(partner_name, "partner_name");
        Intrinsics.checkNotNullParameter(logo_url, "logo_url");
        Intrinsics.checkNotNullParameter(verification_message, "verification_message");
        this.employeeCode = employee_code;
        this.employeeName = employee_name;
        this.relation = relation;
        this.bookingDatetime = booking_datetime;
        this.centreName = centre_name;
        this.centreInfo = centre_info;
        this.corporateName = corporate_name;
        this.colorCode = color_code;
        this.msg = msg;
        this.metaData = meta_data;
        this.partnerName = partner_name;
        this.logoUrl = logo_url;
        this.verified = verified;
        this.verificationMessage = verification_message;
    }

    public VaccineAppointmentPatientDetail() {
        // The mask 16383 has all fourteen low bits set, so every null passed here is replaced with
        // its default before the main constructor's null checks run.
        this((String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, false, (String)null, 16383,  null);
    }

    /**
     * Getters return the field as stored; the non-null guarantee comes from the constructors and
     * setters.
     */
    @NotNull
    public final String getEmployeeCode() {
        return this.employeeCode;
    }

    public final void setEmployeeCode( @NotNull String value) {
        // Each setter rejects null with the same check as the constructor, and the "<set-?>" label
        // is what the failure message names.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.employeeCode = value;
    }

    @NotNull
    public final String getEmployeeName() {
        return this.employeeName;
    }

    public final void setEmployeeName( @NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.employeeName = value;
    }

    @NotNull
    public final String getRelation() {
        return this.relation;
    }

    public final void setRelation( @NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.relation = value;
    }

    @NotNull
    public final String getBookingDatetime() {
        return this.bookingDatetime;
    }

    public final void setBookingDatetime( @NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.bookingDatetime = value;
    }

    @NotNull
    public final String getCentreName() {
        return this.centreName;
    }

    public final void setCentreName( @NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.centreName = value;
    }

    @NotNull
    public final String getCentreInfo() {
        return this.centreInfo;
    }

    public final void setCentreInfo( @NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.centreInfo = value;
    }

    @NotNull
    public final String getCorporateName() {
        return this.corporateName;
    }

    public final void setCorporateName( @NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.corporateName = value;
    }

    @NotNull
    public final String getColorCode() {
        return this.colorCode;
    }

    public final void setColorCode( @NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.colorCode = value;
    }

    @NotNull
    public final String getMsg() {
        return this.msg;
    }

    public final void setMsg( @NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.msg = value;
    }

    @NotNull
    public final String getMetaData() {
        return this.metaData;
    }

    public final void setMetaData( @NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.metaData = value;
    }

    @NotNull
    public final String getPartnerName() {
        return this.partnerName;
    }

    public final void setPartnerName( @NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.partnerName = value;
    }

    public final void setLogoUrl( @NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.logoUrl = value;
    }

    /**
     * The only setter without a null check, since a boolean cannot be null.
     */
    public final void setVerified(boolean value) {
        this.verified = value;
    }

    @NotNull
    public final String getVerificationMessage() {
        return this.verificationMessage;
    }

    public final void setVerificationMessage( @NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.verificationMessage = value;
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public VaccineAppointmentPatientDetail(String employeeCode, String employeeName, String relation, String bookingDatetime, String centreName, String centreInfo, String corporateName, String colorCode, String msg, String metaData, String partnerName, String logoUrl, boolean verified, String verificationMessage, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit n of the mask, counted from 0, selects argument n. Bits 0 to 6, 8 to 11 and 13 give
        // empty strings, bit 7 gives the colour default and bit 12 gives false. For example, a
        // mask of 9 (1 + 8) blanks employeeCode and bookingDatetime and keeps the other arguments.
        this((defaultsMask & 1) != 0 ? "" : employeeCode,
                (defaultsMask & 2) != 0 ? "" : employeeName,
                (defaultsMask & 4) != 0 ? "" : relation,
                (defaultsMask & 8) != 0 ? "" : bookingDatetime,
                (defaultsMask & 16) != 0 ? "" : centreName,
                (defaultsMask & 32) != 0 ? "" : centreInfo,
                (defaultsMask & 64) != 0 ? "" : corporateName,
                (defaultsMask & 128) != 0 ? "#33B874" : colorCode,
                (defaultsMask & 256) != 0 ? "" : msg,
                (defaultsMask & 512) != 0 ? "" : metaData,
                (defaultsMask & 1024) != 0 ? "" : partnerName,
                (defaultsMask & 2048) != 0 ? "" : logoUrl,
                (defaultsMask & 4096) != 0 ? false : verified,
                (defaultsMask & 8192) != 0 ? "" : verificationMessage);
    }

    /**
     * Rebuilds instances from a Parcel on behalf of CREATOR.
     */
    public static final class ParcelCreator implements Parcelable.Creator<VaccineAppointmentPatientDetail> {
        @Override
        @NotNull
        public VaccineAppointmentPatientDetail createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates the arguments left to right, so the reads follow the write order in
            // writeToParcel. readInt() != 0 turns the stored int back into verified. A null string
            // read from the parcel makes the constructor throw.
            return new VaccineAppointmentPatientDetail(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString());
        }

        @Override
        @NotNull
        public VaccineAppointmentPatientDetail[] newArray(int size) {
            // Returns an array of the given size with every slot null, for the Parcel machinery to
            // fill.
            return new VaccineAppointmentPatientDetail[size];
        }
    }
}
