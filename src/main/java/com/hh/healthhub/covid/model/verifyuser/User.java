/*
 * Represents one account record, either an entry of a primary account's relationship list or the
 * result of PrimaryUser.toUser, with Gson mapping snake_case JSON keys onto fields through
 * @SerializedName. It shares most fields with PrimaryUser but keys the account id as jio_id, adds
 * user_family_relationship_id and has no list of its own. Fields are mutable and unchecked.
 */
package com.hh.healthhub.covid.model.verifyuser;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User implements Serializable {

    @SerializedName("enc_name")
    @Expose
    private String encName;
    @SerializedName("date_of_birth")
    @Expose
    private String dateOfBirth;
    @SerializedName("profile_image")
    @Expose
    private String profileImage;
    @SerializedName("enc_profile")
    @Expose
    private String encProfile;
    @SerializedName("country_code")
    @Expose
    private String countryCode;
    /**
     * Null when absent; unboxing without a check throws NullPointerException.
     */
    @SerializedName("gender")
    @Expose
    private Integer gender;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("phone")
    @Expose
    private String phone;
    /**
     * Object-typed as in PrimaryUser, so its runtime class depends on the JSON value received and
     * must be checked before casting.
     */
    @SerializedName("email_id")
    @Expose
    private Object emailId;
    /**
     * Receives PrimaryUser's primary_user_jio_id when built by toUser.
     */
    @SerializedName("jio_id")
    @Expose
    private String jioId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("enc_id_token")
    @Expose
    private String encIdToken;
    /**
     * Never set by toUser, so it stays null on users converted from a PrimaryUser and is filled
     * only from JSON or by the setter.
     */
    @SerializedName("user_family_relationship_id")
    @Expose
    private Integer userFamilyRelationshipId;

    public String getCountryCode() {
        return countryCode;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public Object getEmailId() {
        return emailId;
    }

    public String getEncIdToken() {
        return encIdToken;
    }

    public String getEncName() {
        return encName;
    }

    public String getEncProfile() {
        return encProfile;
    }

    public Integer getGender() {
        return gender;
    }

    public String getJioId() {
        return jioId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProfileImage() {
        return profileImage;
    }

    /**
     * Returns the boxed value, so compare ids with equals rather than ==.
     */
    public Integer getUserFamilyRelationshipId() {
        return userFamilyRelationshipId;
    }

    public String getUserId() {
        return userId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setEmailId(Object emailId) {
        this.emailId = emailId;
    }

    public void setEncIdToken(String encIdToken) {
        this.encIdToken = encIdToken;
    }

    public void setEncName(String encName) {
        this.encName = encName;
    }

    public void setEncProfile(String encProfile) {
        this.encProfile = encProfile;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setJioId(String jioId) {
        this.jioId = jioId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setUserFamilyRelationshipId(Integer userFamilyRelationshipId) {
        this.userFamilyRelationshipId = userFamilyRelationshipId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
