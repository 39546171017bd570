/*
 * Holds one medicine reminder's display text, four long timing values and the drug details, and
 * moves it between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * share one fixed field order: two strings, four longs, then eight strings, so any field added or
 * moved must change both in step. The full constructor rejects null strings. The mask constructor
 * swaps chosen arguments for "" or 0L before delegating to it. The no-arg constructor uses that
 * mask to produce an instance whose strings are all empty and whose longs are all zero. The fields
 * are public as well as reachable through accessors, so the setters' null checks apply only when
 * the setters are used.
 */
package com.hh.healthhub.trackmymedicine.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocalNotificationModel implements Parcelable {
	public static final int STABLE = 8;
	@NotNull
	public String title;
	@NotNull
	public String subtitle;

	public long startTime;

	public long alarmTime;

	public long endTime;

	public long interval;

	@NotNull
	public String drugName;
	@NotNull
	public String formulation;
	@NotNull
	public String strength;
	@NotNull
	public String strengthType;
	@NotNull
	public String timing;
	@NotNull
	public String quantity;
	@NotNull
	public String id;
	@NotNull
	public String imageUrl;
	@NotNull
	public static final Creator<LocalNotificationModel> CREATOR = new Creator<LocalNotificationModel>()
	{
		@Override
		@NotNull
		public LocalNotificationModel createFromParcel(@NotNull Parcel parcel) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			// Reads in exactly the order writeToParcel writes: title, subtitle, startTime,
			// alarmTime, endTime, interval, then drugName through imageUrl. A null string read
			// from the parcel reaches the full constructor and makes its null check throw.
			return new LocalNotificationModel(parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
		}

		@Override
		@NotNull
		public LocalNotificationModel[] newArray(int size) {
			// Returns an array of the requested size whose slots are all null, as
			// Parcelable.Creator expects.
			return new LocalNotificationModel[size];
		}
	};

	@NotNull
	public String getTitle() {
		return this.title;
	}

	public void setTitle(@NotNull String title) {
		// The "<set-?>" label names the setter's parameter in the exception thrown for null, and
		// the old value stays in place.
		Intrinsics.checkNotNullParameter(title, "<set-?>");
		this.title = title;
	}

	@NotNull
	public String getSubtitle() {
		return this.subtitle;
	}

	public void setSubtitle(@NotNull String subtitle) {
		Intrinsics.checkNotNullParameter(subtitle, "<set-?>");
		this.subtitle = subtitle;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getAlarmTime() {
		return this.alarmTime;
	}

	public void setAlarmTime(long alarmTime) {
		this.alarmTime = alarmTime;
	}

	public long getEndTime() {
		return this.endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}


	@NotNull
	public String getDrugName() {
		return this.drugName;
	}
	public void setDrugName(@NotNull String drugName) {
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
	public String getQuantity() {
		return this.quantity;
	}

	public void setQuantity(@NotNull String quantity) {
		Intrinsics.checkNotNullParameter(quantity, "<set-?>");
		this.quantity = quantity;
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
	public String getImageUrl() {
		return this.imageUrl;
	}

	public void setImageUrl(@NotNull String imageUrl) {
		Intrinsics.checkNotNullParameter(imageUrl, "<set-?>");
		this.imageUrl = imageUrl;
	}

  public void setInterval(long interval) {
    this.interval = interval;
  }

	@Override
	public void writeToParcel(@NotNull Parcel out, int flags) {
		Intrinsics.checkNotNullParameter(out, "out");
		out.writeString(this.title);
		out.writeString(this.subtitle);
		out.writeLong(this.startTime);
		out.writeLong(this.alarmTime);
		out.writeLong(this.endTime);
		out.writeLong(this.interval);
		out.writeString(this.drugName);
		out.writeString(this.formulation);
		out.writeString(this.strength);
		out.writeString(this.strengthType);
		out.writeString(this.timing);
		out.writeString(this.quantity);
		out.writeString(this.id);
		out.writeString(this.imageUrl);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public LocalNotificationModel(@NotNull String title, @NotNull String subtitle,  long startTime, long alarmTime, long endTime,long interval, @NotNull String drugName,
							 @NotNull String formulation,
							 @NotNull String strength,
							 @NotNull String strengthType, @NotNull String timing,
							 @NotNull String quantity,
							 @NotNull String id,
							 @NotNull String imageUrl) {
		// The ten string arguments are checked before any field is assigned, so a failing check
		// never leaves a half-filled object. The four longs need no check.
		super();
		Intrinsics.checkNotNullParameter(title, "title");
		Intrinsics.checkNotNullParameter(subtitle, "subtitle");
		Intrinsics.checkNotNullParameter(drugName, "drugName");
		Intrinsics.checkNotNullParameter(formulation, "formulation");
		Intrinsics.checkNotNullParameter(strength, "strength");
		Intrinsics.checkNotNullParameter(strengthType, "strengthType");
		Intrinsics.checkNotNullParameter(timing, "timing");
		Intrinsics.checkNotNullParameter(quantity, "quantity");
		Intrinsics.checkNotNullParameter(id, "id");
		Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
		this.title = title;
		this.subtitle = subtitle;
		this.startTime = startTime;
		this.alarmTime = alarmTime;
		this.interval = interval;
		this.endTime = endTime;
		this.drugName = drugName;
		this.formulation = formulation;
		this.strength = strength;
		this.strengthType = strengthType;
		this.timing = timing;
		this.quantity = quantity;
		this.id = id;
		this.imageUrl = imageUrl;

	}

	// Each set bit in mask replaces the matching argument with its default ("" or 0).
	public LocalNotificationModel(String title, String subtitle,long startTime, long alarmTime,long endTime, long interval,String drugName,String formulation,String strength, String strengthType,
                                  String timing,String quantity,String id,String imageUrl, int mask, DefaultConstructorMarker marker) {
		// Example: mask 6 sets bits 2 and 4, so title is kept, subtitle becomes "" and startTime
		// becomes 0L, and every other argument passes through unchanged. The marker is never read.
		this((mask & 1) != 0 ? "" : title,
				(mask & 2) != 0 ? "" : subtitle,
				(mask & 4) != 0 ? 0L : startTime,
				(mask & 8) != 0 ? 0L : alarmTime,
				(mask & 16) != 0 ? 0L : endTime,
				(mask & 32) != 0 ? 0L : interval,
				(mask & 64) != 0 ? "" : drugName,
				(mask & 128) != 0 ? "" : formulation,
				(mask & 256) != 0 ? "" : strength,
				(mask & 512) != 0 ? "" : strengthType,
				(mask & 1024) != 0 ? "" : timing,
				(mask & 2048) != 0 ? "" : quantity,
				(mask & 4096) != 0 ? "" : id,
				(mask & 8192) != 0 ? "" : imageUrl);
	}

	public LocalNotificationModel() {
		// 16383 is 2^14 - 1, so all fourteen bits are set and every argument is replaced with ten
		// empty strings and four zero longs. The nulls passed here are therefore never seen by the
		// null checks.
		this((String)null, (String)null, 0L,0L,0L, 0L,null, (String)null, (String)null, (String)null,(String)null, (String)null, (String)null, (String)null, 16383, (DefaultConstructorMarker)null);
	}
}
