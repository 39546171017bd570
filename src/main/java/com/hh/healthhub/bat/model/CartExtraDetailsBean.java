/*
 * Holds a cart extra-details record (amount, timestamp, label, price and a code) and sends it
 * between components as a Parcelable. writeToParcel and the Parcel constructor must keep the same
 * field order. resolveDuration reads the code as a date and falls back to a default duration.
 */
package com.hh.healthhub.bat.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.DateUtils3;
import unnamed.HealthDateFormatter;
import unnamed.StringUtils;

public class CartExtraDetailsBean implements Parcelable {

    /**
     * Defaults keep every field non-null on a bean built with the no-argument constructor.
     */
    public double amount = 0D;
    public long timestamp = 0L;
    public String label = "";
    public double price = 0D;
    public String code = "";

    public CartExtraDetailsBean() {
    }

    public void setCode(String code){
        this.code = code;
    }


    /**
     * Parses code as a US-style date only when it has text. A positive result is returned; an
     * empty code or a parse giving 0 or less falls back to getDefaultDuration(1).
     */
    public long resolveDuration() {
        long apiDateTime = 0L;
        if (StringUtils.hasText(code)) {
            apiDateTime = HealthDateFormatter.getInstance().parseUsDate(code);
        }
        return apiDateTime > 0L ? apiDateTime : DateUtils3.getDefaultDuration(1);
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public double getAmount() {
        return amount;
    }


    public long getTimestamp() {
        return timestamp;
    }

    public String getLabel() {
        return label;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same order the Parcel constructor reads them; code is not
        // written.
        dest.writeDouble(amount);
        dest.writeLong(timestamp);
        dest.writeString(label);
        dest.writeDouble(price);
    }

    /**
     * Reads back the fields in write order; code keeps its empty default because the parcel does
     * not carry it.
     */
    public CartExtraDetailsBean(Parcel in) {
        amount = in.readDouble();
        timestamp = in.readLong();
        label = in.readString();
        price = in.readDouble();
    }

    public static final Creator<CartExtraDetailsBean> CREATOR = new Creator<CartExtraDetailsBean>() {
        @Override
        public CartExtraDetailsBean createFromParcel(Parcel in) {
            return new CartExtraDetailsBean(in);
        }

        @Override
        public CartExtraDetailsBean[] newArray(int size) {
            return new CartExtraDetailsBean[size];
        }
    };

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    @Override
    public String toString(){
        // Shows amount and timestamp only; for example 250.0 and 12345 give "250.0::12345".
        return amount + "::" + timestamp;
    }
}
