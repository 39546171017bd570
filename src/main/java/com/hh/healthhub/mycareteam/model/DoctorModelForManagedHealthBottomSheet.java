/*
 * Carries a small doctor summary (name, image URL, pccId, doctorId, specialties, popup type,
 * subscription duration and a request id) and passes it between Android components as a
 * Parcelable. Fields are private and reached through getters and setters. Each setter for a string
 * field rejects null, as the constructor does. writeToParcel writes the eight fields in
 * declaration order, and Creator.createFromParcel passes its reads straight to the constructor in
 * that same order, so the two sequences must stay aligned.
 */
package com.hh.healthhub.mycareteam.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class DoctorModelForManagedHealthBottomSheet
  implements Parcelable
{
  @NotNull
  public static final Parcelable.Creator<DoctorModelForManagedHealthBottomSheet> CREATOR = new Creator();
  public static final int $stable;
  @NotNull
  private String name;
  @NotNull
  private String imageUrl;
  @NotNull
  private String pccId;
  @NotNull
  private String doctorId;
  @Nullable
  private List<String> specialties;
  @NotNull
  private String popupType;
  @NotNull
  private String subscriptionDuration;
  @NotNull
  private String managedHealthRequestId;
  
  static
  {
    $stable = 8;
  }
  
  /**
   * All seven strings must be non-null; only specialties may be null.
   */
  public DoctorModelForManagedHealthBottomSheet(@NotNull String name, @NotNull String imageUrl, @NotNull String pccId, @NotNull String doctorId, @Nullable List<String> specialties, @NotNull String popupType, @NotNull String subscriptionDuration, @NotNull String managedHealthRequestId)
  {
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
    Intrinsics.checkNotNullParameter(pccId, "pccId");
    Intrinsics.checkNotNullParameter(doctorId, "doctorId");
    Intrinsics.checkNotNullParameter(popupType, "popupType");
    Intrinsics.checkNotNullParameter(subscriptionDuration, "subscriptionDuration");
    Intrinsics.checkNotNullParameter(managedHealthRequestId, "managedHealthRequestId");
    this.name = name;
    this.imageUrl = imageUrl;
    this.pccId = pccId;
    this.doctorId = doctorId;
    this.specialties = specialties;
    this.popupType = popupType;
    this.subscriptionDuration = subscriptionDuration;
    this.managedHealthRequestId = managedHealthRequestId;
  }
  
  // Bits 0x20, 0x40 and 0x80 of mask replace the last three arguments with an empty string
  public DoctorModelForManagedHealthBottomSheet(String name, String imageUrl, String pccId, String doctorId, List<String> specialties, String popupType, String subscriptionDuration, String managedHealthRequestId, int mask, DefaultConstructorMarker marker)
  {
    // Bits 0x01 to 0x10 are never tested, so the first four strings and specialties pass through
    // unchanged. A null name, for example, still fails the primary constructor's check.
    this(name, imageUrl, pccId, doctorId, specialties, (mask & 0x20) != 0 ? "" : popupType, (mask & 0x40) != 0 ? "" : subscriptionDuration, (mask & 0x80) != 0 ? "" : managedHealthRequestId);
  }
  
  @NotNull
  public final String getName()
  {
    return this.name;
  }
  
  /**
   * Rejecting null here keeps the non-null fields valid after construction; the other string
   * setters do the same.
   */
  public final void setName(@NotNull String name)
  {
    Intrinsics.checkNotNullParameter(name, "<set-?>");
    this.name = name;
  }
  
  @NotNull
  public final String getImageUrl()
  {
    return this.imageUrl;
  }
  
  public final void setImageUrl(@NotNull String imageUrl)
  {
    Intrinsics.checkNotNullParameter(imageUrl, "<set-?>");
    this.imageUrl = imageUrl;
  }
  
  @NotNull
  public final String getPccId()
  {
    return this.pccId;
  }
  
  public final void setPccId(@NotNull String pccId)
  {
    Intrinsics.checkNotNullParameter(pccId, "<set-?>");
    this.pccId = pccId;
  }
  
  @NotNull
  public final String getDoctorId()
  {
    return this.doctorId;
  }
  
  public final void setDoctorId(@NotNull String doctorId)
  {
    Intrinsics.checkNotNullParameter(doctorId, "<set-?>");
    this.doctorId = doctorId;
  }
  
  @Nullable
  public final List<String> getSpecialties()
  {
    return this.specialties;
  }
  
  /**
   * Accepts null, which writeStringList keeps distinct from an empty list across a Parcel.
   */
  public final void setSpecialties(@Nullable List<String> specialties)
  {
    this.specialties = specialties;
  }
  
  @NotNull
  public final String getPopupType()
  {
    return this.popupType;
  }
  
  public final void setPopupType(@NotNull String popupType)
  {
    Intrinsics.checkNotNullParameter(popupType, "<set-?>");
    this.popupType = popupType;
  }
  
  @NotNull
  public final String getSubscriptionDuration()
  {
    return this.subscriptionDuration;
  }
  
  public final void setSubscriptionDuration(@NotNull String subscriptionDuration)
  {
    Intrinsics.checkNotNullParameter(subscriptionDuration, "<set-?>");
    this.subscriptionDuration = subscriptionDuration;
  }
  
  @NotNull
  public final String getManagedHealthRequestId()
  {
    return this.managedHealthRequestId;
  }
  
  public final void setManagedHealthRequestId(@NotNull String managedHealthRequestId)
  {
    Intrinsics.checkNotNullParameter(managedHealthRequestId, "<set-?>");
    this.managedHealthRequestId = managedHealthRequestId;
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  /**
   * Writes in the exact order the Creator's constructor call reads. Reordering either side
   * silently swaps values such as pccId and doctorId, since both are plain strings.
   */
  @Override
  public void writeToParcel(@NotNull Parcel out, int flags)
  {
    Intrinsics.checkNotNullParameter(out, "out");
    out.writeString(this.name);
    out.writeString(this.imageUrl);
    out.writeString(this.pccId);
    out.writeString(this.doctorId);
    out.writeStringList(this.specialties);
    out.writeString(this.popupType);
    out.writeString(this.subscriptionDuration);
    out.writeString(this.managedHealthRequestId);
  }
  
  public static final class Creator
    implements Parcelable.Creator<DoctorModelForManagedHealthBottomSheet>
  {
    @Override
    @NotNull
    public final DoctorModelForManagedHealthBottomSheet createFromParcel(@NotNull Parcel parcel)
    {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // Java evaluates arguments left to right, so the eight reads happen in writeToParcel's
      // order. A null string read for a non-null field makes the constructor throw.
      return new DoctorModelForManagedHealthBottomSheet(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.createStringArrayList(), parcel.readString(), parcel.readString(), parcel.readString());
    }
    
    @Override
    @NotNull
    public final DoctorModelForManagedHealthBottomSheet[] newArray(int size)
    {
      // Returns an array of nulls of the given size for the caller to fill.
      return new DoctorModelForManagedHealthBottomSheet[size];
    }
  }
}
