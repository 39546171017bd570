/*
 * Holds one doctor's listing data as mutable public fields and lets Android pass it between
 * components as a Parcelable. writeToParcel flattens the fields into a fixed sequence of strings,
 * ints and longs, writing each nested list as a flag, a size and its elements.
 * DoctorDataModelCreator.createFromParcel reads that sequence back in the same order and hands the
 * values to the primary constructor. partnerConsultCenterId is the only instance field no
 * constructor takes: it is written and read last and set on the new object afterwards. The mask
 * constructor and the no-arg constructor supply defaults for any argument left out.
 */
package com.hh.healthhub.doctorlisting.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.hh.healthhub.mycareteam.model.Contact;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fields are public and also have accessors, so code may change them either way. Non-null strings
 * are checked only in the primary constructor and the setters, not on direct field writes.
 */
public final class DoctorDataModel implements Parcelable {
    @NotNull
    public String name;
    /**
     * Defaults to -1 when the mask constructor or the no-arg constructor fills it in, so -1 marks
     * a doctor built without an id.
     */
    public int doctorId;
    public int yearsOfExperience;
    @NotNull
    public String speciality;
    /**
     * Null and empty are kept apart through a parcel round trip. Null is written as flag 0 and
     * read back as null. An empty list is written as flag 1 and size 0, and comes back as an empty
     * ArrayList.
     */
    @Nullable
    public List<Contact> contacts;
    public boolean profileSharingEnabled;
    @NotNull
    public String profileSharingTemplateSubject;
    @NotNull
    public String profileSharingTemplateDescription;
    /**
     * The only list written with writeStringList, so it has no separate presence flag in the
     * parcel.
     */
    @Nullable
    public List<String> specialityTags;
    @Nullable
    public List<SpecialityModel> specialities;
    public boolean teleconsultEnabled;
    /**
     * Set to -1L by default, like createdAt. Both travel as 8-byte longs, so the reader must use
     * readLong for them.
     */
    public long lastUpdated;
    @NotNull
    public String degree;
    @NotNull
    public String mrn;
    @NotNull
    public String profileImageUrl;
    public long createdAt;
    @NotNull
    public String languages;
    @NotNull
    public String expertiseDetails;
    @Nullable
    public List<DoctorConsultationFeeModel> consultationFees;
    @Nullable
    public List<AffiliatedHospitalsModel> affiliatedHospitals;
    public boolean featured;
    public boolean acceptsNewPatients;
    @NotNull
    public String message;
    @NotNull
    public String contactNo;
    /**
     * Kept apart from consultationFees. Nothing in this class builds one from the other, so
     * setConsultationFees leaves this string unchanged.
     */
    @NotNull
    public String consultationFeeAsString;
    /**
     * Like consultationFeeAsString, this is parcelled on its own, and setAffiliatedHospitals does
     * not update it.
     */
    @NotNull
    public String affiliatedHospitalsAsString;
    /**
     * Unlike doctorId and yearsOfExperience, the default here is 0, not -1.
     */
    public int availabilityCount;
    @NotNull
    public String distance;
    public boolean reviewed;
    public boolean bookmarked;
    @Nullable
    public List<NextAvailabiltyModel> nextAvailabilities;
    @NotNull
    public String minimumConsultationFee;
    @NotNull
    public String publicUrl;
    /** The partner consult centre the doctor is listed under (passed on to the profile screen). */
    public int partnerConsultCenterId;
    /**
     * Android looks for a public static field with exactly this name when it rebuilds the object
     * from a parcel, so renaming it breaks unparcelling.
     */
    @NotNull
    public static final Parcelable.Creator<DoctorDataModel> CREATOR = new DoctorDataModelCreator();

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * here as well.
     */
    public final void setConsultationFees(@Nullable List<DoctorConsultationFeeModel> consultationFees) {
        this.consultationFees = consultationFees;
    }

    public final boolean isBookmarked() {
        return this.bookmarked;
    }

    public final void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    public final void setContacts(@Nullable List<Contact> contacts) {
        this.contacts = contacts;
    }

    /**
     * The checkNotNullParameter calls in the String setters throw on a null argument before the
     * field is assigned, so the field keeps its old value.
     */
    public final void setContactNo(@NotNull String contactNo) {
        Intrinsics.checkNotNullParameter(contactNo, "<set-?>");
        this.contactNo = contactNo;
    }

    @NotNull
    public final String getDegree() {
        return this.degree;
    }

