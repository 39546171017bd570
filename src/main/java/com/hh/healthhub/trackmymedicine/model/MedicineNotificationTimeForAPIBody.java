/*
 * Holds the same three ints as MedicineNotificationTime, under the field names WhatsApp, Message
 * and JHHAPP, and parcels them in that order. It is a distinct type, so an instance of one cannot
 * be passed where the other is expected. Its no-arg constructor likewise yields -1 for all three
 * values through mask 7.
 */
package com.hh.healthhub.trackmymedicine.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class MedicineNotificationTimeForAPIBody implements Parcelable {
	public static final int $stable = 8;
	private int WhatsApp;
	private int Message;
	private int JHHAPP;
	@NotNull
	public static final Creator<MedicineNotificationTimeForAPIBody> CREATOR = new Creator<MedicineNotificationTimeForAPIBody>() {
		@Override
		@NotNull
		public MedicineNotificationTimeForAPIBody createFromParcel(@NotNull Parcel parcel) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			// Reads WhatsApp, Message and JHHAPP in the order writeToParcel writes them. All three
			// are ints, so a swapped order raises no error and only produces wrong values.
			return new MedicineNotificationTimeForAPIBody(parcel.readInt(), parcel.readInt(), parcel.readInt());
		}

		@Override
		@NotNull
		public MedicineNotificationTimeForAPIBody[] newArray(int size) {
			return new MedicineNotificationTimeForAPIBody[size];
		}
	};

	public int getWhatsApp() {
		return this.WhatsApp;
	}

	public void setWhatsApp(int whatsApp) {
		this.WhatsApp = whatsApp;
	}

	public int getMessage() {
		return this.Message;
	}

	public void setMessage(int message) {
		this.Message = message;
	}

	public int getJHHAPP() {
		return this.JHHAPP;
	}

  /**
   * This accessor pair is named getJHHAPP and setJHHAPP, unlike getJhhApp and setJhhApp in
   * MedicineNotificationTime.
   */
  public void setJHHAPP(int jhhApp) {
    this.JHHAPP = jhhApp;
  }

	@Override
	public void writeToParcel(@NotNull Parcel out, int flags)  {
		Intrinsics.checkNotNullParameter(out, "out");
		out.writeInt(this.WhatsApp);
		out.writeInt(this.Message);
		out.writeInt(this.JHHAPP);
	}

	@Override
	public int describeContents() {
		return 0;
	}

  public MedicineNotificationTimeForAPIBody(int whatsApp, int message, int jhhApp) {
    super();
    this.WhatsApp = whatsApp;
    this.Message = message;
    this.JHHAPP = jhhApp;
  }

  // Each set bit in mask replaces the matching argument with -1.
  public MedicineNotificationTimeForAPIBody(int whatsApp, int message, int jhhApp, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? -1 : whatsApp, (mask & 2) != 0 ? -1 : message, (mask & 4) != 0 ? -1 : jhhApp);
  }

	public MedicineNotificationTimeForAPIBody() {
		// 7 is 1 | 2 | 4, so the three zeros are discarded in favour of -1.
		this(0, 0, 0, 7, (DefaultConstructorMarker)null);
	}
}
