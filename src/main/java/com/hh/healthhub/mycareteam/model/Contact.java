/*
 * Pairs one phone number, kept non-null by the constructor and setter, with a flag marking whether
 * it is the primary one, and parcels both in that order.
 */
package com.hh.healthhub.mycareteam.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Contact implements Parcelable {
    /**
     * This field is public, so a direct write skips the null check that the constructor and
     * setPhoneNumber apply.
     */
    @NotNull
    public String phoneNumber;
    public boolean primary;


    public static final int $stable = 8;
    @NotNull
    public static final Creator<Contact> CREATOR = new ContactCreator();

    /**
     * The parameter is called number but fills phoneNumber, and the null check reports it as
     * number.
     */
    public Contact(@NotNull String number, boolean primary) {
        Intrinsics.checkNotNullParameter(number, "number");
        this.phoneNumber = number;
        this.primary = primary;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public Contact(String number, boolean primary, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : number, (mask & 2) != 0 ? false : primary);
    }

    public Contact() {
        // Mask 3 sets both low bits, which gives an empty number and primary set to false.
        this(null, false, 3, null);
    }

    public final boolean isPrimary() {
        return primary;
    }

    public final void setPhoneNumber(@NotNull String number) {
        Intrinsics.checkNotNullParameter(number, "number");
        this.phoneNumber = number;
    }

    public final void setPrimary(boolean primary) {
        this.primary = primary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.phoneNumber);
        // The flag is written as 1 or 0, and createFromParcel turns any nonzero int back into
        // true, reading fields in the order they are written here.
        out.writeInt(this.primary ? 1 : 0);
    }

    public static final class ContactCreator implements Creator<Contact> {
        @Override
        @NotNull
        public final Contact createFromParcel(@NotNull Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            return new Contact(in.readString(), in.readInt() != 0);
        }

        @Override
        @NotNull
        public final Contact[] newArray(int size) {
            return new Contact[size];
        }
    }
}
