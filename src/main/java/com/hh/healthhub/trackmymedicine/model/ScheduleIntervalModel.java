/*
 * Holds an int every and a string time and parcels them as an int followed by a string. The
 * creator reads them back in that order, and the no-argument and mask constructors default to
 * every = 0 and time = "".
 */
package com.hh.healthhub.trackmymedicine.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ScheduleIntervalModel implements Parcelable {
    @NotNull
    public static final Parcelable.Creator<ScheduleIntervalModel> CREATOR = new ScheduleIntervalModelCreator();

    public static final class ScheduleIntervalModelCreator implements Parcelable.Creator<ScheduleIntervalModel> {
        @Override
        @NotNull
        public final ScheduleIntervalModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments evaluate left to right, so readInt runs before readString, matching the
            // write order.
            return new ScheduleIntervalModel(parcel.readInt(), parcel.readString());
        }

        @Override
        @NotNull
        public final ScheduleIntervalModel[] newArray(int size) {
            return new ScheduleIntervalModel[size];
        }
    }

    private int every;
    private String time;

    public ScheduleIntervalModel(int every, @NotNull String time) {
        Intrinsics.checkNotNullParameter(time, "time");
        this.every = every;
        this.time = time;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public ScheduleIntervalModel(int every, String time, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 resets every to 0 and bit 2 resets time to "". For example, mask 2 keeps the given
        // every but uses an empty time.
        this((mask & 1) != 0 ? 0 : every, (mask & 2) != 0 ? "" : time);
    }

    public ScheduleIntervalModel() {
        // Mask 3 sets both bits, so the null time passed here is never used and the object starts
        // as every 0 with an empty time.
        this(0, null, 3, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getEvery() {
        return this.every;
    }

    @NotNull
    public final String getTime() {
        return this.time;
    }

    public final void setEvery(int every) {
        this.every = every;
    }

    public final void setTime(@NotNull String time) {
        Intrinsics.checkNotNullParameter(time, "<set-?>");
        this.time = time;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // This int-then-string layout is also what ReminderModelForAdherence relies on when it
        // reads this model inline from its own parcel.
        out.writeInt(this.every);
        out.writeString(this.time);
    }
}
