/*
 * Holds a titled duration option with an on/off flag. It parcels the option as two strings, an int
 * duration and the flag encoded as an int. Its fields are public as well as exposed through
 * getters. Only isEnabled has a setter, so title, subtitle and duration can only be changed by
 * writing the public fields directly.
 */
package com.hh.healthhub.mycareteam.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class DurationFromConfig implements Parcelable {
   @NotNull
   public String title;
   @NotNull
   public String subtitle;
   public int duration;
   public boolean isEnabled;
   public static final Parcelable.Creator<DurationFromConfig> CREATOR = (Parcelable.Creator)(new DurationFromConfig.ParcelCreator());

   @NotNull
   public final String getTitle() {
      return this.title;
   }

   @NotNull
   public final String getSubtitle() {
      return this.subtitle;
   }

   public final int getDuration() {
      return this.duration;
   }

   public final boolean isEnabled() {
      return this.isEnabled;
   }

   public final void setEnabled(boolean enabled) {
      this.isEnabled = enabled;
   }

   public DurationFromConfig(@NotNull String title, @NotNull String subtitle, int duration, boolean isEnabled) {
      super();
      this.title = title;
      this.subtitle = subtitle;
      this.duration = duration;
      this.isEnabled = isEnabled;
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(@NotNull Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      out.writeString(this.title);
      out.writeString(this.subtitle);
      out.writeInt(this.duration);
      // The flag is stored as 1 or 0. createFromParcel decodes it with != 0, so any non-zero int
      // read back yields true.
      out.writeInt(this.isEnabled ? 1 : 0);
   }

   public static final class ParcelCreator implements Parcelable.Creator<DurationFromConfig> {
      @NotNull
      public final DurationFromConfig createFromParcel(@NotNull Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // The two readInt calls run left to right: the first returns the duration and the second
         // the enabled flag, matching the write order.
         return new DurationFromConfig(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt() != 0);
      }

      @NotNull
      public final DurationFromConfig[] newArray(int size) {
         return new DurationFromConfig[size];
      }
   }
}