    public final void setDegree(@NotNull String degree) {
        Intrinsics.checkNotNullParameter(degree, "<set-?>");
        this.degree = degree;
    }

    public final void setDistance(@NotNull String distance) {
        Intrinsics.checkNotNullParameter(distance, "<set-?>");
        this.distance = distance;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @NotNull
    public final String getExpertiseDetails() {
        return this.expertiseDetails;
    }

    public final void setExpertiseDetails(@NotNull String expertiseDetails) {
        Intrinsics.checkNotNullParameter(expertiseDetails, "<set-?>");
        this.expertiseDetails = expertiseDetails;
    }

    public final void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    @NotNull
    public final String getLanguages() {
        return this.languages;
    }

    public final void setLanguages(@NotNull String languages) {
        Intrinsics.checkNotNullParameter(languages, "<set-?>");
        this.languages = languages;
    }

    @NotNull
    public final String getMinimumConsultationFee() {
        return this.minimumConsultationFee;
    }

    public final void setMinimumConsultationFee(@NotNull String minimumConsultationFee) {
        Intrinsics.checkNotNullParameter(minimumConsultationFee, "<set-?>");
        this.minimumConsultationFee = minimumConsultationFee;
    }

    @NotNull
    public final String getMrn() {
        return this.mrn;
    }

    public final void setMrn(@NotNull String mrn) {
        Intrinsics.checkNotNullParameter(mrn, "<set-?>");
        this.mrn = mrn;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    public final void setName(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    @Nullable
    public final List<NextAvailabiltyModel> getNextAvailabilities() {
        return this.nextAvailabilities;
    }

    public final void setNextAvailabilities(@Nullable List<NextAvailabiltyModel> nextAvailabilities) {
        this.nextAvailabilities = nextAvailabilities;
    }

    public final int getAvailabilityCount() {
        return this.availabilityCount;
    }

    public final void setAvailabilityCount(int availabilityCount) {
        this.availabilityCount = availabilityCount;
    }

    @NotNull
    public final String getProfileImageUrl() {
        return this.profileImageUrl;
    }

    public final void setProfileImageUrl(@NotNull String profileImageUrl) {
        Intrinsics.checkNotNullParameter(profileImageUrl, "<set-?>");
        this.profileImageUrl = profileImageUrl;
    }

    @NotNull
    public final String getPublicUrl() {
        return this.publicUrl;
    }

    public final void setPublicUrl(@NotNull String publicUrl) {
        Intrinsics.checkNotNullParameter(publicUrl, "<set-?>");
        this.publicUrl = publicUrl;
    }

    @Nullable
    public final List<SpecialityModel> getSpecialities() {
        return this.specialities;
    }

    public final void setSpecialities(@Nullable List<SpecialityModel> specialities) {
        this.specialities = specialities;
    }

    public final boolean isReviewed() {
        return this.reviewed;
    }

    public final void setReviewed(boolean reviewed) {
        this.reviewed = reviewed;
    }

    public final boolean isProfileSharingEnabled() {
        return this.profileSharingEnabled;
    }

    @Nullable
    public final List<AffiliatedHospitalsModel> getAffiliatedHospitals() {
        return this.affiliatedHospitals;
    }

    public final boolean isTeleconsultEnabled() {
        return this.teleconsultEnabled;
    }

    public final void setTeleconsultEnabled(boolean teleconsultEnabled) {
        this.teleconsultEnabled = teleconsultEnabled;
    }

    @Nullable
    public final List<DoctorConsultationFeeModel> getConsultationFees() {
        return this.consultationFees;
    }

    public final long getLastUpdated() {
        return this.lastUpdated;
    }

    public final void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    @NotNull
    public final String getConsultationFeeAsString() {
        return this.consultationFeeAsString;
    }

    public final boolean isFeatured() {
        return this.featured;
    }

    public final void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public final boolean isAcceptsNewPatients() {
        return this.acceptsNewPatients;
    }

    public final void setAcceptsNewPatients(boolean acceptsNewPatients) {
        this.acceptsNewPatients = acceptsNewPatients;
    }

    public final void setAffiliatedHospitals(@Nullable List<AffiliatedHospitalsModel> affiliatedHospitals) {
        this.affiliatedHospitals = affiliatedHospitals;
    }

    /**
     * Takes every instance field except partnerConsultCenterId, which stays at 0 here. Only the 16
     * String parameters are null-checked. Lists may be null, and primitives need no check.
     */
    public DoctorDataModel(@NotNull String name, int doctorId, int yearsOfExperience, @NotNull String speciality, @Nullable List<Contact> contacts, boolean profileSharingEnabled, @NotNull String profileSharingTemplateSubject, @NotNull String profileSharingTemplateDescription, @Nullable List<String> specialityTags, @Nullable List<SpecialityModel> specialities, boolean teleconsultEnabled, long lastUpdated, @NotNull String degree, @NotNull String mrn, @NotNull String profileImageUrl, long createdAt, @NotNull String languages, @NotNull String expertiseDetails, @Nullable List<DoctorConsultationFeeModel> consultationFees, @Nullable List<AffiliatedHospitalsModel> affiliatedHospitals, boolean featured, boolean acceptsNewPatients, @NotNull String message, @NotNull String contactNo, @NotNull String consultationFeeAsString, @NotNull String affiliatedHospitalsAsString, int availabilityCount, @NotNull String distance, boolean isReviewed, boolean bookmarked, @Nullable List<NextAvailabiltyModel> nextAvailabilities, @NotNull String minimumConsultationFee, @NotNull String publicUrl) {
        super();
        // All checks run before any assignment, so the constructor throws on the first null String
        // it finds.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(speciality, "speciality");
        Intrinsics.checkNotNullParameter(profileSharingTemplateSubject, "profileSharingTemplateSubject");
        Intrinsics.checkNotNullParameter(profileSharingTemplateDescription, "profileSharingTemplateDescription");
        Intrinsics.checkNotNullParameter(degree, "degree");
        Intrinsics.checkNotNullParameter(mrn, "mrn");
        Intrinsics.checkNotNullParameter(profileImageUrl, "profileImageUrl");
        Intrinsics.checkNotNullParameter(languages, "languages");
        Intrinsics.checkNotNullParameter(expertiseDetails, "expertiseDetails");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(contactNo, "contactNo");
        Intrinsics.checkNotNullParameter(consultationFeeAsString, "consultationFeeAsString");
        Intrinsics.checkNotNullParameter(affiliatedHospitalsAsString, "affiliatedHospitalsAsString");
        Intrinsics.checkNotNullParameter(distance, "distance");
        Intrinsics.checkNotNullParameter(minimumConsultationFee, "minimumConsultationFee");
        Intrinsics.checkNotNullParameter(publicUrl, "publicUrl");
        this.name = name;
        this.doctorId = doctorId;
        this.yearsOfExperience = yearsOfExperience;
        this.speciality = speciality;
        this.contacts = contacts;
        this.profileSharingEnabled = profileSharingEnabled;
        this.profileSharingTemplateSubject = profileSharingTemplateSubject;
        this.profileSharingTemplateDescription = profileSharingTemplateDescription;
        this.specialityTags = specialityTags;
        this.specialities = specialities;
        this.teleconsultEnabled = teleconsultEnabled;
        this.lastUpdated = lastUpdated;
        this.degree = degree;
        this.mrn = mrn;
        this.profileImageUrl = profileImageUrl;
        this.createdAt = createdAt;
        this.languages = languages;
        this.expertiseDetails = expertiseDetails;
        this.consultationFees = consultationFees;
        this.affiliatedHospitals = affiliatedHospitals;
        this.featured = featured;
        this.acceptsNewPatients = acceptsNewPatients;
        this.message = message;
        this.contactNo = contactNo;
        this.consultationFeeAsString = consultationFeeAsString;
        this.affiliatedHospitalsAsString = affiliatedHospitalsAsString;
        this.availabilityCount = availabilityCount;
        this.distance = distance;
        // The parameter named isReviewed lands in the field reviewed.
        this.reviewed = isReviewed;
        this.bookmarked = bookmarked;
        this.nextAvailabilities = nextAvailabilities;
        this.minimumConsultationFee = minimumConsultationFee;
        this.publicUrl = publicUrl;
    }

    // Uses the default value for every argument whose bit is set in the masks.
    public DoctorDataModel(String name, int doctorId, int yearsOfExperience, String speciality, List contacts, boolean profileSharingEnabled, String profileSharingTemplateSubject, String profileSharingTemplateDescription, List specialityTags, List specialities, boolean teleconsultEnabled, long lastUpdated, String degree, String mrn, String profileImageUrl, long createdAt, String languages, String expertiseDetails, List consultationFees, List affiliatedHospitals, boolean featured, boolean acceptsNewPatients, String message, String contactNo, String consultationFeeAsString, String affiliatedHospitalsAsString, int availabilityCount, String distance, boolean isReviewed, boolean bookmarked, List nextAvailabilities, String minimumConsultationFee, String publicUrl, int mask, int mask2, DefaultConstructorMarker marker) {
        // Each of the first 32 arguments owns one bit of mask, from 1 for name up to 0x80000000
        // for minimumConsultationFee. publicUrl is the 33rd, so it takes bit 1 of mask2. For
        // example, mask 0x5 replaces name with "" and yearsOfExperience with -1 and passes every
        // other argument through.
        this((mask & 1) != 0 ? "" : name,
                (mask & 2) != 0 ? -1 : doctorId,
                (mask & 4) != 0 ? -1 : yearsOfExperience,
                (mask & 8) != 0 ? "" : speciality,
                (mask & 0x10) != 0 ? null : contacts,
                (mask & 0x20) != 0 ? false : profileSharingEnabled,
                (mask & 0x40) != 0 ? "" : profileSharingTemplateSubject,
                (mask & 0x80) != 0 ? "" : profileSharingTemplateDescription,
                (mask & 0x100) != 0 ? null : specialityTags,
                (mask & 0x200) != 0 ? null : specialities,
                (mask & 0x400) != 0 ? false : teleconsultEnabled,
                (mask & 0x800) != 0 ? -1L : lastUpdated,
                (mask & 0x1000) != 0 ? "" : degree,
                (mask & 0x2000) != 0 ? "" : mrn,
                (mask & 0x4000) != 0 ? "" : profileImageUrl,
                (mask & 0x8000) != 0 ? -1L : createdAt,
                (mask & 0x10000) != 0 ? "" : languages,
                (mask & 0x20000) != 0 ? "" : expertiseDetails,
                (mask & 0x40000) != 0 ? null : consultationFees,
                (mask & 0x80000) != 0 ? null : affiliatedHospitals,
                (mask & 0x100000) != 0 ? false : featured,
                (mask & 0x200000) != 0 ? false : acceptsNewPatients,
                (mask & 0x400000) != 0 ? "" : message,
                (mask & 0x800000) != 0 ? "" : contactNo,
                (mask & 0x1000000) != 0 ? "" : consultationFeeAsString,
                (mask & 0x2000000) != 0 ? "" : affiliatedHospitalsAsString,
                (mask & 0x4000000) != 0 ? 0 : availabilityCount,
                (mask & 0x8000000) != 0 ? "" : distance,
                (mask & 0x10000000) != 0 ? false : isReviewed,
                (mask & 0x20000000) != 0 ? false : bookmarked,
                (mask & 0x40000000) != 0 ? null : nextAvailabilities,
                (mask & 0x80000000) != 0 ? "" : minimumConsultationFee,
                (mask2 & 1) != 0 ? "" : publicUrl);
    }

    /**
     * mask -1 sets all 32 bits and mask2 1 sets publicUrl's bit, so every field takes its default.
     * Strings become "", doctorId, yearsOfExperience, lastUpdated and createdAt become -1,
     * availabilityCount becomes 0, booleans become false and lists become null.
     * partnerConsultCenterId stays 0.
     */
    public DoctorDataModel() {
        this((String)null, 0, 0, (String)null, (List)null, false, (String)null, (String)null, (List)null, (List)null, false, 0L, (String)null, (String)null, (String)null, 0L, (String)null, (String)null, (List)null, (List)null, false, false, (String)null, (String)null, (String)null, (String)null, 0, (String)null, false, false, (List)null, (String)null, (String)null, -1, 1, (DefaultConstructorMarker)null);
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    // Each list is written as a presence flag, followed by its size and items when present.
    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        // Each write here has a matching read at the same position in
        // DoctorDataModelCreator.createFromParcel. Adding, removing or reordering a write without
        // the matching read shifts every value that follows.
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.name);
        out.writeInt(this.doctorId);
        out.writeInt(this.yearsOfExperience);
        out.writeString(this.speciality);
        List<Contact> contacts = this.contacts;
        if (contacts == null) {
            // Flag 0 tells the reader to stop at null and not to read a size.
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(contacts.size());
            for (Contact contact : contacts) {
                // Each element writes only its own fields, with no type tag, so the reader must
                // know to use Contact.CREATOR at this position.
                contact.writeToParcel(out, flags);
            }
        }

        // Booleans are written as ints 1 or 0, and the reader treats any nonzero value as true.
        out.writeInt(this.profileSharingEnabled ? 1 : 0);
        out.writeString(this.profileSharingTemplateSubject);
        out.writeString(this.profileSharingTemplateDescription);
        // writeStringList records null on its own, and createStringArrayList on the reading side
        // restores it.
        out.writeStringList(this.specialityTags);
        List<SpecialityModel> specialities = this.specialities;
        if (specialities == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(specialities.size());
            for (SpecialityModel model : specialities) {
                model.writeToParcel(out, flags);
            }
        }

        out.writeInt(this.teleconsultEnabled ? 1 : 0);
        // lastUpdated and createdAt are written with writeLong, not writeInt, and must be read
        // with readLong.
        out.writeLong(this.lastUpdated);
        out.writeString(this.degree);
        out.writeString(this.mrn);
        out.writeString(this.profileImageUrl);
        out.writeLong(this.createdAt);
        out.writeString(this.languages);
        out.writeString(this.expertiseDetails);
        List<DoctorConsultationFeeModel> consultationFees = this.consultationFees;
        if (consultationFees == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(consultationFees.size());
            for (DoctorConsultationFeeModel model : consultationFees) {
                model.writeToParcel(out, flags);
            }
        }

        List<AffiliatedHospitalsModel> affiliatedHospitals = this.affiliatedHospitals;
        if (affiliatedHospitals == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(affiliatedHospitals.size());
            for (AffiliatedHospitalsModel model : affiliatedHospitals) {
                model.writeToParcel(out, flags);
            }
        }

        // featured and acceptsNewPatients are written in this order, and the reader takes them in
        // the same order.
        out.writeInt(this.featured ? 1 : 0);
        out.writeInt(this.acceptsNewPatients ? 1 : 0);
        out.writeString(this.message);
        out.writeString(this.contactNo);
        out.writeString(this.consultationFeeAsString);
        out.writeString(this.affiliatedHospitalsAsString);
        out.writeInt(this.availabilityCount);
        out.writeString(this.distance);
        // reviewed comes before bookmarked here, and the creator reads them in that order.
        out.writeInt(this.reviewed ? 1 : 0);
        out.writeInt(this.bookmarked ? 1 : 0);
        List<NextAvailabiltyModel> nextAvailabilities = this.nextAvailabilities;
        if (nextAvailabilities == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(nextAvailabilities.size());
            for (NextAvailabiltyModel model : nextAvailabilities) {
                model.writeToParcel(out, flags);
            }
        }

        // When this record is nested in DoctorListingModel, the next doctor starts right after
        // partnerConsultCenterId. Any field added here must also be read by DoctorDataModelCreator, or every
        // later doctor is misread.
        out.writeString(this.minimumConsultationFee);
        out.writeString(this.publicUrl);
        out.writeInt(this.partnerConsultCenterId);
    }

    /**
     * Rebuilds a DoctorDataModel by reading the parcel in exactly the order writeToParcel wrote
     * it.
     */
    public static final class DoctorDataModelCreator implements Parcelable.Creator<DoctorDataModel> {
        @Override
        @NotNull
        public final DoctorDataModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // name is the first value in the parcel, so reading must start at the position where
            // writeToParcel began.
            String name = parcel.readString();
            int doctorId = parcel.readInt();
            int yearsOfExperience = parcel.readInt();
            String speciality = parcel.readString();
            ArrayList<Contact> contacts;
            // Any nonzero flag counts as present, but writeToParcel only ever writes 1.
            if (parcel.readInt() == 0) {
                contacts = null;
            } else {
                int size = parcel.readInt();
                // The list is sized to the count that was written, so an empty list (size 0) comes
                // back empty, not null.
                contacts = new ArrayList<>(size);
                // The loop reads exactly size elements. Each Contact.CREATOR call consumes that
                // element's own fields, so the next read lands on profileSharingEnabled.
                for (int i = 0; i != size; i++) {
                    contacts.add(Contact.CREATOR.createFromParcel(parcel));
                }
            }
            // An int turned back into a boolean: 1 gives true and 0 gives false.
            boolean profileSharingEnabled = parcel.readInt() != 0;
            String profileSharingTemplateSubject = parcel.readString();
            String profileSharingTemplateDescription = parcel.readString();
            // Reads the single value writeStringList produced, which may be null. No presence flag
            // comes before it, unlike the other lists.
            ArrayList<String> specialityTags = parcel.createStringArrayList();
            ArrayList<SpecialityModel> specialities;
            if (parcel.readInt() == 0) {
                specialities = null;
            } else {
                int size = parcel.readInt();
                specialities = new ArrayList<>(size);
                for (int i = 0; i != size; i++) {
                    // Same flag, size and element pattern as contacts, using
                    // SpecialityModel.CREATOR for each element.
                    specialities.add(SpecialityModel.CREATOR.createFromParcel(parcel));
                }
            }
            boolean teleconsultEnabled = parcel.readInt() != 0;
            // Read as a long to match writeLong. Reading an int here would misalign every later
            // field.
            long lastUpdated = parcel.readLong();
            String degree = parcel.readString();
            String mrn = parcel.readString();
            String profileImageUrl = parcel.readString();
            long createdAt = parcel.readLong();
            String languages = parcel.readString();
            String expertiseDetails = parcel.readString();
            ArrayList<DoctorConsultationFeeModel> consultationFees;
            if (parcel.readInt() == 0) {
                consultationFees = null;
            } else {
                int size = parcel.readInt();
                consultationFees = new ArrayList<>(size);
                for (int i = 0; i != size; i++) {
                    // Consultation fee elements are rebuilt one at a time by
                    // DoctorConsultationFeeModel.CREATOR.
                    consultationFees.add(DoctorConsultationFeeModel.CREATOR.createFromParcel(parcel));
                }
            }

            ArrayList<AffiliatedHospitalsModel> affiliatedHospitals;
            if (parcel.readInt() == 0) {
                affiliatedHospitals = null;
            } else {
                int size = parcel.readInt();
                affiliatedHospitals = new ArrayList<>(size);
                for (int i = 0; i != size; i++) {
                    // Each hospital is read by AffiliatedHospitalsModel.CREATOR, directly after
                    // the consultation fee list.
                    affiliatedHospitals.add(AffiliatedHospitalsModel.CREATOR.createFromParcel(parcel));
                }
            }

            boolean featured = parcel.readInt() != 0;
            boolean acceptsNewPatients = parcel.readInt() != 0;
            String message = parcel.readString();
            String contactNo = parcel.readString();
            String consultationFeeAsString = parcel.readString();
            String affiliatedHospitalsAsString = parcel.readString();
            int availabilityCount = parcel.readInt();
            String distance = parcel.readString();
            // reviewed is read before bookmarked, matching the write order.
            boolean reviewed = parcel.readInt() != 0;
            boolean bookmarked = parcel.readInt() != 0;
            ArrayList<NextAvailabiltyModel> nextAvailabilities;
            if (parcel.readInt() == 0) {
                nextAvailabilities = null;
            } else {
                int size = parcel.readInt();
                nextAvailabilities = new ArrayList<>(size);
                for (int i = 0; i != size; i++) {
                    // The last nested list. After it come the two strings and the
                    // partnerConsultCenterId int.
                    nextAvailabilities.add(NextAvailabiltyModel.CREATOR.createFromParcel(parcel));
                }
            }
            String minimumConsultationFee = parcel.readString();
            String publicUrl = parcel.readString();
            // Read after publicUrl because it was written last. It is kept in a local because the
            // constructor has no parameter for it.
            int partnerConsultCenterId = parcel.readInt();
            // Locals up to publicUrl go to the primary constructor by position, in read order. readString results
            // are passed unchanged, so a null string in the parcel reaches the @NotNull parameters
            // as null.
            DoctorDataModel model = new DoctorDataModel(name, doctorId, yearsOfExperience, speciality, contacts, profileSharingEnabled, profileSharingTemplateSubject, profileSharingTemplateDescription, specialityTags, specialities, teleconsultEnabled, lastUpdated, degree, mrn, profileImageUrl, createdAt, languages, expertiseDetails, consultationFees, affiliatedHospitals, featured, acceptsNewPatients, message, contactNo, consultationFeeAsString, affiliatedHospitalsAsString, availabilityCount, distance, reviewed, bookmarked, nextAvailabilities, minimumConsultationFee, publicUrl);
            // Set after construction because the primary constructor leaves this field at 0.
            model.partnerConsultCenterId = partnerConsultCenterId;
            return model;
        }

        @Override
        @NotNull
        public final DoctorDataModel[] newArray(int size) {
            // Returns an array of the given length filled with nulls, as Parcelable.Creator
            // requires.
            return new DoctorDataModel[size];
        }
    }
}
