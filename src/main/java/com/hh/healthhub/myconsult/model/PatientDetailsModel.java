/*
 * Holds one patient's profile and booking details and carries them between Android components as a
 * Parcelable. Instances are built in one of three ways: by the 30-argument constructor, by the
 * no-argument constructor through the mask constructor that fills defaults, or by ParcelCreator
 * reading a parcel. After that, fields change through public access, the setters or the alias
 * accessors. writeToParcel writes the thirty constructor values in argument order and then the
 * booking and profile fields. createFromParcel reads them back in that same order, building the
 * object through the checked constructor before assigning the rest, so any field added on one side
 * must be added at the same position on the other.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PatientDetailsModel implements Parcelable {

    public static final int DEFAULT_SIZE = 8;

    @NotNull
    public String name;

    @NotNull
    public String profileImage;

    public int age;

    @NotNull
    public String dateOfBirth;

    @NotNull
    public String bloodGroup;

    public double latitude;

    public double longitude;

    @NotNull
    public String fullAddress;

    @NotNull
    public String mobileNo;

    @NotNull
    public String emailId,countryCode;

    @NotNull
    public String healthhubId;

    @NotNull
    public String currentIssue;

    @NotNull
    public String pastMedicalHistory, currentMedication;

    /**
     * Must be non-null when parcelled: a null list comes back from createStringArrayList as null,
     * which the checked constructor then rejects.
     */
    @NotNull
    public ArrayList<String> drugAllergies;

    /**
     * May be null; the no-argument constructor leaves it null, and writeIntArray/createIntArray
     * carry a null array through a parcel as null.
     */
    @Nullable
    public int[] allergyIds;

    @NotNull
    public String mrn;

    public int primaryType, secondaryType, tertiaryType;

    /**
     * Returns the same field that getFullName and getPatientName return.
     */
    @NotNull
    public final String getName() {
        return name;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * parcel.
     */
    @NotNull
    public static final Creator<PatientDetailsModel> CREATOR = new ParcelCreator();

    public int patientId;
    public boolean isContactSaved;
    public boolean isPrimaryContact;

    /**
     * The no-argument constructor sets these three counts to -1, while patientId and the three
     * type fields get 0.
     */
    public int firstCount;
    public int secondCount;
    public int thirdCount;
    public boolean isShared;

    /**
     * writeToParcel calls size() on this list without a null check, so it must be non-null when
     * the object is parcelled; the constructor stores the caller's list itself.
     */
    @NotNull
    public ArrayList<FamilyRelationshipModel> companions;

    /**
     * Also written by setSharingDuration and setShareDuration.
     */
    @NotNull
    public String shareDuration;

    /** Booking fields: the UHID's verification, the profile booked for, the attached record ids,
     * the query text, and the service, slot and appointment types the booking is sent with. */
    public boolean uhidVerified;
    public int profileId;
    @Nullable
    public int[] recordIds;
    /**
     * Both start as "", and createFromParcel turns a null read into "", so neither is null after
     * construction or a parcel read.
     */
    @NotNull
    public String displayDateOfBirth = "";
    @NotNull
    public String query = "";
    /**
     * These three start at -1 and are not constructor arguments; they survive parcelling only
     * because writeToParcel writes them after the constructor values and createFromParcel assigns
     * them after constructing.
     */
    public int consultationServiceType = -1;
    public int slotId = -1;
    public int appointmentType = -1;

    /* The names the booking screens use for the fields above and for existing ones. */
    public boolean getUhidVerified() { return uhidVerified; }
    public void setUhidVerified(boolean uhidVerified) { this.uhidVerified = uhidVerified; }
    public int getProfileId() { return profileId; }
    public void setProfileId(int profileId) { this.profileId = profileId; }
    @Nullable public int[] getRecordIds() { return recordIds; }
    public void setRecordIds(@Nullable int[] recordIds) { this.recordIds = recordIds; }
    /**
     * getUploadedRecordIds, setUploadedRecordIds, getRecordIds and setRecordIds all share the one
     * recordIds array, so a change through any of them is seen by all.
     */
    @Nullable public int[] getUploadedRecordIds() { return recordIds; }
    public void setUploadedRecordIds(@Nullable int[] recordIds) { this.recordIds = recordIds; }
    @Nullable public int[] getSlotIds() { return recordIds; }
    @NotNull public String getDisplayDateOfBirth() { return displayDateOfBirth; }
    public void setDisplayDateOfBirth(@NotNull String displayDateOfBirth) { this.displayDateOfBirth = displayDateOfBirth; }
    public void setQuery(@NotNull String query) { this.query = query; }
    public void setConsultationServiceType(int consultationServiceType) { this.consultationServiceType = consultationServiceType; }
    public void setSlotId(int slotId) { this.slotId = slotId; }
    public void setAppointmentType(int appointmentType) { this.appointmentType = appointmentType; }
    /**
     * setUhid and getUhid read and write mrn, and getUhi returns healthhubId; no separate uhid
     * field exists.
     */
    @NotNull public String getUhid() { return mrn; }
    public void setUhid(@NotNull String uhid) { this.mrn = uhid; }
    @NotNull public String getUhi() { return healthhubId; }
    /**
     * getFullName, setFullName, getPatientName and setPatientName all act on name. Unlike setName,
     * the setters here assign without a null check, so a null passed in is stored and later fails
     * in writeToParcel's reader side.
     */
    @NotNull public String getFullName() { return name; }
    public void setFullName(@NotNull String fullName) { this.name = fullName; }
    @NotNull public String getPatientName() { return name; }
    public void setPatientName(@NotNull String patientName) { this.name = patientName; }
    /**
     * getMobileNumber, getMobile and setMobileNumber all act on mobileNo.
     */
    @NotNull public String getMobileNumber() { return mobileNo; }
    public void setMobileNumber(@NotNull String mobileNumber) { this.mobileNo = mobileNumber; }
    @NotNull public String getMobile() { return mobileNo; }
    /**
     * getEmail and setEmail act on emailId, the same field as setEmailId.
     */
    @NotNull public String getEmail() { return emailId; }
    public void setEmail(@NotNull String email) { this.emailId = email; }
    /**
     * setAllergies stores the caller's list itself as drugAllergies, so later changes to that list
     * show here.
     */
    @NotNull public ArrayList<String> getAllergies() { return drugAllergies; }
    public void setAllergies(@NotNull ArrayList<String> allergies) { this.drugAllergies = allergies; }
    @NotNull public String getSharingDuration() { return shareDuration; }
    public void setSharingDuration(@NotNull String duration) { this.shareDuration = duration; }
    public void setShareDuration(@NotNull String duration) { this.shareDuration = duration; }
    /**
     * isSharingSet/setSharingSet and isHealthPatriShared/setHealthPatriShared all read and write
     * the single isShared flag.
     */
    public boolean isSharingSet() { return isShared; }
    public void setSharingSet(boolean shared) { this.isShared = shared; }
    public boolean isHealthPatriShared() { return isShared; }
    public void setHealthPatriShared(boolean shared) { this.isShared = shared; }

    public PatientDetailsModel(int patientId, @NotNull String name, @NotNull String profileImage, int age, @NotNull String dateOfBirth, @NotNull String bloodGroup, double latitude, double longitude, @NotNull String fullAddress, @NotNull String mobileNo, @NotNull String emailId, @NotNull String countryCode, @NotNull String healthhubId, @NotNull String currentIssue, @NotNull String pastMedicalHistory, @NotNull String currentMedication, @NotNull ArrayList<String> drugAllergies, @Nullable int[] allergyIds, @NotNull String mrn, int primaryType, int secondaryType, int tertiaryType, boolean isContactSaved, boolean isPrimaryContact, @NotNull ArrayList<FamilyRelationshipModel> companionList, int firstCount, int secondCount, int thirdCount, boolean isShared, @NotNull String shareDuration) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(profileImage, "profileImage");
        Intrinsics.checkNotNullParameter(dateOfBirth, "dob");
        Intrinsics.checkNotNullParameter(bloodGroup, "bloodGrp");
        Intrinsics.checkNotNullParameter(fullAddress, "fullAddress");
        Intrinsics.checkNotNullParameter(mobileNo, "mobileNo");
        Intrinsics.checkNotNullParameter(emailId, "email_id");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(healthhubId, "healthhubId");
        Intrinsics.checkNotNullParameter(currentIssue, "currentIssue");
        Intrinsics.checkNotNullParameter(pastMedicalHistory, "pastMedicalHistory");
        Intrinsics.checkNotNullParameter(currentMedication, "currentMedication");
        Intrinsics.checkNotNullParameter(drugAllergies, "drugAllergies");
        Intrinsics.checkNotNullParameter(mrn, "mrn");
        Intrinsics.checkNotNullParameter(companionList, "companionList");
        Intrinsics.checkNotNullParameter(shareDuration, "shareDuration");

        this.patientId = patientId;
        this.name = name;
        this.profileImage = profileImage;
        this.age = age;
        this.dateOfBirth = dateOfBirth;
        this.bloodGroup = bloodGroup;
        this.latitude = latitude;
        this.longitude = longitude;
        this.fullAddress = fullAddress;
        this.mobileNo = mobileNo;
        this.emailId = emailId;
        this.countryCode = countryCode;
        this.healthhubId = healthhubId;
        this.currentIssue = currentIssue;
        this.pastMedicalHistory = pastMedicalHistory;
        this.currentMedication = currentMedication;
        this.drugAllergies = drugAllergies;
        this.allergyIds = allergyIds;
        this.mrn = mrn;
        this.primaryType = primaryType;
        this.secondaryType = secondaryType;
        this.tertiaryType = tertiaryType;
        this.isContactSaved = isContactSaved;
        this.isPrimaryContact = isPrimaryContact;
        // The companions field takes the companionList argument as is, without copying it.
        companions = companionList;
        this.firstCount = firstCount;
        this.secondCount = secondCount;
        this.thirdCount = thirdCount;
        this.isShared = isShared;
        this.shareDuration = shareDuration;
    }

    // Each bit of defaultsMask selects the default value for the matching argument.
    public PatientDetailsModel(int patientId, String name, String profileImage, int age,
                                               String dateOfBirth, String bloodGroup, double latitude, double longitude, String fullAddress, String mobileNo,
                                               String emailId, String countryCode, String healthhubId, String currentIssue, String pastMedicalHistory,
                                               String currentMedication, ArrayList drugAllergies, int[] allergyIds, String mrn, int primaryType, int secondaryType,

                                               int tertiaryType, boolean isContactSaved, boolean isPrimaryContact, ArrayList companionList, int firstCount, int secondCount, int thirdCount, boolean isShared, String shareDuration,

                                               int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit n (value 1 << n) of defaultsMask swaps argument n, counting from 0, for its default:
        // "" for strings, 0 for patientId and the types, -1 for age and the three counts, 0.0 for
        // coordinates, new empty lists, null for allergyIds and false for flags. For example, mask
        // 514 (2 | 512) blanks name and mobileNo. A null string whose bit is not set reaches the
        // checked constructor and throws.
        this((defaultsMask & 1) != 0 ? 0 : patientId, (defaultsMask & 2) != 0 ? "" : name,
                (defaultsMask & 4) != 0 ? "" : profileImage, (defaultsMask & 8) != 0 ? -1 : age,
                (defaultsMask & 16) != 0 ? "" : dateOfBirth, (defaultsMask & 32) != 0 ? "" : bloodGroup,
                (defaultsMask & 64) != 0 ? 0.0 : latitude, (defaultsMask & 128) != 0 ? 0.0 : longitude,
                (defaultsMask & 256) != 0 ? "" : fullAddress, (defaultsMask & 512) != 0 ? "" : mobileNo,
                (defaultsMask & 1024) != 0 ? "" : emailId, (defaultsMask & 2048) != 0 ? "" : countryCode,
                (defaultsMask & 4096) != 0 ? "" : healthhubId, (defaultsMask & 8192) != 0 ? "" : currentIssue,
                (defaultsMask & 16384) != 0 ? "" : pastMedicalHistory, (defaultsMask & 32768) != 0 ? "" : currentMedication,
                (defaultsMask & 65536) != 0 ? new ArrayList() : drugAllergies, (defaultsMask & 131072) != 0 ? null : allergyIds,
                (defaultsMask & 262144) != 0 ? "" : mrn, (defaultsMask & 524288) != 0 ? 0 : primaryType,
                (defaultsMask & 1048576) != 0 ? 0 : secondaryType, (defaultsMask & 2097152) != 0 ? 0 : tertiaryType,
                (defaultsMask & 4194304) != 0 ? false : isContactSaved, (defaultsMask & 8388608) != 0 ? false : isPrimaryContact,
                (defaultsMask & 16777216) != 0 ? new ArrayList() : companionList, (defaultsMask & 33554432) != 0 ? -1 : firstCount,
                (defaultsMask & 67108864) != 0 ? -1 : secondCount, (defaultsMask & 134217728) != 0 ? -1 : thirdCount,
                (defaultsMask & 268435456) != 0 ? false : isShared, (defaultsMask & 536870912) != 0 ? "" : shareDuration);
    }

    // Read from the service (HealthHubResponseParser.parsePatientDetails).
    public int salutation;
    public double height;
    public double weight;
    public int gender;

    public void setSalutation(int salutation) {
        this.salutation = salutation;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * These setters reject null through checkNotNullParameter, and the exception message names the
     * parameter "<set-?>" rather than the field.
     */
    public void setName(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public void setBloodGroup(@NotNull String bloodGroup) {
        Intrinsics.checkNotNullParameter(bloodGroup, "<set-?>");
        this.bloodGroup = bloodGroup;
    }

    public void setCountryCode(@NotNull String countryCode) {
        Intrinsics.checkNotNullParameter(countryCode, "<set-?>");
        this.countryCode = countryCode;
    }
    public void setCurrentIssue(@NotNull String currentIssue) {
        Intrinsics.checkNotNullParameter(currentIssue, "<set-?>");
        this.currentIssue = currentIssue;
    }

    public void setCurrentMedication(@NotNull String currentMedication) {
        Intrinsics.checkNotNullParameter(currentMedication, "<set-?>");
        this.currentMedication = currentMedication;
    }

    public void setDateOfBirth(@NotNull String dateOfBirth) {
        Intrinsics.checkNotNullParameter(dateOfBirth, "<set-?>");
        this.dateOfBirth = dateOfBirth;
    }

    public void setDrugAllergies(@NotNull ArrayList<String> drugAllergies) {
        Intrinsics.checkNotNullParameter(drugAllergies, "<set-?>");
        this.drugAllergies = drugAllergies;
    }

    public void setEmailId(@NotNull String emailId) {
        Intrinsics.checkNotNullParameter(emailId, "<set-?>");
        this.emailId = emailId;
    }

    public void setFullAddress(@NotNull String fullAddress) {
        Intrinsics.checkNotNullParameter(fullAddress, "<set-?>");
        this.fullAddress = fullAddress;
    }

    /**
     * 1073741823 is 2^30 − 1, so all thirty low bits are set and every argument is swapped for its
     * default, including the nulls passed here. The result has name "", age -1, counts -1, empty
     * lists and allergyIds null.
     */
    public PatientDetailsModel() {
        this(0, (String) null, (String) null,
                0, (String) null, (String) null,
                0.0, 0.0, (String) null, (String) null,
                (String) null, (String) null, (String) null,
                (String) null, (String) null, (String) null, (ArrayList) null,
                (int[]) null, (String) null, 0, 0, 0, false, false, (ArrayList) null,
                0, 0, 0, false, (String) null,
                1073741823, (DefaultConstructorMarker) null);
    }

    public void setProfileImage(@NotNull String profileImage) {
        Intrinsics.checkNotNullParameter(profileImage, "<set-?>");
        this.profileImage = profileImage;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPastMedicalHistory(@NotNull String pastMedicalHistory) {
        Intrinsics.checkNotNullParameter(pastMedicalHistory, "<set-?>");
        this.pastMedicalHistory = pastMedicalHistory;
    }

    public void setHealthhubId(@NotNull String healthhubId) {
        Intrinsics.checkNotNullParameter(healthhubId, "<set-?>");
        this.healthhubId = healthhubId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setMobileNo(@NotNull String mobileNo) {
        Intrinsics.checkNotNullParameter(mobileNo, "<set-?>");
        this.mobileNo = mobileNo;
    }

    public void setAge(int age) {
        this.age = age;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        // The write order below is the read order in createFromParcel; changing one without the
        // other shifts every later value.
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.patientId);
        out.writeString(this.name);
        out.writeString(this.profileImage);
        out.writeInt(this.age);
        out.writeString(this.dateOfBirth);
        out.writeString(this.bloodGroup);
        out.writeDouble(this.latitude);
        out.writeDouble(this.longitude);
        out.writeString(this.fullAddress);
        out.writeString(this.mobileNo);
        out.writeString(this.emailId);
        out.writeString(this.countryCode);
        out.writeString(this.healthhubId);
        out.writeString(this.currentIssue);
        out.writeString(this.pastMedicalHistory);
        out.writeString(this.currentMedication);
        out.writeStringList(this.drugAllergies);
        // A null array is written as a -1 length, which createIntArray reads back as null.
        out.writeIntArray(this.allergyIds);
        out.writeString(this.mrn);
        out.writeInt(this.primaryType);
        out.writeInt(this.secondaryType);
        out.writeInt(this.tertiaryType);
        // Booleans go out as 1 or 0 and are read back with != 0.
        out.writeInt(this.isContactSaved ? 1 : 0);
        out.writeInt(this.isPrimaryContact ? 1 : 0);
        ArrayList<FamilyRelationshipModel> companions = this.companions;
        // The element count comes first so the reader knows how many companions to read; an empty
        // list writes just 0.
        out.writeInt(companions.size());

        for (FamilyRelationshipModel companion : companions) {
            // writeParcelable records each element's class name so readParcelable can find its
            // creator on the other side.
            out.writeParcelable((Parcelable) companion, flags);
        }

        out.writeInt(this.firstCount);
        out.writeInt(this.secondCount);
        out.writeInt(this.thirdCount);
        out.writeInt(this.isShared ? 1 : 0);
        out.writeString(this.shareDuration);
        // Everything from here on is outside the constructor's arguments; createFromParcel assigns
        // these directly after constructing, in this same order.
        out.writeInt(this.uhidVerified ? 1 : 0);
        out.writeInt(this.profileId);
        out.writeIntArray(this.recordIds);
        out.writeString(this.displayDateOfBirth);
        out.writeString(this.query);
        out.writeInt(this.consultationServiceType);
        out.writeInt(this.slotId);
        out.writeInt(this.appointmentType);
        // jioId is written as is, and a null travels through as null.
        out.writeString(this.jioId);
        out.writeInt(this.userId);
        out.writeInt(this.paymentMode);
        out.writeInt(this.salutation);
        out.writeDouble(this.height);
        out.writeDouble(this.weight);
        out.writeInt(this.gender);
    }

    public static final class ParcelCreator implements Parcelable.Creator<PatientDetailsModel> {

        @Override
        @NotNull
        public final PatientDetailsModel createFromParcel(@NotNull Parcel parcel) {
            // Reads values in write order. Any string written as null comes back null, and the
            // constructor then throws for those it checks.
            Intrinsics.checkNotNullParameter(parcel, "parcel");

            int patientId = parcel.readInt();
            String name = parcel.readString();
            String profileImage = parcel.readString();
            int age = parcel.readInt();
            String dateOfBirth = parcel.readString();
            String bloodGroup = parcel.readString();
            double latitude = parcel.readDouble();
            double longitude = parcel.readDouble();
            String fullAddress = parcel.readString();
            String mobileNo = parcel.readString();
            String emailId = parcel.readString();
            String countryCode = parcel.readString();
            String healthhubId = parcel.readString();
            String currentIssue = parcel.readString();
            String pastMedicalHistory = parcel.readString();
            String currentMedication = parcel.readString();
            ArrayList<String> drugAllergies = parcel.createStringArrayList();
            int[] allergyIds = parcel.createIntArray();
            String mrn = parcel.readString();
            int primaryType = parcel.readInt();
            int secondaryType = parcel.readInt();
            int tertiaryType = parcel.readInt();
            boolean isContactSaved = parcel.readInt() != 0;
            boolean isPrimaryContact = parcel.readInt() != 0;
            // The loop reads exactly companionCount items, so 0 gives an empty list.
            int companionCount = parcel.readInt();
            ArrayList<FamilyRelationshipModel> companions = new ArrayList<>(companionCount);
            for (int i = 0; i != companionCount; i++) {
                // Passing this class's class loader lets readParcelable resolve the app's
                // FamilyRelationshipModel class.
                FamilyRelationshipModel item = parcel.readParcelable(PatientDetailsModel.class.getClassLoader());
                companions.add(item);
            }
            int firstCount = parcel.readInt();
            int secondCount = parcel.readInt();
            int thirdCount = parcel.readInt();
            boolean isShared = parcel.readInt() != 0;
            String shareDuration = parcel.readString();

            // Builds through the checked constructor, then reads the remaining fields from the
            // parcel in the order writeToParcel wrote them.
            PatientDetailsModel model = new PatientDetailsModel(
                    patientId,
                    name,
                    profileImage,
                    age,
                    dateOfBirth,
                    bloodGroup,
                    latitude,
                    longitude,
                    fullAddress,
                    mobileNo,
                    emailId,
                    countryCode,
                    healthhubId,
                    currentIssue,
                    pastMedicalHistory,
                    currentMedication,
                    drugAllergies,
                    allergyIds,
                    mrn,
                    primaryType,
                    secondaryType,
                    tertiaryType,
                    isContactSaved,
                    isPrimaryContact,
                    companions,
                    firstCount,
                    secondCount,
                    thirdCount,
                    isShared,
                    shareDuration
            );
            model.uhidVerified = parcel.readInt() != 0;
            model.profileId = parcel.readInt();
            model.recordIds = parcel.createIntArray();
            String displayDateOfBirth = parcel.readString();
            // A null read becomes "", keeping this field non-null.
            model.displayDateOfBirth = displayDateOfBirth == null ? "" : displayDateOfBirth;
            String query = parcel.readString();
            model.query = query == null ? "" : query;
            model.consultationServiceType = parcel.readInt();
            model.slotId = parcel.readInt();
            model.appointmentType = parcel.readInt();
            // jioId is assigned exactly as read, so a null written stays null here.
            model.jioId = parcel.readString();
            model.userId = parcel.readInt();
            model.paymentMode = parcel.readInt();
            model.salutation = parcel.readInt();
            model.height = parcel.readDouble();
            model.weight = parcel.readDouble();
            model.gender = parcel.readInt();
            return model;
        }

        @Override
        @NotNull
        public final PatientDetailsModel[] newArray(int size) {
            // Returns an array of the given size with every slot null, as the Creator contract
            // expects.
            return new PatientDetailsModel[size];
        }
    }

    /** The booking's patient account (Jio id, user id) and the payment mode chosen for it (-1: none). */
    public String jioId = "";
    public int userId;
    public int paymentMode = -1;
}
