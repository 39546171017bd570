/*
 * Wraps a prescription list and one consult note into a Parcelable. The parcel layout is an int
 * count, then that many PrescriptionModel records written by each item's own writeToParcel, then
 * the ConsultNodeModel record. createFromParcel reads the same sequence through the nested
 * CREATORs. The no-arg constructor passes mask 3, so it starts from an empty ArrayList and a
 * default consult note.
 */
package com.hh.healthhub.trackmymedicine.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class MedicineDrugModel implements Parcelable {
	public static final int $stable = 8;
	@NotNull
	private List<PrescriptionModel> prescription;
	@NotNull
	private ConsultNodeModel consult_note;
	@NotNull
	public static final Creator<MedicineDrugModel> CREATOR = new Creator<MedicineDrugModel>() {
		@Override
		@NotNull
		public MedicineDrugModel createFromParcel(@NotNull Parcel parcel) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			// The count must come first. It sizes the list and tells the loop how many nested
			// records to consume before the consult note begins.
			int count = parcel.readInt();
			ArrayList<PrescriptionModel> prescription = new ArrayList<>(count);

			for (int index = 0; index != count; ++index) {
				prescription.add(PrescriptionModel.CREATOR.createFromParcel(parcel));
			}

			ConsultNodeModel consultNote = ConsultNodeModel.CREATOR.createFromParcel(parcel);
			return new MedicineDrugModel(prescription, consultNote);
		}

		@Override
		@NotNull
		public MedicineDrugModel[] newArray(int size) {
			return new MedicineDrugModel[size];
		}
	};
	@NotNull
	public List<PrescriptionModel> getPrescription() {
		// Returns the stored list itself, so changes the caller makes show up in this object.
		return this.prescription;
	}

	public void setPrescription(@NotNull List<PrescriptionModel> prescription) {
		Intrinsics.checkNotNullParameter(prescription, "<set-?>");
		this.prescription = prescription;
	}

	@NotNull
	public ConsultNodeModel getConsult_note() {
		return this.consult_note;
	}

	public void setConsult_note(@NotNull ConsultNodeModel consult_note) {
		Intrinsics.checkNotNullParameter(consult_note, "<set-?>");
		this.consult_note = consult_note;
	}

	@Override
	public void writeToParcel(@NotNull Parcel out, int flags) {
		Intrinsics.checkNotNullParameter(out, "out");
		List<PrescriptionModel> prescription = this.prescription;
		out.writeInt(prescription.size());

		for (PrescriptionModel item : prescription) {
			item.writeToParcel(out, flags);
		}

		// Written last, after every prescription, to match the read order in CREATOR.
		this.consult_note.writeToParcel(out, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

  public MedicineDrugModel(@NotNull List<PrescriptionModel> prescription, @NotNull ConsultNodeModel consult_note) {
    super();
    Intrinsics.checkNotNullParameter(prescription, "prescription");
    Intrinsics.checkNotNullParameter(consult_note, "consult_note");
    this.prescription = prescription;
    this.consult_note = consult_note;
  }

  // Each set bit in mask replaces the matching argument with its default.
  public MedicineDrugModel(List prescription, ConsultNodeModel consultNote, int mask, DefaultConstructorMarker marker) {
    // Bit 1 gives a new empty ArrayList. Bit 2 gives a ConsultNodeModel built from six nulls, mask
    // 63 and a null marker. Mask 3 sets both bits.
    this((mask & 1) != 0 ? (List)(new ArrayList()) : prescription, (mask & 2) != 0 ? new ConsultNodeModel(null, null, null, null, null, null, 63, null) : consultNote);
  }

	public MedicineDrugModel() {
		this((List)null, (ConsultNodeModel)null, 3, (DefaultConstructorMarker)null);
	}
}
