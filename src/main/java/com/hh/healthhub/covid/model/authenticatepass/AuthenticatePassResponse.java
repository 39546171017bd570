/*
 * Top-level Gson wrapper of the pass check reply, holding message and status strings and the
 * contents object. contents is null when its key is missing, so callers check it before reading
 * the pass, and the fixed serialVersionUID keeps serialization compatible.
 */
package com.hh.healthhub.covid.model.authenticatepass;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthenticatePassResponse implements Serializable{
	private static final long serialVersionUID = -2779697715882408698L;

	@SerializedName("contents")
	@Expose
	private AuthenticatePass contents;
	@SerializedName("message")
	@Expose
	private String message;
	@SerializedName("status")
	@Expose
	private String status;

	public AuthenticatePass getContents() {
		return contents;
	}

	public String getMessage() {
		return message;
	}

	public String getStatus() {
		return status;
	}

	public void setContents(AuthenticatePass contents) {
		this.contents = contents;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
