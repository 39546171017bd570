package com.hh.healthhub.familyprofile.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Parcelable model of one linked family profile. Fields go into the parcel in one fixed order, so
 * writeToParcel and LinkedProfileCreator must change together. A new field has to be added at the
 * same position in both.
 */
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
    @Nullable
    private ArrayList<FamilyRelationshipModel> relationship;
    private boolean skipMPinVerification;

    @NotNull
    public static final Parcelable.Creator<LinkedProfileModel> CREATOR = new LinkedProfileCreator();

    /**
     * Rebuilds a model by reading values in exactly the order writeToParcel wrote them: message,
     * errorCode, name, gender, profile_image, id, email_id, jio_id, country_code, date_of_birth,
     * family_user_id, family_jio_id, mobile_number, profile_creation, color_indicator, the single
     * relationship model, the relationship list, then skipMPinVerification.
     */
    public static final class LinkedProfileCreator implements Parcelable.Creator<LinkedProfileModel> {
        @Override
        @NotNull
        public final LinkedProfileModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String readString = parcel.readString();
            int readInt = parcel.readInt();
            String readString2 = parcel.readString();
            int readInt2 = parcel.readInt();
            String readString3 = parcel.readString();
            int readInt3 = parcel.readInt();
            String readString4 = parcel.readString();
            String readString5 = parcel.readString();
            String readString6 = parcel.readString();
            String readString7 = parcel.readString();
            int readInt4 = parcel.readInt();
            String readString8 = parcel.readString();
            String readString9 = parcel.readString();
            // Booleans travel as ints, and any nonzero value reads as true.
            boolean z = parcel.readInt() != 0;
            String readString10 = parcel.readString();
            // This class's loader resolves the nested FamilyRelationshipModel. A null written for
            // it reads back as null.
            Parcelable readParcelable = parcel.readParcelable(LinkedProfileModel.class.getClassLoader());
            String str = readString3;
            ArrayList arrayList = null;
            // A leading 0 means the list was null, and it stays null. Otherwise a count follows,
            // so an empty list comes back empty rather than null.
            if (parcel.readInt() != 0) {
                int readInt5 = parcel.readInt();
                arrayList = new ArrayList(readInt5);
                int i = 0;
                // Reads exactly the written count. A wrong count would shift every later read,
                // starting with skipMPinVerification.
                while (i != readInt5) {
                    arrayList.add(parcel.readParcelable(LinkedProfileModel.class.getClassLoader()));
                    i++;
                }
            }
            String str2 = readString7;
            boolean z2 = parcel.readInt() != 0;
            String str3 = readString4;
            // The locals go back in constructor order, which matches the read order field for
            // field.
            return new LinkedProfileModel(readString, readInt, readString2, readInt2, str, readInt3, str3, readString5, readString6, str2, readInt4, readString8, readString9, z, readString10, (FamilyRelationshipModel) readParcelable, arrayList, z2);
        }

        @Override
        @NotNull
        public final LinkedProfileModel[] newArray(int i) {
            // Lets Parcel build typed arrays of this model; every slot starts null.
            return new LinkedProfileModel[i];
        }
    }

    static {
        $stable = 8;
    }

    /**
     * All 18 bits of 262143 (2^18 - 1) are set, so every argument is replaced by its default. That
     * gives empty strings, -1 for the ints, "#AAAAAA" for color_indicator, false flags and null
     * relationship data. The zeros and nulls passed here are never used.
     */
    public LinkedProfileModel() {
        this((String) null, 0, (String) null, 0, (String) null, 0, (String) null, (String) null, (String) null, (String) null, 0, (String) null, (String) null, false, (String) null, (FamilyRelationshipModel) null, (ArrayList) null, false, 262143, (DefaultConstructorMarker) null);
    }

    /**
     * Primary constructor. The ten string parameters are marked non-null, while both relationship
     * values may be null.
     */
    public LinkedProfileModel(@NotNull String str, int i, @NotNull String str2, int i2, @NotNull String str3, int i3, @NotNull String str4, @NotNull String str5, @NotNull String str6, @NotNull String str7, int i4, @NotNull String str8, @NotNull String str9, boolean z, @NotNull String str10, @Nullable FamilyRelationshipModel familyRelationshipModel2, @Nullable ArrayList<FamilyRelationshipModel> arrayList, boolean z2) {
        Intrinsics.checkNotNullParameter(str, "message");
        Intrinsics.checkNotNullParameter(str2, "name");
        Intrinsics.checkNotNullParameter(str3, "profile_image");
        Intrinsics.checkNotNullParameter(str4, "email_id");
        Intrinsics.checkNotNullParameter(str5, "jio_id");
        Intrinsics.checkNotNullParameter(str6, "country_code");
        Intrinsics.checkNotNullParameter(str7, "date_of_birth");
        Intrinsics.checkNotNullParameter(str8, "family_jio_id");
        Intrinsics.checkNotNullParameter(str9, "mobile_number");
        Intrinsics.checkNotNullParameter(str10, "color_indicator");
        this.message = str;
        this.errorCode = i;
        this.name = str2;
        this.gender = i2;
        this.profile_image = str3;
        this.id = i3;
        this.email_id = str4;
        this.jio_id = str5;
        this.country_code = str6;
        this.date_of_birth = str7;
        this.family_user_id = i4;
        this.family_jio_id = str8;
        this.mobile_number = str9;
        this.profile_creation = z;
        this.color_indicator = str10;
        this.familyRelationshipModel = familyRelationshipModel2;
        this.relationship = arrayList;
        this.skipMPinVerification = z2;
    }

    // Each set bit in the mask replaces the matching argument with its default value.
    public LinkedProfileModel(String str, int i, String str2, int i2, String str3, int i3, String str4, String str5, String str6, String str7, int i4, String str8, String str9, boolean z, String str10, FamilyRelationshipModel familyRelationshipModel2, ArrayList arrayList, boolean z2, int i5, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit n of the mask matches the (n+1)th argument. For example, a mask of 16384 (bit 14)
        // keeps every argument except color_indicator, which becomes "#AAAAAA".
        this((i5 & 1) != 0 ? "" : str, (i5 & 2) != 0 ? -1 : i, (i5 & 4) != 0 ? "" : str2, (i5 & 8) != 0 ? -1 : i2, (i5 & 16) != 0 ? "" : str3, (i5 & 32) != 0 ? -1 : i3, (i5 & 64) != 0 ? "" : str4, (i5 & 128) != 0 ? "" : str5, (i5 & 256) != 0 ? "" : str6, (i5 & 512) != 0 ? "" : str7, (i5 & 1024) != 0 ? -1 : i4, (i5 & 2048) != 0 ? "" : str8, (i5 & 4096) != 0 ? "" : str9, (i5 & 8192) != 0 ? false : z, (i5 & 16384) != 0 ? "#AAAAAA" : str10, (i5 & 32768) != 0 ? null : familyRelationshipModel2, (i5 & 65536) != 0 ? null : arrayList, (i5 & 131072) != 0 ? false : z2);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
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

    public final void setColor_indicator(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.color_indicator = str;
    }

    public final void setCountry_code(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.country_code = str;
    }

    public final void setDate_of_birth(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.date_of_birth = str;
    }

    public final void setEmail_id(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.email_id = str;
    }

    public final void setErrorCode(int i) {
        this.errorCode = i;
    }

    public final void setFamilyRelationshipModel(@Nullable FamilyRelationshipModel familyRelationshipModel2) {
        this.familyRelationshipModel = familyRelationshipModel2;
    }

    public final void setFamily_jio_id(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.family_jio_id = str;
    }

    public final void setFamily_user_id(int i) {
        this.family_user_id = i;
    }

    public final void setGender(int i) {
        this.gender = i;
    }

    public final void setId(int i) {
        this.id = i;
    }

    public final void setJio_id(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.jio_id = str;
    }

    public final void setMessage(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.message = str;
    }

    public final void setMobile_number(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.mobile_number = str;
    }

    public final void setName(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.name = str;
    }

    public final void setProfile_creation(boolean z) {
        this.profile_creation = z;
    }

    public final void setProfile_image(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.profile_image = str;
    }

    public final void setRelationship(@Nullable ArrayList<FamilyRelationshipModel> arrayList) {
        this.relationship = arrayList;
    }

    public final void setSkipMPinVerification(boolean z) {
        this.skipMPinVerification = z;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int i) {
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
        // Written as 1 or 0 to match the nonzero test on read.
        parcel.writeInt(this.profile_creation ? 1 : 0);
        parcel.writeString(this.color_indicator);
        // Null is allowed here, and the reader then yields a null familyRelationshipModel.
        parcel.writeParcelable(this.familyRelationshipModel, i);
        ArrayList<FamilyRelationshipModel> arrayList = this.relationship;
        // A 0 or 1 presence flag comes before the list so that null and empty lists stay distinct
        // after a round trip. For a two-item list the stream holds 1, 2, then the two parcelables.
        if (arrayList == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(arrayList.size());
            for (Parcelable writeParcelable : arrayList) {
                parcel.writeParcelable(writeParcelable, i);
            }
        }
        parcel.writeInt(this.skipMPinVerification ? 1 : 0);
    }
}
