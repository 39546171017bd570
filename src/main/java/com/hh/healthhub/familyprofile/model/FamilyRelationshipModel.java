/*
 * Holds one family relationship entry, with ids, contact and personal fields, an image, a colour
 * string, a nested RelationCategoryModel and two boolean flags, each with a getter and setter, and
 * carries it through a Parcel. Fields start with defaults, -1 for ints and mostly empty strings
 * for text, so none is null. writeToParcel writes the fields in a fixed sequence and the Parcel
 * constructor, reached through RelationshipCreator, reads that same sequence, turning null strings
 * into empty ones and a null category into a fresh default. @Keep stops code shrinking from
 * removing or renaming the class.
 */
package com.hh.healthhub.familyprofile.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

/**
 * FAMILY RELATIONSHIP DETAILS
 */
@Keep
public final class FamilyRelationshipModel implements Parcelable {
    public static final int $stable = 8;
    @NotNull
    public static final RelationshipCreator CREATOR = new RelationshipCreator();

    /**
     * Both ids stay -1 until set or read from a parcel.
     */
    private int user_family_relationship_id = -1;

    private int user_id = -1;

    @NotNull
    private String jio_id = "";

    @NotNull
    private String mobile_number = "";

    @NotNull
    private String country_code = "";

    @NotNull
    private String name = "";

    @NotNull
    private String date_of_birth = "";

    private int gender = -1;

    @NotNull
    private String created_at = "";

    @NotNull
    private String user_auth_key = "";

    @NotNull
    private String profile_image = "";

    /**
     * Only this initializer gives the colour string this value; a null read from a parcel becomes
     * an empty string instead.
     */
    @NotNull
    private String color_indicator = "#AAAAAA";

    /**
     * Built with the same ten arguments as the fallback in the Parcel constructor, so an unset
     * category and one restored from a null parcel entry look alike.
     */
    @NotNull
    private RelationCategoryModel family_master_relationship = new RelationCategoryModel(null, null, 0, 0, 0, null, false, false, 255, null);

    /**
     * Both flags start false and travel through the parcel as one byte each.
     */
    private boolean isSelected;
    private boolean toCreateNewUser;

    public FamilyRelationshipModel() {
    }

    public final int getUser_family_relationship_id() {
        return user_family_relationship_id;
    }

    public final void setUser_family_relationship_id(int userFamilyRelationshipId) {
        user_family_relationship_id = userFamilyRelationshipId;
    }
    
    public final int getUser_id() {
        return user_id;
    }
    
    public final void setUser_id(int userId) {
        user_id = userId;
    }
    
    @NotNull
    public final String getJio_id() {
        return jio_id;
    }
    
    public final void setJio_id(@NotNull String jioId) {
        jio_id = jioId;
    }
    
    @NotNull
    public final String getMobile_number() {
        return mobile_number;
    }
    
    public final void setMobile_number(@NotNull String mobileNumber) {
        mobile_number = mobileNumber;
    }
    
    @NotNull
    public final String getCountry_code() {
        return country_code;
    }
    
    public final void setCountry_code(@NotNull String countryCode) {
        country_code = countryCode;
    }
    
    @NotNull
    public final String getName() {
        return name;
    }
    
    public final void setName(@NotNull String name) {
        this.name = name;
    }
    
    @NotNull
    public final String getDate_of_birth() {
        return date_of_birth;
    }
    
    public final void setDate_of_birth(@NotNull String dateOfBirth) {
        date_of_birth = dateOfBirth;
    }
    
    public final int getGender() {
        return gender;
    }
    
    public final void setGender(int gender) {
        this.gender = gender;
    }
    
    @NotNull
    public final String getCreated_at() {
        return created_at;
    }
    
    public final void setCreated_at(@NotNull String createdAt) {
        created_at = createdAt;
    }
    
    @NotNull
    public final String getUser_auth_key() {
        return user_auth_key;
    }
    
    public final void setUser_auth_key(@NotNull String userAuthKey) {
        user_auth_key = userAuthKey;
    }
    
    @NotNull
    public final String getProfile_image() {
        return profile_image;
    }

    public final void setProfile_image(@NotNull String profileImage) {
        profile_image = profileImage;
    }
    
    @NotNull
    public final String getColor_indicator() {
        return color_indicator;
    }

    public final void setColor_indicator(@NotNull String colorIndicator) {
        color_indicator = colorIndicator;
    }
    
    @NotNull
    public final RelationCategoryModel getFamily_master_relationship() {
        return family_master_relationship;
    }

    /**
     * Stores the given reference, so later changes to that object show through this getter as
     * well.
     */
    public final void setFamily_master_relationship(@NotNull RelationCategoryModel relationCategoryModel) {
        family_master_relationship = relationCategoryModel;
    }
    
    public final boolean isSelected() {
        return isSelected;
    }
    
