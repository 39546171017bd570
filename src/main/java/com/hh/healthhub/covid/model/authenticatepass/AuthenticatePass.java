/*
 * Gson model of a pass check result, where snake_case JSON keys map through @SerializedName to
 * camelCase fields, including a nested TestData object, and each field has a plain getter and
 * setter. Fields whose keys are absent from the JSON stay null.
 */
package com.hh.healthhub.covid.model.authenticatepass;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthenticatePass implements Serializable{

	/**
	 * A fixed ID keeps already serialized instances readable as long as the class stays
	 * compatible.
	 */
	private static final long serialVersionUID = 8476205515588839780L;

	@SerializedName("authenticated_user_id")
	@Expose
	private String authenticatedUserId;
	/**
	 * Boxed, so a missing is_valid key leaves it null, and unboxing it into a boolean would then
	 * throw a NullPointerException.
	 */
	@SerializedName("is_valid")
	@Expose
	private Boolean isValid;
	@SerializedName("last_updated_date")
	@Expose
	private String lastUpdatedDate;
	@SerializedName("last_updated_location")
	@Expose
	private String lastUpdatedLocation;
	@SerializedName("last_updated_test")
	@Expose
	private String lastUpdatedTest;
	@SerializedName("status")
	@Expose
	private String status;
	/**
	 * Nested object holding the antibody, antigen and symptom checker readings, each with a time
	 * and a value.
	 */
	@SerializedName("test_data")
	@Expose
	private TestData testData;
	@SerializedName("type")
	@Expose
	private String type;
	@SerializedName("user_id")
	@Expose
	private String userId;
	@SerializedName("user_image_url")
	@Expose
	private String userImageUrl;
	@SerializedName("user_name")
	@Expose
	private String userName;

	public String getAuthenticatedUserId() {
		return authenticatedUserId;
	}

	public Boolean getIsValid() {
		return isValid;
	}

	public String getLastUpdatedDate() {
		return lastUpdatedDate;
	}

	public String getLastUpdatedLocation() {
		return lastUpdatedLocation;
	}

	public String getLastUpdatedTest() {
		return lastUpdatedTest;
	}

	public String getStatus() {
		return status;
	}

	public TestData getTestData() {
		return testData;
	}

	public String getType() {
		return type;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserImageUrl() {
		return userImageUrl;
	}

	public String getUserName() {
		return userName;
	}

	public void setAuthenticatedUserId(String authenticatedUserId) {
		this.authenticatedUserId = authenticatedUserId;
	}

	public void setIsValid(Boolean isValid) {
		this.isValid = isValid;
	}

	public void setLastUpdatedDate(String lastUpdatedDate) {
		this.lastUpdatedDate = lastUpdatedDate;
	}

	public void setLastUpdatedLocation(String lastUpdatedLocation) {
		this.lastUpdatedLocation = lastUpdatedLocation;
	}

	public void setLastUpdatedTest(String lastUpdatedTest) {
		this.lastUpdatedTest = lastUpdatedTest;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTestData(TestData testData) {
		this.testData = testData;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserImageUrl(String userImageUrl) {
		this.userImageUrl = userImageUrl;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
