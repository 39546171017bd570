/*
 * Top-level Gson envelope that pairs a status string with an AuthenticatorHistory body read from
 * the "contents" key. The status is kept as raw text and is not checked against any set of values.
 */
package com.hh.healthhub.covid.model.authenticatorhistory;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthenticatorHistoryResponse implements Serializable {

    private final static long serialVersionUID = -7598372848123979100L;
    @SerializedName("contents")
    @Expose
    private AuthenticatorHistory contents;
    @SerializedName("status")
    @Expose
    private String status;

    public AuthenticatorHistory getContents() {
        return contents;
    }

    public void setContents(AuthenticatorHistory contents) {
        this.contents = contents;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
