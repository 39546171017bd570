/*
 * Carries one booking as shown on the payment screen, namely booking id, consultation type and
 * fee, doctor, duration, date, time, address, credit flag and discount, plus doctor and partner
 * ids and the priced total and tax, and parcels it for Android. The ten booking fields come
 * through the constructor. doctorId, partnerId, totalAmount and taxAmount do not, so they start at
 * zero until assigned, the two amounts through their setters. getAmount chooses what the patient
 * pays from totalAmount and consultationFee. writeToParcel puts the four extra fields after the
 * ten constructor fields, and Creator.createFromParcel builds from the first ten reads before
 * assigning the last four, so both sides must keep that order.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Class to hold the data of a booking shown on the payment screen
 *
 * @param bookingId : id of the booking
 * @param consultationType : consultation type of the booking
 * @param consultationFee : consultation fee of the booking
 * @param doctorName : doctor name of the booking
 * @param appointmentDate : appointment date for the booking
 * @param appointmentTime : appointment time for the booking
 * @param addressId : address id of the booking
 * @param useCredit : flag indicating if credit used for booking or not
 * @param discount : discount applied for the booking if any
 *
 */
public final class PaymentScreenModel implements Parcelable {
    @NotNull
    public static final Parcelable.Creator<PaymentScreenModel> CREATOR = new Creator();
    public long bookingId;
    public int consultationType;
    public double consultationFee;
    @NotNull
    public String doctorName;
    public int durationMinutes;
    @NotNull
    public String appointmentDate;
    @NotNull
    public String appointmentTime;
    @NotNull
    public String addressId;
    public boolean useCredit;
    public double discount;
    /** The doctor and partner booked with, and the priced total and tax (from the pricing call). */
    public long doctorId;
    public int partnerId;
    /**
     * Stays 0 until setTotalAmount or a parcel sets it; getAmount treats 0 or less as not yet
     * priced.
     */
    public double totalAmount;
    public double taxAmount;

    /**
     * There is no setter for doctorId or partnerId; they are written through the public fields, as
     * Creator does.
     */
    public final long getDoctorId() {
        return doctorId;
    }

    public final int getPartnerId() {
        return partnerId;
    }

    public final void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public final void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    /** What the patient pays: the priced total once known, else the consultation fee. */
    public final double getAmount() {
        // Example: with fee 500.0 and total 0.0 this returns 500.0; after setTotalAmount(590.0) it
        // returns 590.0. A negative total also falls back to the fee.
        return totalAmount > 0 ? totalAmount : consultationFee;
    }

    /** The slot's date and time: the appointment's. */
    public final String getSlotDate() {
        return appointmentDate;
    }

    /**
     * Returns the same value as getAppointmentTime, since both read appointmentTime.
     */
    public final String getSlotTime() {
        return appointmentTime;
    }

    /**
     * Only the four strings are null-checked; numbers such as the fee, duration and discount are
     * stored as given.
     */
    public PaymentScreenModel(long bookingId,
                              int consultationType,
                              double consultationFee,
                              @NotNull String doctorName,
                              int durationMinutes,
                              @NotNull String appointmentDate,
                              @NotNull String appointmentTime,
                              @NotNull String addressId,
                              boolean useCredit,
                              double discount) {
        Intrinsics.checkNotNullParameter(doctorName, "doctorName");
        Intrinsics.checkNotNullParameter(appointmentDate, "appointmentDate");
        Intrinsics.checkNotNullParameter(appointmentTime, "appointmentTime");
        Intrinsics.checkNotNullParameter(addressId, "addressId");
        this.bookingId = bookingId;
        this.consultationType = consultationType;
        this.consultationFee = consultationFee;
        this.doctorName = doctorName;
        this.durationMinutes = durationMinutes;
        this.appointmentDate = appointmentDate;
        this.appointmentTime = appointmentTime;
        this.addressId = addressId;
        this.useCredit = useCredit;
        this.discount = discount;
    }

    @NotNull
    public final String getAppointmentDate() {
        return this.appointmentDate;
    }

    @NotNull
    public final String getAppointmentTime() {
        return this.appointmentTime;
    }

    public final double getConsultationFee() {
        return this.consultationFee;
    }

    public final long getBookingId() {
        return this.bookingId;
    }

    @NotNull
    public final String getDoctorName() {
        return this.doctorName;
    }

    public final int getDurationMinutes() {
        return this.durationMinutes;
    }

