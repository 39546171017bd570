/*
 * Serializable data holder for the reply to an OTP send request: contents, message, status and
 * retry details, all kept as strings with plain getters and setters.
 */
package com.hh.healthhub.covid.model.covidpassotp;

import java.io.Serializable;

public class SendOtpResponse implements Serializable {

	/**
	 * A fixed ID keeps already-serialized instances readable after the class is recompiled.
	 */
	private static final long serialVersionUID = -5742399091558549084L;
	private String contents;
	/**
	 * Stored as a string, not a boolean, so callers must compare its text themselves.
	 */
	private String isRetry;
	private String message;
	/**
	 * Also a string; callers must parse it before using it as a number or time.
	 */
	private String retryTime;
	private String status;
	
	public String getContents() {
		return contents;
	}
	public String getIsRetry() {
		return isRetry;
	}
	public String getMessage() {
		return message;
	}
	public String getRetryTime() {
		return retryTime;
	}
	public String getStatus() {
		return status;
	}
	public void setContents(String contents) {
		this.contents = contents;
	}
	public void setIsRetry(String isRetry) {
		this.isRetry = isRetry;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setRetryTime(String retryTime) {
		this.retryTime = retryTime;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
