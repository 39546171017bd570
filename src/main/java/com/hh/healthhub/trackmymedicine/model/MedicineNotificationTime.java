/*
 * Carries three int settings, whatsApp, message and jhhApp, as a Parcelable that writes and reads
 * them in that order. The no-arg constructor passes mask 7, which sets all three bits, so each
 * value starts at -1 rather than 0.
 */
package com.hh.healthhub.trackmymedicine.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class MedicineNotificationTime implements Parcelable {
	public static final int $stable = 8;
	private int whatsApp;
	private int message;
	private int jhhApp;
	@NotNull
	public static final Creator<MedicineNotificationTime> CREATOR = new Creator<MedicineNotificationTime>() {
		@Override
		@NotNull
		public MedicineNotificationTime createFromParcel(@NotNull Parcel parcel) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			// The argument order equals the write order. Because all three values are ints,
			// swapping two reads would exchange their values without any error.
			return new MedicineNotificationTime(parcel.readInt(), parcel.readInt(), parcel.readInt());
		}

		@Override
		@NotNull
		public MedicineNotificationTime[] newArray(int size) {
			return new MedicineNotificationTime[size];
		}
	};

	public int getWhatsApp() {
		return this.whatsApp;
	}

	public void setWhatsApp(int whatsApp) {
		this.whatsApp = whatsApp;
	}

	public int getMessage() {
		return this.message;
	}

	public void setMessage(int message) {
		this.message = message;
	}

	public int getJhhApp() {
		return this.jhhApp;
	}

	public void setJhhApp(int jhhApp) {
		this.jhhApp = jhhApp;
	}

	@Override
	public void writeToParcel(@NotNull Parcel out, int flags) {
		Intrinsics.checkNotNullParameter(out, "out");
		out.writeInt(this.whatsApp);
		out.writeInt(this.message);
		out.writeInt(this.jhhApp);
	}

	@Override
	public int describeContents() {
		return 0;
	}

  public MedicineNotificationTime(int whatsApp, int message, int jhhApp) {
    super();
    this.whatsApp = whatsApp;
    this.message = message;
    this.jhhApp = jhhApp;
  }

  // Each set bit in mask replaces the matching argument with -1.
  public MedicineNotificationTime(int whatsApp, int message, int jhhApp, int mask, DefaultConstructorMarker marker) {
    // Example: mask 5 sets bits 1 and 4, so whatsApp and jhhApp become -1 and message is kept as
    // given.
    this((mask & 1) != 0 ? -1 : whatsApp, (mask & 2) != 0 ? -1 : message, (mask & 4) != 0 ? -1 : jhhApp);
  }

	public MedicineNotificationTime() {
		// The zeros passed here are discarded because mask 7 replaces all three.
		this(0, 0, 0, 7, (DefaultConstructorMarker)null);
	}
}
