/*
 * Holds one linked family profile record, with a response message and error code stored next to
 * the person's details, and carries it between Android components as a Parcelable. writeToParcel
 * writes all eighteen fields in a fixed order, and the nested LinkedProfileCreator reads them back
 * in that same order, so the two must always be changed together. The no-argument constructor goes
 * through the mask constructor with every bit set, which gives empty strings, -1 numbers, false
 * flags, "#AAAAAA" for the color indicator and null for both relationship values.
 */
package com.hh.healthhub.familyprofile.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class LinkedProfileModel implements Parcelable {
    public static final int $stable;
    @NotNull
    private String color_indicator;
    @NotNull
    private String country_code;
    @NotNull
    private String date_of_birth;
    @NotNull
    private String email_id;
    /**
     * Defaults to -1 when filled by the mask constructor, the same as the other int fields.
     */
    private int errorCode;
    @Nullable
    private FamilyRelationshipModel familyRelationshipModel;
    @NotNull
    private String family_jio_id;
    private int family_user_id;
    private int gender;
    private int id;
    @NotNull
    private String jio_id;
    @NotNull
    private String message;
    @NotNull
    private String mobile_number;
    @NotNull
    private String name;
    private boolean profile_creation;
    @NotNull
    private String profile_image;
    /**
     * A null list and an empty list stay distinct across a parcel, because writeToParcel writes a
     * presence flag before the size.
     */
    @Nullable
    private ArrayList<FamilyRelationshipModel> relationship;
    private boolean skipMPinVerification;

    @NotNull
    public static final Parcelable.Creator<LinkedProfileModel> CREATOR = new LinkedProfileCreator();

    public static final class LinkedProfileCreator implements Parcelable.Creator<LinkedProfileModel> {
        @Override
        @NotNull
        public final LinkedProfileModel createFromParcel(@NotNull Parcel parcel) {
            // Throws before reading anything if the parcel is null.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String message = parcel.readString();
            int errorCode = parcel.readInt();
            String name = parcel.readString();
            int gender = parcel.readInt();
            String profileImage = parcel.readString();
            int id = parcel.readInt();
            String emailId = parcel.readString();
            String jioId = parcel.readString();
            String countryCode = parcel.readString();
            String dateOfBirth = parcel.readString();
            int familyUserId = parcel.readInt();
            String familyJioId = parcel.readString();
            String mobileNumber = parcel.readString();
            boolean profileCreation = parcel.readInt() != 0;
            String colorIndicator = parcel.readString();
            // The class loader of this class is used to resolve the nested Parcelable type. The
            // result is cast to FamilyRelationshipModel only when it is passed to the constructor
            // below.
            Parcelable familyRelationshipModel = parcel.readParcelable(LinkedProfileModel.class.getClassLoader());
            ArrayList relationship = null;
            // A flag of 0 means writeToParcel saw a null list, so relationship stays null. For any
            // other flag the next int is the element count. For example, the values 1, 2 are
            // followed by two parcelables, and the values 1, 0 give an empty list.
            if (parcel.readInt() != 0) {
                int count = parcel.readInt();
                relationship = new ArrayList(count);
                int i = 0;
                // Reads exactly count elements, so the cursor ends just before the
                // skipMPinVerification flag.
                while (i != count) {
                    relationship.add(parcel.readParcelable(LinkedProfileModel.class.getClassLoader()));
                    i++;
                }
            }
            // The last value in the stream, matching the final write in writeToParcel.
            boolean skipMPinVerification = parcel.readInt() != 0;
            // The constructor's non-null checks throw if any string read back is null. Every
            // string written by writeToParcel comes from a field that the constructor and setters
            // keep non-null.
            return new LinkedProfileModel(message, errorCode, name, gender, profileImage, id, emailId, jioId, countryCode, dateOfBirth, familyUserId, familyJioId, mobileNumber, profileCreation, colorIndicator, (FamilyRelationshipModel) familyRelationshipModel, relationship, skipMPinVerification);
        }

        @Override
        @NotNull
        public final LinkedProfileModel[] newArray(int size) {
            // Returns an array of nulls of the requested size, for Parcelable array support.
            return new LinkedProfileModel[size];
        }
    }

    static {
        $stable = 8;
    }

    public LinkedProfileModel() {
        // 262143 is 2^18 - 1, so its low eighteen bits are all set, one bit for each parameter.
        // Every argument is therefore swapped for its default, and the nulls and zeros passed here
        // are ignored.
        this((String) null, 0, (String) null, 0, (String) null, 0, (String) null, (String) null, (String) null, (String) null, 0, (String) null, (String) null, false, (String) null, (FamilyRelationshipModel) null, (ArrayList) null, false, 262143, (DefaultConstructorMarker) null);
    }

    /**
     * Only the ten non-null string parameters are checked. The two relationship values may be
     * null, and ints and booleans are stored as given.
     */
    public LinkedProfileModel(@NotNull String message, int errorCode, @NotNull String name, int gender, @NotNull String profileImage, int id, @NotNull String emailId, @NotNull String jioId, @NotNull String countryCode, @NotNull String dateOfBirth, int familyUserId, @NotNull String familyJioId, @NotNull String mobileNumber, boolean profileCreation, @NotNull String colorIndicator, @Nullable FamilyRelationshipModel familyRelationshipModel, @Nullable ArrayList<FamilyRelationshipModel> relationship, boolean skipMPinVerification) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(profileImage, "profile_image");
        Intrinsics.checkNotNullParameter(emailId, "email_id");
        Intrinsics.checkNotNullParameter(jioId, "jio_id");
        Intrinsics.checkNotNullParameter(countryCode, "country_code");
        Intrinsics.checkNotNullParameter(dateOfBirth, "date_of_birth");
        Intrinsics.checkNotNullParameter(familyJioId, "family_jio_id");
        Intrinsics.checkNotNullParameter(mobileNumber, "mobile_number");
        Intrinsics.checkNotNullParameter(colorIndicator, "color_indicator");
        this.message = message;
        this.errorCode = errorCode;
        this.name = name;
        this.gender = gender;
        this.profile_image = profileImage;
        this.id = id;
        this.email_id = emailId;
        this.jio_id = jioId;
        this.country_code = countryCode;
        this.date_of_birth = dateOfBirth;
        this.family_user_id = familyUserId;
        this.family_jio_id = familyJioId;
        this.mobile_number = mobileNumber;
        this.profile_creation = profileCreation;
        this.color_indicator = colorIndicator;
        this.familyRelationshipModel = familyRelationshipModel;
        this.relationship = relationship;
        this.skipMPinVerification = skipMPinVerification;
    }

    // Each set bit in the mask replaces the matching argument with its default value.
    public LinkedProfileModel(String message, int errorCode, String name, int gender, String profileImage, int id, String emailId, String jioId, String countryCode, String dateOfBirth, int familyUserId, String familyJioId, String mobileNumber, boolean profileCreation, String colorIndicator, FamilyRelationshipModel familyRelationshipModel, ArrayList relationship, boolean skipMPinVerification, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit n of the mask stands for the nth parameter, counting from zero. For example, a mask
        // of 16384 (bit 14) replaces only colorIndicator with "#AAAAAA". A mask of 2 replaces only
        // errorCode with -1. A mask of 0 passes every argument through unchanged.
        this((mask & 1) != 0 ? "" : message, (mask & 2) != 0 ? -1 : errorCode, (mask & 4) != 0 ? "" : name, (mask & 8) != 0 ? -1 : gender, (mask & 16) != 0 ? "" : profileImage, (mask & 32) != 0 ? -1 : id, (mask & 64) != 0 ? "" : emailId, (mask & 128) != 0 ? "" : jioId, (mask & 256) != 0 ? "" : countryCode, (mask & 512) != 0 ? "" : dateOfBirth, (mask & 1024) != 0 ? -1 : familyUserId, (mask & 2048) != 0 ? "" : familyJioId, (mask & 4096) != 0 ? "" : mobileNumber, (mask & 8192) != 0 ? false : profileCreation, (mask & 16384) != 0 ? "#AAAAAA" : colorIndicator, (mask & 32768) != 0 ? null : familyRelationshipModel, (mask & 65536) != 0 ? null : relationship, (mask & 131072) != 0 ? false : skipMPinVerification);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @NotNull
    public final String getColor_indicator() {
        return this.color_indicator;
    }

    @NotNull
    public final String getCountry_code() {
        return this.country_code;
    }

    @NotNull
    public final String getDate_of_birth() {
        return this.date_of_birth;
    }

    @NotNull
    public final String getEmail_id() {
        return this.email_id;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    @Nullable
    public final FamilyRelationshipModel getFamilyRelationshipModel() {
        return this.familyRelationshipModel;
    }

    @NotNull
    public final String getFamily_jio_id() {
        return this.family_jio_id;
    }

    public final int getFamily_user_id() {
        return this.family_user_id;
    }

    public final int getGender() {
        return this.gender;
    }

    public final int getId() {
        return this.id;
    }

    @NotNull
    public final String getJio_id() {
        return this.jio_id;
    }

    @NotNull
    public final String getMessage() {
        return this.message;
    }

    @NotNull
    public final String getMobile_number() {
        return this.mobile_number;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    public final boolean getProfile_creation() {
        return this.profile_creation;
    }

    @NotNull
    public final String getProfile_image() {
        return this.profile_image;
    }

    @Nullable
    public final ArrayList<FamilyRelationshipModel> getRelationship() {
        return this.relationship;
    }

    public final boolean getSkipMPinVerification() {
        return this.skipMPinVerification;
    }

    public final void setColor_indicator(@NotNull String colorIndicator) {
        // Every non-null String setter here throws on null, reporting the parameter as "<set-?>".
        // This keeps the @NotNull fields non-null after construction.
        Intrinsics.checkNotNullParameter(colorIndicator, "<set-?>");
        this.color_indicator = colorIndicator;
    }

    public final void setCountry_code(@NotNull String countryCode) {
        Intrinsics.checkNotNullParameter(countryCode, "<set-?>");
        this.country_code = countryCode;
    }

    public final void setDate_of_birth(@NotNull String dateOfBirth) {
        Intrinsics.checkNotNullParameter(dateOfBirth, "<set-?>");
        this.date_of_birth = dateOfBirth;
    }

    public final void setEmail_id(@NotNull String emailId) {
        Intrinsics.checkNotNullParameter(emailId, "<set-?>");
        this.email_id = emailId;
    }

    public final void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public final void setFamilyRelationshipModel(@Nullable FamilyRelationshipModel familyRelationshipModel) {
        // Accepts null, unlike the String setters.
        this.familyRelationshipModel = familyRelationshipModel;
    }

    public final void setFamily_jio_id(@NotNull String familyJioId) {
        Intrinsics.checkNotNullParameter(familyJioId, "<set-?>");
        this.family_jio_id = familyJioId;
    }

    public final void setFamily_user_id(int familyUserId) {
        this.family_user_id = familyUserId;
    }

    public final void setGender(int gender) {
        this.gender = gender;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setJio_id(@NotNull String jioId) {
        Intrinsics.checkNotNullParameter(jioId, "<set-?>");
        this.jio_id = jioId;
    }

    public final void setMessage(@NotNull String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }

    public final void setMobile_number(@NotNull String mobileNumber) {
        Intrinsics.checkNotNullParameter(mobileNumber, "<set-?>");
        this.mobile_number = mobileNumber;
    }

    public final void setName(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setProfile_creation(boolean profileCreation) {
        this.profile_creation = profileCreation;
    }

    public final void setProfile_image(@NotNull String profileImage) {
        Intrinsics.checkNotNullParameter(profileImage, "<set-?>");
        this.profile_image = profileImage;
    }

    public final void setRelationship(@Nullable ArrayList<FamilyRelationshipModel> relationship) {
        // Stores the given list reference itself, so later changes made through the caller's list
        // are seen here.
        this.relationship = relationship;
    }

    public final void setSkipMPinVerification(boolean skipMPinVerification) {
        this.skipMPinVerification = skipMPinVerification;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        // A null parcel throws, reported under the name "out".
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.message);
        parcel.writeInt(this.errorCode);
        parcel.writeString(this.name);
        parcel.writeInt(this.gender);
        parcel.writeString(this.profile_image);
        parcel.writeInt(this.id);
        parcel.writeString(this.email_id);
        parcel.writeString(this.jio_id);
        parcel.writeString(this.country_code);
        parcel.writeString(this.date_of_birth);
        parcel.writeInt(this.family_user_id);
        parcel.writeString(this.family_jio_id);
        parcel.writeString(this.mobile_number);
        // Booleans are written as 1 or 0. createFromParcel turns any non-zero value back into
        // true.
        parcel.writeInt(this.profile_creation ? 1 : 0);
        parcel.writeString(this.color_indicator);
        // flags is passed through to the nested Parcelable's own writeToParcel.
        parcel.writeParcelable(this.familyRelationshipModel, flags);
        ArrayList<FamilyRelationshipModel> relationship = this.relationship;
        // A single 0 marks a null list, with no size after it.
        if (relationship == null) {
            parcel.writeInt(0);
        } else {
            // Writes the presence flag, then the size, then each element. A two-element list
            // writes 1, 2, elem, elem, and an empty list writes 1, 0.
            parcel.writeInt(1);
            parcel.writeInt(relationship.size());
            for (Parcelable relationshipModel : relationship) {
                parcel.writeParcelable(relationshipModel, flags);
            }
        }
        // Must stay the final write so that the read order in createFromParcel still lines up.
        parcel.writeInt(this.skipMPinVerification ? 1 : 0);
    }
}
