/*
 * Describes one speciality entry with a primary flag, display order, label, id and selection flag,
 * and parcels it so DoctorDataModel can write and read its specialities list one element at a
 * time. The constructors take only the first three values. id is assigned afterwards by callers
 * and by Creator, and isSelected is never parcelled.
 */
package com.hh.healthhub.mycareteam.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SpecialityModel
  implements Parcelable
{
  @NotNull
  public static final Parcelable.Creator<SpecialityModel> CREATOR = new Creator();
  public static final int $stable;
  public boolean isPrimarySpeciality;
  public int displayOrder;
  @NotNull
  public String speciality;
  /** The speciality's id at the backend, and whether the speciality picker has it chosen. */
  public int id;
  public boolean isSelected;
  
  static
  {
    $stable = 8;
  }
  
  public SpecialityModel(boolean isPrimarySpeciality, int displayOrder, @NotNull String speciality)
  {
    Intrinsics.checkNotNullParameter(speciality, "speciality");
    this.isPrimarySpeciality = isPrimarySpeciality;
    this.displayOrder = displayOrder;
    this.speciality = speciality;
  }
  
  // Each bit set in mask replaces the matching argument with its default value
  public SpecialityModel(boolean isPrimarySpeciality, int displayOrder, String speciality, int mask, DefaultConstructorMarker marker)
  {
    this((mask & 1) != 0 ? false : isPrimarySpeciality, (mask & 2) != 0 ? 0 : displayOrder, (mask & 4) != 0 ? "" : speciality);
  }
  
  public final void setSelected(boolean selected)
  {
    this.isSelected = selected;
  }

  public final void setDisplayOrder(int displayOrder)
  {
    this.displayOrder = displayOrder;
  }
  
  public final void setSpeciality(@NotNull String speciality)
  {
    Intrinsics.checkNotNullParameter(speciality, "<set-?>");
    this.speciality = speciality;
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public void writeToParcel(@NotNull Parcel out, int flags)
  {
    Intrinsics.checkNotNullParameter(out, "out");
    out.writeInt(this.isPrimarySpeciality ? 1 : 0);
    out.writeInt(this.displayOrder);
    out.writeString(this.speciality);
    // id follows the constructor's three values; Creator reads it last and assigns it directly.
    // isSelected is not written, so a copy comes back unselected.
    out.writeInt(this.id);
  }
  
  public SpecialityModel()
  {
    // Mask 7 is 1, 2 and 4 together, so all three arguments take their defaults: false, 0 and "",
    // which passes the null check.
    this(false, 0, null, 7, null);
  }
  
  public static final class Creator
    implements Parcelable.Creator<SpecialityModel>
  {
    @Override
    @NotNull
    public final SpecialityModel createFromParcel(@NotNull Parcel parcel)
    {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // Arguments are evaluated left to right, matching the written order of flag, displayOrder
      // and speciality.
      SpecialityModel model = new SpecialityModel(parcel.readInt() != 0, parcel.readInt(), parcel.readString());
      model.id = parcel.readInt();
      return model;
    }
    
    @Override
    @NotNull
    public final SpecialityModel[] newArray(int size)
    {
      return new SpecialityModel[size];
    }
  }
}
