/*
 * Wraps a single MedicineDrugModel so it can be passed through an Android Parcel. Writing hands
 * the whole job to the wrapped model. MyMedicineModelCreator rebuilds the wrapper by reading that
 * model back with MedicineDrugModel.CREATOR, so the parcel layout is exactly the inner model's
 * layout. The no-argument constructor goes through the default-argument constructor, which builds
 * a fresh MedicineDrugModel.
 */
package com.hh.healthhub.trackmymedicine.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class MyMedicineModel implements Parcelable {
   @NotNull
   private MedicineDrugModel medicineData;
   public static final int $stable;
   @NotNull
   public static final android.os.Parcelable.Creator<MyMedicineModel> CREATOR = (android.os.Parcelable.Creator)(new MyMedicineModelCreator());

   @NotNull
   public final MedicineDrugModel getMedicineData() {
      return this.medicineData;
   }

   public final void setMedicineData(@NotNull MedicineDrugModel medicineData) {
      Intrinsics.checkNotNullParameter(medicineData, "<set-?>");
      this.medicineData = medicineData;
   }

   public MyMedicineModel(@NotNull MedicineDrugModel medicineData) {
      Intrinsics.checkNotNullParameter(medicineData, "medicineData");
      this.medicineData = medicineData;
   }

   // Default-argument constructor: bit 0 of the mask selects the default medicine data.
   public MyMedicineModel(MedicineDrugModel medicineData, int mask, DefaultConstructorMarker marker) {
      // Called with mask 1, the medicineData argument (null when it comes from the no-argument
      // constructor) is ignored and replaced, so the primary constructor's null check passes.
      this((mask & 1) != 0 ? new MedicineDrugModel((java.util.List)null, (ConsultNodeModel)null, 3, (DefaultConstructorMarker)null) : medicineData);
   }

   public MyMedicineModel() {
      this((MedicineDrugModel)null, 1, (DefaultConstructorMarker)null);
   }

   @Override
   public void writeToParcel(@NotNull Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      // No bytes of its own are written here, so createFromParcel must read exactly one
      // MedicineDrugModel to stay aligned with the parcel.
      this.medicineData.writeToParcel(out, flags);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   static {
      $stable = 8;
   }

   public static final class MyMedicineModelCreator implements android.os.Parcelable.Creator<MyMedicineModel> {
      @Override
      @NotNull
      public final MyMedicineModel createFromParcel(@NotNull Parcel in) {
         Intrinsics.checkNotNullParameter(in, "parcel");
         return new MyMedicineModel(MedicineDrugModel.CREATOR.createFromParcel(in));
      }

      @Override
      @NotNull
      public final MyMedicineModel[] newArray(int size) {
         return new MyMedicineModel[size];
      }
   }
}
