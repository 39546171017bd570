/*
 * One entry in a user's authentication history, filled by Gson from snake_case JSON keys through
 * @SerializedName. Every field is a nullable String with a plain getter and setter, so no parsing
 * or validation happens in this class.
 */
package com.hh.healthhub.covid.model.authenticatorhistory;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class History implements Serializable {

    /**
     * Fixed so instances written with Java serialization still read back after compatible field
     * changes; changing it makes earlier streams unreadable.
     */
    private final static long serialVersionUID = 5795328367678710809L;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("authenticated_status")
    @Expose
    private String authenticatedStatus;
    @SerializedName("authenticated_at")
    @Expose
    private String authenticatedAt;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAuthenticatedStatus() {
        return authenticatedStatus;
    }

    public void setAuthenticatedStatus(String authenticatedStatus) {
        this.authenticatedStatus = authenticatedStatus;
    }

    public String getAuthenticatedAt() {
        return authenticatedAt;
    }

    public void setAuthenticatedAt(String authenticatedAt) {
        this.authenticatedAt = authenticatedAt;
    }

}
