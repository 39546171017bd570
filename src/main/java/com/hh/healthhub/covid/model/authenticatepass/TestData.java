/*
 * Groups a pass's three readings under the JSON keys antibody, antigen and symptom_checker, the
 * last one mapped to its camelCase field by @SerializedName. A reading missing from the JSON
 * leaves its field null, so callers check each one before use.
 */
package com.hh.healthhub.covid.model.authenticatepass;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TestData implements Serializable{
	private static final long serialVersionUID = -645149324950370516L;

	@SerializedName("antibody")
	@Expose
	private Antibody antibody;
	@SerializedName("antigen")
	@Expose
	private Antigen antigen;
	@SerializedName("symptom_checker")
	@Expose
	private SymptomChecker symptomChecker;

	public Antibody getAntibody() {
		return antibody;
	}

	public Antigen getAntigen() {
		return antigen;
	}

	public SymptomChecker getSymptomChecker() {
		return symptomChecker;
	}

	public void setAntibody(Antibody antibody) {
		this.antibody = antibody;
	}

	public void setAntigen(Antigen antigen) {
		this.antigen = antigen;
	}

	public void setSymptomChecker(SymptomChecker symptomChecker) {
		this.symptomChecker = symptomChecker;
	}
}
