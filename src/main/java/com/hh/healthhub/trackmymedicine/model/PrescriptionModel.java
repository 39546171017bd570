/*
 * Holds one prescription line, made of six text fields and a DosageModel, all non-null, and moves
 * it to and from an Android Parcel. writeToParcel writes the six strings in declaration order and
 * then hands off to the dosage. PrescriptionModelCreator reads the strings back in the same order,
 * then passes the rest of the parcel to DosageModel.CREATOR. The no-argument constructor sets
 * every string to an empty string and builds a default DosageModel through the masked constructor.
 */
package com.hh.healthhub.trackmymedicine.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class PrescriptionModel implements Parcelable {
   @NotNull
   private String name;
   @NotNull
   private String formulation;
   @NotNull
   private String strength;
   @NotNull
   private String strength_type;
   @NotNull
   private String duration;
   @NotNull
   private String duration_type;
   @NotNull
   private DosageModel dosage;
   public static final int $stable;
   @NotNull
   public static final android.os.Parcelable.Creator<PrescriptionModel> CREATOR = (android.os.Parcelable.Creator)(new PrescriptionModelCreator());

   @NotNull
   public final String getName() {
      return this.name;
   }

   /**
    * Like every setter here, this rejects null with a NullPointerException from Intrinsics,
    * keeping the non-null state that writeToParcel relies on.
    */
   public final void setName(@NotNull String name) {
      Intrinsics.checkNotNullParameter(name, "<set-?>");
      this.name = name;
   }

   @NotNull
   public final String getFormulation() {
      return this.formulation;
   }

   public final void setFormulation(@NotNull String formulation) {
      Intrinsics.checkNotNullParameter(formulation, "<set-?>");
      this.formulation = formulation;
   }

   @NotNull
   public final String getStrength() {
      return this.strength;
   }

   public final void setStrength(@NotNull String strength) {
      Intrinsics.checkNotNullParameter(strength, "<set-?>");
      this.strength = strength;
   }

   @NotNull
   public final String getStrength_type() {
      return this.strength_type;
   }

   public final void setStrength_type(@NotNull String strength_type) {
      Intrinsics.checkNotNullParameter(strength_type, "<set-?>");
      this.strength_type = strength_type;
   }

   @NotNull
   public final String getDuration() {
      return this.duration;
   }

   public final void setDuration(@NotNull String duration) {
      Intrinsics.checkNotNullParameter(duration, "<set-?>");
      this.duration = duration;
   }

   @NotNull
   public final String getDuration_type() {
      return this.duration_type;
   }

   public final void setDuration_type(@NotNull String duration_type) {
      Intrinsics.checkNotNullParameter(duration_type, "<set-?>");
      this.duration_type = duration_type;
   }

   @NotNull
   public final DosageModel getDosage() {
      return this.dosage;
   }

   public final void setDosage(@NotNull DosageModel dosage) {
      Intrinsics.checkNotNullParameter(dosage, "<set-?>");
      this.dosage = dosage;
   }

   /**
    * Every argument is checked before any field is assigned, so a null in any position throws
    * before construction completes.
    */
   public PrescriptionModel(@NotNull String name, @NotNull String formulation, @NotNull String strength, @NotNull String strength_type, @NotNull String duration, @NotNull String duration_type, @NotNull DosageModel dosage) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(formulation, "formulation");
      Intrinsics.checkNotNullParameter(strength, "strength");
      Intrinsics.checkNotNullParameter(strength_type, "strength_type");
      Intrinsics.checkNotNullParameter(duration, "duration");
      Intrinsics.checkNotNullParameter(duration_type, "duration_type");
      Intrinsics.checkNotNullParameter(dosage, "dosage");
      this.name = name;
      this.formulation = formulation;
      this.strength = strength;
      this.strength_type = strength_type;
      this.duration = duration;
      this.duration_type = duration_type;
      this.dosage = dosage;
   }

   // Default-argument constructor: each mask bit selects the default for one parameter.
   public PrescriptionModel(String name, String formulation, String strength, String strengthType, String duration, String durationType, DosageModel dosage, int mask, DefaultConstructorMarker marker) {
      // Worked example: mask 5 (binary 101) has the 1 and 4 bits set, so name and strength become
      // "" while the other five arguments pass through unchanged.
      this((mask & 1) != 0 ? "" : name,
              (mask & 2) != 0 ? "" : formulation,
              (mask & 4) != 0 ? "" : strength,
              (mask & 8) != 0 ? "" : strengthType,
              (mask & 16) != 0 ? "" : duration,
              (mask & 32) != 0 ? "" : durationType,
              (mask & 64) != 0 ? new DosageModel((String)null, (String)null, (String)null, (TakeModel)null, (String)null, (String)null, (String)null, 127, (DefaultConstructorMarker)null) : dosage);
   }

   public PrescriptionModel() {
      // 127 is 1+2+4+8+16+32+64, which sets all seven bits, so all six strings default to "" and a
      // default DosageModel is built; the null arguments are never stored.
      this((String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (DosageModel)null, 127, (DefaultConstructorMarker)null);
   }

   @Override
   public void writeToParcel(@NotNull Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      // The order of these writes is the parcel format: createFromParcel reads six strings by
      // position, so reordering, adding or removing a field here needs the same change there.
      out.writeString(this.name);
      out.writeString(this.formulation);
      out.writeString(this.strength);
      out.writeString(this.strength_type);
      out.writeString(this.duration);
      out.writeString(this.duration_type);
      // The dosage is written last and by its own writer, so DosageModel.CREATOR must read exactly
      // what this call writes.
      this.dosage.writeToParcel(out, flags);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   static {
      $stable = 8;
   }

   public static final class PrescriptionModelCreator implements android.os.Parcelable.Creator<PrescriptionModel> {
      @Override
      @NotNull
      public final PrescriptionModel createFromParcel(@NotNull Parcel in) {
         Intrinsics.checkNotNullParameter(in, "parcel");
         // Java evaluates arguments left to right, so the six readString calls fill name,
         // formulation, strength, strength_type, duration and duration_type in the order
         // writeToParcel wrote them, and DosageModel.CREATOR then reads the rest.
         return new PrescriptionModel(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), DosageModel.CREATOR.createFromParcel(in));
      }

      @Override
      @NotNull
      public final PrescriptionModel[] newArray(int size) {
         // Returns an array of the requested length holding only nulls, for the Parcelable
         // framework to fill.
         return new PrescriptionModel[size];
      }
   }
}
