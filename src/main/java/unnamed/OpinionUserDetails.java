/*
 * A serializable holder whose every field is public and also reachable through a plain getter and
 * setter. Nothing validates, converts or derives values, so what is set is exactly what is read
 * and serialized.
 */
package unnamed;

import java.io.Serializable;

/**
 * What a second-opinion request sends about the patient: the query, personal details,
 * preconditions, the form's extra fields (JSON), the chosen partner, the attached record ids
 * ("~"-joined) and whether it is for the user themself.
 */
public class OpinionUserDetails implements Serializable {
    /**
     * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing
     * or retyping a field makes instances serialized earlier fail to deserialize.
     */
    public String query;
    public String name;
    public String email;
    public String height;
    public String weight;
    public String gender;
    /**
     * age and dateOfBirth are stored independently as strings; nothing here keeps them consistent
     * when one changes.
     */
    public String age;
    public String dateOfBirth;
    public String preconditions;
    public String otherPreconditions;
    public String dynamicFields;
    /**
     * The only primitive field: it is false when never set, while every String field starts as
     * null.
     */
    public boolean self;
    public String partnerDetails;
    /**
     * A String rather than a boolean, so callers compare its text; it is null when unset.
     */
    public String isDuplicate;
    /**
     * Kept as one string; this class neither joins nor splits the ids.
     */
    public String recordIds;
    public String userDetailsJson;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getPreconditions() {
        return preconditions;
    }

    public void setPreconditions(String preconditions) {
        this.preconditions = preconditions;
    }

    public String getOtherPreconditions() {
        return otherPreconditions;
    }

    public void setOtherPreconditions(String otherPreconditions) {
        this.otherPreconditions = otherPreconditions;
    }

    public String getDynamicFields() {
        return dynamicFields;
    }

    /**
     * Stored as raw JSON text and never parsed here, so malformed JSON surfaces only where it is
     * read.
     */
    public void setDynamicFields(String dynamicFields) {
        this.dynamicFields = dynamicFields;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public String getPartnerDetails() {
        return partnerDetails;
    }

    public void setPartnerDetails(String partnerDetails) {
        this.partnerDetails = partnerDetails;
    }

    public String getIsDuplicate() {
        return isDuplicate;
    }

    public void setIsDuplicate(String isDuplicate) {
        this.isDuplicate = isDuplicate;
    }

    public String getRecordIds() {
        return recordIds;
    }

    public void setRecordIds(String recordIds) {
        this.recordIds = recordIds;
    }

    /**
     * Holds any text as given; it is not parsed or checked against the other fields.
     */
    public String getUserDetailsJson() {
        return userDetailsJson;
    }

    public void setUserDetailsJson(String userDetailsJson) {
        this.userDetailsJson = userDetailsJson;
    }
}
