/*
 * Pairs a name with a formulation type and parcels them in that order, name first. Only getters
 * are defined, so the public fields are the only other way to change the values after
 * construction.
 */
package com.hh.healthhub.trackmymedicine.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class MedicineSearchResultModel implements Parcelable {
	public static final int STABLE = 8;
	@NotNull
	public String name;
	@NotNull
	public String formulationType;
	@NotNull
	public static final Creator<MedicineSearchResultModel> CREATOR  = new Creator<MedicineSearchResultModel>() {
		@Override
		@NotNull
		public MedicineSearchResultModel createFromParcel(@NotNull Parcel parcel) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			// Reads name and then formulationType, the order writeToParcel uses. A null string
			// read from the parcel makes the constructor's check throw.
			return new MedicineSearchResultModel(parcel.readString(), parcel.readString());
		}

		@Override
		@NotNull
		public MedicineSearchResultModel[] newArray(int size) {
			return new MedicineSearchResultModel[size];
		}
	};
	@NotNull
	public String getName() {
		return this.name;
	}

	@NotNull
	public String getFormulationType() {
		return this.formulationType;
	}

	@Override
	public void writeToParcel(@NotNull Parcel out, int flags) {
		Intrinsics.checkNotNullParameter(out, "out");
		// name is written before formulationType, and CREATOR depends on this order.
		out.writeString(this.name);
		out.writeString(this.formulationType);
	}

	@Override
	public int describeContents() {
		return 0;
	}

  /**
   * There is no constructor that fills in defaults, so both strings must always be supplied, and
   * each passes through Intrinsics.checkNotNullParameter.
   */
  public MedicineSearchResultModel(@NotNull String name, @NotNull String formulationType) {
    super();
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(formulationType, "formulationType");
    this.name = name;
    this.formulationType = formulationType;
  }
}
