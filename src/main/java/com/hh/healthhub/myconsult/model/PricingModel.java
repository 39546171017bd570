/*
 * Holds the pricing of a service, namely message, quantity, base fee, tax flag, discount, tax and
 * insured flag, plus the booking's consultation fee, total and tax amounts and a status code, and
 * parcels all eleven values for Android. The seven descriptive values come through the
 * constructor, while the last four are fields with getters and setters that start at zero until
 * set. writeToParcel puts the constructor values first and the four extra ones after them.
 * Creator.createFromParcel builds from the first seven reads and then assigns the other four, so
 * the two methods must change together.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Class to get the Pricing information
 *
 * @param message : message to describe the price data
 * @param quantity : volume of service
 * @param baseFee : base fee price of the service
 * @param taxIncluded : tax included
 * @param discount : discount applied on the price
 * @param tax : tax applied
 * @param insured : insurance applicable
 */
public final class PricingModel implements Parcelable {
    @NotNull
    public static final Parcelable.Creator<PricingModel> CREATOR = new Creator();
    @NotNull
    public String message;
    public int quantity;
    public double baseFee;
    public boolean taxIncluded;
    public double discount;
    public double tax;
    /**
     * Both flags travel through the parcel as 1 or 0, and any non-zero int reads back as true.
     */
    public boolean insured;
    /** The booking's fee, total and tax, and the server's status code of a failed pricing call. */
    public double consultationFee;
    public double totalAmount;
    public double taxAmount;
    /**
     * Starts at 0 and changes only through setStatusCode or a parcel read.
     */
    public int statusCode;

    public final double getConsultationFee() {
        return consultationFee;
    }

    public final void setConsultationFee(double consultationFee) {
        this.consultationFee = consultationFee;
    }

    public final double getTotalAmount() {
        return totalAmount;
    }

    public final void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public final double getTaxAmount() {
        return taxAmount;
    }

    public final void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Only message is null-checked; the numeric values are stored as given, with no check that
     * discount or tax fit within baseFee.
     */
    public PricingModel(@NotNull String message, int quantity, double baseFee, boolean taxIncluded, double discount, double tax, boolean insured) {
        Intrinsics.checkNotNullParameter(message, "msg");
        this.message = message;
        this.quantity = quantity;
        this.baseFee = baseFee;
        this.taxIncluded = taxIncluded;
        this.discount = discount;
        this.tax = tax;
        this.insured = insured;
    }

    public final int getQuantity() {
        return quantity;
    }

    @NotNull
    public final String getMessage() {
        return message;
    }

    public final double getTax() {
        return tax;
    }

    public final double getBaseFee() {
        return baseFee;
    }

    public final boolean isInsured() {
        return insured;
    }

    public final boolean isTaxIncluded() {
        return taxIncluded;
    }

    public final void setInsured(boolean insured) {
        this.insured = insured;
    }

    public final void setDiscount(double discount) {
        this.discount = discount;
    }

    public final void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public final void setTaxIncluded(boolean taxIncluded) {
        this.taxIncluded = taxIncluded;
    }

    public final void setMessage(@NotNull String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }

    public final void setTax(double tax) {
        this.tax = tax;
    }

    public final void setBaseFee(double baseFee) {
        this.baseFee = baseFee;
    }

    // Uses the default value for every argument whose bit is set in mask
    public PricingModel(String message, int quantity, double baseFee, boolean taxIncluded, double discount, double tax, boolean insured, int mask, DefaultConstructorMarker marker) {
        // Bits 1 through 64 follow the seven parameters in order: the message defaults to empty,
        // numbers to 0 or 0.0 and flags to false; mask 127 from the no-arg constructor defaults
        // all of them.
        this((mask & 1) != 0 ? "" : message, (mask & 2) != 0 ? 0 : quantity, (mask & 4) != 0 ? 0.0D : baseFee,
                (mask & 8) != 0 ? false : taxIncluded, (mask & 16) != 0 ? 0.0D : discount,
                (mask & 32) == 0 ? tax : 0.0D, (mask & 64) == 0 ? insured : false);
    }

    public PricingModel() {
        this((String)null, 0, 0.0D, false, 0.0D, 0.0D, false, 127, (DefaultConstructorMarker)null);
    }

    @Override
	public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
	    // The seven constructor values go first, in parameter order, so the reader can pass them
	    // straight to the constructor.
	    out.writeString(this.message);
	    out.writeInt(this.quantity);
	    out.writeDouble(this.baseFee);
	    out.writeInt(this.taxIncluded ? 1 : 0);
	    out.writeDouble(this.discount);
	    out.writeDouble(this.tax);
	    out.writeInt(this.insured ? 1 : 0);
	    // The four extra fields are appended after the constructor values, and the reader assigns
	    // them in this same order.
	    out.writeDouble(this.consultationFee);
	    out.writeDouble(this.totalAmount);
	    out.writeDouble(this.taxAmount);
	    out.writeInt(this.statusCode);
    }

    public static final class Creator implements Parcelable.Creator<PricingModel> {
        @Override
        @NotNull
        public final PricingModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Left-to-right argument evaluation makes these seven reads match the first seven
            // writes; a null message from the parcel would fail the constructor's null check.
            PricingModel model = new PricingModel(parcel.readString(), parcel.readInt(), parcel.readDouble(), parcel.readInt() != 0, parcel.readDouble(), parcel.readDouble(), parcel.readInt() != 0);
            // Assigned directly because the constructor has no parameters for them; they must be
            // read after the seven above to line up with the write order.
            model.consultationFee = parcel.readDouble();
            model.totalAmount = parcel.readDouble();
            model.taxAmount = parcel.readDouble();
            model.statusCode = parcel.readInt();
            return model;
        }

        @Override
        @NotNull
        public final PricingModel[] newArray(int size) {
            return new PricingModel[size];
        }
    }
}
