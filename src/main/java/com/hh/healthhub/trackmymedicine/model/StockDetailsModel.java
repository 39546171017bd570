/*
 * Holds one medicine's stock record (id, current stock as a string, drug name, formulation and
 * image URL) plus a nested StockNotificationTime, and moves it between Android components through
 * a Parcel. writeToParcel writes the five strings and then hands the same parcel to the nested
 * object's writeToParcel. StockDetailsModelCreator reads the strings and the nested object back in
 * that same order, so both sides must change together.
 */
package com.hh.healthhub.trackmymedicine.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class StockDetailsModel implements Parcelable {

    private String id;
    private String currentStock;
    private String drugName;
    private String formulation;
    private String imageUrl;
    private StockNotificationTime stockNotificationTime;

    public StockDetailsModel(@NotNull String ids, @NotNull String currentStocks, @NotNull String drugNames, @NotNull String formulations, @NotNull String images, @NotNull StockNotificationTime stockNotificationTimes) {
        this.id = ids;
        this.currentStock = currentStocks;
        this.drugName = drugNames;
        this.formulation = formulations;
        this.imageUrl = images;
        this.stockNotificationTime = stockNotificationTimes;
    }

    public StockDetailsModel() {
        // Mask 63 is 1+2+4+8+16+32, so all six arguments are replaced. Every string becomes "",
        // and the notification time becomes a StockNotificationTime built with mask 7, which sets
        // all three channels to -1.
        this(null, null, null, null, null, null,63,null);
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public StockDetailsModel(String id, String currentStock, String drugName, String formulation, String imageUrl, StockNotificationTime stockNotificationTime,int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 32 builds a new StockNotificationTime for each instance, so default-built models
        // never share one mutable nested object.
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : currentStock, (mask & 4) != 0 ? "" : drugName, (mask & 8) != 0 ? "" : formulation, (mask & 16) != 0 ? "" : imageUrl,
                (mask & 32) != 0 ? new StockNotificationTime(0,0,0,7,null) : stockNotificationTime);
    }

    public final String getCurrentStock() {
        return this.currentStock;
    }

    public final String getDrugName() {
        return this.drugName;
    }

    public final String getFormulation() {
        return this.formulation;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final StockNotificationTime getStockNotificationTime() {
        return this.stockNotificationTime;
    }

    public final void setCurrentStock(String currentStock) {
        this.currentStock = currentStock;
    }

    public final void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public final void setFormulation(String formulation) {
        this.formulation = formulation;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setStockNotificationTime(StockNotificationTime stockNotificationTime) {
        this.stockNotificationTime = stockNotificationTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        // The field order here is the wire format: five strings, then the three ints of
        // stockNotificationTime. createFromParcel must read in exactly this order.
        parcel.writeString(this.id);
        parcel.writeString(this.currentStock);
        parcel.writeString(this.drugName);
        parcel.writeString(this.formulation);
        parcel.writeString(this.imageUrl);
        // The nested object is written inline without a type tag. It must therefore be non-null
        // when parcelling, and the reader must call StockNotificationTime's CREATOR directly.
        this.stockNotificationTime.writeToParcel(parcel, flags);
    }

    /**
     * Android finds this static field named CREATOR to rebuild instances from a Parcel.
     */
    @NotNull
    public static final Parcelable.Creator<StockDetailsModel> CREATOR = new StockDetailsModelCreator();

    public static final class StockDetailsModelCreator implements Parcelable.Creator<StockDetailsModel> {
        @Override
        @NotNull
        public StockDetailsModel createFromParcel(@NotNull Parcel parcel) {
            // Java evaluates arguments left to right, so the five readString calls take the
            // strings in written order before the nested creator reads its three ints.
            return new StockDetailsModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), StockNotificationTime.CREATOR.createFromParcel(parcel));
        }

        @Override
        @NotNull
        public StockDetailsModel[] newArray(int size) {
            // Only allocates the array; its slots stay null until filled.
            return new StockDetailsModel[size];
        }
    }
}
