/*
 * Gson model for an antigen reading, with the JSON keys datetime and value as two strings left
 * null when missing; the fixed serialVersionUID keeps its serialized form stable.
 */
package com.hh.healthhub.covid.model.authenticatepass;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Antigen implements Serializable{
	private static final long serialVersionUID = 8310953796183831395L;

	@SerializedName("datetime")
	@Expose
	private String datetime;
	@SerializedName("value")
	@Expose
	private String value;

	public String getDatetime() {
		return datetime;
	}

	public String getValue() {
		return value;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
