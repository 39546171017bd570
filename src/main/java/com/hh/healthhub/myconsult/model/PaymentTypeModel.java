/*
 * Describes how a slot booking is paid: a numeric type and mode, a success message, a limit and
 * the doctor's UPI handle, and parcels these for Android. Both strings are non-null and checked on
 * construction and in their setters. writeToParcel writes type, mode, message, limit and handle,
 * and Creator.createFromParcel reads them back in that order into the constructor. The no-arg
 * constructor goes through the mask constructor, so typeId, mode and limit start at -1 rather than
 * 0 and both strings start empty.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Class to describe the payment type
 *
 * @param typeId : type of payment
 * @param mode : mode of payment
 * @param slotSuccessMessage : message upon success
 * @param limit : limit for the payment
 * @param doctorUpiHandle : UPI handle of the doctor
 */
public final class PaymentTypeModel implements Parcelable {
    @NotNull
    public static final Parcelable.Creator<PaymentTypeModel> CREATOR = new Creator();
    /**
     * Plain ints; no fixed set of allowed values is checked here, and -1 is what the no-arg
     * constructor leaves.
     */
    public int typeId;
    public int mode;
    @NotNull
    public String slotSuccessMessage;
    public int limit;
    @NotNull
    public String doctorUpiHandle;

    public PaymentTypeModel(int typeId,
                            int mode,
                            @NotNull String slotSuccessMessage,
                            int limit,
                            @NotNull String doctorUpiHandle) {
        Intrinsics.checkNotNullParameter(slotSuccessMessage, "slotSuccessMessage");
        Intrinsics.checkNotNullParameter(doctorUpiHandle, "doctorUpiHandle");
        this.typeId = typeId;
        this.mode = mode;
        this.slotSuccessMessage = slotSuccessMessage;
        this.limit = limit;
        this.doctorUpiHandle = doctorUpiHandle;
    }

	public final int getTypeId() {
        return typeId;
    }

	public final int getMode() {
        return mode;
    }

	@NotNull
	public final String getSlotSuccessMessage() {
        return slotSuccessMessage;
    }

	public final int getLimit() {
        return limit;
    }

	public final void setDoctorUpiHandle(@NotNull String doctorUpiHandle) {
        Intrinsics.checkNotNullParameter(doctorUpiHandle, "<set-?>");
        this.doctorUpiHandle = doctorUpiHandle;
    }

	public final void setTypeId(int typeId) {
        this.typeId = typeId;
    }

	public final void setMode(int mode) {
        this.mode = mode;
    }

	public final void setSlotSuccessMessage(@NotNull  String slotSuccessMessage) {
        Intrinsics.checkNotNullParameter(slotSuccessMessage, "<set-?>");
        this.slotSuccessMessage = slotSuccessMessage;
    }

	public final void setLimit(int limit) {
        this.limit = limit;
    }

    // Uses the default value for every argument whose bit is set in mask
    public PaymentTypeModel(int typeId, int mode, String slotSuccessMessage, int limit, String doctorUpiHandle, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2 and 8 default typeId, mode and limit to -1, and bits 4 and 16 default the two
        // strings to empty; mask 31 from the no-arg constructor replaces its 0 and null arguments
        // with these.
        this((mask & 1) != 0 ? -1 : typeId, (mask & 2) != 0 ? -1 : mode, (mask & 4) != 0 ? "" : slotSuccessMessage,
                (mask & 8) == 0 ? limit : -1, (mask & 16) != 0 ? "" : doctorUpiHandle);
    }

    public PaymentTypeModel() {
        this(0, 0, (String)null, 0, (String)null, 31, (DefaultConstructorMarker)null);
    }

    @Override
	public int describeContents() {
        return 0;
    }

    @Override
	public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
	    // The write order matches the constructor's parameter order, which is what lets
	    // createFromParcel pass the reads straight through.
	    out.writeInt(this.typeId);
	    out.writeInt(this.mode);
	    out.writeString(this.slotSuccessMessage);
	    out.writeInt(this.limit);
	    out.writeString(this.doctorUpiHandle);
    }

    public static final class Creator implements Parcelable.Creator<PaymentTypeModel> {
        @Override
        @NotNull
        public final PaymentTypeModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so the reads match the write order; a null
            // string from the parcel would fail the constructor's null check.
            return new PaymentTypeModel(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readString());
        }

        @Override
        @NotNull
        public final PaymentTypeModel[] newArray(int size) {
            return new PaymentTypeModel[size];
        }
    }
}
