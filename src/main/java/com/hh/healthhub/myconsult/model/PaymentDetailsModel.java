/*
 * Holds the outcome of a payment: a confirmation URL, a confirmed flag and a message, and parcels
 * them for Android. writeToParcel writes the URL, the flag as 1 or 0, and the message.
 * Creator.createFromParcel reads them back in that order straight into the constructor, whose null
 * checks require both strings. The no-arg constructor starts with empty strings and confirmed
 * false.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Class to get the Payment details
 *
 * @param confirmationUrl : confirmation url of the payment
 * @param confirmed : if payment done
 * @param message : message about the payment
 */
public final class PaymentDetailsModel implements Parcelable {
    @NotNull
    public static final Parcelable.Creator<PaymentDetailsModel> CREATOR = new Creator();
    @NotNull
    public String confirmationUrl;
    /**
     * Has a setter but no getter here, so readers go through the public field.
     */
    public boolean confirmed;
    @NotNull
    public String message;

    public PaymentDetailsModel(@NotNull String confirmationUrl, boolean confirmed, @NotNull String message) {
        Intrinsics.checkNotNullParameter(confirmationUrl, "confirmationUrl");
        Intrinsics.checkNotNullParameter(message, "message");
        this.confirmationUrl = confirmationUrl;
        this.confirmed = confirmed;
        this.message = message;
    }

	@NotNull
	public final String getConfirmationUrl() {
        return this.confirmationUrl;
    }

	@NotNull
	public final String getMessage() {
        return this.message;
    }

	public final void setConfirmationUrl(@NotNull String confirmationUrl) {
        Intrinsics.checkNotNullParameter(confirmationUrl, "<set-?>");
        this.confirmationUrl = confirmationUrl;
    }

	public final void setMessage(@NotNull  String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }

	public final void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    // Uses the default value for every argument whose bit is set in mask
    public PaymentDetailsModel(String confirmationUrl, boolean confirmed, String message, int mask, DefaultConstructorMarker marker) {
        // Bit 1 defaults the URL to empty, bit 2 the flag to false and bit 4 the message to empty;
        // mask 7 from the no-arg constructor defaults all three.
        this((mask & 1) != 0 ? "" : confirmationUrl, (mask & 2) != 0 ? false : confirmed, (mask & 4) != 0 ? "" : message);
    }

    public PaymentDetailsModel() {
        this((String)null, false, (String)null, 7, (DefaultConstructorMarker)null);
    }

    @Override
	public int describeContents() {
        return 0;
    }

    @Override
	public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
	    out.writeString(this.confirmationUrl);
	    // The flag is written as an int because the reader turns it back into a boolean with a
	    // non-zero test.
	    out.writeInt(this.confirmed ? 1 : 0);
	    out.writeString(this.message);
    }

    public static final class Creator implements Parcelable.Creator<PaymentDetailsModel> {
        @Override
        @NotNull
        public final PaymentDetailsModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so URL, flag and message are read in the
            // order they were written; any non-zero int reads as confirmed.
            return new PaymentDetailsModel(parcel.readString(), parcel.readInt() != 0, parcel.readString());
        }

        @Override
        @NotNull
        public final PaymentDetailsModel[] newArray(int size) {
            return new PaymentDetailsModel[size];
        }
    }
}
