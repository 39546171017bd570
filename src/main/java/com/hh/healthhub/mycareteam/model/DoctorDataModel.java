/*
 * Holds one doctor's profile as a mutable record with public fields, and passes it between Android
 * components as a Parcelable. The full constructor, the public fields and the setters all fill the
 * same fields. writeToParcel flattens the fields in a fixed order. Creator.createFromParcel reads
 * them back in that order, first through the full constructor, then by assigning the four fields
 * that constructor does not take. A field added on one side must be added at the same position on
 * the other, or every later read lands on the wrong value.
 */
package com.hh.healthhub.mycareteam.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DoctorDataModel
  implements Parcelable
{
  /**
   * Android finds this factory by the name CREATOR when rebuilding instances from a Parcel, so it
   * must stay a public static field with that name.
   */
  @NotNull
  public static final Parcelable.Creator<DoctorDataModel> CREATOR = new Creator();
  public static final int $stable;
  @NotNull
  public String name;
  /**
   * When the mask or no-argument constructor defaults it, this starts at -1 rather than 0. The
   * same holds for consultationFee, createdAt, updatedAt and experience.
   */
  public int rating;
  public int consultationFee;
  @NotNull
  public String speciality;
  /**
   * Null and empty differ here: writeToParcel marks a null list with a 0 flag and createFromParcel
   * gives back null, while an empty list comes back as an empty ArrayList. The same holds for
   * specialities, doctorConsultationFee and affiliatedHospitals.
   */
  @Nullable
  public List<Contact> contacts;
  /**
   * Parcelled with writeStringList and createStringArrayList, which keep null apart from an empty
   * list; services travels the same way.
   */
  @Nullable
  public List<String> workingHours;
  @NotNull
  public String email;
  @NotNull
  public String city;
  @NotNull
  public String pincode;
  @NotNull
  public String address1;
  @NotNull
  public String address2;
  @NotNull
  public String state;
  public boolean isVerified;
  @NotNull
  public String profileSharingTemplateSubject;
  @NotNull
  public String profileSharingTemplateDescription;
  @Nullable
  public List<String> services;
  @NotNull
  public String country;
  @NotNull
  public String fullAddress;
  @Nullable
  public List<SpecialityModel> specialities;
  public boolean isAvaliable;
  public long createdAt;
  public long updatedAt;
  @NotNull
  public String degree;
  @NotNull
  public String mrn;
  @NotNull
  public String profileImageUrl;
  public long experience;
  @NotNull
  public String languages;
  @NotNull
  public String expertiseDetails;
  @Nullable
  public List<DoctorConsultationFeeModel> doctorConsultationFee;
  @Nullable
  public List<AffiliatedHospitalsModel> affiliatedHospitals;
  /**
   * Both flags are parcelled as 1 or 0 along with the profile, so a copy keeps the selection and
   * primary marking.
   */
  public boolean isSelected;
  public boolean isPrimaryDoctor;
  @NotNull
  public String message;
  /** The doctor's id at the backend, the care-team entry's id, and the gender code (1 male, 2 female). */
  public long doctorId;
  public long careTeamId;
  public int gender;
  /**
   * Parcelled after message and assigned outside the constructor; may stay null.
   */
  @Nullable
  public String about;
  /** What an add or edit request sends: the chosen speciality, and the numbers and emails entered. */
  public int specialityId;
  /**
   * Like specialityId, these fields are never written to a Parcel, so a copy read back has
   * specialityId 0 and specialityName, contactNumbers and emailIds null.
   */
  @Nullable
  public String specialityName;
  @Nullable
  public List<String> contactNumbers;
  @Nullable
  public List<String> emailIds;
  
  static
  {
    $stable = 8;
  }
  
  public DoctorDataModel(@NotNull String name, int rating, int consultationFee, @NotNull String speciality, @Nullable List<Contact> contacts, @Nullable List<String> workingHours, @NotNull String email, @NotNull String city, @NotNull String pincode, @NotNull String address1, @NotNull String address2, @NotNull String state, boolean isVerified, @NotNull String profileSharingTemplateSubject, @NotNull String profileSharingTemplateDescription, @Nullable List<String> services, @NotNull String country, @NotNull String fullAddress, @Nullable List<SpecialityModel> specialities, boolean isAvaliable, long createdAt, long updatedAt, @NotNull String degree, @NotNull String mrn, @NotNull String profileImageUrl, long experience, @NotNull String languages, @NotNull String expertiseDetails, @Nullable List<DoctorConsultationFeeModel> doctorConsultationFee, @Nullable List<AffiliatedHospitalsModel> affiliatedHospitals, boolean isSelected, boolean isPrimaryDoctor, @NotNull String message)
  {
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(speciality, "speciality");
    Intrinsics.checkNotNullParameter(email, "email");
    Intrinsics.checkNotNullParameter(city, "city");
    Intrinsics.checkNotNullParameter(pincode, "pincode");
    Intrinsics.checkNotNullParameter(address1, "address1");
    Intrinsics.checkNotNullParameter(address2, "address2");
    Intrinsics.checkNotNullParameter(state, "state");
    Intrinsics.checkNotNullParameter(profileSharingTemplateSubject, "profileSharingTemplateSubject");
    Intrinsics.checkNotNullParameter(profileSharingTemplateDescription, "profileSharingTemplateDescription");
    Intrinsics.checkNotNullParameter(country, "country");
    Intrinsics.checkNotNullParameter(fullAddress, "fullAddress");
    Intrinsics.checkNotNullParameter(degree, "degree");
    Intrinsics.checkNotNullParameter(mrn, "mrn");
    Intrinsics.checkNotNullParameter(profileImageUrl, "profileImageUrl");
    Intrinsics.checkNotNullParameter(languages, "languages");
    Intrinsics.checkNotNullParameter(expertiseDetails, "expertiseDetails");
    Intrinsics.checkNotNullParameter(message, "message");
    this.name = name;
    this.rating = rating;
    this.consultationFee = consultationFee;
    this.speciality = speciality;
    this.contacts = contacts;
    this.workingHours = workingHours;
    this.email = email;
    this.city = city;
    this.pincode = pincode;
    this.address1 = address1;
    this.address2 = address2;
    this.state = state;
    this.isVerified = isVerified;
    this.profileSharingTemplateSubject = profileSharingTemplateSubject;
    this.profileSharingTemplateDescription = profileSharingTemplateDescription;
    this.services = services;
    this.country = country;
    this.fullAddress = fullAddress;
    this.specialities = specialities;
    this.isAvaliable = isAvaliable;
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
    this.degree = degree;
    this.mrn = mrn;
    this.profileImageUrl = profileImageUrl;
    this.experience = experience;
    this.languages = languages;
    this.expertiseDetails = expertiseDetails;
    this.doctorConsultationFee = doctorConsultationFee;
    this.affiliatedHospitals = affiliatedHospitals;
    this.isSelected = isSelected;
    this.isPrimaryDoctor = isPrimaryDoctor;
    this.message = message;
  }
  
  // Each bit set in mask0 (and bit 0 of mask1) replaces the matching argument with its default value
  public DoctorDataModel(String name, int rating, int consultationFee, String speciality, List<Contact> contacts, List<String> workingHours, String email, String city, String pincode, String address1, String address2, String state, boolean isVerified, String profileSharingTemplateSubject, String profileSharingTemplateDescription, List<String> services, String country, String fullAddress, List<SpecialityModel> specialities, boolean isAvaliable, long createdAt, long updatedAt, String degree, String mrn, String profileImageUrl, long experience, String languages, String expertiseDetails, List<DoctorConsultationFeeModel> doctorConsultationFee, List<AffiliatedHospitalsModel> affiliatedHospitals, boolean isSelected, boolean isPrimaryDoctor, String message, int mask0, int mask1, DefaultConstructorMarker marker)
  {
    // With 33 defaultable arguments, the first 32 use mask0 and message uses bit 0 of mask1.
    // Defaults, traced: strings become "", lists null, booleans false, rating and consultationFee
    // -1, and the three longs -1L. Bit 0x80000000 is the sign bit, so isPrimaryDoctor's default is
    // taken only when mask0 is negative. The marker argument is never read.
    this((mask0 & 1) != 0 ? "" : name, (mask0 & 2) != 0 ? -1 : rating, (mask0 & 4) == 0 ? consultationFee : -1, (mask0 & 8) != 0 ? "" : speciality,
        (mask0 & 0x10) != 0 ? null : contacts, (mask0 & 0x20) != 0 ? null : workingHours, (mask0 & 0x40) != 0 ? "" : email,
        (mask0 & 0x80) != 0 ? "" : city, (mask0 & 0x100) != 0 ? "" : pincode, (mask0 & 0x200) != 0 ? "" : address1,
        (mask0 & 0x400) != 0 ? "" : address2, (mask0 & 0x800) != 0 ? "" : state, (mask0 & 0x1000) != 0 ? false : isVerified,
        (mask0 & 0x2000) != 0 ? "" : profileSharingTemplateSubject, (mask0 & 0x4000) != 0 ? "" : profileSharingTemplateDescription, (mask0 & 0x8000) != 0 ? null : services,
        (mask0 & 0x10000) != 0 ? "" : country, (mask0 & 0x20000) != 0 ? "" : fullAddress, (mask0 & 0x40000) != 0 ? null : specialities,
        (mask0 & 0x80000) != 0 ? false : isAvaliable, (mask0 & 0x100000) != 0 ? -1L : createdAt, (mask0 & 0x200000) != 0 ? -1L : updatedAt,
        (mask0 & 0x400000) != 0 ? "" : degree, (mask0 & 0x800000) != 0 ? "" : mrn, (mask0 & 0x1000000) != 0 ? "" : profileImageUrl,
        (mask0 & 0x2000000) == 0 ? experience : -1L, (mask0 & 0x4000000) != 0 ? "" : languages, (mask0 & 0x8000000) != 0 ? "" : expertiseDetails,
        (mask0 & 0x10000000) != 0 ? null : doctorConsultationFee, (mask0 & 0x20000000) != 0 ? null : affiliatedHospitals,
        (mask0 & 0x40000000) != 0 ? false : isSelected, (mask0 & 0x80000000) == 0 ? isPrimaryDoctor : false, (mask1 & 1) != 0 ? "" : message);
  }
  
  @NotNull
  public final String getName()
  {
    return this.name;
  }
  
  public final void setName(@NotNull String name)
  {
    Intrinsics.checkNotNullParameter(name, "<set-?>");
    this.name = name;
  }
  
  public final void setRating(int rating)
  {
    this.rating = rating;
  }
  
  public final void setDoctorConsultationFee(@Nullable List<DoctorConsultationFeeModel> doctorConsultationFee)
  {
    this.doctorConsultationFee = doctorConsultationFee;
  }
  
  public final void setContacts(@Nullable List<Contact> contacts)
  {
    this.contacts = contacts;
  }
  
  public final void setEmail(@NotNull String email)
  {
    Intrinsics.checkNotNullParameter(email, "<set-?>");
    this.email = email;
  }
  
  public final void setCity(@NotNull String city)
  {
    Intrinsics.checkNotNullParameter(city, "<set-?>");
    this.city = city;
  }
  
  public final void setPincode(@NotNull String pincode)
  {
    Intrinsics.checkNotNullParameter(pincode, "<set-?>");
    this.pincode = pincode;
  }
  
  public final void setAddress1(@NotNull String address1)
  {
    Intrinsics.checkNotNullParameter(address1, "<set-?>");
    this.address1 = address1;
  }
  
  public final void setAddress2(@NotNull String address2)
  {
    Intrinsics.checkNotNullParameter(address2, "<set-?>");
    this.address2 = address2;
  }
  
  public final void setState(@NotNull String state)
  {
    Intrinsics.checkNotNullParameter(state, "<set-?>");
    this.state = state;
  }
  
  public final void setCountry(@NotNull String country)
  {
    Intrinsics.checkNotNullParameter(country, "<set-?>");
    this.country = country;
  }
  
  public final void setFullAddress(@NotNull String fullAddress)
  {
    Intrinsics.checkNotNullParameter(fullAddress, "<set-?>");
    this.fullAddress = fullAddress;
  }
  
  public final void setSpecialities(@Nullable List<SpecialityModel> specialities)
  {
    this.specialities = specialities;
  }
  
  public final void setAvaliable(boolean isAvaliable)
  {
    this.isAvaliable = isAvaliable;
  }
  
  public final void setCreatedAt(long createdAt)
  {
    this.createdAt = createdAt;
  }
  
  public final void setUpdatedAt(long updatedAt)
  {
    this.updatedAt = updatedAt;
  }
  
  public final void setDegree(@NotNull String degree)
  {
    Intrinsics.checkNotNullParameter(degree, "<set-?>");
    this.degree = degree;
  }
  
  public final void setMrn(@NotNull String mrn)
  {
    Intrinsics.checkNotNullParameter(mrn, "<set-?>");
    this.mrn = mrn;
  }
  
  public final void setProfileImageUrl(@NotNull String profileImageUrl)
  {
    Intrinsics.checkNotNullParameter(profileImageUrl, "<set-?>");
    this.profileImageUrl = profileImageUrl;
  }
  
  public final void setExperience(long experience)
  {
    this.experience = experience;
  }
  
  public final void setLanguages(@NotNull String languages)
  {
    Intrinsics.checkNotNullParameter(languages, "<set-?>");
    this.languages = languages;
  }
  
  public final void setExpertiseDetails(@NotNull String expertiseDetails)
  {
    Intrinsics.checkNotNullParameter(expertiseDetails, "<set-?>");
    this.expertiseDetails = expertiseDetails;
  }
  
  public final void setAffiliatedHospitals(@Nullable List<AffiliatedHospitalsModel> affiliatedHospitals)
  {
    this.affiliatedHospitals = affiliatedHospitals;
  }
  
  public final void setSelected(boolean isSelected)
  {
    this.isSelected = isSelected;
  }
  
  public final void setPrimaryDoctor(boolean isPrimaryDoctor)
  {
    this.isPrimaryDoctor = isPrimaryDoctor;
  }
  
  /**
   * This field order is the wire format: Creator.createFromParcel reads the same values in the
   * same order, and nothing marks a version or length to recover from a mismatch. Booleans go out
   * as 1 or 0.
   */
  @Override
  public void writeToParcel(@NotNull Parcel out, int flags)
  {
    Intrinsics.checkNotNullParameter(out, "out");
    out.writeString(this.name);
    out.writeInt(this.rating);
    out.writeInt(this.consultationFee);
    out.writeString(this.speciality);
    // Object lists use a presence flag, then the count, then each element's own writeToParcel. Two
    // contacts give 1, 2, contact0, contact1; a null list gives just 0.
    List list = this.contacts;
    if (list == null)
    {
      out.writeInt(0);
    }
    else
    {
      out.writeInt(1);
      out.writeInt(list.size());
      Iterator contactIterator = list.iterator();
      while (contactIterator.hasNext()) {
        ((Contact)contactIterator.next()).writeToParcel(out, flags);
      }
    }
    out.writeStringList(this.workingHours);
    out.writeString(this.email);
    out.writeString(this.city);
    out.writeString(this.pincode);
    out.writeString(this.address1);
    out.writeString(this.address2);
    out.writeString(this.state);
    out.writeInt(this.isVerified ? 1 : 0);
    out.writeString(this.profileSharingTemplateSubject);
    out.writeString(this.profileSharingTemplateDescription);
    out.writeStringList(this.services);
    out.writeString(this.country);
    out.writeString(this.fullAddress);
    // One raw-typed local is reused for all four object lists; each loop casts to the element type
    // of the field just loaded.
    list = this.specialities;
    if (list == null)
    {
      out.writeInt(0);
    }
    else
    {
      out.writeInt(1);
      out.writeInt(list.size());
      Iterator specialityIterator = list.iterator();
      while (specialityIterator.hasNext()) {
        ((SpecialityModel)specialityIterator.next()).writeToParcel(out, flags);
      }
    }
    out.writeInt(this.isAvaliable ? 1 : 0);
    out.writeLong(this.createdAt);
    out.writeLong(this.updatedAt);
    out.writeString(this.degree);
    out.writeString(this.mrn);
    out.writeString(this.profileImageUrl);
    out.writeLong(this.experience);
    out.writeString(this.languages);
    out.writeString(this.expertiseDetails);
    // Same flag, count and elements layout as contacts, with each fee model writing itself.
    list = this.doctorConsultationFee;
    if (list == null)
    {
      out.writeInt(0);
    }
    else
    {
      out.writeInt(1);
      out.writeInt(list.size());
      Iterator feeIterator = list.iterator();
      while (feeIterator.hasNext()) {
        ((DoctorConsultationFeeModel)feeIterator.next()).writeToParcel(out, flags);
      }
    }
    list = this.affiliatedHospitals;
    if (list == null)
    {
      out.writeInt(0);
    }
    else
    {
      out.writeInt(1);
      out.writeInt(list.size());
      Iterator hospitalIterator = list.iterator();
      while (hospitalIterator.hasNext()) {
        ((AffiliatedHospitalsModel)hospitalIterator.next()).writeToParcel(out, flags);
      }
    }
    out.writeInt(this.isSelected ? 1 : 0);
    out.writeInt(this.isPrimaryDoctor ? 1 : 0);
    out.writeString(this.message);
    // doctorId, careTeamId, gender and about go last because the reader can assign them only after
    // the constructor call, which consumes everything up to message.
    out.writeLong(this.doctorId);
    out.writeLong(this.careTeamId);
    out.writeInt(this.gender);
    out.writeString(this.about);
  }
  
  @Override
  public int describeContents()
  {
    // 0 means the flattened contents hold no file descriptors.
    return 0;
  }
  
  public DoctorDataModel()
  {
    // mask0 of -1 has all 32 bits set and mask1 of 1 sets its one used bit, so every null or zero
    // passed here is swapped for its default. The result has name "", rating -1, createdAt -1L,
    // all lists null and all flags false, and it passes the primary constructor's null checks.
    this(null, 0, 0, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, false, 0L, 0L, null, null, null, 0L, null, null, null, null, false, false, null, -1, 1, null);
  }
  
  /**
   * Has no fields, so the single CREATOR instance can be shared.
   */
  public static final class Creator
    implements Parcelable.Creator<DoctorDataModel>
  {
    @Override
    @NotNull
    public final DoctorDataModel createFromParcel(@NotNull Parcel parcel)
    {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // Reads values in writeToParcel's order into locals first, because the constructor needs
      // them all at once.
      String name = parcel.readString();
      int rating = parcel.readInt();
      int consultationFee = parcel.readInt();
      String speciality = parcel.readString();
      ArrayList<Contact> contacts;
      // A 0 flag means the list was null when written; otherwise the next int is its count, and
      // exactly that many Contact records follow.
      if (parcel.readInt() == 0)
      {
        contacts = null;
      }
      else
      {
        int count = parcel.readInt();
        // Presized to count, so adding the elements does not grow the list.
        contacts = new ArrayList<>(count);
        for (int i = 0; i != count; i++) {
          contacts.add(Contact.CREATOR.createFromParcel(parcel));
        }
      }
      ArrayList<String> workingHours = parcel.createStringArrayList();
      String email = parcel.readString();
      String city = parcel.readString();
      String pincode = parcel.readString();
      String address1 = parcel.readString();
      String address2 = parcel.readString();
      String state = parcel.readString();
      // Any nonzero int reads as true, matching the 1 or 0 written.
      boolean isVerified = parcel.readInt() != 0;
      String profileSharingTemplateSubject = parcel.readString();
      String profileSharingTemplateDescription = parcel.readString();
      ArrayList<String> services = parcel.createStringArrayList();
      String country = parcel.readString();
      String fullAddress = parcel.readString();
      ArrayList<SpecialityModel> specialities;
      // Reads the specialities block that writeToParcel placed between fullAddress and
      // isAvaliable.
      if (parcel.readInt() == 0)
      {
        specialities = null;
      }
      else
      {
        int count = parcel.readInt();
        specialities = new ArrayList<>(count);
        for (int i = 0; i != count; i++) {
          specialities.add(SpecialityModel.CREATOR.createFromParcel(parcel));
        }
      }
      boolean isAvaliable = parcel.readInt() != 0;
      long createdAt = parcel.readLong();
      long updatedAt = parcel.readLong();
      String degree = parcel.readString();
      String mrn = parcel.readString();
      String profileImageUrl = parcel.readString();
      long experience = parcel.readLong();
      String languages = parcel.readString();
      String expertiseDetails = parcel.readString();
      ArrayList<DoctorConsultationFeeModel> doctorConsultationFee;
      if (parcel.readInt() == 0)
      {
        doctorConsultationFee = null;
      }
      else
      {
        int count = parcel.readInt();
        doctorConsultationFee = new ArrayList<>(count);
        for (int i = 0; i != count; i++) {
          doctorConsultationFee.add(DoctorConsultationFeeModel.CREATOR.createFromParcel(parcel));
        }
      }
      ArrayList<AffiliatedHospitalsModel> affiliatedHospitals;
      if (parcel.readInt() == 0)
      {
        affiliatedHospitals = null;
      }
      else
      {
        int count = parcel.readInt();
        affiliatedHospitals = new ArrayList<>(count);
        for (int i = 0; i != count; i++) {
          affiliatedHospitals.add(AffiliatedHospitalsModel.CREATOR.createFromParcel(parcel));
        }
      }
      boolean isSelected = parcel.readInt() != 0;
      boolean isPrimaryDoctor = parcel.readInt() != 0;
      String message = parcel.readString();
      // Going through the full constructor runs its null checks, so a null read for any @NotNull
      // string field throws here.
      DoctorDataModel doctor = new DoctorDataModel(name, rating, consultationFee, speciality, contacts, workingHours, email, city, pincode, address1, address2, state, isVerified, profileSharingTemplateSubject, profileSharingTemplateDescription, services, country, fullAddress, specialities, isAvaliable, createdAt, updatedAt, degree, mrn, profileImageUrl, experience, languages, expertiseDetails, doctorConsultationFee, affiliatedHospitals, isSelected, isPrimaryDoctor, message);
      // These reads must follow message, matching where writeToParcel put them.
      doctor.doctorId = parcel.readLong();
      doctor.careTeamId = parcel.readLong();
      doctor.gender = parcel.readInt();
      doctor.about = parcel.readString();
      return doctor;
    }
    
    @Override
    @NotNull
    public final DoctorDataModel[] newArray(int size)
    {
      // Returns an array of nulls of the given size for the caller to fill.
      return new DoctorDataModel[size];
    }
  }
}
