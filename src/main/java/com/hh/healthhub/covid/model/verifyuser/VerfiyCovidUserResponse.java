/*
 * Wraps a verify-user reply: status and message strings come back alongside contents, which Gson
 * fills with a PrimaryUser and, through it, any related User entries.
 */
package com.hh.healthhub.covid.model.verifyuser;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerfiyCovidUserResponse implements Serializable {

    /**
     * A fixed version id keeps Java-serialized forms readable across recompiles while the fields
     * stay compatible; PrimaryUser and User also implement Serializable so the nested contents can
     * be written too.
     */
    private static final long serialVersionUID = -7598372848123979100L;
    @SerializedName("contents")
    @Expose
    private PrimaryUser contents;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;

    public PrimaryUser getContents() {
        return contents;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setContents(PrimaryUser contents) {
        this.contents = contents;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
