/*
 * Holds three integer settings, one per notification channel named by the fields, and parcels them
 * as three ints. The no-arg and masked constructors set any omitted channel to -1.
 * createFromParcel rebuilds through the three-int constructor, so parcelled values come back
 * exactly as written.
 */
package com.hh.healthhub.trackmymedicine.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class StockNotificationTime implements Parcelable {

    private int whatsApp;
    private int message;
    private int jhhApp;

    public StockNotificationTime(int whatsApps, int messages, int jhhApps) {
        this.whatsApp = whatsApps;
        this.message = messages;
        this.jhhApp = jhhApps;
    }

    // Each set bit of mask replaces the matching argument with -1.
    public StockNotificationTime(int whatsApps, int messages, int jhhApps, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? -1 : whatsApps, (mask & 2) != 0 ? -1 : messages, (mask & 4) != 0 ? -1 : jhhApps);
    }

    public StockNotificationTime() {
        // Mask 7 is 1+2+4, so all three channels become -1 and the zeros passed here are ignored.
        this(0, 0, 0,7,null);
    }

    public final int getJhhApp() {
        return this.jhhApp;
    }

    public final int getMessage() {
        return this.message;
    }

    public final int getWhatsApp() {
        return this.whatsApp;
    }

    public final void setJhhApp(int jhhApp) {
        this.jhhApp = jhhApp;
    }

    public final void setMessage(int message) {
        this.message = message;
    }

    public final void setWhatsApp(int whatsApp) {
        this.whatsApp = whatsApp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        // Written as whatsApp, message, jhhApp. StockDetailsModel embeds these ints inline in its
        // own parcel, so adding or reordering fields here also shifts that layout.
        parcel.writeInt(this.whatsApp);
        parcel.writeInt(this.message);
        parcel.writeInt(this.jhhApp);
    }

    @NotNull
    public static final Parcelable.Creator<StockNotificationTime> CREATOR = new StockNotificationTimeCreator();

    public static final class StockNotificationTimeCreator implements Parcelable.Creator<StockNotificationTime> {
        @Override
        @NotNull
        public StockNotificationTime createFromParcel(@NotNull Parcel parcel) {
            // Reads in write order; left-to-right argument evaluation maps the ints back to
            // whatsApp, message and jhhApp.
            return new StockNotificationTime(parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        @Override
        @NotNull
        public StockNotificationTime[] newArray(int size) {
            return new StockNotificationTime[size];
        }
    }
}
