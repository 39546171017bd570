/*
 * Describes one missed medicine for display in a list, using eight strings: drug name,
 * formulation, strength, strength type, timing, id, quantity and image URL. It is a Parcelable,
 * and its writeToParcel and CREATOR share the order drugName, formulation, strength, strengthType,
 * timing, id, quantity, imageUrl. That order places id before quantity, the reverse of
 * LocalNotificationModel. Every setter and the full constructor reject null. The mask constructor
 * substitutes "" for chosen arguments, and the no-arg constructor uses mask 255 to make all eight
 * strings empty.
 */
package com.hh.healthhub.trackmymedicine.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class MissedMedicineForListModel implements Parcelable {
	public static final int $stable = 8;
	@NotNull
	private String drugName;
	@NotNull
	private String formulation;
	@NotNull
	private String strength;
	@NotNull
	private String strengthType;
	@NotNull
	private String timing;
	@NotNull
	private String id;
	@NotNull
	private String quantity;
	@NotNull
	private String imageUrl;
	@NotNull
	public static final Creator<MissedMedicineForListModel> CREATOR = new Creator<MissedMedicineForListModel>() {
		@Override
		@NotNull
		public MissedMedicineForListModel createFromParcel(@NotNull Parcel parcel) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			// All eight values are strings, so this call cannot detect a parcel written in another
			// order. It assigns each string to the next constructor parameter, with id before
			// quantity.
			return new MissedMedicineForListModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
		}

		@Override
		@NotNull
		public MissedMedicineForListModel[] newArray(int size) {
			return new MissedMedicineForListModel[size];
		}
	};
	/**
	 * This annotation applies to getDrugName below; the blank line between them does not change
	 * that.
	 */
	@NotNull

	public String getDrugName() {
		return this.drugName;
	}

	public void setDrugName(@NotNull String drugName) {
		// Fails on null with the parameter label "<set-?>", and the previous value stays in place.
		Intrinsics.checkNotNullParameter(drugName, "<set-?>");
		this.drugName = drugName;
	}

	@NotNull
	public String getFormulation() {
		return this.formulation;
	}

	public void setFormulation(@NotNull String formulation) {
		Intrinsics.checkNotNullParameter(formulation, "<set-?>");
		this.formulation = formulation;
	}

	@NotNull
	public String getStrength() {
		return this.strength;
	}

	public void setStrength(@NotNull String strength) {
		Intrinsics.checkNotNullParameter(strength, "<set-?>");
		this.strength = strength;
	}

	@NotNull
	public String getStrengthType() {
		return this.strengthType;
	}

	public void setStrengthType(@NotNull String strengthType) {
		Intrinsics.checkNotNullParameter(strengthType, "<set-?>");
		this.strengthType = strengthType;
	}

	@NotNull
	public String getTiming() {
		return this.timing;
	}

	public void setTiming(@NotNull String timing) {
		Intrinsics.checkNotNullParameter(timing, "<set-?>");
		this.timing = timing;
	}

	@NotNull
	public String getId() {
		return this.id;
	}

	public void setId(@NotNull String id) {
		Intrinsics.checkNotNullParameter(id, "<set-?>");
		this.id = id;
	}

	@NotNull
	public String getQuantity() {
		return this.quantity;
	}

	public void setQuantity(@NotNull String quantity) {
		Intrinsics.checkNotNullParameter(quantity, "<set-?>");
		this.quantity = quantity;
	}

	@NotNull
	public String getImageUrl() {
		return this.imageUrl;
	}

	public void setImageUrl(@NotNull String imageUrl) {
		Intrinsics.checkNotNullParameter(imageUrl, "<set-?>");
		this.imageUrl = imageUrl;
	}

	@Override
	public void writeToParcel(@NotNull Parcel out, int flags) {
		Intrinsics.checkNotNullParameter(out, "out");
		out.writeString(this.drugName);
		out.writeString(this.formulation);
		out.writeString(this.strength);
		out.writeString(this.strengthType);
		out.writeString(this.timing);
		out.writeString(this.id);
		out.writeString(this.quantity);
		out.writeString(this.imageUrl);
	}

	@Override
	public int describeContents() {
		return 0;
	}

  public MissedMedicineForListModel(@NotNull String drugName, @NotNull String formulation, @NotNull String strength, @NotNull String strengthType, @NotNull String timing, @NotNull String id, @NotNull String quantity, @NotNull String imageUrl) {
    super();
    // All eight checks run before any assignment, so a null argument never leaves a partly built
    // instance.
    Intrinsics.checkNotNullParameter(drugName, "drugName");
    Intrinsics.checkNotNullParameter(formulation, "formulation");
    Intrinsics.checkNotNullParameter(strength, "strength");
    Intrinsics.checkNotNullParameter(strengthType, "strengthType");
    Intrinsics.checkNotNullParameter(timing, "timing");
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(quantity, "quantity");
    Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
    this.drugName = drugName;
    this.formulation = formulation;
    this.strength = strength;
    this.strengthType = strengthType;
    this.timing = timing;
    this.id = id;
    this.quantity = quantity;
    this.imageUrl = imageUrl;
  }

  // Each set bit in mask replaces the matching argument with "".
  public MissedMedicineForListModel(String drugName, String formulation, String strength, String strengthType, String timing, String id, String quantity, String imageUrl, int mask, DefaultConstructorMarker marker) {
    // Example: mask 40 sets bits 8 and 32, so strengthType and id become "" and the other six
    // arguments pass through unchanged.
    this((mask & 1) != 0 ? "" : drugName, (mask & 2) != 0 ? "" : formulation, (mask & 4) != 0 ? "" : strength, (mask & 8) != 0 ? "" : strengthType, (mask & 16) != 0 ? "" : timing, (mask & 32) != 0 ? "" : id, (mask & 64) != 0 ? "" : quantity, (mask & 128) != 0 ? "" : imageUrl);
  }

	public MissedMedicineForListModel() {
		// 255 sets the low eight bits, one per argument, so every null here is replaced by ""
		// before the full constructor checks it.
		this((String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, 255, (DefaultConstructorMarker)null);
	}
}
