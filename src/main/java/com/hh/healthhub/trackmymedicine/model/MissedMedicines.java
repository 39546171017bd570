/*
 * Records which timings were missed for one medicine id. It is a Parcelable that writes the id and
 * then the timing list with writeStringList, and reads them back with createStringArrayList. The
 * no-arg constructor uses mask 3, which gives id "0" and a new empty list.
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
public final class MissedMedicines implements Parcelable {
	public static final int $stable = 8;
	@NotNull
	private String id;
	@NotNull
	private List<String> timings;
	@NotNull
	public static final Creator<MissedMedicines> CREATOR = new Creator<MissedMedicines>() {

		@Override
		@NotNull
		public MissedMedicines createFromParcel(@NotNull Parcel parcel) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			// createStringArrayList builds a new ArrayList from the strings written by
			// writeStringList, so the restored object does not share its list with the sender's
			// object.
			return new MissedMedicines(parcel.readString(), parcel.createStringArrayList());
		}

		@Override
		@NotNull
		public MissedMedicines[] newArray(int size) {
			return new MissedMedicines[size];
		}
	};

	@NotNull
	public String getId() {
		return this.id;
	}

	public void setId(@NotNull String id) {
		Intrinsics.checkNotNullParameter(id, "<set-?>");
		this.id = id;
	}

	@NotNull
	public List<String> getTimings() {
		// Returns the stored list, not a copy, so edits the caller makes change this object.
		return this.timings;
	}

	public void setTimings(@NotNull List<String> timings) {
		Intrinsics.checkNotNullParameter(timings, "<set-?>");
		this.timings = timings;
	}

	@Override
	public void writeToParcel(@NotNull Parcel out, int flags) {
		Intrinsics.checkNotNullParameter(out, "out");
		out.writeString(this.id);
		out.writeStringList(this.timings);
	}

	@Override
	public int describeContents() {
		return 0;
	}

  public MissedMedicines(@NotNull String id, @NotNull List<String> timings) {
    super();
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(timings, "timings");
    this.id = id;
    this.timings = timings;
  }

  // Each set bit in mask replaces the matching argument with its default.
  public MissedMedicines(String id, List timings, int mask, DefaultConstructorMarker marker) {
    // The id default is the string "0", not "" as in the other models. The list default is a new
    // ArrayList for each instance, so default instances never share a list.
    this((mask & 1) != 0 ? "0" : id, (mask & 2) != 0 ? (List)(new ArrayList()) : timings);
  }

	public MissedMedicines() {
		this((String)null, (List)null, 3, (DefaultConstructorMarker)null);
	}
}