    public final void setSelected(boolean selected) {
        isSelected = selected;
    }
    
    public final boolean getToCreateNewUser() {
        return toCreateNewUser;
    }
    
    public final void setToCreateNewUser(boolean createNewUser) {
        toCreateNewUser = createNewUser;
    }

    /**
     * Zero means the written data holds no file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }
    
    @Override
    public final void writeToParcel(@NotNull Parcel parcel, int flags) {
        // This order is the parcel layout: two ints, five strings, gender, four strings, the
        // category, then two flag bytes; the Parcel constructor must read the same sequence.
        parcel.writeInt(user_family_relationship_id);
        parcel.writeInt(user_id);
        parcel.writeString(jio_id);
        parcel.writeString(mobile_number);
        parcel.writeString(country_code);
        parcel.writeString(name);
        parcel.writeString(date_of_birth);
        parcel.writeInt(gender);
        parcel.writeString(created_at);
        parcel.writeString(user_auth_key);
        parcel.writeString(profile_image);
        parcel.writeString(color_indicator);
        // writeParcelable also records the category's class, which is why reading needs a class
        // loader that can find RelationCategoryModel.
        parcel.writeParcelable(family_master_relationship, flags);
        // Each flag is written as 1 or 0.
        parcel.writeByte((byte) (isSelected ? 1 : 0));
        parcel.writeByte((byte) (toCreateNewUser ? 1 : 0));
    }

    /**
     * Lets the framework rebuild instances from a Parcel; the Parcelable contract finds it through
     * the static CREATOR field.
     */
    public static final class RelationshipCreator implements Creator<FamilyRelationshipModel> {

        public RelationshipCreator() {
        }
        
        @NotNull
        @Override
        public FamilyRelationshipModel createFromParcel(@NotNull Parcel parcel) {
            // Delegates to the Parcel constructor, which owns the read order.
            return new FamilyRelationshipModel(parcel);
        }
        
        @NotNull
        @Override
        public FamilyRelationshipModel[] newArray(int size) {
            // Elements of the new array start as null.
            return new FamilyRelationshipModel[size];
        }
    }

    /**
     * this() runs first, so every field already holds its default before the reads below overwrite
     * it.
     */
    public FamilyRelationshipModel(@NotNull Parcel src) {
        this();


        user_family_relationship_id = src.readInt();
        user_id = src.readInt();

        // A Parcel gives back null for a string written as null; each read swaps that for an empty
        // string so the field stays non-null as its annotation states.
        String stringNotNullable = src.readString();
        if(stringNotNullable == null){
            stringNotNullable = "";
        }
        jio_id = stringNotNullable;

        stringNotNullable = src.readString();
        if(stringNotNullable == null){
            stringNotNullable = "";
        }
        mobile_number = stringNotNullable;

        stringNotNullable = src.readString();
        if(stringNotNullable == null){
            stringNotNullable = "";
        }
        country_code = stringNotNullable;

        stringNotNullable = src.readString();
        if(stringNotNullable == null){
            stringNotNullable = "";
        }
        name = stringNotNullable;

        stringNotNullable = src.readString();
        if(stringNotNullable == null){
            stringNotNullable = "";
        }
        date_of_birth = stringNotNullable;

        // Gender sits between the first five strings and the last four, matching writeToParcel.
        gender = src.readInt();

        stringNotNullable = src.readString();
        if(stringNotNullable == null){
            stringNotNullable = "";
        }
        created_at = stringNotNullable;

        stringNotNullable = src.readString();
        if(stringNotNullable == null){
            stringNotNullable = "";
        }
        user_auth_key = stringNotNullable;

        stringNotNullable = src.readString();
        if(stringNotNullable == null){
            stringNotNullable = "";
        }
        profile_image = stringNotNullable;

        stringNotNullable = src.readString();
        if(stringNotNullable == null){
            stringNotNullable = "";
        }
        color_indicator = stringNotNullable;

        // The class loader of RelationCategoryModel resolves the class recorded by
        // writeParcelable; the cast throws ClassCastException if the parcel holds a different
        // Parcelable type.
        Parcelable parcelable = src.readParcelable(RelationCategoryModel.class.getClassLoader());
        RelationCategoryModel relationCategoryModel = (RelationCategoryModel) parcelable;
        // A null category is replaced by a fresh default built with the same arguments as the
        // field initializer.
        if(relationCategoryModel == null){
            relationCategoryModel = new RelationCategoryModel(null, null, 0, 0, 0, null, false, false, 255, null);
        }
        family_master_relationship = relationCategoryModel;

        // Any nonzero byte reads as true, so the 1 or 0 written by writeToParcel comes back as the
        // original flag.
        isSelected = (byte) src.readByte() != 0;
        toCreateNewUser = (byte) src.readByte() != 0;
    }
}
