/*
 * Describes one dosage: quantity, measurement, route, a nested TakeModel, manual timing, frequency
 * and remark, and moves it through an Android Parcel. writeToParcel writes three strings, hands
 * the parcel to TakeModel.writeToParcel to append its own data, then writes three more strings.
 * The nested creator mirrors that by reading three strings, calling TakeModel.CREATOR at the same
 * point and reading the last three. Any change to TakeModel's parcel layout therefore shifts where
 * this class reads manual timing, frequency and remark.
 */
package com.hh.healthhub.trackmymedicine.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class DosageModel implements Parcelable {

    public static final int $stable = 8;
    @Nullable
    private String frequency;
    @Nullable
    private String manual_timing;
    @Nullable
    private String measurement;
    @Nullable
    private String quantity;
    @Nullable
    private String remark;
    @Nullable
    private String route;
    @NotNull
    private TakeModel take;

    public DosageModel(@Nullable String quantity, @Nullable String measurement, @Nullable String route, @NotNull TakeModel takeModel, @Nullable String manualTiming, @Nullable String frequency, @Nullable String remark) {
        this.quantity = quantity;
        this.measurement = measurement;
        this.route = route;
        this.take = takeModel;
        this.manual_timing = manualTiming;
        this.frequency = frequency;
        this.remark = remark;
    }

    @Nullable
    public final String getFrequency() {
        return this.frequency;
    }

    @Nullable
    public final String getManual_timing() {
        return this.manual_timing;
    }

    @Nullable
    public final String getMeasurement() {
        return this.measurement;
    }

    @Nullable
    public final String getQuantity() {
        return this.quantity;
    }

    @Nullable
    public final String getRemark() {
        return this.remark;
    }

    @Nullable
    public final String getRoute() {
        return this.route;
    }

    @NotNull
    public final TakeModel getTake() {
        // Returns the stored TakeModel instance, so changes made to it through this getter alter
        // this dosage.
        return this.take;
    }

    public final void setFrequency(@Nullable String frequency) {
        this.frequency = frequency;
    }

    public final void setManual_timing(@Nullable String manualTiming) {
        this.manual_timing = manualTiming;
    }

    public final void setMeasurement(@Nullable String measurement) {
        this.measurement = measurement;
    }

    public final void setQuantity(@Nullable String quantity) {
        this.quantity = quantity;
    }

    public final void setRemark(@Nullable String remark) {
        this.remark = remark;
    }

    public final void setRoute(@Nullable String route) {
        this.route = route;
    }

    public final void setTake(@NotNull TakeModel takeModel) {
        this.take = takeModel;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public DosageModel(String quantity, String measurement, String route, TakeModel takeModel, String manualTiming, String frequency, String remark, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : quantity, (mask & 2) != 0 ? "" : measurement, (mask & 4) != 0 ? "" : route, (mask & 8) != 0 ? new TakeModel((String) null, (String) null, (String) null, 7, (DefaultConstructorMarker) null) : takeModel, (mask & 16) != 0 ? "" : manualTiming, (mask & 32) != 0 ? "" : frequency, (mask & 64) != 0 ? "" : remark);
    }

    @Override
    public int describeContents() {
        // Zero flags that no file descriptors are written into the parcel.
        return 0;
    }

    public DosageModel() {
        // Mask 127 sets all seven bits: the six strings start as "" and take is a new TakeModel
        // built through its own mask constructor with mask 7.
        this((String) null, (String) null, (String) null, (TakeModel) null, (String) null, (String) null, (String) null, 127, (DefaultConstructorMarker) null);
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        parcel.writeString(this.quantity);
        parcel.writeString(this.measurement);
        parcel.writeString(this.route);
        // The nested object is written inline rather than through writeParcelable, so no type
        // marker precedes it, and the reader must call TakeModel.CREATOR at exactly this point.
        this.take.writeToParcel(parcel, flags);
        parcel.writeString(this.manual_timing);
        parcel.writeString(this.frequency);
        parcel.writeString(this.remark);
    }

    public static final class DosageModelCreator implements Parcelable.Creator<DosageModel> {
        @Override
        @NotNull
        public final DosageModel createFromParcel(@NotNull Parcel parcel) {
            // Argument evaluation runs left to right, so the TakeModel is read only after
            // quantity, measurement and route, matching where writeToParcel put it.
            return new DosageModel(parcel.readString(), parcel.readString(), parcel.readString(), TakeModel.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        @NotNull
        public final DosageModel[] newArray(int size) {
            // Gives Parcel a typed array of the requested length with every slot null.
            return new DosageModel[size];
        }
    }

    @NotNull
    public static final Parcelable.Creator<DosageModel> CREATOR = new DosageModelCreator();
}
