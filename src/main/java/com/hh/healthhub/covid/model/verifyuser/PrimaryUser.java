/*
 * Models the primary account carried in the contents of a verify-user reply, with Gson mapping
 * each snake_case JSON key onto a field through @SerializedName. Besides its own profile fields it
 * holds a relationship list of User entries, and toUser copies the primary account's fields into a
 * new User so the primary account and its related accounts end up as one type. Fields are mutable
 * and set without checks, so any may be null when the JSON omits its key.
 */
package com.hh.healthhub.covid.model.verifyuser;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrimaryUser implements Serializable {

    @SerializedName("country_code")
    @Expose
    private String countryCode;
    @SerializedName("date_of_birth")
    @Expose
    private String dateOfBirth;
    /**
     * Typed as Object, so Gson fills it with whatever JSON value arrives, such as a String, a null
     * or a map for a nested object; callers must check the runtime type before casting.
     */
    @SerializedName("email_id")
    @Expose
    private Object emailId;
    @SerializedName("enc_id_token")
    @Expose
    private String encIdToken;
    @SerializedName("enc_name")
    @Expose
    private String encName;
    @SerializedName("enc_profile")
    @Expose
    private String encProfile;
    /**
     * Boxed so an absent gender stays null; unboxing it to int without a check throws
     * NullPointerException.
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
     * Read from primary_user_jio_id here, while User reads jio_id; toUser bridges the two names.
     */
    @SerializedName("primary_user_jio_id")
    @Expose
    private String primaryUserJioId;
    @SerializedName("profile_image")
    @Expose
    private String profileImage;
    /**
     * Stays null, not empty, when the JSON has no relationship key, so callers must null-check
     * before iterating.
     */
    @SerializedName("relationship")
    @Expose
    private List<User> relationship = null;
    @SerializedName("user_id")
    @Expose
    private String userId;

    /**
     * Builds a fresh User from twelve of this object's fields; relationship is not carried over
     * and the result's userFamilyRelationshipId is left null.
     */
    public User toUser(){
        User user = new User();
        user.setUserId(getUserId());
        user.setJioId(getPrimaryUserJioId());
        user.setPhone(getPhone());
        // Passes the same emailId reference, so a mutable object held there is shared by both
        // instances.
        user.setEmailId(getEmailId());
        user.setName(getName());
        user.setCountryCode(getCountryCode());
        user.setGender(getGender());
        user.setDateOfBirth(getDateOfBirth());
        user.setProfileImage(getProfileImage());
        user.setEncIdToken(getEncIdToken());
        user.setEncName(getEncName());
        user.setEncProfile(getEncProfile());

        return user;
    }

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

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrimaryUserJioId() {
        return primaryUserJioId;
    }

    public String getProfileImage() {
        return profileImage;
    }

    /**
     * Returns the stored list itself, or null, so changes made through it alter this object's
     * state.
     */
    public List<User> getRelationship() {
        return relationship;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrimaryUserJioId(String primaryUserJioId) {
        this.primaryUserJioId = primaryUserJioId;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setRelationship(List<User> relationship) {
        this.relationship = relationship;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
