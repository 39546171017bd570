package com.hh.healthhub.covid.model.covidpassotp;

/**
 * A resend-OTP reply: its status, the new otp id (content) and a message.
 */
public class ResendOtpResponse {

	private String content;
	private String message;
	private String status;

	public String getContent() {
		return content;
	}
	public String getMessage() {
		return message;
	}
	public String getStatus() {
		return status;
	}
}