    public final double getDiscount() {
        return this.discount;
    }

    public final boolean isUseCredit() {
        return this.useCredit;
    }

    public final void setAppointmentDate(@NotNull String appointmentDate) {
        Intrinsics.checkNotNullParameter(appointmentDate, "<set-?>");
        this.appointmentDate = appointmentDate;
    }

    public final void setAppointmentTime(@NotNull String appointmentTime) {
        Intrinsics.checkNotNullParameter(appointmentTime, "<set-?>");
        this.appointmentTime = appointmentTime;
    }

    public final void setConsultationFee(double consultationFee) {
        this.consultationFee = consultationFee;
    }

    public final void setBookingId(long bookingId) {
        this.bookingId = bookingId;
    }

    public final void setDoctorName(@NotNull String doctorName) {
        Intrinsics.checkNotNullParameter(doctorName, "<set-?>");
        this.doctorName = doctorName;
    }

    public final void setUseCredit(boolean useCredit) {
        this.useCredit = useCredit;
    }

    public final void setDurationMinutes(int durationMinutes) {
        this.durationMinutes = durationMinutes;
    }

    public final void setConsultationType(int consultationType) {
        this.consultationType = consultationType;
    }

    public final void setDiscount(double discount) {
        this.discount = discount;
    }

    // Uses the default value for every argument whose bit is set in mask
    public PaymentScreenModel(long bookingId, int consultationType, double consultationFee, String doctorName, int durationMinutes, String appointmentDate, String appointmentTime, String addressId, boolean useCredit, double discount, int mask, DefaultConstructorMarker marker) {
        // Bits 1 through 512 follow the ten parameters in order; defaulted numbers become 0 or
        // 0.0, strings become empty and useCredit false, so mask 1023 from the no-arg constructor
        // defaults all ten.
        this((mask & 1) != 0 ? 0L : bookingId, (mask & 2) != 0 ? 0 : consultationType,
                (mask & 4) != 0 ? 0.0D : consultationFee, (mask & 8) != 0 ? "" : doctorName,
                (mask & 16) != 0 ? 0 : durationMinutes, (mask & 32) != 0 ? "" : appointmentDate,
                (mask & 64) != 0 ? "" : appointmentTime, (mask & 128) == 0 ? addressId : "",
                (mask & 256) == 0 ? useCredit : false, (mask & 512) == 0 ? discount : 0.0D);
    }

    public PaymentScreenModel() {
        this(0L, 0, 0.0D, (String)null, 0, (String)null, (String)null, (String)null, false, 0.0D, 1023, (DefaultConstructorMarker)null);
    }

    @Override
	public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
	    // The ten constructor fields go first, in parameter order, so the reader can pass them
	    // straight to the constructor.
	    out.writeLong(this.bookingId);
	    out.writeInt(this.consultationType);
	    out.writeDouble(this.consultationFee);
	    out.writeString(this.doctorName);
	    out.writeInt(this.durationMinutes);
	    out.writeString(this.appointmentDate);
	    out.writeString(this.appointmentTime);
	    out.writeString(this.addressId);
	    out.writeInt(this.useCredit ? 1 : 0);
	    out.writeDouble(this.discount);
	    // The four extra fields follow, and createFromParcel reads them only after the constructor
	    // call, in this same order.
	    out.writeLong(this.doctorId);
	    out.writeInt(this.partnerId);
	    out.writeDouble(this.totalAmount);
	    out.writeDouble(this.taxAmount);
    }

    public static final class Creator implements Parcelable.Creator<PaymentScreenModel> {
        @Override
        @NotNull
        public final PaymentScreenModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Left-to-right argument evaluation makes these ten reads match the first ten writes;
            // useCredit reads any non-zero int as true, and a null string would fail the
            // constructor's null check.
            PaymentScreenModel model = new PaymentScreenModel(parcel.readLong(), parcel.readInt(), parcel.readDouble(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readDouble());
            // Assigned directly because the constructor has no parameters for them; these reads
            // must come after the ten above or they would take the wrong bytes.
            model.doctorId = parcel.readLong();
            model.partnerId = parcel.readInt();
            model.totalAmount = parcel.readDouble();
            model.taxAmount = parcel.readDouble();
            return model;
        }

        @Override
        @NotNull
        public final PaymentScreenModel[] newArray(int size) {
            return new PaymentScreenModel[size];
        }
    }
}
