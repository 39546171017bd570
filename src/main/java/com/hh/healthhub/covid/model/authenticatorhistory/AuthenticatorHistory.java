/*
 * Gson-bound payload pairing a user id with that user's list of History entries.
 * AuthenticatorHistoryResponse carries it under "contents", and it is Serializable so the whole
 * graph can go through Java serialization.
 */
package com.hh.healthhub.covid.model.authenticatorhistory;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthenticatorHistory implements Serializable {

    private final static long serialVersionUID = -3677944763348553288L;
    @SerializedName("history")
    @Expose
    private List<History> history = null;
    @SerializedName("user_id")
    @Expose
    private String userId;

    public List<History> getHistory() {
        return history;
    }

    public void setHistory(List<History> history) {
        this.history = history;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
