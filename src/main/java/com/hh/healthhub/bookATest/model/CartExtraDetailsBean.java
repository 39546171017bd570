/*
 * Holds one extra cart line (amount, quantity, name, discount and a duration text) and moves it
 * between Android components as a Parcelable. CREATOR rebuilds instances through the Parcel
 * constructor, which reads the fields in the order writeToParcel writes them. getDurationValue
 * turns the stored text into milliseconds and falls back to a fixed default.
 */
package com.hh.healthhub.bookATest.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.DurationParser;
import unnamed.DurationUtils;
import unnamed.StringUtils2;

/**
 * Parcelable cart extra line. The parcel carries amount, quantity, name, discount and duration
 * text, in that order.
 */
public class CartExtraDetailsBean implements Parcelable {
    /**
     * Fields start at zero or empty strings, so a bean built with the no-argument constructor
     * parses and parcels without nulls.
     */
    public double amount = 0;
    public long quantity = 0;
    public String name = "";
    public double discount = 0.0;
    public String durationText = "";

    public static final Creator<CartExtraDetailsBean> CREATOR = new Creator<CartExtraDetailsBean>() {
        @Override
        public CartExtraDetailsBean createFromParcel(Parcel parcel) {
            return new CartExtraDetailsBean(parcel);
        }

        @Override
        public CartExtraDetailsBean[] newArray(int i) {
            return new CartExtraDetailsBean[i];
        }
    };

    public CartExtraDetailsBean() {
    }

    /**
     * Parses durationText only when it is not empty. A parse result of zero or less, or an empty
     * text, falls back to DurationUtils.toMillis(1). For example, "" skips parsing, stays at 0,
     * and returns the fallback. The method therefore never returns a value at or below zero from a
     * failed parse.
     */
    public long getDurationValue() {
        long durationInMillis = 0L;
        if (StringUtils2.isNotEmpty(durationText)) {
            durationInMillis = DurationParser.parse(durationText);
        }
        if (durationInMillis <= 0L) {
            durationInMillis = DurationUtils.toMillis(1);
        }
        return durationInMillis;
    }

    public double getAmount() {
        return amount;
    }

    public long getQuantity() {
        return quantity;
    }

    public String getName() {
        return name;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDurationText(String durationText) {
        this.durationText = durationText;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    @Override
    public String toString() {
        // Only amount and quantity appear in the text, for example 250.0::2. Name, discount and
        // duration are left out.
        return amount + "::" + quantity;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Must stay in the same order as the reads in the Parcel constructor.
        parcel.writeDouble(amount);
        parcel.writeLong(quantity);
        parcel.writeString(name);
        parcel.writeDouble(discount);
        parcel.writeString(durationText);
    }

    /**
     * Parcel constructor
     */
    public CartExtraDetailsBean(Parcel in) {
        // Reads must follow the exact write order: double, long, String, double, String. If the
        // order changed, values would be read into the wrong fields or with the wrong types. If a
        // setter stored null, the matching field comes back null and does not return to its ""
        // default.
        amount = in.readDouble();
        quantity = in.readLong();
        name = in.readString();
        discount = in.readDouble();
        durationText = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
